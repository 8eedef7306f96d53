/*
 * Singleton over two cache entries: the signed-in user as JSON and the user id recorded at VIP
 * payment. Every getter re-reads and re-parses the cache, so a change made by saveUserInfo shows
 * up at once. needSyncVip compares the two entries to find a payment that the stored user record
 * does not yet reflect.
 */
package com.myapp.fzdt.manager;

import com.myapp.fzdt.user.login.OauthInfo;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.JsonConverter;

/**
 * The signed-in user, kept in the cache as JSON, and the user whose VIP purchase is recorded here.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public OauthInfo getUserInfo() {
        String json = (String) CacheUtils.getInstance().get("CACHE", "CACHE_USER", "");
        // Without stored JSON this returns null, and isLoggedIn and isVip treat that as signed
        // out.
        return json.isEmpty() ? null : JsonConverter.getInstance().fromJson(json, OauthInfo.class);
    }

    public boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public boolean isVip() {
        OauthInfo user = getUserInfo();
        return user != null && user.isVip;
    }

    public void saveUserInfo(OauthInfo user) {
        CacheUtils.getInstance().put("CACHE", "CACHE_USER", JsonConverter.getInstance().toJson(user));
    }

    public void clearUserInfo() {
        CacheUtils.getInstance().put("CACHE", "CACHE_USER", null);
    }

    // 记录当前用户已支付会员
    public void recordVipPurchase() {
        // Stores the paying user's id rather than a flag, so a payment recorded under one account
        // never counts for another account that signs in later.
        CacheUtils.getInstance().put("CACHE", "CACHE_VIP_PAID", getUserInfo().userid);
    }

    // 已支付但还不是会员：需要同步到服务器
    public boolean needSyncVip() {
        OauthInfo user = getUserInfo();
        // For example, user u1 who is not VIP, with CACHE_VIP_PAID set to u1, gives true; after
        // signing in as u2, or once u1's stored isVip is true, it gives false.
        return user != null && !user.isVip
                && user.userid.equals(CacheUtils.getInstance().get("CACHE", "CACHE_VIP_PAID", ""));
    }
}
