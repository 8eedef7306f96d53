/*
 * Purchase screen: the pay button asks PayClient for a 9.9 payment labelled vip and, on success,
 * records the purchase locally before closing.
 */
package com.myapp.fzdt.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.myapp.fzdt.manager.UserManager;
import com.zsl.ccm.R;

import pay.PayClient;

/**
 * Buys lifelong VIP. A paid answer records the purchase; MineFragment then syncs it to the cloud.
 */
public class VipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        findViewById(R.id.btn_pay).setOnClickListener(v -> PayClient.pay(this, "vip", 9.9, paid -> {
            // Only the local record is written here, and the cached user's isVip stays false, so
            // needSyncVip turns true; an unfinished payment keeps the screen open for another try.
            if (paid) {
                UserManager.getInstance().recordVipPurchase();
                Toast.makeText(this, "开通成功~", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "支付未完成~", Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
