/*
 * A cloud row recording one invitation under the inviting user's id.
 */
package com.myapp.fzdt.user.beans;

import cn.bmob.v3.BmobObject;

// 云端邀请表：每行是 userId 邀请到的一个人
public class ccm_invite extends BmobObject {
    private String userId;

    public ccm_invite(String userId) {
        this.userId = userId;
    }
}
