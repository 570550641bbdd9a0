/*
 * Plain JUnit checks of the built-in ids AdIdProvider returns for ad records. getPlacementId gives
 * the single id for a partner and position. getPlacementIds expands a partner and style, used with
 * position -1, into a list without repeats or empty strings. Unknown partners give null, while
 * known partners without an id for a position give null or an empty string depending on the
 * partner.
 */
package com.apps.dream.love.messenger.ad.analytics;

import com.apps.dream.love.messenger.bean.ui.TInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The built-in ids behind a record, by position (one id) or by style (the -1 expansion). */
public class AdIdProviderTest {

    /**
     * Only position, partner and style are set, so the lookups depend on these three fields alone.
     */
    private static TInfo.AdRecord record(int position, int partner, int style) {
        return new TInfo.AdRecord(position, partner, style);
    }

    @Test
    public void placementIdByPartnerAndPosition() {
        assertEquals("YOUR_FACEBOOK_PLACEMENT_ID_1", AdIdProvider.getPlacementId(record(3, 2, 4)));
        assertEquals(" YOUR_FACEBOOK_PLACEMENT_ID_2", AdIdProvider.getPlacementId(record(8, 2, 3)));
        // Partner 2 has no id for position 7 and yields null. Partners 3, 14 and 15 give an empty
        // string for positions they lack.
        assertNull(AdIdProvider.getPlacementId(record(7, 2, 3)));
        assertEquals("YOUR_ADMOB_AD_UNIT_ID_2", AdIdProvider.getPlacementId(record(26, 3, 4)));
        assertEquals("", AdIdProvider.getPlacementId(record(6, 3, 4)));
        assertEquals("YOUR_MOPUB_AD_UNIT_ID_5", AdIdProvider.getPlacementId(record(21, 11, 1)));
        assertEquals("", AdIdProvider.getPlacementId(record(2, 14, 3)));
        assertEquals("", AdIdProvider.getPlacementId(record(37, 15, 3)));
        // An unknown partner such as 99 yields null.
        assertNull(AdIdProvider.getPlacementId(record(3, 99, 3)));
    }

    @Test
    public void placementIdsByStyleDropRepeatsAndEmpties() {
        assertEquals(Collections.singletonList("YOUR_FACEBOOK_PLACEMENT_ID_1"), ids(record(-1, 2, 3)));
        assertEquals(Collections.singletonList(" YOUR_FACEBOOK_PLACEMENT_ID_2"), ids(record(-1, 2, 4)));
        // Partner 2 with style 1 expands to no ids, so the list is empty rather than null.
        assertEquals(Collections.emptyList(), ids(record(-1, 2, 1)));
        assertEquals(Collections.singletonList("YOUR_ADMOB_AD_UNIT_ID_1"), ids(record(-1, 3, 3)));
        assertEquals(Collections.singletonList("YOUR_ADMOB_AD_UNIT_ID_2"), ids(record(-1, 3, 4)));
        // Partner 11 with style 1 expands to two ids, in this order.
        assertEquals(Arrays.asList("YOUR_MOPUB_AD_UNIT_ID_1", "YOUR_MOPUB_AD_UNIT_ID_5"), ids(record(-1, 11, 1)));
        assertEquals(Collections.emptyList(), ids(record(-1, 14, 3)));
        assertEquals(Collections.emptyList(), ids(record(-1, 15, 4)));
        // An unknown partner gives a null list. It is checked directly because ids() would fail on
        // copying null.
        assertNull(AdIdProvider.getPlacementIds(record(-1, 99, 3)));
    }

    private static ArrayList<String> ids(TInfo.AdRecord record) {
        return new ArrayList<>(AdIdProvider.getPlacementIds(record));
    }
}
