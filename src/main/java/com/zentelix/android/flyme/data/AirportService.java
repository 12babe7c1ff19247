/*
 * Fetches one airport schedule page over HTTP, picks rows out of a chosen HTML table with Jsoup,
 * and turns them into one map per flight. getScheduleDataMap drives the flow: Web_Downloader
 * fetches the page using the configured method and form data, extractSchedules keeps the rows of
 * the selected table, and FlightScheduleExtractor takes the first kept row as the header and maps
 * each later row through it. Form pairs must be added with addNameValuePair before
 * getScheduleDataMap runs for them to be sent.
 */
package com.zentelix.android.flyme.data;

import com.zentelix.android.flyme.utils.Enums;
import com.zentelix.android.flyme.utils.FlightScheduleExtractor;
import com.zentelix.android.flyme.utils.Utils;
import com.zentelix.android.flyme.utils.Web_Downloader;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AirportService {
    public String getServiceName() {
        return ServiceName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * One table row, with a flag set only on the row accepted as the header. Header text is
     * standardized through Utils, so a heading such as "Flight No" is stored as "Flight".
     */
    public static class AirportFlightSchedule {
        private ArrayList<String> values;
        private boolean headerRow;

        public AirportFlightSchedule(){
            values = new ArrayList<String>();
            headerRow=false;
        }
        public ArrayList<String> getValues(){
            return values;
        }
        /**
         * Image cells pass false, so their "img:" prefix and source path are kept as is.
         */
        public void addValue(String value, boolean standardizationNeeded){
            String s = value;
            if (standardizationNeeded) {
                s = Utils.standardaizeColumnName(value);
            }
            this.values.add(s);
        }
        public void setHeaderRow(boolean headerRow){
            this.headerRow=headerRow;
        }

        /**
         * A row counts as a header only when one of its cells, after standardization, reads
         * exactly "Flight". A heading variant missing from the Utils map is therefore never
         * recognised.
         */
        public boolean isValidHeaderRow(){
            return (values.contains("Flight"));
        }

        public String toString(){
            // For example, a header row with cells Flight and Gate prints as
            // "HEADER:[Flight][Gate]".
            String outS ="";
            if(this.headerRow){
                outS += "HEADER:";
            }
            for (String s:values){
                outS+="["+ s + "]";
            }
            return outS;
        }
    }

    public String ServiceName;
    public String url;
    /**
     * A 1-based table index, passed to extractSchedules as tNum.
     */
    public int ExtractionParamTableNumber;
    public Enums.HTTPCallType HttpMethodType;
    public ArrayList<NameValuePair> formData;

    public AirportService(String serviceName, Enums.HTTPCallType httpMethodType, String url, int extractionParamTableNumber){
        this.ServiceName = serviceName;
        this.HttpMethodType = httpMethodType;
        this.url = url;
        this.ExtractionParamTableNumber = extractionParamTableNumber;
        this.formData=new ArrayList<>();
    }

    public void addNameValuePair(String n, String v){
        formData.add(new BasicNameValuePair(n, v));
    }

    /**
     * downloads all sched data and converts schedule data set into a list of maps containing field names
     * as keys and field values as values
     */
    public ArrayList<Map<String, String>> getScheduleDataMap(){
        String output = Web_Downloader.doHTTPCall(url, HttpMethodType, formData);
        ArrayList<AirportService.AirportFlightSchedule> apsList = extractSchedules(output, ExtractionParamTableNumber);
        FlightScheduleExtractor fse = new FlightScheduleExtractor();
        // The first row in apsList is always a header. Rows are kept only after a header has been
        // found, unless an earlier table was already added, and a header is added first. An empty
        // list yields an empty result.
        boolean headerProcessed = false;
        ArrayList<Map<String, String>> scheduleList = new ArrayList<>();
        for(AirportService.AirportFlightSchedule aps : apsList){
            if (headerProcessed) {
                // Cells are matched to header names by position.
                scheduleList.add(fse.convertRowToFieldMap(aps.getValues()));
            } else {
                fse.init(aps.getValues());
                headerProcessed = true;
            }
        }
        return scheduleList;
    }

    /**
     * tNum counts from 1 over tables that yielded rows. The matching table and the one right after
     * it, when that one has no header of its own, are joined.
     */
    private static ArrayList<AirportService.AirportFlightSchedule> extractSchedules(String originalHTML, int tNum) {
        ArrayList<AirportService.AirportFlightSchedule> extractSchedules = new ArrayList<AirportService.AirportFlightSchedule>();
        // tNum is the table number which we want to retrieve
        Document originalDocument = Jsoup.parse(originalHTML, "UTF-8");
        // This also returns tables nested inside other tables, so each table is visited in turn.
        Elements tables = originalDocument.getElementsByTag("table");
        int tableNumber = 0;
        for (Element table : tables) {
            boolean headerFound = false;
            int numColumnsInHeader = 0;
            // ignore this table if there is another table embedded inside
            Elements innertables = table.getElementsByTag("table");
            // The result includes the table itself, so a size above 1 means another table is
            // nested inside it and this outer table is skipped.
            if (innertables != null && innertables.size() > 1) {
                continue;
            }
            Elements rows = table.getElementsByTag("tr");
            ArrayList<AirportService.AirportFlightSchedule> extractSchedulesTmp = new ArrayList<AirportService.AirportFlightSchedule>();
            for (Element row : rows) {
                Elements allElementsInRowTmp = row.getElementsByTag("td");
                if (allElementsInRowTmp.size() == 0) {
                    // Header cells are used only for rows that have no td cells at all.
                    allElementsInRowTmp.addAll(row.getElementsByTag("th"));
                }
                Elements allElementsInRow = new Elements();
                for (Element e : allElementsInRowTmp) {
                    // Matches the literal style text in the cell's HTML, so only hidden cells
                    // written exactly this way are dropped.
                    if (!e.toString().contains("style=\"display:none;")) {
                        allElementsInRow.add(e);
                    }
                }
                // Until a header is found, every row is examined. After that, only rows with
                // exactly the header's cell count are kept, so rows with merged or extra cells are
                // dropped.
                if (!headerFound || (allElementsInRow.size() == numColumnsInHeader)) {
                    AirportService.AirportFlightSchedule scheduleRec = new AirportService.AirportFlightSchedule();
                    for (Element col : allElementsInRow) {
                        // A cell with no text but an image keeps the first image's src instead,
                        // for example "img:logo.png", without standardization.
                        if (col.text().length() == 0 && col.getElementsByTag("img").size() > 0) {
                            scheduleRec.addValue("img:" + col.getElementsByTag("img").get(0).attr("src"), false);
                        } else {
                            scheduleRec.addValue(col.text(), true);
                        }
                    }
                    // Only the first header in a table is kept, and any later repeat is dropped. A
                    // non-header row is kept only once this table has a header, or once an earlier
                    // table has already been added.
                    if (scheduleRec.isValidHeaderRow()) {
                        if (!headerFound) {
                            headerFound = true;
                            numColumnsInHeader = scheduleRec.getValues().size();
                            scheduleRec.setHeaderRow(true);
                            extractSchedulesTmp.add(scheduleRec);
                        }
                    } else if (numColumnsInHeader > 0 || extractSchedules.size() > 0) {
                        // this is a data row
                        extractSchedulesTmp.add(scheduleRec);
                    }
                }
            }
            // count this table only if at least one row was found in it
            if (extractSchedulesTmp.size() > 0){
                // Only tables that kept at least one row are counted. For example, with a layout
                // table that kept nothing followed by a schedule table, the schedule table becomes
                // number 1.
                tableNumber++;
            }
            // we add the table if its table number matches the table number we are looking
            // or if there is a base header and this table, having no header of its own, continues it
            if (tNum == tableNumber || (tNum == tableNumber - 1 && extractSchedules.size() > 0 && !headerFound)){
                extractSchedules.addAll(extractSchedulesTmp);
            }
        }
        return extractSchedules;
    }

}
