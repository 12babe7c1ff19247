/*
 * Downloads one web page over HttpURLConnection, posting form fields first when asked, and turns
 * every failure into an empty string instead of an exception.
 */
package com.zentelix.android.flyme.utils;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class Web_Downloader {

    /**
     * Fetches a page with the service's method. A POST sends formData form-encoded as its body.
     * Returns the page's text, or "" when the call fails, which callers treat as no schedule.
     */
    public static String doHTTPCall(String url, Enums.HTTPCallType type, ArrayList<NameValuePair> formData) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The enum constant's name is used as the HTTP verb, so GET and POST pass straight
            // through; a name HttpURLConnection rejects throws ProtocolException, which ends in
            // "".
            connection.setRequestMethod(type.name());
            if (type == Enums.HTTPCallType.POST) {
                StringBuilder body = new StringBuilder();
                for (NameValuePair pair : formData) {
                    // An '&' goes only between pairs, never before the first: date 15/12/2026 and
                    // terminal T 1 give date=15%2F12%2F2026&terminal=T+1.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(pair.getName(), "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
                // Output must be enabled before getOutputStream, which otherwise throws; a null
                // formData on a POST fails in the loop above and also yields "".
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // For a status of 400 or more getInputStream throws, so error pages come back as ""
            // too; a body that does arrive is always decoded as UTF-8.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream page = new ByteArrayOutputStream();
                in.transferTo(page);
                return page.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "";
        }
    }
}
