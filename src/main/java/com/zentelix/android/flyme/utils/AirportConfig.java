/*
 * Builds a static registry of airports, keyed by IATA code, the first time it is asked for. Each
 * airport carries its named schedule services, each with an HTTP method, a page address and the
 * table number that AirportService uses to pick rows. Every later call returns the same map
 * instance.
 */
package com.zentelix.android.flyme.utils;

import com.zentelix.android.flyme.data.Airport;
import com.zentelix.android.flyme.data.AirportService;

import java.util.HashMap;

public class AirportConfig {
    private static HashMap<String, Airport> airports = null;
    public static HashMap<String, Airport> getAirports(){
        // Built only once, on the first call, and shared by all later callers.
        if (airports==null) {
            airports = new HashMap<String, Airport>();

            //BANGALORE
            Airport ap = new Airport("BLR","Kempegowda International Airport","Bangalore","Karnataka", "India");
            // The final argument is the 1-based table index, so both of these services read the
            // first table that yields rows.
            ap.addService(new AirportService("Arrivals", Enums.HTTPCallType.POST,"http://www.bengaluruairport.com/bial/faces/pages/flightInformation/arrivals.jspx",1));
            ap.addService(new AirportService("Departures",Enums.HTTPCallType.POST,"http://www.bengaluruairport.com/bial/faces/pages/flightInformation/departures.jspx",1));
            // Stored under the IATA code, so each airport must use a distinct code.
            airports.put(ap.getIATACode(), ap);

            //HYDERABAD
            ap = new Airport("HYD","Rajiv Gandhi International Airport","Hyderabad","Telangana", "India");
            // All four services here share this base address and differ only in their query
            // parameters.
            String rootS = "http://www.hyderabad.aero/getFidsAllflightSch.aspx?";
            ap.addService(new AirportService("Domestic Arrivals", Enums.HTTPCallType.POST,rootS + "FltType=A&FltWay=D&FltNum=&FltFrom=&",1));
            ap.addService(new AirportService("Domestic Departures", Enums.HTTPCallType.POST,rootS + "FltType=D&FltWay=D&FltNum=&FltFrom=&",1));
            ap.addService(new AirportService("International Arrivals",Enums.HTTPCallType.POST,rootS + "FltType=A&FltWay=I&FltNum=&FltFrom=&",1));
            ap.addService(new AirportService("International Departures", Enums.HTTPCallType.POST,rootS + "FltType=D&FltWay=I&FltNum=&FltFrom=&",1));
            airports.put(ap.getIATACode(), ap);

            //Cochin
            ap = new Airport("COK","Cochin International Airport","Cochin","Kerala", "India");
            rootS = "http://www.cial.aero/flightstatus/status.aspx?";
            // Domestic and international services use the same page and differ only in table
            // number: domestic reads table 2 and international reads table 1. Because they have
            // different service names, all four are kept.
            ap.addService(new AirportService("Domestic Arrivals",Enums.HTTPCallType.POST,rootS + "type=ARRIVAL&linkIdLvl2=9&linkId=9",2));
            ap.addService(new AirportService("Domestic Departures",Enums.HTTPCallType.POST,rootS + "type=DEPARTURE&linkIdLvl2=10&linkId=10",2));
            ap.addService(new AirportService("International Arrivals",Enums.HTTPCallType.POST,rootS + "type=ARRIVAL&linkIdLvl2=9&linkId=9",1));
            ap.addService(new AirportService("International Departures",Enums.HTTPCallType.POST,rootS + "type=DEPARTURE&linkIdLvl2=10&linkId=10",1));
            airports.put(ap.getIATACode(), ap);
        }
        return airports;
    }
}
