/*
 * Holds one airport's identifying details plus its schedule services, keyed by service name.
 * addService is the only way entries are added to that map.
 */
package com.zentelix.android.flyme.data;

import java.util.HashMap;

public class Airport {

    private String IATACode;
    private String Name;
    private String City;
    private String State;
    private String Country;
    private HashMap<String, AirportService> Services;

    public Airport(String IATAcode, String name, String city, String state, String country) {
        this.IATACode = IATAcode;
        this.Name = name;
        this.City = city;
        this.State = state;
        this.Country = country;
        this.Services = new HashMap<>();
    }

    public String getIATACode() {
        return this.IATACode;
    }
    public String getName() {
        return this.Name;
    }
    public String getCity() { return this.City; }
    public String getState() {
        return this.State;
    }
    public String getCountry() {
        return this.Country;
    }


    /**
     * Returns the airport's own map rather than a copy, so changes made by a caller show up in
     * this airport.
     */
    public HashMap<String,AirportService> getServices() {
        return this.Services;
    }

    public void addService(AirportService service) {
        // Keyed by service name, so adding a second service with the same name replaces the
        // earlier one.
        this.Services.put(service.getServiceName(), service);
    }
}
