/*
 * Runs the app under Robolectric against a local MockWebServer. Before each test, the server
 * starts and usgs.url points at it, and APIManager reads that value on every call. serve queues
 * GeoJSON bodies, which requests use up in order. launch builds EarthquakeActivity and waits until
 * its list has an adapter.
 */
package com.zaltanex.android.quakereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarthquakeAppTest {
    /**
     * Start of every query path; each test appends the limit and minimum magnitude it expects.
     */
    private static final String QUERY = "/fdsnws/event/1/query?format=geojson&limit=";
    private final MockWebServer server = new MockWebServer();
    private EarthquakeActivity activity;
    private ListView list;

    /** Serves one quake per magnitude m, with tsunami 1, at latitude -m and longitude m. */
    private void serve(double... magnitudes) {
        // Builds the comma-joined features array; for 6.2 it gives place "Near 6.2", title "M6.2"
        // and coordinates [6.2, -6.2, 10].
        String features = "";
        for (double m : magnitudes) {
            features += (features.isEmpty() ? "" : ",") + "{\"properties\":{\"mag\":" + m + ",\"place\":\"Near " + m
                    + "\",\"time\":" + System.currentTimeMillis() + ",\"url\":\"https://quake/" + m + "\",\"title\":\"M"
                    + m + "\",\"tsunami\":1},\"geometry\":{\"coordinates\":[" + m + "," + -m + ",10]}}";
        }
        // Each call queues one response, so a test calls serve once for each request it expects.
        server.enqueue(new MockResponse().setBody("{\"features\":[" + features + "]}"));
    }

    @Before
    public void startServer() throws Exception {
        server.start();
        // The root URL becomes the Retrofit base address, so the query path goes to this server.
        System.setProperty("usgs.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void launch(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(EarthquakeActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.list);
        // Returns once the first response has produced an adapter, or after the timeout, and then
        // the assertions fail.
        Launcher.await(() -> list.getAdapter() != null);
    }

    private String row(int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void launchListsServedQuakesWithDefaultSettings() throws Exception {
        serve(4.56, 6.2);
        launch(null);
        // Default settings ask for 20 quakes of magnitude 4 or more.
        assertEquals(QUERY + "20&minmagnitude=4", server.takeRequest().getPath());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("4.6", row(0, R.id.magnitude));
        assertEquals("Near 4.56", row(0, R.id.place));
        // The served time is the current time, so the row reads "0 minutes ago".
        assertEquals("0 minutes ago", row(0, R.id.date));
        assertEquals("Tsunami: 1", row(1, R.id.tsunami));
    }

    @Test
    public void refreshReplacesRowsAndFailureKeepsThem() throws Exception {
        serve(4.56, 6.2);
        // The first response is used at launch and the second by the refresh.
        serve(5);
        launch(null);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        Launcher.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("5.0", row(0, R.id.magnitude));

        // Neither an HTTP 500 nor, after shutdown, a refused connection replaces the rows; each
        // shows a toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        Launcher.await(() -> ShadowToast.getLatestToast() != null);
        server.shutdown();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        Launcher.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Failed to Connect to earthquake.usgs.gov", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void tapOpensDetailsOfThatRow() throws Exception {
        serve(4.56, 6.2);
        launch(null);
        // Clicking position 1 shows that quake's title in a toast and starts DetailsActivity,
        // which loads that quake's address.
        list.performItemClick(null, 1, 1);
        assertEquals("M6.2", ShadowToast.getTextOfLatestToast());
        WebView page = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(R.id.webview);
        assertEquals("https://quake/6.2", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void settingsShowSavedChoiceAndSaveReloadsWithIt() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);
        // commit writes synchronously, so the activity reads these values when it starts.
        prefs.edit().putString("magnitude", "5").putString("limit", "50").commit();
        serve(5);
        serve(6);
        launch(null);
        // The saved strings go straight into the query.
        assertEquals(QUERY + "50&minmagnitude=5", server.takeRequest().getPath());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertTrue(activity.isFinishing());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Spinner magnitude = settings.findViewById(R.id.magnitude_spinner);
        Spinner limit = settings.findViewById(R.id.limit_spinner);
        assertEquals("5", magnitude.getSelectedItem());
        assertEquals("50", limit.getSelectedItem());
        magnitude.setSelection(4);
        limit.setSelection(3);
        settings.findViewById(R.id.save).performClick();
        // Saving starts a new list screen, which uses the second queued response.
        launch(shadowOf(settings).getNextStartedActivity());
        // With the chosen entries, the query has minmagnitude=6 and no limit parameter.
        assertEquals(QUERY.replace("limit=", "minmagnitude=6"), server.takeRequest().getPath());
    }

    @Test
    public void mapMarksEachListedQuake() throws Exception {
        serve(4.56, 6.2);
        launch(null);
        shadowOf(activity).clickMenuItem(R.id.action_map);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        List<MarkerOptions> markers = new ArrayList<>();
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(map -> markers.addAll(map.markers));
        assertEquals(2, markers.size());
        assertEquals("M6.2", markers.get(1).title);
        assertEquals(-6.2, markers.get(1).position.latitude, 0);
        assertEquals(6.2, markers.get(1).position.longitude, 0);
    }
}
