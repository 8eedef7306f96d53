/*
 * Lists every CityUrlScheme in the Bmob cloud by city name and opens the tapped one through
 * SchemeLauncher. The list stays empty until the asynchronous query answers, and then both the
 * backing list and the adapter fill in the same order.
 */
package com.myapp.fzdt.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.myapp.fzdt.util.SchemeLauncher;
import com.myapp.jiankangma.beans.CityUrlScheme;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

// 云端：大家分享的快捷指令，点击打开
public class DisActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("云端");
        ListView listView = new ListView(this);
        setContentView(listView);
        // Kept parallel to the adapter because the click handler indexes it by list position, so
        // row i in the view is scheme i.
        List<CityUrlScheme> schemes = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                SchemeLauncher.launch(this, schemes.get(position), null));
        new BmobQuery<CityUrlScheme>().findObjects(new FindListener<CityUrlScheme>() {
            @Override
            public void done(List<CityUrlScheme> list, BmobException e) {
                // A failed query or a null result leaves the list empty and shows no message.
                if (e != null || list == null) return;
                schemes.addAll(list);
                for (CityUrlScheme scheme : list) adapter.add(scheme.cityName);
            }
        });
    }
}
