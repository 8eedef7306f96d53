/*
 * A cloud config row whose enabled flag ConfigUtils.refresh copies from the first row found.
 */
package com.myapp.fzdt.user.beans;

import cn.bmob.v3.BmobObject;

// 云端配置表：应用的在线开关
public class ccm_config extends BmobObject {
    private boolean enabled;

    public ccm_config(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
