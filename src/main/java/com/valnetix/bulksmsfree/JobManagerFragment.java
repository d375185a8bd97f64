/*
 * Shows the saved jobs in a swipeable list and keeps that list current while the screen is
 * visible. onActivityCreated opens a JobStore and binds a JobListAdapter over it to the list.
 * Swipe-to-dismiss goes to JobDeleteHandler, and SwipeCallback decides whether a row may be
 * swiped. Each onResume reloads the jobs, registers the status receiver and broadcasts a request
 * for a state report; onPause unregisters the receiver, so updates arrive only while the fragment
 * is resumed.
 */
package com.valnetix.bulksmsfree;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.timroes.android.listview.EnhancedListView;

import unnamed.AppHelper;
import unnamed.FontStyle;
import unnamed.JobDeleteHandler;
import unnamed.JobListAdapter;
import unnamed.JobStatusReceiver;
import unnamed.JobStore;
import unnamed.SwipeCallback;

public class JobManagerFragment extends Fragment {
    public static final String TAG = JobManagerFragment.class.getCanonicalName();
    private Typeface staticTypeface;
    public Typeface dynamicTypeface;

    private TextView titleText;

    public JobListAdapter jobAdapter;
    public JobStore jobListStore;
    public EnhancedListView listView;

    private JobStatusReceiver statusReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        staticTypeface = AppHelper.getTypeface(getActivity(), FontStyle.STATIC_TEXT);
        dynamicTypeface = AppHelper.getTypeface(getActivity(), FontStyle.DYNAMIC_TEXT);

        titleText = (TextView) getActivity().findViewById(R.id.txtManagerTitle);

        titleText.setTypeface(staticTypeface);

        jobListStore = new JobStore(getActivity());
        jobAdapter = new JobListAdapter(this, jobListStore);

        listView = (EnhancedListView) getActivity().findViewById(R.id.lstJobs);
        listView.setAdapter(jobAdapter);

        listView.setDismissCallback(new JobDeleteHandler(this));
        listView.setShouldSwipeCallback(new SwipeCallback(this));

        listView.setSwipingLayout(R.id.swiping_layout);
        listView.setUndoStyle(EnhancedListView.UndoStyle.SINGLE_POPUP);
        listView.enableSwipeToDismiss();
        // Rows swipe only toward the end edge and can be dismissed without a prior tap. The undo
        // popup stays for 5000 ms, that is 5 seconds.
        listView.setSwipeDirection(EnhancedListView.SwipeDirection.END);
        listView.setRequireTouchBeforeDismiss(false);
        listView.setUndoHideDelay(5000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is created once here and reused across every resume and pause.
        statusReceiver = new JobStatusReceiver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_job_manager, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The store is opened in onActivityCreated and closed here, so each new view gets its own
        // store.
        jobListStore.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This balances the register call in onResume; unregistering a receiver that is not
        // registered would throw.
        getActivity().unregisterReceiver(statusReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The jobs are reloaded first so the list is current before status updates start to
        // arrive.
        jobAdapter.reloadJobs(jobListStore);
        Log.d(TAG, "Registering receiver com.example.bulksms.SERVICE_STATUS_UPDATE");
        getActivity().registerReceiver(statusReceiver, new IntentFilter("com.example.bulksms.SERVICE_STATUS_UPDATE"));
        // The receiver is registered before the request goes out, so a reply sent in response can
        // be received.
        getActivity().sendBroadcast(new Intent("com.example.bulksms.APPLICATION_REPORT_STATE"));
    }
}
