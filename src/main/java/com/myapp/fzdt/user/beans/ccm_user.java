/*
 * A cloud user row with nickname, VIP type, balance and reward flag. Only the nickname is set at
 * construction, so the other fields stay 0, 0.0 and false until their setters run.
 */
package com.myapp.fzdt.user.beans;

import cn.bmob.v3.BmobObject;

// 云端用户表
public class ccm_user extends BmobObject {
    private String nickname;
    /**
     * The test helper writes 1 for a VIP and 0 otherwise.
     */
    private int viptype;
    private double balance;
    private boolean reward;

    public ccm_user(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public int getViptype() {
        return viptype;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }
}
