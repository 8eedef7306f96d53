/*
 * Shows the signed-in user's profile page with name, ID, avatar, balance, invite code and VIP
 * state, plus menu rows for rating, sharing, logout, account safety, contact, cash-out, VIP and
 * about. The shared state is the cached OauthInfo held by UserManager. onResume and onVisible
 * paint that cache at once, then reload it from the Bmob backend at most every five minutes, and
 * swipe-to-refresh does the same on demand. Server results are saved into the cache before
 * updateUserView runs, because the VIP section reads UserManager rather than the object passed in.
 * Invite rewards and VIP flags are changed locally first, then pushed to the server on a
 * background thread with a single retry.
 */
package com.myapp.fzdt.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.myapp.fzdt.App;
import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.ui.AboutUsActivity;
import com.myapp.fzdt.ui.CashOutActivity;
import com.myapp.fzdt.ui.LoginActivity;
import com.myapp.fzdt.ui.UserSafeActivity;
import com.myapp.fzdt.ui.VipActivity;
import com.myapp.fzdt.ui.dialogs.ConfirmDialogs;
import com.myapp.fzdt.user.beans.ccm_invite;
import com.myapp.fzdt.user.beans.ccm_user;
import com.myapp.fzdt.user.login.OauthInfo;
import com.myapp.fzdt.util.ImageLoader;
import com.zsl.ccm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own click listener for every view registered in initViews, and onClick
 * dispatches on the view ID.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;
    /**
     * Wall-clock millis of the last automatic reload. Starting at 0 makes the first onResume or
     * onVisible always reload, and pull-to-refresh never updates it.
     */
    private long lastRefreshTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    // 检查提现日期
    private void checkCashOutDay() {
        // Asks the backend for its time, so the day check does not depend on the device clock.
        Bmob.getServerTime(new QueryListener<Long>() {
            @Override
            public void done(final Long time, BmobException e) {
                // The callback can arrive after the fragment has detached, and with no activity
                // there is nothing to show or start.
                if (getActivity() == null) return;
                if (e != null || time == null) {
                    Toast.makeText(getContext(), "获取时间失败，请稍后再试~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starting an activity and showing a dialog are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pattern gives the two-digit day of month plus the 日 suffix in the
                        // device's default time zone, so only a server time on the 15th opens
                        // CashOutActivity. For example, the 5th formats as "05日" and falls through
                        // to the tip dialog.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd日");
                        String date = simpleDateFormat.format(new Date(time * 1000L)); // 服务器时间单位为秒，转换为毫秒
                        if (date.equals("15日")) {
                            // 提现
                            startActivity(new Intent(getContext(), CashOutActivity.class));
                        } else {
                            ConfirmDialogs.showCashOutTipDialog(getContext());
                        }
                    }
                });
            }
        });
    }
    // 加载用户信息（刷新余额）
    private void loadUserInfo() {
        // With no cached user there is nothing to query and no callback will stop the spinner, so
        // it is stopped here.
        final OauthInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        BmobQuery<ccm_user> query = new BmobQuery<>();
        // Matches the row whose objectId equals the cached userid, and only the first result is
        // used.
        query.addWhereEqualTo("objectId", userInfo.userid);
        query.findObjects(new FindListener<ccm_user>() {
            @Override
            public void done(List<ccm_user> list, BmobException e) {
                // Stops the spinner on every outcome. On an error the cached values and the view
                // are left as they are.
                refreshLayout.setRefreshing(false);
                if (e == null) {
                    if (list != null && !list.isEmpty()) {
                        ccm_user u = list.get(0);

                        // Any non-zero viptype counts as VIP. Only these three fields come from
                        // the server, while nickname, avatar and invite code stay as cached.
                        userInfo.isVip = u.getViptype() != 0;
                        userInfo.balance = u.getBalance();
                        userInfo.isReward = u.isReward();
                        // 保存（先保存，视图里的会员状态读的是保存的用户）
                        UserManager.getInstance().saveUserInfo(userInfo);
                        // 更新HOME VIEW
                        updateUserView(userInfo);
                    } else {
                        // 数据库里面没有了，清除缓存
                        UserManager.getInstance().clearUserInfo();
                        // Passing null switches the header back to the logged-out layout.
                        updateUserView(null);
                    }
                }
            }
        });
    }

    // 检查邀请奖励
    private void checkInviteReward() {
        final OauthInfo user = UserManager.getInstance().getUserInfo();
        // Only users who have not yet claimed the reward are checked. Otherwise the spinner is
        // stopped directly.
        if (user != null && !user.isReward) {
            BmobQuery<ccm_invite> invite = new BmobQuery<>();
            invite.addWhereEqualTo("userId", user.userid);
            invite.findObjects(new FindListener<ccm_invite>() {
                @Override
                public void done(List<ccm_invite> list, BmobException e) {
                    // getContext is checked because the query may finish after the fragment has
                    // detached.
                    if(e == null && list != null && getContext() != null){
                        // Three or more invite rows for this user qualify. For example, two
                        // invites show nothing and three show the reward dialog.
                        if (list.size() >= 3) {
                            ConfirmDialogs.showInviteRewardDialog(getContext(), new MaterialDialog.SingleButtonCallback() {
                                @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Toast.makeText(getContext(), "已领取~", Toast.LENGTH_SHORT).show();
                                    claimInviteReward();
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
        }
    }
    // 领取奖励
    private void claimInviteReward() {
        // This assumes a cached user. It is reached only from the reward dialog, which
        // checkInviteReward shows only when a user exists.
        final OauthInfo user = UserManager.getInstance().getUserInfo();
        // 增加余额，标记已领取
        user.isReward = true;
        // Adds 1.0 and saves locally before the server sync, so the view shows the new balance at
        // once. Setting isReward keeps checkInviteReward from offering the reward again.
        user.balance += 1.0;
        UserManager.getInstance().saveUserInfo(user);
        updateUserView(user);
        // 同步到服务器
        syncRewardToServer(true);
    }

    // 距上次刷新超过5分钟时重新加载
    @Override
    protected void onVisible() {
        // 5 * 60 * 1000 is 300000 ms. The timestamp is taken once both loads have started, not
        // when they finish.
        if (System.currentTimeMillis() - lastRefreshTime > 5 * 60 * 1000) {
            loadUserInfo();
            checkInviteReward();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    /**
     * Nothing is stopped when the page is hidden, so loads started by onVisible still run their
     * callbacks.
     */
    @Override
    protected void onHidden() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mine_good: {
                try {
                    // Opens the app's own store listing through a market URI. Any failure, such as
                    // no app handling the URI, is caught and only logged.
                    String marketUrl = "market://details?id=" + App.context.getPackageName();
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse(marketUrl));
                    startActivity(marketIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
                break;
            case R.id.rl_mine_share: {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在使用【电子公交卡】APP，觉得真不错，推荐给你哦~\n应用地址：https://h5coml.vivo.com.cn/h5coml/appdetail_h5/browser_v2/index.html?appId=YOUR_APP_ID&resource=301&source=7");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser makes the user pick a target app each time instead of using a saved
                // default.
                startActivity(Intent.createChooser(shareIntent, "推荐好友"));
            }
                break;
            case R.id.rl_mine_out: // 退出
            {
                // Logout clears only the local cache and resets the header, and the server row is
                // left untouched.
                if (UserManager.getInstance().isLoggedIn()) {
                    ConfirmDialogs.showLogoutDialog(getContext(), new MaterialDialog.SingleButtonCallback() {
                        @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // 清除缓存
                            UserManager.getInstance().clearUserInfo();
                            updateUserView(null);
                            Toast.makeText(getContext(), "已退出~", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "未登录~", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.rl_mine_safe: {
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), UserSafeActivity.class));
                } else {
                    Toast.makeText(getContext(), "未登录~", Toast.LENGTH_SHORT).show();
                }
            }
                break;
            case R.id.rl_mine_call: {
                Toast.makeText(getContext(), "联系邮箱：feedback@support.example", Toast.LENGTH_SHORT).show();
            }
            break;
            case R.id.rl_mine_cashout: {
                if (UserManager.getInstance().isLoggedIn()) {
                    // Cash-out needs a cached balance of at least 5. VIPs go straight to
                    // CashOutActivity and others only on the 15th by server date. A lower balance
                    // shows the same tip dialog as a wrong day.
                    if (UserManager.getInstance().getUserInfo().balance >= 5) {
                        if (UserManager.getInstance().isVip()) {
                            startActivity(new Intent(getContext(), CashOutActivity.class));
                        } else {
                            checkCashOutDay();
                        }
                    } else {
                        ConfirmDialogs.showCashOutTipDialog(getContext());
                    }
                } else {
                    Toast.makeText(getContext(), "未登录~", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.tx_open_vip: {
                // Logged-out users are sent to log in instead of to the VIP page.
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), VipActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
            break;
            case R.id.rl_mine_about:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.iv_user_pic:
            case R.id.tx_user_id:
            case R.id.tx_user_name: {
                // The header items work only as a login shortcut, and for a logged-in user the
                // click does nothing.
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paints the cached user immediately so the page is filled before any network result
        // arrives.
        updateUserView(UserManager.getInstance().getUserInfo());
        // When UserManager reports a pending VIP upgrade, the flag is set locally and pushed to
        // the server.
        if (UserManager.getInstance().needSyncVip()) {
            syncVipToServer(true);
        }

        // Uses the same throttle and lastRefreshTime as onVisible, so whichever of the two runs
        // first suppresses the other for five minutes.
        if (System.currentTimeMillis() - lastRefreshTime > 5 * 60 * 1000) {
            loadUserInfo();
            checkInviteReward();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void initViews() {
        // Every load path stops the spinner through this field, so it must be assigned before any
        // of them runs.
        refreshLayout = findView(R.id.srLayout);

        findView(R.id.iv_user_pic).setOnClickListener(this);
        findView(R.id.tx_user_name).setOnClickListener(this);
        findView(R.id.tx_user_id).setOnClickListener(this);
        findView(R.id.tx_open_vip).setOnClickListener(this);
        findView(R.id.rl_mine_good).setOnClickListener(this);
        findView(R.id.rl_mine_share).setOnClickListener(this);
        findView(R.id.rl_mine_call).setOnClickListener(this);
        findView(R.id.rl_mine_about).setOnClickListener(this);
        findView(R.id.rl_mine_safe).setOnClickListener(this);
        findView(R.id.rl_mine_out).setOnClickListener(this);
        findView(R.id.rl_mine_cashout).setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleView.setText("我的");
        setToolbarColor(Color.BLACK);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A logged-out pull only stops the spinner, because there is no user to reload.
                if (UserManager.getInstance().isLoggedIn()) {
                    loadUserInfo();
                    checkInviteReward();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    // 更新用户视图
    private void updateUserView(final OauthInfo user) {
        // Network callbacks call this method, so it returns when the fragment is detached and
        // posts all view changes to the UI thread.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    ((TextView) findView(R.id.tx_user_name)).setText(user.nickname);
                    ((TextView) findView(R.id.tx_user_id)).setText("ID: " + user.userid);
                    // The ID line is hidden when userid is empty.
                    findView(R.id.tx_user_id).setVisibility(TextUtils.isEmpty(user.userid) ? View.GONE : View.VISIBLE);
                    ImageLoader.loadImage(getActivity(), user.avatar, (ImageView) findView(R.id.iv_user_pic), R.drawable.ic_default_avatar);

                    ((TextView) findView(R.id.tx_mine_balance)).setText("¥ " + String.format("%.2f", user.balance));
                    // The invite code is shown in the toolbar subtitle only while a user is
                    // present.
                    subTitleView.setText("邀请码：" + user.invitecode);
                    subTitleView.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) findView(R.id.tx_user_name)).setText("欢迎来到这里");
                    ((TextView) findView(R.id.tx_user_id)).setText("注册/登录 >");
                    ((ImageView) findView(R.id.iv_user_pic)).setImageResource(R.drawable.ic_default_avatar);
                    findView(R.id.tx_user_id).setVisibility(View.VISIBLE);

                    ((TextView) findView(R.id.tx_mine_balance)).setText("¥ " + "0.00");
                    subTitleView.setVisibility(View.GONE);
                }
                // VIP state is read from UserManager, not from user, which is why callers save
                // first. It is evaluated even when user is null.
                if (UserManager.getInstance().isVip()) {
                    ((TextView) findView(R.id.tx_user_tip)).setText("恭喜您已成为尊贵的终身会员！");
                    findView(R.id.tx_open_vip).setVisibility(View.GONE);
                    findView(R.id.tx_youhui).setVisibility(View.GONE);
                    findView(R.id.iv_vip).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) findView(R.id.tx_user_tip)).setText("开通VIP，享双倍收益！");
                    findView(R.id.tx_open_vip).setVisibility(View.VISIBLE);
                    findView(R.id.tx_youhui).setVisibility(View.VISIBLE);
                    findView(R.id.iv_vip).setVisibility(View.GONE);
                }
            }
        });
    }

    // 同步奖励到服务器，失败时重试一次
    private void syncRewardToServer(final boolean retry) {
        // Runs on a plain thread because findObjectsSync and updateSync block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final OauthInfo userInfo = UserManager.getInstance().getUserInfo();
                    BmobQuery<ccm_user> query = new BmobQuery<>();
                    query.addWhereEqualTo("objectId", userInfo.userid);
                    List<ccm_user> results = query.findObjectsSync(ccm_user.class);
                    if (results != null && !results.isEmpty()) {
                        ccm_user u = results.get(0);
                        u.setReward(true);
                        // Adds 1.0 to the balance read from the server rather than writing the
                        // local balance, so the server keeps its own figure plus the reward.
                        u.setBalance(u.getBalance() + 1.0);
                        u.updateSync();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Retries once. The first failure calls this method again with retry false on
                    // a new thread, and a second failure is only logged.
                    if (retry) {
                        syncRewardToServer(false);
                    }
                }
            }
        }).start();
    }
    // 本地标记为VIP并同步到服务器，失败时重试一次
    private void syncVipToServer(final boolean retry) {
        // The local flag is saved before the network call, so the user is shown as VIP even if the
        // upload fails.
        final OauthInfo userInfo = UserManager.getInstance().getUserInfo();
        userInfo.isVip = true;
        UserManager.getInstance().saveUserInfo(userInfo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BmobQuery<ccm_user> query = new BmobQuery<ccm_user>();
                    query.addWhereEqualTo("objectId", userInfo.userid);
                    List<ccm_user> list = query.findObjectsSync(ccm_user.class);
                    if (list != null && !list.isEmpty()) {
                        ccm_user user = list.get(0);
                        // Writes viptype 1, and loadUserInfo treats any non-zero value as VIP.
                        user.setViptype(1);
                        user.updateSync();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (retry) {
                        // The retry re-enters the method, so the local save runs again before the
                        // second attempt.
                        syncVipToServer(false);
                    }
                }
            }
        }).start();
    }
}
