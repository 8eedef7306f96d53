/*
 * SQLiteOpenHelper singleton over a single record table; callers go through
 * getInstance().getDao(), and the inner RecordDao maps AccountRecord fields to columns and back.
 * The DAO is an inner class, so it uses the enclosing helper's getReadableDatabase and
 * getWritableDatabase, which open the database lazily on first use. The singleton is built from
 * App.getContext, so it must not be requested before App.onCreate.
 */
package com.myapp.fzdt.data.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.myapp.fzdt.App;
import com.myapp.fzdt.data.AccountRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The ledger in SQLite. A record is keyed by its creation time, so saving the same record twice
 * (a download, say) keeps one row.
 */
public class RecordRepository extends SQLiteOpenHelper {
    /**
     * Created once under the class lock in getInstance; every DAO call goes through this one
     * helper.
     */
    private static RecordRepository instance;
    private final RecordDao dao = new RecordDao();

    private RecordRepository(Context context) {
        // Version 1 of account_book.db; onCreate runs only when the database file does not exist
        // yet.
        super(context, "account_book.db", null, 1);
    }

    public static synchronized RecordRepository getInstance() {
        if (instance == null) {
            instance = new RecordRepository(App.getContext());
        }
        return instance;
    }

    public RecordDao getDao() {
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declaring create_time as INTEGER PRIMARY KEY makes it the rowid, so values are unique
        // and lookups and deletes by it use the key.
        db.execSQL("CREATE TABLE record (create_time INTEGER PRIMARY KEY, category TEXT, remark TEXT,"
                + " money REAL, date TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public class RecordDao {
        public List<AccountRecord> getAll() {
            // A null selection returns every row, still ordered by create_time.
            return query(null, null);
        }

        public List<AccountRecord> queryByDate(String date) {
            // Matches the date text exactly, so the argument must be in the form it was saved in,
            // which is DatePickerHelper's date-only format when the record came from AddActivity.
            return query("date = ?", new String[]{date});
        }

        public void save(AccountRecord record) {
            ContentValues values = new ContentValues();
            values.put("create_time", record.getCreateTime());
            values.put("category", record.getCategory());
            values.put("remark", record.getRemark());
            values.put("money", record.getMoney());
            values.put("date", record.getDate());
            values.put("time", record.getTime());
            // CONFLICT_REPLACE removes any row with the same create_time before inserting, so
            // saving a record again with its old createTime updates it instead of adding a second
            // row.
            getWritableDatabase().insertWithOnConflict("record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public void delete(AccountRecord record) {
            // Deletes by key only, so the other fields of the passed record are ignored, and a key
            // with no row deletes nothing.
            getWritableDatabase().delete("record", "create_time = ?", new String[]{String.valueOf(record.getCreateTime())});
        }

        private List<AccountRecord> query(String where, String[] args) {
            List<AccountRecord> records = new ArrayList<>();
            // Rows come back in creation order, not in AccountRecord's time order, so callers that
            // want that order must sort; try-with-resources closes the cursor even if
            // getColumnIndexOrThrow throws for a missing column.
            try (Cursor c = getReadableDatabase().query("record", null, where, args, null, null, "create_time")) {
                while (c.moveToNext()) {
                    AccountRecord record = new AccountRecord();
                    record.setCreateTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
                    record.setCategory(c.getString(c.getColumnIndexOrThrow("category")));
                    record.setRemark(c.getString(c.getColumnIndexOrThrow("remark")));
                    record.setMoney(c.getDouble(c.getColumnIndexOrThrow("money")));
                    record.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                    record.setTime(c.getString(c.getColumnIndexOrThrow("time")));
                    records.add(record);
                }
            }
            return records;
        }
    }
}
