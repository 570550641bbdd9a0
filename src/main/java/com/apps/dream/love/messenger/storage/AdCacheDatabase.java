/*
 * Stores app launch history and cached ad slot settings in one SQLite database through a singleton
 * SQLiteOpenHelper. launch_table gets one row per recorded launch, and getLaunchRecord folds a
 * package's rows into one LaunchRecord; T_CL holds one row per Z_ID, which is looked up by
 * position, style and partner. Each public method is synchronized on the single instance and opens
 * and closes the database itself, so calls run one at a time and no handle stays open between
 * them. AppManager must supply a Context before this class is first loaded.
 */
package com.apps.dream.love.messenger.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.apps.dream.love.messenger.ad.mode.StringUtils;
import com.apps.dream.love.messenger.bean.ui.LaunchRecord;
import com.apps.dream.love.messenger.bean.ui.TInfo;
import com.apps.dream.love.messenger.core.app.AppManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdCacheDatabase extends SQLiteOpenHelper {

    private static final String TAG = AdCacheDatabase.class.getSimpleName();
    //表
    private static final String TABLE_LAUNCH_RECORD = "launch_table";
    private static final String TABLE_AD_RECORD = "T_CL";
    // 数据库版本
    private static final int DATABASE_VERSION = 4;
    /**
     * Dots are stripped and a suffix is added, giving
     * comappsdreaminfolovemessengerlovemessenger.db; changing either part opens a different, empty
     * file.
     */
    private static final String DATABASE_NAME = ("com.apps.dream.info.love.messenger".replace(".", "") + "lovemessenger.db");
    /**
     * Built when the class loads, so AppManager.getInstance().getContext() is read at that moment.
     */
    private static final AdCacheDatabase _instance = new AdCacheDatabase();

    public static AdCacheDatabase getInstance() {
        return _instance;
    }


    private AdCacheDatabase() {
        super(AppManager.getInstance().getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Appends a new row on every call and ignores launchCount; getLaunchRecord recomputes the
     * count from the rows.
     */
    public synchronized void saveLaunchRecord(LaunchRecord launchRecord) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pkg_name", launchRecord.getPackageName());
        values.put("launch_time", launchRecord.getLaunchTime());
        db.insert(TABLE_LAUNCH_RECORD, null, values);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // launch_table has no key, so repeated launches stay as separate rows. In T_CL, Z_ID is
        // the primary key, so a second row with the same id is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS launch_table(pkg_name text,launch_time integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS T_CL(Z_ID TEXT PRIMARY KEY, Z_ADID TEXT, Z_POSITION INT, Z_STYLE INT, Z_PARTNER INT, Z_PRIORITY INT, Z_CACHE_COUNT INT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns a record with the package name set even when no rows exist. The launch time is the
     * largest stored time, and the count is the number of rows with a positive time: rows 0, 100
     * and 50 give time 100 and count 2, and no rows give time 0 and count 0.
     */
    public synchronized LaunchRecord getLaunchRecord(String packageName) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_LAUNCH_RECORD, null, "pkg_name=?", new String[]{packageName}, null, null, null);
        LaunchRecord launchRecord = new LaunchRecord();
        launchRecord.setPackageName(packageName);
        while (cursor.moveToNext()) {

            long launchTime = cursor.getLong(cursor.getColumnIndex("launch_time"));
            if (launchRecord.getLaunchTime() < launchTime) {
                launchRecord.setLaunchTime(launchTime);
            }
            if (launchTime > 0) {
                launchRecord.setLaunchCount(launchRecord.getLaunchCount() + 1);
            }
        }
        cursor.close();
        db.close();
        return launchRecord;
    }


    /**
     * Drops and recreates launch_table, erasing all launch history; T_CL is left as is.
     */
    public synchronized void resetLaunchTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS launch_table");
        db.execSQL("CREATE TABLE IF NOT EXISTS launch_table(pkg_name TEXT,launch_time INTEGER)");
        db.close();
    }


    /**
     * A null record is ignored. SQLiteDatabase.insert returns -1 instead of throwing on a
     * constraint clash, so a duplicate Z_ID leaves the existing row unchanged; other exceptions
     * are printed and swallowed.
     */
    public synchronized void insertAdRecord(TInfo.AdRecord adRecord) {
        if (adRecord == null) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Z_ID", adRecord.id);
            values.put("Z_ADID", adRecord.adId);
            values.put("Z_POSITION", adRecord.position);
            values.put("Z_STYLE", adRecord.style);
            values.put("Z_PARTNER", adRecord.partner);
            values.put("Z_PRIORITY", adRecord.priority);
            values.put("Z_CACHE_COUNT", adRecord.cacheCount);
            if (db.insert(TABLE_AD_RECORD, null, values) != -1) {
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Z_ADID of the first row matching position, style and partner, or an empty string
     * when nothing matches or an SQLException occurs; a stored NULL comes back as null. With no
     * ORDER BY, SQLite decides which of several matches comes first. A null query throws, since
     * only SQLException is caught.
     */
    public synchronized String queryAdId(TInfo.AdRecord query) {
        String adid = "";
        SQLiteDatabase db = null;
        try {
            // The numbers are inlined into the SQL: position 1, style 2 and partner 3 give WHERE
            // (t.Z_POSITION = 1 AND t.Z_STYLE = 2 AND t.Z_PARTNER = 3).
            String sql = "SELECT t.Z_ADID FROM T_CL t WHERE (t.Z_POSITION = "
                    + query.position + " AND "
                    + " t.Z_STYLE = " + query.style + " AND "
                    + " t.Z_PARTNER = " + query.partner + ")";

            db = getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                if (cursor.moveToFirst()) {
                    adid = cursor.getString(cursor.getColumnIndex("Z_ADID"));
                    Log.d(TAG, "adid=" + adid);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException sqlEx) {
            Log.e(TAG, "queryDatas" + sqlEx.toString());
        }
        // Closed outside the try, so the handle is also released after an SQLException.
        if (db != null) {
            db.close();
        }
        return adid;
    }


    /**
     * Returns every row for the position, lowest Z_PRIORITY first, or an empty list when none
     * exist or an SQLException occurs.
     */
    public synchronized List<TInfo.AdRecord> queryAdRecordsByPosition(int position) {
        List<TInfo.AdRecord> result = new ArrayList<TInfo.AdRecord>();
        SQLiteDatabase db = null;
        try {
            String sql = "SELECT * FROM T_CL WHERE Z_POSITION="
                    + position + " ORDER BY Z_PRIORITY ASC";
            db = getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("Z_ID"));
                    String adId = cursor.getString(cursor.getColumnIndex("Z_ADID"));
                    int pos = cursor.getInt(cursor.getColumnIndex("Z_POSITION"));
                    int style = cursor.getInt(cursor.getColumnIndex("Z_STYLE"));
                    int partner = cursor.getInt(cursor.getColumnIndex("Z_PARTNER"));
                    int priority = cursor.getInt(cursor.getColumnIndex("Z_PRIORITY"));
                    int cacheCount = cursor.getInt(cursor.getColumnIndex("Z_CACHE_COUNT"));

                    TInfo tInfo = new TInfo();
                    tInfo.id = id;
                    tInfo.adId = adId;
                    tInfo.position = pos;
                    tInfo.style = style;
                    tInfo.partner = partner;
                    tInfo.priority = priority;
                    tInfo.cacheCount = cacheCount;

                    // Rows pass through a TInfo because the only AdRecord constructor that takes
                    // all seven fields copies them from one.
                    TInfo.AdRecord adRecord = new TInfo.AdRecord(tInfo);
                    result.add(adRecord);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException sqlEx) {
            Log.e(TAG, "queryDatas" + sqlEx.toString());
        }
        if (db != null) {
            db.close();
        }
        Log.d(TAG, result.toString());
        return result;
    }

    /**
     * Matches style and partner only and ignores position. The LinkedHashSet drops repeated ad ids
     * but keeps first-seen order, and ids that StringUtils.isEmpty flags are skipped, so rows x,
     * y, x give [x, y].
     */
    public synchronized Set<String> queryAdIdsByStyle(TInfo.AdRecord query) {
        Set<String> result = new LinkedHashSet<>();
        SQLiteDatabase db = null;
        try {
            String sql = "SELECT t.Z_ADID FROM T_CL t WHERE (t.Z_STYLE = " + query.style + " AND "
                    + " t.Z_PARTNER = " + query.partner + ")";
            db = getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                while (cursor.moveToNext()) {
                    String adId = cursor.getString(cursor.getColumnIndex("Z_ADID"));
                    //adId可能为null的情况存在，或者是空字符串
                    if (!StringUtils.isEmpty(adId)) {
                        result.add(adId);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException sqlEx) {
            Log.e(TAG, "queryDatas" + sqlEx.toString());
        }
        if (db != null) {
            db.close();
        }
        Log.d(TAG, result.toString());
        return result;
    }

    /**
     * Deletes every T_CL row but keeps the table; launch_table is untouched, and any exception is
     * printed and swallowed.
     */
    public synchronized void clearAdRecords() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db.delete(TABLE_AD_RECORD, null, null) != -1) {
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
