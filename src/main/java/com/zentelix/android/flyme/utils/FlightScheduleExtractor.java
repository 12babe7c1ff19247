/*
 * Turns schedule rows into field maps by column position. init records each header cell by its
 * index, and convertRowToFieldMap then keys each cell by the header at that index.
 */
package com.zentelix.android.flyme.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlightScheduleExtractor {
    Map<Integer, String> fieldIndexMap = new HashMap<>();

    /**
     * Must run before convertRowToFieldMap. A second call overwrites the indexes it covers but
     * leaves any higher indexes from a longer earlier header.
     */
    public void init(ArrayList<String> headerRow){
        Integer indexCounter = 0;
        for (String elements:headerRow) {
            fieldIndexMap.put(indexCounter++, elements);
        }
    }

    public Map<String, String> convertRowToFieldMap(ArrayList<String> scheduleRow){
        Integer indexCounter = 0;
        Map<String, String> fieldMap = new HashMap<>();
        for (String s:scheduleRow){
            // For example, header [Flight, Gate] and row [X12, 5] give {Flight=X12, Gate=5}. Cells
            // beyond the header's length get a null key, and duplicate header names keep the later
            // cell.
            fieldMap.put(fieldIndexMap.get(indexCounter++), s);
        }
        return fieldMap;
    }

}
