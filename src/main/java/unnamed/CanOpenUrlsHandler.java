/*
 * Handles a web-view message that asks which URLs the device can open. For each comma-separated
 * entry it builds an intent from the URL and an optional action. It asks the package manager
 * whether any default activity resolves that intent and sends back a map from each entry to a
 * boolean.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.bd;
import com.google.android.gms.internal.ev;
import com.google.android.gms.internal.ey;

public final class CanOpenUrlsHandler implements bd {

    @Override
    public final void b(ey webView, Map map) {
        String urls = (String) map.get("urls");
        // A missing or empty "urls" value is logged and no reply is sent.
        if (TextUtils.isEmpty(urls)) {
            ev.D("URLs missing in canOpenURLs GMSG.");
            return;
        }
        // Each entry is "url" or "url;intentAction"
        String[] entries = urls.split(",");
        Map openable = new HashMap();
        PackageManager packageManager = webView.getContext().getPackageManager();
        for (String entry : entries) {
            String action;
            // The limit of 2 keeps any further semicolons inside the action. For example,
            // "tel:1;android.intent.action.DIAL" gives the URL "tel:1" and the DIAL action.
            String[] parts = entry.split(";", 2);
            String url = parts[0].trim();
            if (parts.length > 1) {
                action = parts[1].trim();
            } else {
                action = "android.intent.action.VIEW";
            }
            // Only activities that accept the default category count.
            boolean canOpen = packageManager.resolveActivity(new Intent(action, Uri.parse(url)), PackageManager.MATCH_DEFAULT_ONLY) != null;
            // The key is the raw entry, untrimmed, so the page can match the reply against the
            // exact strings it sent.
            openable.put(entry, canOpen);
        }
        webView.a("openableURLs", openable);
    }
}
