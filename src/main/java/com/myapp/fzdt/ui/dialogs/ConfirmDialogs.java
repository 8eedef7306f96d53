/*
 * Builds and shows the app's confirmation and notice dialogs with Material Dialogs, each starting
 * from one shared title-and-content builder. Callers pass the button actions as
 * SingleButtonCallback values. Only the remove-ad dialog acts on its own, by starting an activity.
 * Every method calls show() itself and returns nothing.
 */
package com.myapp.fzdt.ui.dialogs;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.ui.LoginActivity;
import com.myapp.fzdt.ui.VipActivity;

public class ConfirmDialogs {

    /**
     * Every dialog starts here, so all share the same title-and-content setup; each caller then
     * adds its own buttons and callbacks.
     */
    private static MaterialDialog.Builder builder(Context context, String title, String content) {
        return new MaterialDialog.Builder(context).title(title).content(content);
    }

    // 去广告：会员无广告
    public static void showRemoveAdDialog(final Context context) {
        // The target is chosen at click time, not when the dialog is built: a signed-in user goes
        // to VipActivity, and anyone else goes to LoginActivity first.
        builder(context, "去广告", "开通会员即可去除全部广告")
                .positiveText("开通会员")
                .negativeText("取消")
                .onPositive((dialog, which) -> context.startActivity(new Intent(context,
                        UserManager.getInstance().isLoggedIn() ? VipActivity.class : LoginActivity.class)))
                .show();
    }

    // 添加到桌面；没有权限时去设置里打开
    public static void showShortcutDialog(Context context, MaterialDialog.SingleButtonCallback onAdd,
                                          MaterialDialog.SingleButtonCallback onSettings) {
        // The negative button is wired to onSettings instead of plain dismissal, so the caller can
        // send the user to settings when adding the shortcut fails.
        builder(context, "添加到桌面", "添加后可从桌面直接打开。若未添加成功，请在设置中允许创建桌面快捷方式")
                .positiveText("添加")
                .negativeText("去设置")
                .onPositive(onAdd)
                .onNegative(onSettings)
                .show();
    }

    // 创建乘车码快捷方式，或去评分
    public static void confirm(Context context, MaterialDialog.SingleButtonCallback onCreate,
                               MaterialDialog.SingleButtonCallback onRate) {
        builder(context, "桌面快捷方式", "在桌面创建乘车码快捷方式，一键亮码")
                .positiveText("创建")
                .negativeText("给个好评")
                .onPositive(onCreate)
                .onNegative(onRate)
                .show();
    }

    public static void showDeleteDialog(Context context, MaterialDialog.SingleButtonCallback onDelete) {
        builder(context, "删除", "确定删除这条记录吗？")
                .positiveText("删除")
                .negativeText("取消")
                .onPositive(onDelete)
                .show();
    }

    public static void showCashOutTipDialog(Context context) {
        // Only one button and no callback, so tapping it just closes the dialog.
        builder(context, "提现", "余额满5元后，每月15日可提现；会员随时可提现")
                .positiveText("知道了")
                .show();
    }

    /**
     * There is no negative button; the claim callback runs on the only button.
     */
    public static void showInviteRewardDialog(Context context, MaterialDialog.SingleButtonCallback onClaim) {
        builder(context, "邀请奖励", "已邀请3位好友，可领取1元奖励")
                .positiveText("领取")
                .onPositive(onClaim)
                .show();
    }

    public static void showLogoutDialog(Context context, MaterialDialog.SingleButtonCallback onLogout) {
        builder(context, "退出登录", "确定退出当前账号吗？")
                .positiveText("退出")
                .negativeText("取消")
                .onPositive(onLogout)
                .show();
    }
}
