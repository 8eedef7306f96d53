/*
 * Shows the signed-in user's balance to two decimals, or 0.00 with no user, so a balance of 12.5
 * shows as ¥ 12.50.
 */
package com.myapp.fzdt.ui;

import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.user.login.OauthInfo;

// 提现：显示余额
public class CashOutActivity extends InfoActivity {
    @Override
    protected String infoText() {
        OauthInfo user = UserManager.getInstance().getUserInfo();
        return "可提现余额\n¥ " + String.format("%.2f", user == null ? 0 : user.balance);
    }
}
