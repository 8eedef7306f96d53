/*
 * Three triggers race toward goHome: a tap on the skip label, the ad loader's callback, and a
 * five-second timer that is handed to the loader; whichever fires first wins.
 */
package com.myapp.fzdt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zsl.ccm.R;

import app.ads.AdManager;

/**
 * Splash: shows the splash ad, counts down on the skip view, then opens HomeActivity once.
 */
public class LogoActivity extends AppCompatActivity {
    /**
     * Guards goHome so that the skip tap, the timer and the ad callback together start
     * HomeActivity at most once.
     */
    private boolean wentHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        ViewGroup container = findViewById(R.id.splash_container);
        TextView skipView = findViewById(R.id.tv_skip);
        skipView.setOnClickListener(v -> goHome());

        AdManager.SplashAdLoader loader = AdManager.getInstance().getSplashLoader();
        // 倒计时结束也进入首页，开屏不会卡住
        loader.timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4,001 ms left shows 跳过 5, while 4,000 ms shows 跳过 4.
                skipView.setText("跳过 " + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                goHome();
            }
        }.start();
        // The timer is already stored on the loader when this call runs; the callback's interval
        // argument is ignored, and any callback goes home.
        loader.showSplashAd(this, container, skipView, interval -> goHome());
    }

    private void goHome() {
        if (wentHome) return;
        wentHome = true;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
