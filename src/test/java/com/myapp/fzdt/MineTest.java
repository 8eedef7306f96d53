/*
 * Exercises the mine tab (tab index 4) and the screens it opens: login by nickname, the profile
 * with its balance and VIP tip, invite rewards, cash-out rules, account links and the VIP
 * purchase. Cloud user rows are read and changed synchronously through BmobQuery and updateSync,
 * while UserManager holds the local account. Each test changes one side and checks that the tab or
 * the other side follows. Pull-to-refresh is fired by calling the SwipeRefreshLayout's listener
 * directly, and cash-out depends on a server time that the test sets through a system property.
 */
package com.myapp.fzdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.ui.AboutUsActivity;
import com.myapp.fzdt.ui.CashOutActivity;
import com.myapp.fzdt.ui.HomeActivity;
import com.myapp.fzdt.ui.LoginActivity;
import com.myapp.fzdt.ui.UserSafeActivity;
import com.myapp.fzdt.ui.VipActivity;
import com.myapp.fzdt.user.beans.ccm_invite;
import com.myapp.fzdt.user.beans.ccm_user;
import com.myapp.fzdt.user.login.OauthInfo;
import com.zsl.ccm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import pay.PayClient;

/** The mine tab: profile, invites, cash-out, links, VIP, login. */
public class MineTest extends AppTestBase {
    /**
     * Each test sets this from startApp; text, clickMine and pull read the tab through it.
     */
    private HomeActivity home;

    private String text(int id) {
        return ((TextView) tab(home, 4).getView().findViewById(id)).getText().toString();
    }

    private void clickMine(int id) {
        click(tab(home, 4).getView().findViewById(id));
    }

