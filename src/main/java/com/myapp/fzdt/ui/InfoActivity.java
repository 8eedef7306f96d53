/*
 * Template for text-only pages: subclasses return a string from infoText, and onCreate shows it in
 * a padded TextView that fills the screen.
 */
package com.myapp.fzdt.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// 只显示几行文字的页面：关于、提现、账号安全
public abstract class InfoActivity extends AppCompatActivity {

    protected abstract String infoText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setTextSize(18);
        // infoText runs inside onCreate after super.onCreate, so subclasses can use resources and
        // services but have no views of their own yet.
        text.setText(infoText());
        setContentView(text);
    }
}
