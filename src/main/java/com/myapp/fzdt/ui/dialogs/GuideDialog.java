/*
 * Shows the usage guide layout as a plain dialog whose OK button closes it.
 */
package com.myapp.fzdt.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zsl.ccm.R;

// 使用引导
public class GuideDialog extends Dialog {
    public GuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide);
        // The listener is set after setContentView, since btn_ok can only be found once the layout
        // is inflated.
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }
}
