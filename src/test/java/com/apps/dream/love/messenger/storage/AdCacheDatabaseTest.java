/*
 * Exercises the AdCacheDatabase singleton under Robolectric on two tables. Launch records are
 * saved per package, read back folded into one count and latest time, then reset. Ad records, some
 * with awkward ids, are read back by position, by partner and style, and by all three, then
 * cleared.
 */
package com.apps.dream.love.messenger.storage;

import com.apps.dream.love.messenger.bean.ui.LaunchRecord;
import com.apps.dream.love.messenger.bean.ui.TInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The launch table and the ad records; positions 77/78 are used by no screen or preload. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheDatabaseTest {

    private final AdCacheDatabase db = AdCacheDatabase.getInstance();

    private static void assertLaunches(LaunchRecord record, int count, long time) {
        assertEquals(count, record.getLaunchCount());
        assertEquals(time, record.getLaunchTime());
    }

    @Test
    public void launchesFoldedPerPackageAndReset() {
        // The test expects the launch at time 0 not to count: three saves give test.pkg.a a count
        // of 2 and the latest time, 250.
        db.saveLaunchRecord(new LaunchRecord("test.pkg.a", 0));
        db.saveLaunchRecord(new LaunchRecord("test.pkg.a", 100));
        db.saveLaunchRecord(new LaunchRecord("test.pkg.a", 250));
        db.saveLaunchRecord(new LaunchRecord("test.pkg.b", 50));
        assertLaunches(db.getLaunchRecord("test.pkg.a"), 2, 250);
        assertLaunches(db.getLaunchRecord("test.pkg.b"), 1, 50);
        // An unknown package yields a zeroed record that carries the name asked for, not null.
        assertLaunches(db.getLaunchRecord("test.pkg.none"), 0, 0);
        assertEquals("test.pkg.none", db.getLaunchRecord("test.pkg.none").getPackageName());

        db.resetLaunchTable();
        assertLaunches(db.getLaunchRecord("test.pkg.a"), 0, 0);
        // After the reset, counting starts from zero again: one save gives count 1, time 300.
        db.saveLaunchRecord(new LaunchRecord("test.pkg.a", 300));
        assertLaunches(db.getLaunchRecord("test.pkg.a"), 1, 300);
    }

    private static TInfo.AdRecord record(String id, String adId, int position, int partner, int style, int priority) {
        TInfo.AdRecord r = new TInfo.AdRecord(position, partner, style);
        r.id = id;
        r.adId = adId;
        r.priority = priority;
        // Fixed at 3, so each check string below ends in 3.
        r.cacheCount = 3;
        return r;
    }

    @Test
    public void adRecordsByPositionAndIdsByStyle() {
        db.insertAdRecord(record("t1", "x", 77, 11, 2, 2));
        db.insertAdRecord(record("t2", "", 77, 11, 2, 0));
        db.insertAdRecord(record("t3", "y", 77, 11, 2, 1));
        // This second t1, with priority -5, is expected to be dropped: the first insert wins, and
        // "dup" shows up in no query.
        db.insertAdRecord(record("t1", "dup", 77, 11, 2, -5));
        db.insertAdRecord(record("t4", "x", 78, 11, 2, 0));
        db.insertAdRecord(record("t5", null, 78, 11, 2, 0));
        db.insertAdRecord(record("t6", "other", 78, 3, 2, 0));
        db.insertAdRecord(null);

        List<String> ids = new ArrayList<>();
        for (TInfo.AdRecord r : db.queryAdRecordsByPosition(77)) {
            // Position, partner, style and cacheCount join without separators: 77, 11, 2, 3 give
            // "771123".
            ids.add(r.id + ":" + r.adId + ":" + r.position + r.partner + r.style + r.cacheCount);
        }
        // Sorted by priority ascending (0, 1, 2); t2's empty ad id still appears here.
        assertEquals(Arrays.asList("t2::771123", "t3:y:771123", "t1:x:771123"), ids);
        // Position 5 plays no part. Partner 11 with style 2 gives "x" once, though t1 and t4 share
        // it, then "y", and drops the empty and null ids.
        assertEquals(Arrays.asList("x", "y"), new ArrayList<>(db.queryAdIdsByStyle(record("q", "", 5, 11, 2, 0))));
        assertEquals("other", db.queryAdId(record("q", "", 78, 3, 2, 0)));
        // With no record at position 79, the result is an empty string, not null.
        assertEquals("", db.queryAdId(record("q", "", 79, 3, 2, 0)));

        db.clearAdRecords();
        assertEquals(0, db.queryAdRecordsByPosition(77).size());
        assertEquals(0, db.queryAdIdsByStyle(record("q", "", 5, 11, 2, 0)).size());
    }
}
