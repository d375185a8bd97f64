/*
 * On a preference click, shows an AlertDialog holding a WebView that loads a bundled HTML asset,
 * with a Google Play button handled by MarketOpenListener and a dismiss button. MarketOpenListener
 * reads the package-visible fragment field to start its intent.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnetix.bulksmsfree.SettingsFragment;

public final class UnlockLimitClickListener
                                   implements Preference.OnPreferenceClickListener {

    SettingsFragment fragment;

    public UnlockLimitClickListener(
            SettingsFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean onPreferenceClick(final Preference arg0) {
        final WebView webView = new WebView(fragment.getActivity());

        webView.loadUrl("file:///android_asset/unlocklimit.html");

        // Single-column layout fits the page text to the dialog's width.
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        new AlertDialog.Builder(fragment.getActivity())
        .setView(webView)
        .setPositiveButton("Open Google Play",
                           new MarketOpenListener(this))
        .setNegativeButton("Dismiss", null)
        .show();
        return true;
    }

}
