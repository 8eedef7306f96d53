/*
 * Starts whichever app handles a scheme's URL, as a new task, and reports the outcome through the
 * callback.
 */
package com.myapp.fzdt.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.myapp.jiankangma.beans.CityUrlScheme;

/**
 * Opens a scheme's URL in the app that handles it. A null scheme, or no app to open it, reports
 * onSchemeFailed; the callback may be null.
 */
public class SchemeLauncher {

    public static void launch(Context context, CityUrlScheme scheme, SchemeCallback callback) {
        // A missing scheme or URL fails before any intent is built.
        if (scheme == null || scheme.url == null) {
            if (callback != null) callback.onSchemeFailed();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Throwing here lets "no app resolves the URL" and "the start failed" share one catch,
            // so both report onSchemeFailed.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                throw new ActivityNotFoundException(scheme.url);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onSchemeFailed();
            return;
        }
        // Reached only after startActivity has returned, so onSchemeOpened means the intent was
        // handed off.
        if (callback != null) callback.onSchemeOpened(scheme.url);
    }

    public interface SchemeCallback {
        void onSchemeOpened(String url);

        void onSchemeFailed();
    }
}
