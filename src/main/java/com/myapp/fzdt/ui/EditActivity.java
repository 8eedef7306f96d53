/*
 * Edit mode of SelectActivity's form: it parses the scheme JSON from the intent and fills the
 * inherited fields.
 */
package com.myapp.fzdt.ui;

import android.os.Bundle;

import com.myapp.fzdt.util.JsonConverter;
import com.myapp.jiankangma.beans.CityUrlScheme;

// 编辑：同一个表单，填入 EXTRA_EDIT_CONTENT，结果带回 EXTRA_EDIT_POSITION
public class EditActivity extends SelectActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it inflates the layout and assigns the four fields used below.
        super.onCreate(savedInstanceState);
        CityUrlScheme scheme = JsonConverter.getInstance()
                .fromJson(getIntent().getStringExtra("EXTRA_EDIT_CONTENT"), CityUrlScheme.class);
        cityName.setText(scheme.cityName);
        shortName.setText(scheme.shortName);
        url.setText(scheme.url);
        detailUrl.setText(scheme.detailUrl);
    }
}
