/*
 * Exercises the airport, service and schedule screens as a user would: each test builds the first
 * screen, and tap, open and awaitSchedule carry it forward by clicking a row, starting the
 * activity the click asked for, and waiting for the schedule to load or close. Network pages come
 * from TestSite, which the JVM's proxy settings route every HTTP request to, so the tests can also
 * check the exact method and URL the app sends. The text helper flattens a row's TextViews into
 * one "|"-joined string that both the assertions and the row lookups match against.
 */
package com.zentelix.android.flyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The jobs J1 to J5, each through the app's own screens as one tap leads to the next. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The schedule request for HYD Domestic Arrivals, down to its empty fields and trailing '&';
     * through a proxy the request line carries this absolute URL, which TestSite records.
     */
    private static final String HYD_DOMESTIC_ARRIVALS =
            "http://www.hyderabad.aero/getFidsAllflightSch.aspx?FltType=A&FltWay=D&FltNum=&FltFrom=&";

    @Test
    public void airportListShowsEveryConfiguredAirport() {
        Activity airports = Robolectric.buildActivity(Panel_AirportSelection.class).setup().get();

        List<String> rows = rows(airports.findViewById(R.id.airport_selection_linearlayout));
        // Exactly three rows, each one the airport's texts joined in view order.
        assertEquals(3, rows.size());
        assertTrue(rows.contains("Bangalore, India|Kempegowda International Airport|IATA Code: BLR"));
        assertTrue(rows.contains("Hyderabad, India|Rajiv Gandhi International Airport|IATA Code: HYD"));
        assertTrue(rows.contains("Cochin, India|Cochin International Airport|IATA Code: COK"));
    }

    @Test
    public void tappingAnAirportShowsItsServices() {
        Activity airports = Robolectric.buildActivity(Panel_AirportSelection.class).setup().get();
        // The substring match picks the COK row, and the started intent is checked before it is
        // opened.
        Intent intent = tap(airports, R.id.airport_selection_linearlayout, "IATA Code: COK");
        assertEquals(Panel_ArrivalDepartureSelection.class.getName(), intent.getComponent().getClassName());
        assertEquals("COK", intent.getStringExtra("IATA"));

        Activity services = open(intent);
        assertEquals("Cochin International Airport", text(services.findViewById(R.id.label_airport)));
        ViewGroup list = services.findViewById(R.id.arrival_departure_selection_linearlayout);
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String service = text(row.findViewById(R.id.arrival_departure_tag));
            // The expected icon follows the service name: any name containing "Arrival" must show
            // the arrival drawable, and all others the departure one.
            int icon = service.contains("Arrival") ? R.drawable.arrival : R.drawable.departure;
            ImageView image = row.findViewById(R.id.image_ad_icon);
            assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals("Cochin International Airport, Cochin, Kerala",
                    text(row.findViewById(R.id.arrival_departure_desc)));
        }
    }

    @Test
    public void tappingAServiceOpensItsScheduleOnlyWhenOnline() {
        Activity services = servicesOf("HYD");
        Intent intent = tap(services, R.id.arrival_departure_selection_linearlayout, "Domestic Arrivals");
        assertEquals(Panel_Schedue.class.getName(), intent.getComponent().getClassName());
        assertEquals("Domestic Arrivals", intent.getStringExtra("TAG"));
        assertEquals("HYD", intent.getStringExtra("IATA"));

        // The first tap ran on Robolectric's default connected network; with no active network the
        // same tap must start nothing, show the dialog and leave the screen open.
        shadowOf((ConnectivityManager) services.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertNull(tap(services, R.id.arrival_departure_selection_linearlayout, "Domestic Arrivals"));
        assertEquals("Not connected to network",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(services.isFinishing());
    }

    @Test
    public void scheduleShowsOneRowPerFlight() throws Exception {
        // Twelve header cells and two flights; the header texts must map to labels such as From to
        // Origin, STA to Scheduled Time and ETA to Expected Time.
        String page = "<table><tr><th>Sr. No.</th><th>Airline</th><th>Flight No.</th><th>From</th><th>STA</th>"
                + "<th>ETA</th><th>Terminal</th><th>Gate</th><th>Date</th><th>Email</th><th>PIN</th><th></th></tr>"
                + "<tr><td>1</td><td>Air India</td><td>AI 544</td><td>Delhi</td><td>10:15</td><td>10:05</td>"
                + "<td>T1</td><td>4</td><td>15-12</td><td>a@b.in</td><td>500409</td><td><img src=\"ai.png\"></td></tr>"
                + "<tr><td>2</td><td>IndiGo</td><td>6E 231</td><td>Mumbai</td><td>10:40</td><td>10:55</td>"
                + "<td>T1</td><td>7</td><td>15-12</td><td>c@d.in</td><td>500409</td><td><img src=\"6e.png\"></td></tr>"
                + "</table>";
        try (TestSite site = new TestSite(page)) {
            Activity schedule = awaitSchedule(open(tap(servicesOf("HYD"),
                    R.id.arrival_departure_selection_linearlayout, "Domestic Arrivals")));
            // The fetch must be a POST to the exact configured URL, as the proxy sees it.
            assertEquals("POST", site.method);
            assertEquals(HYD_DOMESTIC_ARRIVALS, site.uri);

            assertEquals("Rajiv Gandhi International Airport", text(schedule.findViewById(R.id.textView_title1)));
            assertEquals("Domestic Arrivals", text(schedule.findViewById(R.id.textView_title2)));
            assertNotNull(schedule.findViewById(R.id.adView));
            ViewGroup list = schedule.findViewById(R.id.layout_schedule_wrapper);
            assertEquals(2, list.getChildCount());
            // Seven labels could show: the row holds six, with no Sr. No., Date, Email, PIN or image.
            ViewGroup row = (ViewGroup) list.getChildAt(0);
            List<String> lines = new ArrayList<>();
            for (int i = 0; i < row.getChildCount(); i++) {
                // Every row child is taken to be a TextView; any other view fails the test with a
                // ClassCastException.
                TextView line = (TextView) row.getChildAt(i);
                if (line.getVisibility() == View.VISIBLE) {
                    String shown = text(line);
                    lines.add(shown);
                    String label = shown.split(" : ")[0];
                    if (label.equals("Expected Time")) {
                        // Only these colours are fixed: Expected Time is cyan, Airline and Flight
                        // are white; other labels may use any colour.
                        assertEquals(Color.CYAN, line.getCurrentTextColor());
                    } else if (label.equals("Airline") || label.equals("Flight")) {
                        assertEquals(Color.WHITE, line.getCurrentTextColor());
                    }
                }
            }
            assertEquals(6, lines.size());
            List<String> all = List.of("Airline : Air India", "Flight : AI 544", "Origin : Delhi",
                    "Scheduled Time : 10:15", "Expected Time : 10:05", "Terminal : T1", "Gate : 4");
            // Only the first row is checked, in any order; on failure the message lists the shown
            // lines, so a stray one is easy to spot.
            assertTrue(lines.toString(), all.containsAll(lines));
        }
    }

    @Test
    public void failedFetchShowsTheToastAndCloses() throws Exception {
        // Stopping the server leaves the proxy settings on its port, so the connection is refused
        // and the download fails.
        TestSite down = new TestSite("");
        down.close();
        assertFetchFails();

        // A page that loads but holds no table must fail the same way.
        try (TestSite site = new TestSite("<html><body><p>No flights today</p></body></html>")) {
            assertFetchFails();
        }
    }

    private void assertFetchFails() throws InterruptedException {
        // Clears toasts from earlier steps, which would otherwise let a stale toast pass the check
        // below.
        ShadowToast.reset();
        Activity schedule = awaitSchedule(open(tap(servicesOf("COK"),
                R.id.arrival_departure_selection_linearlayout, "International Departures")));
        assertTrue(schedule.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to fetch details."));
    }

    private static Activity servicesOf(String iata) {
        return open(tap(Robolectric.buildActivity(Panel_AirportSelection.class).setup().get(),
                R.id.airport_selection_linearlayout, "IATA Code: " + iata));
    }

    /** Clicks the list's row holding the text, as a user's tap does; returns the activity it starts. */
    private static Intent tap(Activity activity, int listId, String rowText) {
        ViewGroup list = activity.findViewById(listId);
        // Only direct children of the list are searched, and the first whose text contains rowText
        // is clicked; the result is null when the click starts no activity.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(rowText)) {
                list.getChildAt(i).performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row holds " + rowText);
    }

    /**
     * The activity is built from the same intent, so its extras, such as IATA and TAG, reach it; a
     * null intent from tap throws here.
     */
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity awaitSchedule(Activity schedule) throws InterruptedException {
        // Waits at most 200 rounds of 50 ms, about ten seconds, and returns early when the screen
        // finishes, as on a failed fetch, or when the heading appears; it never asserts anything
        // itself.
        for (int i = 0; i < 200 && !schedule.isFinishing()
                && schedule.findViewById(R.id.layout_schedule_heading) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return schedule;
    }

    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /** A view's text: a group's visible texts joined with "|". */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder joined = new StringBuilder();
        // A view that is neither a TextView nor a group throws ClassCastException here when passed
        // directly; as a child it is skipped, so images add nothing.
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup || group.getChildAt(i) instanceof TextView) {
                // Nested groups flatten in order: a row of three TextViews gives "Cochin,
                // India|Cochin International Airport|IATA Code: COK".
                joined.append(joined.length() > 0 ? "|" : "").append(text(group.getChildAt(i)));
            }
        }
        return joined.toString();
    }
}
