/*
 * Entry form for a ledger record. A single Calendar holds the chosen date and time; the pickers
 * change it, and showWhen copies it into the two labels. save then builds the record from those
 * label texts, the edit fields and the current time, stores it through RecordRepository and closes
 * the screen.
 */
package com.myapp.fzdt.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.myapp.fzdt.data.AccountRecord;
import com.myapp.fzdt.data.repository.RecordRepository;
import com.myapp.fzdt.datepicker.DatePickerHelper;
import com.zsl.ccm.R;

import java.util.Calendar;
import java.util.Locale;

// 记一笔：类别、金额、备注、日期（默认今天）、时间
public class AddActivity extends AppCompatActivity {
    /**
     * Starts at the current moment, so an untouched form records now; only the pickers' date, hour
     * and minute ever change it.
     */
    private final Calendar when = Calendar.getInstance();
    private TextView dateText;
    private TextView timeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        dateText = findViewById(R.id.tv_date);
        timeText = findViewById(R.id.tv_time);
        showWhen();
        dateText.setOnClickListener(v -> new DatePickerDialog(this, (view, y, m, d) -> {
            // DatePickerDialog reports a zero-based month, like Calendar, so it is set without
            // adjustment.
            when.set(y, m, d);
            showWhen();
        }, when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH)).show());
        // The true argument below selects 24-hour mode, matching the zero-padded HH:mm label.
        timeText.setOnClickListener(v -> new TimePickerDialog(this, (view, h, m) -> {
            when.set(Calendar.HOUR_OF_DAY, h);
            when.set(Calendar.MINUTE, m);
            showWhen();
        }, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE), true).show());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void showWhen() {
        // The label text is what gets saved, so the record's date uses DatePickerHelper's
        // date-only format, and queryByDate must be called with that same format.
        dateText.setText(DatePickerHelper.formatDate(when.getTimeInMillis(), false));
        // Zero-padding keeps time labels sortable as text in AccountRecord.compareTo, so 9:05
        // shows as 09:05.
        timeText.setText(String.format(Locale.CHINA, "%02d:%02d", when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE)));
    }

    private void save() {
        double money;
        try {
            // Empty or non-numeric input throws NumberFormatException and stops the save, while
            // inputs such as -5 or 1e3 parse and are kept.
            money = Double.parseDouble(((EditText) findViewById(R.id.et_money)).getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额~", Toast.LENGTH_SHORT).show();
            return;
        }
        AccountRecord record = new AccountRecord();
        record.setCategory(((EditText) findViewById(R.id.et_category)).getText().toString().trim());
        record.setRemark(((EditText) findViewById(R.id.et_remark)).getText().toString().trim());
        record.setMoney(money);
        record.setDate(dateText.getText().toString());
        record.setTime(timeText.getText().toString());
        // Taken at save time and used as the primary key, so each save adds a new row rather than
        // editing an existing one.
        record.setCreateTime(System.currentTimeMillis());
        RecordRepository.getInstance().getDao().save(record);
        Toast.makeText(this, "已保存~", Toast.LENGTH_SHORT).show();
        finish();
    }
}
