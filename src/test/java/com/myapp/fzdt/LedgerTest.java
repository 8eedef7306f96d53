/*
 * Exercises the ledger tab (tab index 3): a calendar that marks days with records, the day list
 * beneath it, adding through AddActivity, deleting by long press, and copying records to and from
 * a cloud table keyed by user id. Records are saved straight into RecordRepository's DAO before
 * startApp, so the tab loads them when it is built, and the view helpers then read its widgets
 * back. The calendar is walked by child index, first in month view and then in year view, and the
 * colour of each cell is read from its GradientDrawable background.
 */
package com.myapp.fzdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.haibin.calendarview.CalendarView;
import com.myapp.fzdt.data.AccountRecord;
import com.myapp.fzdt.data.repository.RecordRepository;
import com.myapp.fzdt.ui.AddActivity;
import com.myapp.fzdt.ui.HomeActivity;
import com.myapp.fzdt.ui.LoginActivity;
import com.myapp.fzdt.ui.VipActivity;
import com.myapp.fzdt.ui.adapters.AccountBookAdapter;
import com.myapp.fzdt.user.beans.ccm_accountbook;
import com.myapp.fzdt.user.login.OauthInfo;
import com.myapp.fzdt.util.DateUtil;
import com.myapp.fzdt.util.JsonConverter;
import com.zsl.ccm.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/** The ledger tab: calendar and day list, add and delete, cloud upload and download. */
public class LedgerTest extends AppTestBase {
    /**
     * Each test sets this from startApp; the view helpers below read through it, so they work only
     * after it has been assigned.
     */
    private HomeActivity home;

    /**
     * Finds a view inside the fragment view of tab index 3.
     */
    private View ledger(int id) {
        return tab(home, 3).getView().findViewById(id);
    }

    /**
     * The rows the day list's adapter currently holds; an empty day holds one placeholder row
     * whose remark asks the user to add a record.
     */
    private List<AccountRecord> rows() {
        return ((AccountBookAdapter) ((RecyclerView) ledger(R.id.rvList)).getAdapter()).getItems();
    }

