/*
 * Provides a network availability check, a dialog for the offline case, and a lookup that rewrites
 * varied schedule column headings into a fixed set of labels. Because AirportService standardizes
 * header cells through this lookup, those labels become the keys of every schedule map and the
 * text the header check looks for.
 */
package com.zentelix.android.flyme.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    /**
     * Returns true when an active network exists and is connected or connecting, and false when
     * there is no active network.
     */
    public static boolean isOnline(Context c) {
        ConnectivityManager cm =
                (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static void showNoInternetDialog(Context c){
        // Built with a title and message only and no buttons, using the given context.
        AlertDialog.Builder dialog = new AlertDialog.Builder(c);
        dialog.setTitle("Not connected to network");
        dialog.setMessage("Active network connection is required to use this feature. Please switch on network and retry after some time.");
        dialog.show();
    }


    /**
     * These labels are the values that headings standardize to, so they also serve as the schedule
     * map keys.
     */
    public static final String LABEL_AIRLINE = "Airline";
    public static final String LABEL_FLIGHT = "Flight";
    public static final String LABEL_DESTINATION = "Destination";
    public static final String LABEL_ORIGIN = "Origin";
    public static final String LABEL_SCHEDULED_TIME = "Scheduled Time";
    /**
     * Holds the same text as LABEL_EXPECTED_TIME, so the two compare equal.
     */
    public static final String LABEL_STATUS = "Expected Time";
    public static final String LABEL_EXPECTED_TIME = "Expected Time";
    public static final String LABEL_TERMINAL = "Terminal";
    public static final String LABEL_GATE = "Gate";
    /**
     * Keys must match the cell text exactly, including case, spaces and punctuation.
     */
    public static Map<String,String> standardColumnNames = new HashMap<>();
    static{

        standardColumnNames.put("Airline", LABEL_AIRLINE);
        standardColumnNames.put("AirlineName", LABEL_AIRLINE);

        standardColumnNames.put("Flight", LABEL_FLIGHT);
        standardColumnNames.put("Flight No", LABEL_FLIGHT);
        standardColumnNames.put("Flight No.", LABEL_FLIGHT);

        standardColumnNames.put("Origin", LABEL_ORIGIN);
        standardColumnNames.put("Source", LABEL_ORIGIN);
        standardColumnNames.put("From", LABEL_ORIGIN);
        // "City" maps to Origin, so any table headed "City" yields Origin keys.
        standardColumnNames.put("City", LABEL_ORIGIN);

        standardColumnNames.put("Destination", LABEL_DESTINATION);
        standardColumnNames.put("Dest.", LABEL_DESTINATION);
        standardColumnNames.put("Dest", LABEL_DESTINATION);

        standardColumnNames.put("Scheduled Time", LABEL_SCHEDULED_TIME);
        standardColumnNames.put("Schedule Time", LABEL_SCHEDULED_TIME);
        standardColumnNames.put("Sched.", LABEL_SCHEDULED_TIME);
        standardColumnNames.put("Sched", LABEL_SCHEDULED_TIME);
        standardColumnNames.put("STA", LABEL_SCHEDULED_TIME);
        standardColumnNames.put("STD", LABEL_SCHEDULED_TIME);
        standardColumnNames.put("Schld. Time", LABEL_SCHEDULED_TIME);
        standardColumnNames.put("SCH", LABEL_SCHEDULED_TIME);

        standardColumnNames.put("Expected Time", LABEL_EXPECTED_TIME);
        standardColumnNames.put("Estimated", LABEL_EXPECTED_TIME);
        standardColumnNames.put("ETD", LABEL_EXPECTED_TIME);
        standardColumnNames.put("ETA", LABEL_EXPECTED_TIME);
        standardColumnNames.put("EST", LABEL_EXPECTED_TIME);
        standardColumnNames.put("Estd. Time", LABEL_EXPECTED_TIME);
        // Repeats an earlier key with the same value, so it changes nothing.
        standardColumnNames.put("Expected Time", LABEL_EXPECTED_TIME);

        standardColumnNames.put("Terminal", LABEL_TERMINAL);
        standardColumnNames.put("Term", LABEL_TERMINAL);
        // Keys must match a heading's text exactly as extracted from the page, spaces and hyphens
        // included.
        standardColumnNames.put("Term- inal", LABEL_TERMINAL);
        standardColumnNames.put("Ter", LABEL_TERMINAL);

        standardColumnNames.put("Gate", LABEL_GATE);
    }

    public static String standardaizeColumnName(String origColumnName){
        // An exact lookup. Unknown headings come back unchanged, so "Remarks" stays "Remarks", and
        // a null input returns null.
        String refactoredName = standardColumnNames.get(origColumnName);
        if(refactoredName==null){
            refactoredName = origColumnName;
        }
        return refactoredName;
    }

}
