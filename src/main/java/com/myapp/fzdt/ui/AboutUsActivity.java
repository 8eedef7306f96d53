/*
 * Supplies InfoActivity's page text: the app name plus the installed version name read from the
 * package manager.
 */
package com.myapp.fzdt.ui;

import com.zsl.ccm.R;

// 关于：名称与版本
public class AboutUsActivity extends InfoActivity {
    @Override
    protected String infoText() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // If the lookup throws, the version part stays empty instead of crashing the page.
            version = "";
        }
        return getString(R.string.app_name) + "\n版本 " + version;
    }
}
