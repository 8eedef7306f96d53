/*
 * Loads an image URL into an ImageView with Glide, showing the same placeholder resource while
 * loading and when loading fails.
 */
package com.myapp.fzdt.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    // 加载网络图片，加载中和失败时显示占位图
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
