/*
 * Mutable ledger entry filled either by AddActivity from its form or by RecordRepository from a
 * database row; createTime doubles as the database key, and the other fields are plain text and an
 * amount.
 */
package com.myapp.fzdt.data;

/**
 * One ledger record. A day's records sort by time, then by when they were created.
 */
public class AccountRecord implements Comparable<AccountRecord> {
    private String category;
    private String remark;
    private double money;
    private String date;
    private String time;
    /**
     * Milliseconds since the epoch, set from System.currentTimeMillis in AddActivity;
     * RecordRepository uses it as the primary key, so two records with the same value overwrite
     * each other.
     */
    private long createTime;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int compareTo(AccountRecord other) {
        // Compares the time text character by character, which orders correctly because
        // AddActivity zero-pads HH:mm, so "09:05" sorts before "10:00"; a null time becomes the
        // text "null" through String.valueOf instead of throwing.
        int byTime = String.valueOf(time).compareTo(String.valueOf(other.time));
        // When the times are equal, say both are 12:30, the earlier createTime comes first.
        return byTime != 0 ? byTime : Long.compare(createTime, other.createTime);
    }
}
