// Stands in for Google Play services (not rebuilt here): pings a URL from a background thread.
package com.google.android.gms.internal;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

public final class et extends Thread {
    private final Context context;
    private final String version;
    private final String url;

    public et(Context context, String version, String url) {
        this.context = context;
        this.version = version;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                String agent = ep.bQ();
                connection.setRequestProperty("User-Agent", (agent != null ? agent : ep.n(context)) + " " + version);
                ev.C("Pinged " + url + ": " + connection.getResponseCode());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            ev.D("Unable to ping " + url + ": " + e);
        }
    }
}
