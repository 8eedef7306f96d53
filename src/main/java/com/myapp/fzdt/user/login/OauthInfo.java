/*
 * Holds the signed-in user's profile, balance, VIP flag and reward flag as plain public fields
 * that callers fill in directly.
 */
package com.myapp.fzdt.user.login;

// 登录用户信息
public class OauthInfo {
    public String userid;
    public String nickname;
    public String avatar;
    public String invitecode;
    public double balance;
    public boolean isVip;
    public boolean isReward;
}
