/*
 * Last step of job creation: collects a job name and either an immediate or a scheduled start,
 * then hands the job to MainActivity. It reads the message text from the sibling page at index 1
 * and the loading state of the page at index 0 in the shared fragment manager. It gets the
 * recipient source from the parent JobCreateFragment. The Job created in onCreate holds the chosen
 * time, where 0 means start now; the schedule dialog and the start-now radio change it before
 * confirm reads it.
 */
package com.valnetix.bulksmsfree;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.FontStyle;
import unnamed.Job;
import unnamed.ScheduleDateTimeListener;

public class JobCreateConfirmFragment extends Fragment implements View.OnClickListener {
	private static String TAG = JobCreateConfirmFragment.class.getCanonicalName();

	private EditText jobNameEdit;
	private TextView titleText, startSendingTitleText, jobNameTitleText, scheduleTimeText;
	private RadioButton startNowRadio, scheduleRadio;
	private Button confirmButton;
	private Typeface staticTypeface, dynamicTypeface;
	private Job job;
	
	/**
	 * Casts the page at index 1 to the message fragment. If any link in that chain is null, the
	 * exception is logged and an empty string comes back, which confirm reports as an empty
	 * message.
	 */
	private String getMessageText(){
		String msgText = "";
		
		try { msgText = ((JobCreateMessageFragment)this.getFragmentManager().getFragments().get(1)).messageEdit.getText().toString(); }
		catch (NullPointerException e) { AppHelper.logException(TAG, e, ((App)this.getActivity().getApplication())); }
		
		return msgText;
	}
	
	/**
	 * Static entry point that takes the fragment explicitly. It shows the time as day/month/year
	 * with a 24-hour clock and stores the same millisecond value on the job, so the label and the
	 * job always agree.
	 */
	public static void setScheduledTime(JobCreateConfirmFragment fragment, long time) {
		fragment.scheduleTimeText.setText("Selected: " + (new SimpleDateFormat("dd/MM/yyyy HH:mm").format(time)));
		fragment.job.time = time;
	}
	
	/**
	 * Views are found through the activity, so the fragment layout must already be attached when
	 * this runs.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		staticTypeface = AppHelper.getTypeface(this.getActivity(), FontStyle.STATIC_TEXT);
		dynamicTypeface = AppHelper.getTypeface(this.getActivity(), FontStyle.DYNAMIC_TEXT);
		
		this.jobNameEdit = (EditText)this.getActivity().findViewById(R.id.edtConfirmJobName);
		this.titleText = (TextView)this.getActivity().findViewById(R.id.txtConfirmTitle);
		this.startSendingTitleText = (TextView)this.getActivity().findViewById(R.id.txtConfirmStartSendingTitle);
		this.jobNameTitleText = (TextView)this.getActivity().findViewById(R.id.txtConfirmJobNameTitle);
		this.scheduleTimeText = (TextView)this.getActivity().findViewById(R.id.txtConfirmScheduleTime);
		this.startNowRadio = (RadioButton)this.getActivity().findViewById(R.id.radioConfirmStartNow);
		this.scheduleRadio = (RadioButton)this.getActivity().findViewById(R.id.radioConfirmSchedule);
		this.confirmButton = (Button)this.getActivity().findViewById(R.id.btnConfirm);
		
		this.confirmButton.setOnClickListener(this);
		this.scheduleRadio.setOnClickListener(this);
		this.startNowRadio.setOnClickListener(this);
		this.titleText.setTypeface(this.staticTypeface);
		this.startSendingTitleText.setTypeface(this.staticTypeface);
		this.jobNameTitleText.setTypeface(this.staticTypeface);
		this.scheduleTimeText.setTypeface(this.staticTypeface);
		this.jobNameEdit.setTypeface(this.dynamicTypeface);
		this.startNowRadio.setTypeface(this.staticTypeface);
		this.scheduleRadio.setTypeface(this.staticTypeface);
	}
	
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btnConfirm: {
				// Checks run in order: scan finished, message present, name present. The first
				// failure shows its own toast and nothing is created.
				if (!((JobCreateRecipientsFragment)this.getFragmentManager().getFragments().get(0)).isLoading()){
					if (!getMessageText().isEmpty()) {
						if (!this.jobNameEdit.getText().toString().isEmpty()) {
							job.name = jobNameEdit.getText().toString();
							
							// A time of 0 means start now, so it is replaced with the current
							// clock just before submission.
							if (this.job.time == 0) { this.job.time = (new Date()).getTime(); }
							
							MainActivity activity = (MainActivity) ((JobCreateFragment) getParentFragment()).getActivity();

							// The message text is read again here rather than reusing the value
							// checked above.
							activity.createJob(((JobCreateFragment)getParentFragment()).getJobData(), this.job,	getMessageText());
							
		                	final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
	                        // The preference defaults to true, so the first confirm shows the
	                        // detailed dialog and then writes false; every later confirm shows
	                        // only the short toast.
	                        if (preferences.getBoolean("pref_detailedconfirm", true)) {
	                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

	                            builder.setMessage("Your job is being prepared and will appear in the job manager shortly. You can track the progress from the notification drawer")
	                                    .setPositiveButton("Dismiss", null);

	                            AlertDialog dialog = builder.create();
	                            
	                            dialog.show();

	                            preferences.edit().putBoolean("pref_detailedconfirm", false).commit();
	                        }
	                        else {
	                            Toast.makeText(getActivity(), "Job is being prepared and will be added shortly", Toast.LENGTH_LONG).show();
	                        }
	                        
	                        // Switches the drawer to item 2 once the job has been handed off.
	                        activity.selectDrawerItem(2L);
						}
						else { Toast.makeText(this.getActivity(), R.string.confirm_error_job_name_field_is_empty, Toast.LENGTH_LONG).show(); }
					}
					else { Toast.makeText(this.getActivity(), R.string.confirm_error_message_field_is_empty, Toast.LENGTH_LONG).show(); }
				}
				else { Toast.makeText(this.getActivity(), R.string.confirm_error_initial_scan_still_running, Toast.LENGTH_LONG).show(); }
				
				break;
			}
			
			case R.id.radioConfirmStartNow: {
			    this.scheduleTimeText.setText("");
			    // Clearing the time back to 0 drops any earlier schedule, so confirm will use the
			    // current time.
			    this.job.time = 0;				
				
				break;
			} 
			
			case R.id.radioConfirmSchedule: {
				// The pickers come from a freshly inflated layout and are passed to the
				// positive-button listener; Cancel leaves the job time unchanged.
				final View dialogView = this.getActivity().getLayoutInflater().inflate(R.layout.datetimedialog, null);
				TimePicker timePicker = (TimePicker)dialogView.findViewById(R.id.timePicker1);
				DatePicker datePicker = (DatePicker)dialogView.findViewById(R.id.datePicker1);
				
				timePicker.setIs24HourView(true);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
				
				builder.setView(dialogView)
					   .setTitle("Set schedule...")
					   .setPositiveButton("Schedule", new ScheduleDateTimeListener(this, datePicker, timePicker))
					   .setNegativeButton("Cancel", null);
				
				builder.show();
				
				break;
			}
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The job is built here, before onActivityCreated attaches the click listeners, so it
		// exists before any handler can touch it.
		this.job = new Job("", 0, this.getActivity());
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		super.onCreateView(inflater, container, savedInstanceState);
		
		return inflater.inflate(R.layout.fragment_confirm, null);
	}
}
