/*
 * Lists city ride-code schemes by name and short name, and sends each row's five action taps to
 * one CityUrlSchemeListener set through setSchemeListener. Click handlers are attached once, when
 * a holder is created, not on each bind. Each handler therefore looks up its item from the
 * holder's current binding position at tap time.
 */
package com.myapp.fzdt.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.myapp.jiankangma.beans.CityUrlScheme;
import com.zsl.ccm.R;

import app.callback.CityUrlSchemeListener;

/**
 * The scheme list. Each item's action buttons call the listener: 编辑 onSchemeEdit, 删除
 * onSchemeDelete, 置顶 onSchemeTop, 分享 onSchemeShare, 桌面 onSchemeShortcut.
 */
public class MainAdapter extends BaseQuickAdapter<CityUrlScheme, QuickViewHolder> {
    /**
     * Read only when a tap happens, so it may be set after the adapter is built, as long as it is
     * set before any tap.
     */
    private CityUrlSchemeListener listener;

    public MainAdapter(Context context) {
    }

    public void setSchemeListener(CityUrlSchemeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        QuickViewHolder holder = new QuickViewHolder(R.layout.item_url, parent);
        // Only the edit callback also gets the position, and it is the same position used to find
        // the item.
        holder.getView(R.id.tv_edit).setOnClickListener(v -> listener.onSchemeEdit(item(holder), holder.getBindingAdapterPosition()));
        holder.getView(R.id.tv_delete).setOnClickListener(v -> listener.onSchemeDelete(item(holder)));
        holder.getView(R.id.tv_top).setOnClickListener(v -> listener.onSchemeTop(item(holder)));
        holder.getView(R.id.tv_share).setOnClickListener(v -> listener.onSchemeShare(item(holder)));
        holder.getView(R.id.tv_desk).setOnClickListener(v -> listener.onSchemeShortcut(item(holder)));
        return holder;
    }

    /**
     * Resolves the row at the moment of the tap, so a holder reused for another row reports that
     * row's scheme and not the one it was created for.
     */
    private CityUrlScheme item(QuickViewHolder holder) {
        return getItem(holder.getBindingAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable CityUrlScheme item) {
        holder.setText(R.id.tv_name, item.cityName).setText(R.id.tv_short, item.shortName);
    }
}
