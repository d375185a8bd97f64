/*
 * Keeps the message-delay summary current. Each change is cast to String and passed to
 * SettingsFragment.updateMessageDelaySummary, and returning true lets the preference store the new
 * value.
 */
package unnamed;

import android.preference.Preference;

import com.valnetix.bulksmsfree.SettingsFragment;

public final class PreferenceChangeListener implements
                                            Preference.OnPreferenceChangeListener {
    private SettingsFragment fragment;

    public PreferenceChangeListener(
            final SettingsFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference,
                                      final Object newValue) {
        // A new value that is not a String makes the cast throw ClassCastException.
        SettingsFragment.updateMessageDelaySummary(fragment, preference,
                                                     (String)newValue);

        return true;
    }
}
