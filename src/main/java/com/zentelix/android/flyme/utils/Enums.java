/*
 * Names the HTTP methods a service can request.
 */
package com.zentelix.android.flyme.utils;

public class Enums {
    public enum HTTPCallType {
        POST, GET
    }
}
