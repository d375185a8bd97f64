/*
 * Shows a dialog listing the preview messages passed in the fragment's "previews" argument, titled
 * with the preview count read from preferences.
 */
package com.valnetix.bulksmsfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

import unnamed.Message;
import unnamed.PreviewListAdapter;

public class PreviewDialog extends DialogFragment {

    /**
     * Reads pref_previewcount as an int and returns 5 when it is unset.
     */
    public static int getPreviewCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int selectedCount = prefs.getInt("pref_previewcount", 5);
        return selectedCount;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The arguments must hold a parcelable list under "previews"; without it this line throws.
        ArrayList<Message> messages = getArguments().getParcelableArrayList("previews");
        PreviewListAdapter adapter = new PreviewListAdapter(this, getActivity(), -1, messages.toArray(new Message[0]));
        return new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, null)
                .setTitle(String.format("First %d messages", getPreviewCount(getActivity())))
                .setNegativeButton("Dismiss", null)
                .create();
    }

    private static String TAG = PreviewDialog.class.getCanonicalName();
}
