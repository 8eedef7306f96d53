/*
 * Shows a popup menu anchored to a view and routes each choice to one ActionListener callback,
 * reusing its lifecycle-named methods as menu actions.
 */
package com.myapp.fzdt.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import app.callback.ActionListener;

// 更多菜单：分享 onStart，反馈 onPause，引导 onFinish
public class MoreMenu {
    public static void show(Context context, View anchor, ActionListener listener) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(0, 0, 0, "分享");
        menu.getMenu().add(0, 1, 1, "反馈");
        menu.getMenu().add(0, 2, 2, "引导");
        menu.setOnMenuItemClickListener(item -> {
            // Item ids come from the second argument to add; id 2 and any unknown id go to
            // onFinish.
            switch (item.getItemId()) {
                case 0:
                    listener.onStart();
                    break;
                case 1:
                    listener.onPause();
                    break;
                default:
                    listener.onFinish();
                    break;
            }
            // Returning true marks the click as handled for every item.
            return true;
        });
        menu.show();
    }
}
