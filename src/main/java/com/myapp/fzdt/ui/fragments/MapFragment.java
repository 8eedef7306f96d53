/*
 * Presents six fixed map entries, three China maps and three world maps, and each one opens a page
 * in WebActivity with a matching title. All six pages are on the same map-browse site and differ
 * only in their picId query value. No state is kept, and the fragment adds nothing to the
 * visibility or view hooks.
 */
package com.myapp.fzdt.ui.fragments;

import android.view.View;

import com.myapp.fzdt.ui.WebActivity;
import com.zsl.ccm.R;

public class MapFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_maplayer;
    }

    @Override
    public void initViews() {
    }

    /**
     * The click handlers are registered here rather than in initViews, which does nothing, so the
     * views must already be inflated when initData runs.
     */
    @Override
    public void initData() {
        findView(R.id.rl_china).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first argument is the page to load and the second is the title passed to
                // WebActivity.
                startActivity(WebActivity.newIntent(getContext(), "http://bzdt.ch.mnr.gov.cn/browse.html?picId=%224o28b0625501ad13015501ad2bfc0135%22", "中国地图"));
            }
        });
        findView(R.id.rl_world).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.newIntent(getContext(), "http://bzdt.ch.mnr.gov.cn/browse.html?picId=%224o28b0625501ad13015501ad2bfc0096%22", "世界地图"));
            }
        });
        // The "_2" and "_3" rows repeat the China/world pair, each with its own picId.
        findView(R.id.rl_china_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.newIntent(getContext(), "http://bzdt.ch.mnr.gov.cn/browse.html?picId=%224o28b0625501ad13015501ad2bfc0065%22", "中国地图"));
            }
        });
        findView(R.id.rl_world_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.newIntent(getContext(), "http://bzdt.ch.mnr.gov.cn/browse.html?picId=%224o28b0625501ad13015501ad2bfc0085%22", "世界地图"));
            }
        });
        findView(R.id.rl_china_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.newIntent(getContext(), "http://bzdt.ch.mnr.gov.cn/browse.html?picId=%224o28b0625501ad13015501ad2bfc0045%22", "中国地图"));
            }
        });
        findView(R.id.rl_world_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.newIntent(getContext(), "http://bzdt.ch.mnr.gov.cn/browse.html?picId=%224o28b0625501ad13015501ad2bfc0671%22", "世界地图"));
            }
        });
    }

    /**
     * Nothing is paused or restored when the fragment is hidden or shown again.
     */
    @Override
    protected void onHidden() {
    }

    @Override
    protected void onVisible() {
    }
}
