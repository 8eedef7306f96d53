/*
 * A cloud row holding one user's whole ledger as a JSON string under that user's id; only the JSON
 * can be read back through this class.
 */
package com.myapp.fzdt.user.beans;

import cn.bmob.v3.BmobObject;

// 云端账本表：一个用户的全部记录，JSON
public class ccm_accountbook extends BmobObject {
    private String userid;
    private String data;

    public ccm_accountbook(String userid, String data) {
        this.userid = userid;
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