    /**
     * Returns the cloud user row with this objectId, or null when the cloud has none.
     */
    private static ccm_user cloudUser(String id) {
        List<ccm_user> rows = new BmobQuery<ccm_user>().addWhereEqualTo("objectId", id).findObjectsSync(ccm_user.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns the title of the latest dialog, which must be a MaterialDialog or the cast fails.
     */
    private static String lastDialogTitle() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    private void pull() {
        SwipeRefreshLayout refresh = tab(home, 4).getView().findViewById(R.id.srLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        idle();
    }

    /**
     * Builds a fresh LoginActivity, types the nickname and taps login; callers use the returned
     * activity to check whether it finished.
     */
    private LoginActivity signIn(String nickname) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_nickname)).setText(nickname);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void loginAsANewUserShowsNameIdAndBalance() {
        home = startApp();
        assertEquals("欢迎来到这里", text(R.id.tx_user_name));
        clickMine(R.id.tx_user_name);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // An empty nickname is refused with a toast.
        signIn("");
        assertEquals("请输入昵称~", lastToast());
        assertTrue(signIn("小明").isFinishing());
        String id = UserManager.getInstance().getUserInfo().userid;
        comeBack();
        assertEquals("小明", text(R.id.tx_user_name));
        assertEquals("ID: " + id, text(R.id.tx_user_id));
        assertEquals("¥ 0.00", text(R.id.tx_mine_balance));
        // After the local account is cleared, signing in with the same nickname must return the
        // same user id, so a nickname maps to its existing cloud user rather than creating a new
        // one.
        UserManager.getInstance().clearUserInfo();
        signIn("小明");
        assertEquals(id, UserManager.getInstance().getUserInfo().userid);
    }

    @Test
    public void refreshBringsTheCloudUserAndAUserGoneFromTheCloudIsLoggedOut() throws Exception {
        OauthInfo user = login("小明", false, 0);
        home = startApp();
        ccm_user row = cloudUser(user.userid);
        row.setBalance(8.5);
        row.setViptype(1);
        // The cloud row is changed without the app's involvement, so only the refresh can bring in
        // the new balance and VIP type.
        row.updateSync();
        pull();
        assertEquals("¥ 8.50", text(R.id.tx_mine_balance));
        // A viptype of 1 shows the lifetime VIP tip and makes the VIP badge visible.
        assertEquals("恭喜您已成为尊贵的终身会员！", text(R.id.tx_user_tip));
        assertEquals(View.VISIBLE, tab(home, 4).getView().findViewById(R.id.iv_vip).getVisibility());

        // Pointing the local account at an id with no cloud row makes the next refresh log it out.
        user.userid = "gone";
        UserManager.getInstance().saveUserInfo(user);
        pull();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("欢迎来到这里", text(R.id.tx_user_name));
    }

    private static void inviteThree(String userId) {
        // Saves three invite rows for the user; after that the tab shows the reward dialog on
        // start.
        for (int i = 0; i < 3; i++) {
            new ccm_invite(userId).save(new SaveListener<String>() {
                @Override
                public void done(String id, BmobException e) {
                }
            });
        }
    }

    @Test
    public void threeInvitesGiveOneYuanOnce() throws Exception {
        OauthInfo user = login("小明", false, 0);
        inviteThree(user.userid);
        home = startApp();
        assertEquals("邀请奖励", lastDialogTitle());
        // The cloud balance changes after the tab read it: the reward adds to the cloud's own.
        ccm_user row = cloudUser(user.userid);
        row.setBalance(2.0);
        row.updateSync();
        clickDialog(DialogAction.POSITIVE);
        assertEquals("已领取~", lastToast());
        // Locally the balance shows 0 plus the reward of 1, while the cloud goes from 2.0 to 3.0.
        assertEquals("¥ 1.00", text(R.id.tx_mine_balance));
        assertTrue(UserManager.getInstance().getUserInfo().isReward);
        // The test polls the cloud's isReward flag until the update lands, and only then reads the
        // balance.
        waitFor(() -> cloudUser(user.userid).isReward());
        assertEquals(3.0, cloudUser(user.userid).getBalance(), 0);
    }

    @Test
    public void cloudAnswersAfterLeavingTheTabAreDropped() {
        // A balance of 5 and three invites give both the cash-out tap and the refresh cloud work
        // to do.
        OauthInfo user = login("小明", false, 5);
        inviteThree(user.userid);
        home = startApp();
        tab(home, 4).getView().findViewById(R.id.rl_mine_cashout).performClick();
        SwipeRefreshLayout refresh = tab(home, 4).getView().findViewById(R.id.srLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The home activity is torn down before idle runs, so every cloud answer arrives after the
        // tab is gone, and none of them may start an activity.
        homeController.pause().stop().destroy();
        idle();
        assertEquals(null, nextStarted());
    }

    /**
     * Sets the server time to noon of the given day, in seconds, taps cash-out, and compares
     * either the started activity's class or, when nothing started, the latest dialog's title.
     */
    private void cashOutOnDay(int day, String expectedActivity) {
        Calendar date = Calendar.getInstance();
        date.set(2026, Calendar.DECEMBER, day, 12, 0);
        System.setProperty("bmob.server.time", String.valueOf(date.getTimeInMillis() / 1000));
        try {
            clickMine(R.id.rl_mine_cashout);
            Intent next = nextStarted();
            assertEquals(expectedActivity, next == null ? lastDialogTitle() : next.getComponent().getClassName());
        } finally {
            // Cleared in finally so that the set time never leaks into later taps or tests.
            System.clearProperty("bmob.server.time");
        }
    }

    @Test
    public void cashOutByBalanceVipAndTheServersDay() {
        login("小明", false, 4.5);
        home = startApp();
        // With a balance of 4.5, the tap only opens the 提现 dialog.
        clickMine(R.id.rl_mine_cashout);
        assertEquals("提现", lastDialogTitle());
        login("小明", false, 5);
        // With a balance of 5, day 15 opens CashOutActivity while day 14 still gets the dialog.
        cashOutOnDay(15, CashOutActivity.class.getName());
        cashOutOnDay(14, "提现");
        login("小红", true, 5);
        clickMine(R.id.rl_mine_cashout);
        // A VIP account with a balance of 5 opens CashOutActivity with no server time set.
        assertEquals(CashOutActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountLinksAndLogout() {
        home = startApp();
        // Rows below the screen's end scroll into view rather than being squeezed to nothing.
        assertTrue(tab(home, 4).getView().findViewById(R.id.rl_mine_out).getHeight() > 0);
        // While logged out, logout gives a toast and the VIP link goes to login, while the about,
        // rating, share and contact rows work without an account.
        clickMine(R.id.rl_mine_out);
        assertEquals("未登录~", lastToast());
        clickMine(R.id.tx_open_vip);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickMine(R.id.rl_mine_about);
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickMine(R.id.rl_mine_good);
        assertEquals("market://details?id=com.zsl.ccm", nextStarted().getDataString());
        clickMine(R.id.rl_mine_share);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        clickMine(R.id.rl_mine_call);
        assertEquals("联系邮箱：feedback@support.example", lastToast());

        login("小明", false, 0);
        // Once logged in, the safety row and the VIP link open their screens, and logout asks for
        // confirmation first.
        clickMine(R.id.rl_mine_safe);
        assertEquals(UserSafeActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickMine(R.id.tx_open_vip);
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickMine(R.id.rl_mine_out);
        clickDialog(DialogAction.POSITIVE);
        assertEquals("已退出~", lastToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("欢迎来到这里", text(R.id.tx_user_name));
    }

    @Test
    public void vipPurchaseSyncsOnlyWhenPaid() throws Exception {
        OauthInfo user = login("小明", false, 0);
        home = startApp();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        click(vip.findViewById(R.id.btn_pay));
        // The first tap finds no payment, so nothing is marked for sync.
        assertEquals("支付未完成~", lastToast());
        assertFalse(UserManager.getInstance().needSyncVip());
        // The paid flag is cleared in finally so that no later tap sees a payment.
        PayClient.setPaidForTest(true);
        try {
            click(vip.findViewById(R.id.btn_pay));
        } finally {
            PayClient.setPaidForTest(false);
        }
        assertTrue(vip.isFinishing());
        // A paid purchase closes the VIP screen and marks the account for a VIP sync.
        assertTrue(UserManager.getInstance().needSyncVip());
        OauthInfo other = login("小红", false, 0);
        // Switching to another account drops the pending sync, so the other user's cloud row must
        // stay at 0.
        assertFalse(UserManager.getInstance().needSyncVip());
        UserManager.getInstance().saveUserInfo(user);
        // With the paying account restored, returning to home makes it a VIP and brings its cloud
        // row to viptype 1, after which nothing is left to sync.
        comeBack();
        assertTrue(UserManager.getInstance().isVip());
        waitFor(() -> cloudUser(user.userid).getViptype() == 1);
        assertEquals(0, cloudUser(other.userid).getViptype());
        assertFalse(UserManager.getInstance().needSyncVip());
    }
}
