/*
 * Main screen: a ViewPager of five fragment tabs titled from TITLES, a shake detector running for
 * the activity's lifetime, and handling of launcher shortcut intents both at creation and when a
 * running instance receives a new intent. The tab order in TITLES must match the cases in getItem.
 */
package com.myapp.fzdt.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.myapp.fzdt.ui.fragments.AccountBookFragment;
import com.myapp.fzdt.ui.fragments.MainFragment;
import com.myapp.fzdt.ui.fragments.MapFragment;
import com.myapp.fzdt.ui.fragments.MineFragment;
import com.myapp.fzdt.util.JsonConverter;
import com.myapp.fzdt.util.SchemeLauncher;
import com.myapp.fzdt.util.ShareUtils;
import com.myapp.jiankangma.beans.CityUrlScheme;
import com.myapp.jiankangma.ui.CodeFragment;
import com.zsl.ccm.R;

import app.shake.ShakeDetector;

/**
 * Five tabs. All five fragments stay created, and each is told when it becomes visible.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Titles by page index; their count drives getCount and the offscreen limit, so a sixth title
     * with no getItem case would get a MineFragment.
     */
    public static final String[] TITLES = {"乘车码", "快捷", "地图", "账本", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ViewPager pager = findViewById(R.id.view_pager);
        // A limit of four, with five pages, keeps every other page alive around any selected one,
        // so swiping never destroys a page.
        pager.setOffscreenPageLimit(TITLES.length - 1);
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the adapter call setUserVisibleHint on page
        // changes; with all pages alive at once, that hint is how a fragment learns it is the one
        // shown.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the FragmentManager holds no fragment for that position yet, so
                // it must return a new instance each time.
                switch (position) {
                    case 0:
                        return new CodeFragment();
                    case 1:
                        return new MainFragment();
                    case 2:
                        return new MapFragment();
                    case 3:
                        return new AccountBookFragment();
                    // Position 4, and any out-of-range position, lands here.
                    default:
                        return new MineFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Paired with stop in onDestroy, so shake detection runs only while this activity exists.
        ShakeDetector.getInstance(getApplicationContext()).start();
        handleShortcut(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A shortcut tap that reuses the running activity arrives here instead of in onCreate, so
        // both paths share handleShortcut.
        handleShortcut(intent);
    }

    // 桌面快捷方式：dest 打开其中的 scheme，default 只打开应用
    private void handleShortcut(Intent intent) {
        // Any other action, including a normal launch, falls through and just shows the tabs; the
        // extra holds a CityUrlScheme serialized as JSON.
        if ("com.zsl.ccm.action.dest".equals(intent.getAction())) {
            String json = intent.getStringExtra(ShareUtils.EXTRA_JSON);
            SchemeLauncher.launch(this, JsonConverter.getInstance().fromJson(json, CityUrlScheme.class), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShakeDetector.getInstance(getApplicationContext()).stop();
    }
}
