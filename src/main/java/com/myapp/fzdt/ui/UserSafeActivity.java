/*
 * Shows the cached user's id and nickname on InfoActivity's text page, or 未登录 when no user is
 * cached.
 */
package com.myapp.fzdt.ui;

import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.user.login.OauthInfo;

// 账号安全：账号 ID 与昵称
public class UserSafeActivity extends InfoActivity {
    @Override
    protected String infoText() {
        OauthInfo user = UserManager.getInstance().getUserInfo();
        return user == null ? "未登录" : "ID: " + user.userid + "\n昵称: " + user.nickname;
    }
}
