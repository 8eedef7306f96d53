/*
 * Settings panel for a map-like layer. A switch persists a boolean flag and two rows persist a
 * layer type of "img_c" or "vec_c". Each row toggles its own check mark. Every change is saved
 * through CacheUtils and then reported to an optional RefreshListener with a numeric code.
 * initData restores both settings from the cache.
 */
package com.myapp.fzdt.ui.fragments;

import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import com.myapp.fzdt.util.CacheUtils;
import com.zsl.ccm.R;

public class LayerFragment extends BaseFragment {

    /**
     * Optional callback; it receives code 1 after a switch change and 3 after a layer change.
     */
    private RefreshListener listener;
    private boolean checked;
    private Switch switchView;

    @Override
    public void initViews() {
        switchView = findView(R.id.switchName);

        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is the source of truth: it is flipped, then pushed into the switch, so
                // the shown state always follows it.
                checked = !checked;
                switchView.setChecked(checked);
                CacheUtils.getInstance().put("CACHE", "CACHE_SWITCH_NAME", checked);
                if (listener != null) listener.refresh(1);
            }
        });


        findView(R.id.rl_img_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "影像图", Toast.LENGTH_SHORT).show();
                // The type is saved before the listener fires, so a refresh that reads
                // CACHE_LAYER_TYPE sees the new value.
                CacheUtils.getInstance().put("CACHE", "CACHE_LAYER_TYPE", "img_c");
                findView(R.id.iv_one).setVisibility(View.VISIBLE);
                findView(R.id.iv_two).setVisibility(View.GONE);
                if (listener != null) listener.refresh(3);
            }
        });

        findView(R.id.rl_vec_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "矢量图", Toast.LENGTH_SHORT).show();
                CacheUtils.getInstance().put("CACHE", "CACHE_LAYER_TYPE", "vec_c");
                findView(R.id.iv_one).setVisibility(View.GONE);
                findView(R.id.iv_two).setVisibility(View.VISIBLE);
                if (listener != null) listener.refresh(3);
            }
        });
    }

    @Override
    public void initData() {
        // With nothing stored, the switch defaults to on and the layer to "img_c".
        checked = (Boolean) CacheUtils.getInstance().get("CACHE", "CACHE_SWITCH_NAME", true);
        switchView.setChecked(checked);

        String type = (String) CacheUtils.getInstance().get("CACHE", "CACHE_LAYER_TYPE", "img_c");
        findView(R.id.iv_one).setVisibility("img_c".equals(type) ? View.VISIBLE : View.GONE);
        // Any stored type other than "img_c" shows the second check mark.
        findView(R.id.iv_two).setVisibility("img_c".equals(type) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onHidden() {

    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layer;
    }

    public interface RefreshListener {
        void refresh(int type);
    }
}
