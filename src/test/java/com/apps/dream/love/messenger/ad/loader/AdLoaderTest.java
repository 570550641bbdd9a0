/*
 * Checks how AdLoader.loadAdParameters turns stored ad records into view parameters. Position 0
 * yields null. A position with no records is filled from a built-in record, which is then saved.
 * Each record gives one parameter per cache slot. A later call for the same position returns the
 * pooled list without reading the store again. A negative position expands records with an empty
 * ad id into the built-in ids for their style.
 */
package com.apps.dream.love.messenger.ad.loader;

import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.bean.ui.TInfo;
import com.apps.dream.love.messenger.storage.AdCacheDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Records -> parameters. Positions 0, 26, 77 and -77 are loaded by nothing else (the app preloads -1). */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    /**
     * The shared store that AdLoader reads and writes.
     */
    private final AdCacheDatabase db = AdCacheDatabase.getInstance();

    private static TInfo.AdRecord record(String id, String adId, int position, int partner, int style, int priority, int cacheCount) {
        TInfo.AdRecord r = new TInfo.AdRecord(position, partner, style);
        r.id = id;
        r.adId = adId;
        r.priority = priority;
        r.cacheCount = cacheCount;
        return r;
    }

    /** Each parameter as "adId/source/type/cacheId". */
    private static List<String> describe(List<AdViewParameter> parameters) {
        List<String> out = new ArrayList<>();
        for (AdViewParameter p : parameters) {
            // The cache id is the copy's slot index, so a record with cacheCount 2 gives
            // parameters with cache ids 0 and 1.
            out.add(p.getAdId() + "/" + p.getAdSource() + "/" + p.getAdType() + "/" + p.getAdCacheId());
        }
        return out;
    }

    @Test
    public void positionZeroGivesNothingAndMissFillsFromBuiltIns() {
        db.insertAdRecord(record("z", "zero", 0, 3, 4, 0, 1));
        // Position 0 yields null even though a record is stored for it.
        assertNull(AdLoader.loadAdParameters(0));

        assertTrue(db.queryAdRecordsByPosition(26).isEmpty());
        // With nothing stored for 26, the built-in record for partner 11, style 4 is used, and it
        // gives two cache slots, 0 and 1.
        assertEquals(Arrays.asList("YOUR_MOPUB_AD_UNIT_ID_3/11/4/0", "YOUR_MOPUB_AD_UNIT_ID_3/11/4/1"),
                describe(AdLoader.loadAdParameters(26)));
        List<TInfo.AdRecord> stored = db.queryAdRecordsByPosition(26);
        assertEquals(1, stored.size());
        // The built-in record is saved with the id position_partner_style, here 26_11_4.
        assertEquals("26_11_4", stored.get(0).id);
    }

    @Test
    public void storedRecordKeepsItsIdAndSecondCallComesFromPool() {
        db.insertAdRecord(record("own", "own-77", 77, 3, 4, 0, 2));
        List<AdViewParameter> first = AdLoader.loadAdParameters(77);
        // A stored record keeps its own ad id and yields one parameter per cache slot, two here.
        assertEquals(Arrays.asList("own-77/3/4/0", "own-77/3/4/1"), describe(first));

        db.clearAdRecords();
        // Getting the same list instance after the store was cleared shows that the second call
        // came from the pool, not the database.
        assertSame(first, AdLoader.loadAdParameters(77));
    }

    @Test
    public void negativePositionExpandsEachRecordByPlacementIds() {
        db.insertAdRecord(record("m", "", -77, 11, 1, 1, 2));
        db.insertAdRecord(record("f", "fb-db", -77, 2, 3, 0, 1));
        db.insertAdRecord(record("n", "", -77, 14, 3, 2, 2));
        // Records come out by priority: f (0), then m (1), then n (2). f keeps its own ad id. m's
        // empty id expands to the two ids for partner 11, style 1, listed for slot 0 and then slot
        // 1. n expands to no ids and adds nothing.
        assertEquals(Arrays.asList("fb-db/2/3/0",
                "YOUR_MOPUB_AD_UNIT_ID_1/11/1/0", "YOUR_MOPUB_AD_UNIT_ID_5/11/1/0",
                "YOUR_MOPUB_AD_UNIT_ID_1/11/1/1", "YOUR_MOPUB_AD_UNIT_ID_5/11/1/1"),
                describe(AdLoader.loadAdParameters(-77)));
    }
}
