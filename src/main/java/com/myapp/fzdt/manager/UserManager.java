package com.myapp.fzdt.manager;

import com.myapp.fzdt.user.login.OauthInfo;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.JsonConverter;

/**
 * The signed-in user, kept in the cache as JSON, and the VIP purchase recorded on this device.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public OauthInfo getUserInfo() {
        String json = (String) CacheUtils.getInstance().get("CACHE", "CACHE_USER", "");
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

    // 记录已支付的会员
    public void recordVipPurchase() {
        CacheUtils.getInstance().put("CACHE", "CACHE_VIP_PAID", true);
    }

    // 已支付但还不是会员：需要同步到服务器
    public boolean needSyncVip() {
        return (Boolean) CacheUtils.getInstance().get("CACHE", "CACHE_VIP_PAID", false) && isLoggedIn() && !isVip();
    }
}
