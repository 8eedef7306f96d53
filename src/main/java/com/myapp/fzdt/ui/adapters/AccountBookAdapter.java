/*
 * Shows one day's ledger records in a list, inflating item_accountbook for each row and filling
 * its category, remark, money and time from an AccountRecord.
 */
package com.myapp.fzdt.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.myapp.fzdt.data.AccountRecord;
import com.zsl.ccm.R;

// 一天的账本记录
public class AccountBookAdapter extends BaseQuickAdapter<AccountRecord, QuickViewHolder> {

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_accountbook, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable AccountRecord item) {
        // Money is shown with two decimals after a yuan sign, so 12.5 reads as ¥ 12.50; the other
        // fields go in as they are.
        holder.setText(R.id.tv_category, item.getCategory())
                .setText(R.id.tv_remark, item.getRemark())
                .setText(R.id.tv_money, String.format("¥ %.2f", item.getMoney()))
                .setText(R.id.tv_time, item.getTime());
    }
}
