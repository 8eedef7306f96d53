/*
 * Shows the ride code for the payment type saved in the CACHE preferences, using that type for
 * both the title and the choice of image.
 */
package com.myapp.fzdt.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.fzdt.util.CacheUtils;
import com.zsl.ccm.R;

// 所选付款方式的乘车码
public class QRCodeDialog extends Dialog {
    public QRCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode);
        // With nothing saved, the type is 支付宝. Any saved value other than 微信 or 云闪付 also gets
        // ic_code_alipay, while the title shows the saved text as it is.
        String type = (String) CacheUtils.getInstance().get("CACHE", "CACHE_CAR_TYPE", "支付宝");
        ((TextView) findViewById(R.id.tv_qrcode)).setText(type + "乘车码");
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageResource("微信".equals(type) ? R.drawable.ic_code_wx
                : "云闪付".equals(type) ? R.drawable.ic_code_yunpay : R.drawable.ic_code_alipay);
    }
}
