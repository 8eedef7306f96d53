/*
 * Hosts a LayerFragment beside a map image and reloads the image whenever the fragment reports a
 * change, reading the layer type and the name switch back from the cache each time. Non-VIP users
 * also get a full-screen ad when the online switch allows it, and the ad callback does nothing.
 */
package com.myapp.fzdt.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.myapp.fzdt.hwlocation.MyPoint;
import com.myapp.fzdt.manager.LocationManager;
import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.ui.fragments.LayerFragment;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.ConfigUtils;
import com.zsl.ccm.R;

import app.ads.AdManager;

/**
 * Full-screen map with the layer panel. The map is the static map image of the cached location,
 * built from the saved layer (img_c or vec_c) and, with names on, its annotation layer.
 */
public class WorldActivity extends AppCompatActivity {
    private ImageView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world);
        mapView = findViewById(R.id.iv_world_map);
        LayerFragment layerFragment = new LayerFragment();
        // The listener ignores the type it receives and rereads the cache, so the new choice must
        // already be saved when LayerFragment calls back.
        layerFragment.setRefreshListener(type -> loadMap());
        // commitNow attaches the fragment synchronously, before loadMap and the ad request run.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_layer, layerFragment).commitNow();
        loadMap();
        if (ConfigUtils.isEnabled(true) && !UserManager.getInstance().isVip()) {
            AdManager.getInstance().getFullScreenLoader().loadFullScreenAd(this,
                    AdManager.getInstance().getFullScreenCodeId(), interval -> { });
        }
    }

    private void loadMap() {
        String layer = (String) CacheUtils.getInstance().get("CACHE", "CACHE_LAYER_TYPE", "img_c");
        boolean names = (Boolean) CacheUtils.getInstance().get("CACHE", "CACHE_SWITCH_NAME", true);
        // Pairs each base layer with its annotation layer: img_c with names on gives img_c,cia_c,
        // and vec_c gives vec_c,cva_c; with names off the base layer goes alone.
        String layers = names ? layer + "," + ("img_c".equals(layer) ? "cia_c" : "cva_c") : layer;
        MyPoint point = LocationManager.getInstance().getCachedPoint();
        // Longitude comes before latitude in center, and the size and zoom are fixed at 400 by 300
        // and level 4.
        String url = "http://api.tianditu.gov.cn/staticimage?center=" + point.longitude + "," + point.latitude
                + "&width=400&height=300&zoom=4&layers=" + layers + "&tk=YOUR_TIANDITU_KEY";
        // The placeholder shows until the image loads, and a later load into the same view
        // replaces the earlier request.
        Glide.with(this).load(url).placeholder(R.drawable.ic_default_map).into(mapView);
    }
}
