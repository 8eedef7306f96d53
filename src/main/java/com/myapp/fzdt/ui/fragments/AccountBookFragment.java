/*
 * Shows a calendar that marks every day having local account records and, below it, a list of the
 * records for the selected day. The list comes from RecordRepository and can be synced with a Bmob
 * cloud row. Selecting a day, resuming the fragment or becoming visible all end in loadEntries,
 * which normalizes the date, queries the DAO and feeds AccountBookAdapter. Upload serializes every
 * local record to JSON for VIP users. Download pulls the user's stored book back into the DAO. A
 * book id cached in CacheUtils links both so repeated uploads update one cloud row.
 */
package com.myapp.fzdt.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.data.AccountRecord;
import com.myapp.fzdt.data.repository.RecordRepository;
import com.myapp.fzdt.datepicker.DatePickerHelper;
import com.myapp.fzdt.ui.AddActivity;
import com.myapp.fzdt.ui.LoginActivity;
import com.myapp.fzdt.ui.VipActivity;
import com.myapp.fzdt.ui.adapters.AccountBookAdapter;
import com.myapp.fzdt.ui.dialogs.ConfirmDialogs;
import com.myapp.fzdt.user.beans.ccm_accountbook;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.DateUtil;
import com.myapp.fzdt.util.JsonConverter;
import com.zsl.ccm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the calendar's select and year listener, so every day selection flows into
 * onCalendarSelect and then into the record list.
 */
