/*
 * Checks how AirportService reads a schedule page: each test serves a page through TestSite,
 * builds the service for one table number, and compares getScheduleDataMap's list of
 * label-to-value maps.
 */
package com.zentelix.android.flyme.data;

import static org.junit.Assert.assertEquals;

import com.zentelix.android.flyme.TestSite;
import com.zentelix.android.flyme.utils.Enums;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The rules that turn an airport's page into schedule rows, through getScheduleDataMap. */
public class AirportServiceTest {

    /**
     * Its cells must become the labels Flight and Scheduled Time, the same keys that flight
     * builds.
     */
    private static final String HEADER = "<tr><th>Flight No.</th><th>STA</th></tr>";

    private static List<Map<String, String>> schedule(int tableNumber, String page) throws Exception {
        try (TestSite site = new TestSite(page)) {
            // The URL is never reached: the proxy answers any URL with the page.
            return new AirportService("Arrivals", Enums.HTTPCallType.POST,
                    "http://www.cial.aero/flightstatus/status.aspx?type=ARRIVAL", tableNumber).getScheduleDataMap();
        }
    }

    private static Map<String, String> flight(String flight, String time) {
        return Map.of("Flight", flight, "Scheduled Time", time);
    }

    @Test
    public void tableNumberCountsHeaderTablesAndJoinsTheNextHeaderlessTable() throws Exception {
        // Counting tables: Welcome has no header and is not counted, EK is 1, AI is 2, the
        // headerless 6E table joins 2, and SG is 3; so table 2 gives AI and 6E.
        String page = "<table><tr><td>Welcome</td></tr></table>"
                + "<table>" + HEADER + "<tr><td>EK 530</td><td>03:10</td></tr></table>"
                + "<table>" + HEADER + "<tr><td>AI 681</td><td>06:20</td></tr></table>"
                + "<table><tr><td>6E 412</td><td>07:05</td></tr></table>"
                + "<table>" + HEADER + "<tr><td>SG 101</td><td>09:00</td></tr></table>";

        assertEquals(List.of(flight("AI 681", "06:20"), flight("6E 412", "07:05")), schedule(2, page));
        assertEquals(List.of(flight("EK 530", "03:10")), schedule(1, page));
    }

    @Test
    public void tableHoldingANestedTableIsSkipped() throws Exception {
        // The outer table wraps the inner one and is skipped, so the inner table is number 1.
        String page = "<table><tr><td>Arrivals</td></tr><tr><td><table>" + HEADER
                + "<tr><td>EK 530</td><td>03:10</td></tr></table></td></tr></table>";

        assertEquals(List.of(flight("EK 530", "03:10")), schedule(1, page));
    }

    @Test
    public void hiddenCellsAndRowsOfAnotherWidthAreDroppedAndImagesKept() throws Exception {
        // Hidden cells drop from the header and the rows alike, Term becomes Terminal, an image
        // cell becomes img: plus its src, and the one-cell colspan row is dropped.
        String page = "<table><tr><th>Flight</th><th style=\"display:none;\">Id</th><th>Term</th><th>Logo</th></tr>"
                + "<tr><td>AI 681</td><td style=\"display:none;\">77</td><td>T1</td><td><img src=\"ai.png\"></td></tr>"
                + "<tr><td colspan=\"3\">Flights below are delayed</td></tr>"
                + "<tr><td>EK 530</td><td style=\"display:none;\">78</td><td>T3</td><td>Emirates</td></tr></table>";

        assertEquals(List.of(Map.of("Flight", "AI 681", "Terminal", "T1", "Logo", "img:ai.png"),
                Map.of("Flight", "EK 530", "Terminal", "T3", "Logo", "Emirates")), schedule(1, page));
    }

    @Test
    public void postSendsTheFormData() throws Exception {
        // An empty page is enough here: only the request is checked, and the result is ignored.
        try (TestSite site = new TestSite("")) {
            AirportService service = new AirportService("Arrivals", Enums.HTTPCallType.POST,
                    "http://www.bengaluruairport.com/arrivals.jspx", 1);
            service.addNameValuePair("date", "15/12/2026");
            service.addNameValuePair("terminal", "T 1");
            service.getScheduleDataMap();

            assertEquals("POST", site.method);
            assertEquals("http://www.bengaluruairport.com/arrivals.jspx", site.uri);
            // Fields keep their order, a '/' becomes %2F and a space becomes '+'.
            assertEquals("date=15%2F12%2F2026&terminal=T+1", site.body);
        }
    }
}