    /** The month grid's title (0) or its cell of the given day (1 to 31). */
    private TextView monthView(int day) {
        // The calendar's first child is the month view; its first child is the header row, and the
        // header row's second child is the title.
        ViewGroup month = (ViewGroup) ((ViewGroup) ledger(R.id.calendarView)).getChildAt(0);
        if (day == 0) return (TextView) ((ViewGroup) month.getChildAt(0)).getChildAt(1);
        ViewGroup grid = (ViewGroup) month.getChildAt(1);
        // The loop has no bound and ends only on a cell whose text equals the day, so the day must
        // be present in the grid.
        for (int i = 0; ; i++) {
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(String.valueOf(day))) return (TextView) grid.getChildAt(i);
        }
    }

    /**
     * The background fill colour of a calendar cell: an unmarked day reads 0 and a marked day
     * reads 0xFF00FF00.
     */
    private static int fill(View cell) {
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }

    /**
     * Builds a 交通 record of 2 for the given date, time and creation value.
     */
    private static AccountRecord record(String date, String time, long created) {
        AccountRecord record = new AccountRecord();
        record.setCategory("交通");
        record.setMoney(2);
        record.setDate(date);
        record.setTime(time);
        record.setCreateTime(created);
        return record;
    }

    /**
     * Fetches synchronously every cloud account book whose userid matches, so the count can be
     * checked right after an upload.
     */
    private static List<ccm_accountbook> cloudBooks(String userid) {
        return new BmobQuery<ccm_accountbook>().addWhereEqualTo("userid", userid).findObjectsSync(ccm_accountbook.class);
    }

    @Test
    public void addedRecordShowsOnItsDayAndMarksIt() {
        home = startApp();
        click(ledger(R.id.tx_add));
        AddActivity add = Robolectric.buildActivity(AddActivity.class, nextStarted()).setup().get();
        click(add.findViewById(R.id.btn_save));
        // Saving with no amount is refused with a toast.
        assertEquals("请输入正确的金额~", lastToast());
        ((EditText) add.findViewById(R.id.et_category)).setText("交通");
        ((EditText) add.findViewById(R.id.et_money)).setText("12.5");
        click(add.findViewById(R.id.btn_save));
        assertTrue(add.isFinishing());
        // Returning to home lets the tab reload today's list and calendar.
        comeBack();
        assertEquals(1, rows().size());
        assertEquals(12.5, rows().get(0).getMoney(), 0);
        Calendar today = Calendar.getInstance();
        // Scheme dates are keyed by the year, a two-digit month and a two-digit day;
        // Calendar.MONTH counts from 0, so March 5 gives the year followed by 0305.
        String key = String.format("%d%02d%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertTrue(((CalendarView) ledger(R.id.calendarView)).getSchemeDate().containsKey(key));
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", monthView(0).getText().toString());
        TextView day = monthView(today.get(Calendar.DAY_OF_MONTH));
        // Today's cell is filled green because it has a record, and its text takes the selected
        // colour 0xFF0D47A1.
        assertEquals(0xFF00FF00, fill(day));
        assertEquals(0xFF0D47A1, day.getCurrentTextColor());
    }

    @Test
    public void yearViewPicksAMonthAndTodayComesBack() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A record on March 1 of the current year, saved before start, gives the year view a
        // marked day to land on.
        RecordRepository.getInstance().getDao().save(record(year + "年03月01日", "10:00", 3L));
        home = startApp();
        TextView header = (TextView) ledger(R.id.tv_month_day);
        // Tapping the header switches to the year view: the header then shows only the year, and
        // the lunar line is hidden.
        click(header);
        assertEquals(String.valueOf(year), header.getText().toString());
        assertEquals(View.GONE, ledger(R.id.tv_lunar).getVisibility());
        ViewGroup yearView = (ViewGroup) ((ViewGroup) ledger(R.id.calendarView)).getChildAt(1);
        View december = yearView.getChildAt(11);
        // The twelfth month cell must be laid out with a height and fit inside the calendar rather
        // than being cut off at its bottom.
        assertTrue(december.getHeight() > 0 && december.getBottom() <= ledger(R.id.calendarView).getHeight());
        // Child 2 is March, because the children count months from 0.
        click(yearView.getChildAt(2));
        assertEquals("3月1日", header.getText().toString());
        assertEquals("10:00", rows().get(0).getTime());
        assertEquals(0xFF00FF00, fill(monthView(1)));
        // March 2 has no record, so its fill is 0.
        assertEquals(0, fill(monthView(2)));
        click(monthView(2));
        assertEquals("3月2日", header.getText().toString());
        assertEquals("点击【记一笔】添加账本", rows().get(0).getRemark());
        assertEquals(0xFF0D47A1, monthView(2).getCurrentTextColor());
        // The title row's third child moves the view to the next month.
        click(((ViewGroup) monthView(0).getParent()).getChildAt(2));
        assertEquals(year + "年4月", monthView(0).getText().toString());
        // fl_current jumps back to today and shows the lunar line again.
        click(ledger(R.id.fl_current));
        Calendar today = Calendar.getInstance();
        assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日", header.getText().toString());
        assertEquals(View.VISIBLE, ledger(R.id.tv_lunar).getVisibility());
    }

    @Test
    public void longPressDeletesAfterConfirming() {
        RecordRepository.getInstance().getDao().save(record(DateUtil.getCurrentDate(), "08:00", 1L));
        home = startApp();
        assertEquals("08:00", rows().get(0).getTime());
        // Lets the list lay out its rows so that the holder at position 0 exists before the long
        // press.
        idleFor(50);
        ((RecyclerView) ledger(R.id.rvList)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        clickDialog(DialogAction.POSITIVE);
        assertEquals(0, RecordRepository.getInstance().getDao().getAll().size());
        // After the only record is deleted, the list falls back to its placeholder row.
        assertEquals("点击【记一笔】添加账本", rows().get(0).getRemark());
    }

    @Test
    public void uploadAsVipCreatesOneCloudRowThenUpdatesIt() {
        // Upload needs a VIP account.
        OauthInfo user = login("小明", true, 0);
        RecordRepository.getInstance().getDao().save(record(DateUtil.getCurrentDate(), "08:00", 1L));
        home = startApp();
        click(ledger(R.id.tv_upload));
        assertEquals("上传云端成功~", lastToast());
        // The first upload creates exactly one cloud row for the user.
        assertEquals(1, cloudBooks(user.userid).size());
        RecordRepository.getInstance().getDao().save(record(DateUtil.getCurrentDate(), "09:00", 2L));
        click(ledger(R.id.tv_upload));
        List<ccm_accountbook> books = cloudBooks(user.userid);
        // The second upload rewrites that same row instead of adding one, and its data is a JSON
        // list that now holds both records.
        assertEquals(1, books.size());
        assertEquals(2, JsonConverter.getInstance().fromJson(books.get(0).getData()).size());
    }

    @Test
    public void uploadNeedsVipAndDownloadNeedsLogin() {
        home = startApp();
        click(ledger(R.id.tv_upload));
        // While logged out, both upload and download send the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(ledger(R.id.tv_download));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("小明", false, 0);
        click(ledger(R.id.tv_upload));
        // A non-VIP account is refused upload with a toast and sent to VipActivity.
        assertEquals("该功能仅供会员使用~", lastToast());
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void downloadSavesTheCloudRecordsOnceAndReloadsTheDay() {
        OauthInfo user = login("小明", false, 0);
        // Two records for today go into one cloud account book as a JSON list, with 09:00 before
        // 07:30.
        String json = JsonConverter.getInstance().toJson(List.of(record(DateUtil.getCurrentDate(), "09:00", 5L),
                record(DateUtil.getCurrentDate(), "07:30", 6L)));
        new ccm_accountbook(user.userid, json).save(new SaveListener<String>() {
            @Override
            public void done(String id, BmobException e) {
            }
        });
        home = startApp();
        click(ledger(R.id.tv_download));
        // Downloading twice must still leave only two records, so records that were already saved
        // are not saved again.
        click(ledger(R.id.tv_download));
        assertEquals("获取云端数据成功~", lastToast());
        assertEquals(2, RecordRepository.getInstance().getDao().getAll().size());
        // The reloaded day is listed by time, 07:30 before 09:00, whatever order the cloud held
        // the records in.
        assertEquals("07:30", rows().get(0).getTime());
        assertEquals("09:00", rows().get(1).getTime());
    }
}
