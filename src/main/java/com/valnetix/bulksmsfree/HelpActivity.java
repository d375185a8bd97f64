/*
 * Displays the help page bundled in the app's assets folder, in a WebView with JavaScript turned
 * on.
 */
package com.valnetix.bulksmsfree;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class HelpActivity  extends Activity {
    static { HelpActivity.class.getCanonicalName(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help);

        WebView webView = (WebView) findViewById(R.id.webViewHelp);
        webView.getSettings().setJavaScriptEnabled(true); 
        webView.loadUrl("file:///android_asset/faq.html");
    }
}