public class AccountBookFragment extends BaseFragment
        implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    TextView monthDayText;
    TextView yearText;
    TextView lunarText;
    TextView currentDayText;
    CalendarView calendarView;
    CalendarLayout calendarLayout;

    private RecyclerView recyclerView;
    private AccountBookAdapter adapter;
    /**
     * Day whose records are listed. It starts at today's date from DateUtil and is rewritten by
     * loadEntries into its normalized form, so later reloads after a download or delete reuse the
     * same format.
     */
    private String selectedDate = DateUtil.getCurrentDate();
    /**
     * Year the year-selection grid opens at; it is set from the current year during init and
     * updated on every day selection.
     */
    private int selectedYear;

    @Override
    public void initViews() {
        recyclerView = findView(R.id.rvList);
        monthDayText = findView(R.id.tv_month_day);
        yearText = findView(R.id.tv_year);
        lunarText = findView(R.id.tv_lunar);
        calendarView = findView(R.id.calendarView);
        currentDayText = findView(R.id.tv_current_day);
        monthDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap expands a collapsed calendar. A tap on an expanded calendar opens
                // the year grid, hides the lunar and year labels and shows only the year;
                // onCalendarSelect makes those labels visible again.
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                } else {
                    calendarView.showYearSelectLayout(selectedYear);
                    lunarText.setVisibility(View.GONE);
                    yearText.setVisibility(View.GONE);
                    monthDayText.setText(String.valueOf(selectedYear));
                }
            }
        });
        findView(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToCurrent();
            }
        });

        calendarLayout = findView(R.id.calendarLayout);
        // Registering the listeners here makes later selections and year scrolls reach
        // onCalendarSelect and onYearChange.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        yearText.setText(String.valueOf(calendarView.getCurYear()));
        selectedYear = calendarView.getCurYear();
        monthDayText.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
        lunarText.setText("今日");
        currentDayText.setText(String.valueOf(calendarView.getCurDay()));

        findView(R.id.tx_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AddActivity.class));
            }
        });

        findView(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP users upload the whole local store, not just the selected day, as one JSON
                // string tied to their user id.
                if (UserManager.getInstance().isVip()) {
                    List<AccountRecord> entries = RecordRepository.getInstance().getDao().getAll();
                    String json = JsonConverter.getInstance().toJson(entries);
                    ccm_accountbook book = new ccm_accountbook(UserManager.getInstance().getUserInfo().userid, json);
                    // An empty cached book id means no cloud row is known yet, so a new row is
                    // saved; otherwise the existing row with that id is updated in place.
                    String bookid = (String) CacheUtils.getInstance().get("CACHE", "CACHE_BOOKID_LOCAL", "");
                    if (TextUtils.isEmpty(bookid)) {
                        book.save(new SaveListener<String>() {
                            @Override
                            public void done(String objectId, BmobException e) {
                                if (e == null) {
                                    // Remembering the new objectId makes the next upload take the
                                    // update branch instead of creating another row.
                                    CacheUtils.getInstance().put("CACHE", "CACHE_BOOKID_LOCAL", objectId);
                                    Toast.makeText(getContext(), "上传云端成功~", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "失败~ 稍候试试...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        book.update(bookid, new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                                if (e == null) {
                                    Toast.makeText(getContext(), "上传云端成功~", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "失败~ 稍候试试...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    // Logged-in non-VIP users are sent to the VIP page; the return stops the login
                    // prompt below from also appearing.
                    if (UserManager.getInstance().isLoggedIn()) {
                        Toast.makeText(getContext(), "该功能仅供会员使用~", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), VipActivity.class));
                        return;
                    }
                    Toast.makeText(getContext(), "请先登录~", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        findView(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download only needs a login, unlike upload, which also needs VIP.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Toast.makeText(getContext(), "请先登录~", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                BmobQuery<ccm_accountbook> query = new BmobQuery<>();
                // Only rows whose userid matches the current user are fetched, and only the first
                // one is used.
                query.addWhereEqualTo("userid", UserManager.getInstance().getUserInfo().userid);
                query.findObjects(new FindListener<ccm_accountbook>() {
                    @Override
                    public void done(List<ccm_accountbook> list, BmobException e) {
                        if (e == null) {
                            // No matching row returns silently, with no toast.
                            if (list == null || list.isEmpty()) {
                                return;
                            }

                            ccm_accountbook book = list.get(0);
                            if (book == null) {
                                return;
                            }

                            // Caching the downloaded row's id makes the next upload update this
                            // same row.
                            CacheUtils.getInstance().put("CACHE", "CACHE_BOOKID_LOCAL", book.getObjectId());

                            // If the stored JSON yields no records, the method returns without a
                            // toast, though the book id has already been cached.
                            List<AccountRecord> records = JsonConverter.getInstance().fromJson(book.getData());
                            if (records == null || records.isEmpty()) return;
                            for (AccountRecord record : records) {
                                // Each downloaded record is saved through the DAO one by one.
                                RecordRepository.getInstance().getDao().save(record);
                            }
                            Toast.makeText(getContext(), "获取云端数据成功~", Toast.LENGTH_SHORT).show();
                            // Only the list is reloaded here; calendar marks change on the next
                            // refreshSchemes call from onResume or onVisible.
                            loadEntries(selectedDate);

                        } else {
                            Toast.makeText(getContext(), "失败~ 稍候试试...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void onVisible() {
        // Both visibility and resume rebuild the marks, so records added in AddActivity show up on
        // return.
        refreshSchemes();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSchemes();
    }

    /**
     * Rebuilds every calendar mark from all local records, then reloads the list for selectedDate.
     */
    private void refreshSchemes() {
        List<AccountRecord> entries = RecordRepository.getInstance().getDao().getAll();
        Map<String, Calendar> hashMap = new HashMap<>();
        for (AccountRecord entry : entries) {
            try {
                // A record whose date fails to parse is skipped by the catch, and the loop goes on
                // with the rest.
                long time = DateUtil.parseDate(entry.getDate());
                // The key is the toString of a Calendar built from the same year, month and day,
                // so several records on one day collapse into a single green mark.
                hashMap.put(
                        createScheme(DateUtil.getYear(time), DateUtil.getMonth(time), DateUtil.getDay(time), Color.GREEN).toString(),
                        createScheme(DateUtil.getYear(time), DateUtil.getMonth(time), DateUtil.getDay(time), Color.GREEN));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The whole mark map is replaced, so days whose records were all deleted lose their mark.
        calendarView.setSchemeDate(hashMap);

        loadEntries(selectedDate);
    }

    /**
     * Accepts any date string DateUtil.parseDate can read, such as the 年月日 form built in
     * onCalendarSelect. It stores the normalized form in selectedDate before querying, so the DAO
     * always sees one format.
     */
    private void loadEntries(String date) {
        try {
            selectedDate = DatePickerHelper.formatDate(DateUtil.parseDate(date), false);
            List<AccountRecord> bookEntries = RecordRepository.getInstance().getDao().queryByDate(selectedDate);
            // A day with no records shows one unsaved zero-amount hint row instead of an empty
            // list.
            if (bookEntries == null || bookEntries.isEmpty()) {
                bookEntries = new ArrayList<>();
                AccountRecord entry = new AccountRecord();
                entry.setCategory("其他");
                entry.setRemark("点击【记一笔】添加账本");
                entry.setMoney(0.0);
                entry.setDate(date);
                entry.setTime("00:00");
                entry.setCreateTime(System.currentTimeMillis());
                bookEntries.add(entry);
            }
            // Sorting uses AccountRecord's natural order; notifyDataSetChanged after submitList
            // forces a full redraw.
            Collections.sort(bookEntries);
            adapter.submitList(bookEntries);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // On failure the list keeps its previous content, while selectedDate may already hold
            // the new day if the query or sort threw.
            e.printStackTrace();
        }
    }

    /**
     * Builds a mark-only Calendar: scheme text "0" plus the given color on the given day.
     */
    private Calendar createScheme(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme("0");
        return calendar;
    }

    @Override
    protected void onHidden() {

    }

    @Override
    public void initData() {
        // The adapter is created here, after initViews, and loadEntries needs it to exist.
        adapter = new AccountBookAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener(
                new BaseQuickAdapter.OnItemLongClickListener<AccountRecord>() {
                    @Override
                    public boolean onLongClick(@NonNull BaseQuickAdapter<AccountRecord, ?> adapter, @NonNull View view, int position) {
                        // The delete runs only when the confirm button of the dialog is pressed.
                        ConfirmDialogs.showDeleteDialog(getContext(), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction which) {
                                // The item is looked up by position when the dialog is confirmed,
                                // not when the row was pressed; a null item is ignored.
                                AccountRecord item = AccountBookFragment.this.adapter.getItem(position);
                                if (item != null) {
                                    RecordRepository.getInstance().getDao().delete(item);
                                    loadEntries(selectedDate);
                                }
                            }
                        });

                        // Returning true consumes the long press.
                        return true;
                    }
                }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accountbook;
    }

    @Override
    public void onYearChange(int year) {
        // While the year grid scrolls, the main label shows just the year.
        monthDayText.setText(String.valueOf(year));
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        lunarText.setVisibility(View.VISIBLE);
        yearText.setVisibility(View.VISIBLE);
        // Month 3 and day 5 give the label "3月5日"; values are not zero-padded.
        monthDayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        yearText.setText(String.valueOf(calendar.getYear()));
        lunarText.setText(calendar.getLunar());
        selectedYear = calendar.getYear();
        // The year, month and day are joined with the 年, 月 and 日 markers, and loadEntries
        // normalizes the result before querying.
        loadEntries(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
    }
}
