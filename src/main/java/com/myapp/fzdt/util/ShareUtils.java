/*
 * Asks the launcher to pin a shortcut that reopens HomeActivity with a given action and JSON
 * payload.
 */
package com.myapp.fzdt.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.myapp.fzdt.ui.HomeActivity;
import com.zsl.ccm.R;

public class ShareUtils {
    /**
     * Public so the receiving side can read the JSON back under the same key.
     */
    public static final String EXTRA_JSON = "json";

    /**
     * Pins a launcher shortcut whose intent opens HomeActivity with the action and the json. An
     * empty label falls back to the app's name, since a shortcut needs one.
     */
    public static boolean createShortcut(Context context, String action, String label, String json, int icon) {
        if (TextUtils.isEmpty(label)) label = context.getString(R.string.app_name);
        Intent intent = new Intent(context, HomeActivity.class)
                .setAction(action)
                .putExtra(EXTRA_JSON, json);
        // The id joins action, label and the JSON's hash, so the same three inputs always give the
        // same id. json must not be null, since its hashCode is taken here.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, action + ":" + label + ":" + json.hashCode())
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, icon))
                .setIntent(intent)
                .build();
        // Returns the launcher's answer to the pin request. No callback intent is passed, so the
        // app is not told when pinning completes.
        return ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
