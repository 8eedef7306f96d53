/*
 * Form that returns a scheme to its caller through setResult: save checks the two required fields,
 * packs all four texts and the edit position into the result intent, and finishes. The fields are
 * protected so that EditActivity can fill them after this onCreate.
 */
package com.myapp.fzdt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zsl.ccm.R;

/**
 * The form of a new scheme: city name, short name, URL and detail URL, returned as the extras that
 * MainFragment reads. A name and a URL are required.
 */
public class SelectActivity extends AppCompatActivity {
    protected EditText cityName;
    protected EditText shortName;
    protected EditText url;
    protected EditText detailUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        cityName = findViewById(R.id.et_city_name);
        shortName = findViewById(R.id.et_short_name);
        url = findViewById(R.id.et_url);
        detailUrl = findViewById(R.id.et_detail_url);
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        // TextUtils.isEmpty checks the raw text, so a name or URL made only of spaces passes.
        if (TextUtils.isEmpty(cityName.getText()) || TextUtils.isEmpty(url.getText())) {
            Toast.makeText(this, "请填写名称和链接~", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without EXTRA_EDIT_POSITION, as for a new scheme, position comes back as 0, so the
        // result alone cannot tell a new scheme from an edit of item 0.
        Intent data = new Intent()
                .putExtra("cityName", cityName.getText().toString())
                .putExtra("shortName", shortName.getText().toString())
                .putExtra("url", url.getText().toString())
                .putExtra("detailUrl", detailUrl.getText().toString())
                .putExtra("position", getIntent().getIntExtra("EXTRA_EDIT_POSITION", 0));
        // RESULT_OK is sent only after the check passes; backing out leaves the default canceled
        // result.
        setResult(RESULT_OK, data);
        finish();
    }
}
