/*
 * Runs InfoFetcher against a local HTTP server on the loopback address. The server serves the
 * config file for every path except /down, which answers 500 with no body. The test sets the
 * network country, points the config_url preference at the server and fetches. It then checks the
 * request's country parameter, a click-zone setting and the stored SMS records. A second fetch
 * from the failing path must leave those values unchanged.
 */
package com.apps.dream.love.messenger.ad.mode;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.storage.AdCacheDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import static com.apps.dream.love.messenger.ad.AdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoFetcherTest {

    // The config for the network's country is fetched from the configured address (a local
    // server giving stubs/config/config.json); its ad records and switches are stored, and a failed
    // fetch keeps them.
    @Test
    public void j24_remoteConfigStoredAndKeptWhenFetchFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The path is relative to the working directory of the test run.
        byte[] config = Files.readAllBytes(Paths.get("stubs/config/config.json"));
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back to build the base address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            boolean down = exchange.getRequestURI().getPath().equals("/down");
            // A length of -1 sends the 500 response with no body.
            exchange.sendResponseHeaders(down ? 500 : 200, down ? -1 : config.length);
            exchange.getResponseBody().write(down ? new byte[0] : config);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The country is set as lowercase "de" and expected in the request as "DE".
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
            LocationHelper.getInstance().requestLocation();
            AdSettings.prefs().edit().putString("config_url", base + "/config.json").commit();
            InfoFetcher fetcher = InfoFetcher.getInstance(app, "InfoFetcherTest");
            fetcher.fetch();
            // The click_zone_33 key appears only once the fetched config is stored, so its
            // presence marks the end of the first fetch.
            await(() -> AdSettings.prefs().contains("click_zone_33"));
            assertTrue(requests.contains("/config.json?country=DE"));
            assertEquals(2, AdSettings.getAdClickZone(33));
            assertEquals(SMS_RECORDS, smsRecords());

            AdSettings.prefs().edit().putString("config_url", base + "/down").commit();
            fetcher.fetch();
            // The logged "HTTP 500" marks that the failed fetch has finished before the stored
            // values are checked again.
            await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("HTTP 500")));
            assertEquals(2, AdSettings.getAdClickZone(33));
            assertEquals(SMS_RECORDS, smsRecords());
        } finally {
            server.stop(0);
        }
    }

    /**
     * The expected records as partner and ad id pairs, joined in the same format that smsRecords
     * produces.
     */
    private static final String SMS_RECORDS = "2 YOUR_FACEBOOK_PLACEMENT_ID_1, 14 YOUR_MOPUB_AD_UNIT_ID_4";

    /** Partner and ad id of the records stored for the SMS pop-up (22), in priority order. */
    private static String smsRecords() {
        return AdCacheDatabase.getInstance().queryAdRecordsByPosition(22).stream()
                .map(record -> record.partner + " " + record.adId).collect(Collectors.joining(", "));
    }
}
