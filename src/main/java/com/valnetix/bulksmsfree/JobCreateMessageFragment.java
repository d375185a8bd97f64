/*
 * Message step of the job wizard: an editor for the SMS template with live length counters,
 * placeholder fields, saved templates and a preview. The static helpers take the fragment
 * explicitly and are used by the listener classes. The public views let those listeners and the
 * confirm page read and update the text. Preview builds messages for the first few recipients of
 * the parent's recipient source and shows them in a PreviewDialog.
 */
package com.valnetix.bulksmsfree;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.os.Parcelable;
import android.telephony.SmsMessage;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.Contact;
import unnamed.FontStyle;
import unnamed.ListItemAdapter;
import unnamed.Message;
import unnamed.MessageFieldOptionsListener;
import unnamed.MessageTextWatcher;
import unnamed.PlaceholderInsertListener;
import unnamed.RecipientSource;
import unnamed.SaveTemplateClickListener;
import unnamed.TemplateItemClickListener;
import unnamed.TemplateLongClickListener;
import unnamed.TemplateStore;

public class JobCreateMessageFragment extends Fragment implements View.OnClickListener {
	private static String TAG = JobCreateMessageFragment.class.getCanonicalName();
	
	/**
	 * Public so that other classes can read and update them; the confirm page reads messageEdit
	 * directly.
	 */
	public TextView charCountText, messageCountText, leftCharactersText;
	public EditText messageEdit;

	private Button addFieldButton, previewButton, templateLoadButton, templateSaveButton;
	private Typeface staticTypeface, dynamicTypeface;
	private TextView titleText, statusTitleText, templatesTitleText;	
	
	/**
	 * Counts Java chars, so a character outside the Basic Multilingual Plane, such as many emoji,
	 * counts as two.
	 */
	public static int charCount(JobCreateMessageFragment fragment, String msgText) { return msgText.length();  }

	private void showPreview() {
		// Preview needs, in order, a finished scan, at least one recipient and a non-empty
		// message; each failure shows its own toast.
		if (!((JobCreateRecipientsFragment)this.getFragmentManager().getFragments().get(0)).isLoading()) {
			if (getJobData() != null && getJobData().getRecipientCount() != 0) {
				if (!this.messageEdit.getText().toString().isEmpty()) {
					List<Message> messages = new ArrayList<Message>();
					PreviewDialog preview = new PreviewDialog();
					Message.resetSequence();
					
					// Asks the source for recipients starting at 0, bounded by
					// PreviewDialog.getPreviewCount, and builds one message per contact from the
					// current text.
					for (Contact contact : (List<Contact>) getJobData().getRecipients(0, PreviewDialog.getPreviewCount(this.getActivity()))) {
						messages.add(Message.fromTemplate(0L, contact, messageEdit.getText().toString()));
					}
	
					Bundle args = new Bundle();
					
					// The cast needs Message to be Parcelable so it can be put into the
					// dialog arguments.
					args.putParcelableArrayList("previews", (ArrayList<? extends Parcelable>) messages);
					preview.setArguments(args);
					preview.show(getFragmentManager(), null);
				}
				else { Toast.makeText(this.getActivity(), R.string.message_preview_type_a_message_before_previewing, Toast.LENGTH_SHORT).show(); }
			}
			else { Toast.makeText(this.getActivity(), R.string.message_preview_load_file_before_previewing, Toast.LENGTH_SHORT).show(); }
		}
		else { 
			Toast.makeText(
					this.getActivity(),
					R.string.confirm_error_initial_scan_still_running, Toast.LENGTH_LONG).show();
		}
	}
		
	public static void showAddFieldDialog (JobCreateMessageFragment fragment, int type, String[] headers, String[] sampleValues) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());

        // Index -1 starts with no item checked; each click goes to PlaceholderInsertListener with
        // the same type used to build the list.
        builder.setSingleChoiceItems(new ListItemAdapter(fragment.getActivity(), type, headers, sampleValues), -1, new PlaceholderInsertListener(fragment, type));
        builder.setTitle(R.string.message_add_field_title);
        builder.show();
	}
	
	/**
	 * With use7bitOnly false, calculateLength returns segments, units used, units left in the
	 * current segment and encoding; index 2 is the remainder, so 10 plain GSM characters leave
	 * 150.
	 */
	public static int charsLeftInSegment(JobCreateMessageFragment fragment, String msgText) { return SmsMessage.calculateLength(msgText, false)[2];	}
	
	private RecipientSource getJobData() { return ((JobCreateFragment)this.getParentFragment()).getJobData(); }
	
	/**
	 * Index 0 is the number of SMS parts: 160 GSM characters fit one part, while 161 need two
	 * because split parts carry 153 each.
	 */
	public static int segmentCount(JobCreateMessageFragment fragment, String msgText) { return SmsMessage.calculateLength(msgText, false)[0]; }
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		this.staticTypeface = AppHelper.getTypeface(this.getActivity(), FontStyle.STATIC_TEXT);
		this.dynamicTypeface = AppHelper.getTypeface(this.getActivity(), FontStyle.DYNAMIC_TEXT);
		
		this.titleText = (TextView)this.getActivity().findViewById(R.id.txtMessageTitle);
		this.charCountText = (TextView)this.getActivity().findViewById(R.id.txtMessageSummaryCharCount);
		this.leftCharactersText = (TextView)this.getActivity().findViewById(R.id.txtMessageSummaryLeftCharacters);
		this.messageCountText = (TextView)this.getActivity().findViewById(R.id.txtMessageSummaryMessageCount);
		this.statusTitleText = (TextView)this.getActivity().findViewById(R.id.txtMessageStatusTitle);
		this.templatesTitleText = (TextView)this.getActivity().findViewById(R.id.txtMessageTemplatesTitle);
		
		this.messageEdit = (EditText)this.getActivity().findViewById(R.id.edtMessageText);
		// The watcher receives this fragment, giving it access to the public counter views.
		this.messageEdit.addTextChangedListener(new MessageTextWatcher(this));
		
		this.addFieldButton = (Button)this.getActivity().findViewById(R.id.btnMessageAddField);
		this.previewButton = (Button)this.getActivity().findViewById(R.id.btnMessagePreview);
		this.templateLoadButton = (Button)this.getActivity().findViewById(R.id.btnMessageTemplateLoad);
		this.templateSaveButton = (Button)this.getActivity().findViewById(R.id.btnMessageTemplateSave);
		
		this.addFieldButton.setOnClickListener(this);
		this.previewButton.setOnClickListener(this);
		this.templateLoadButton.setOnClickListener(this);
		this.templateSaveButton.setOnClickListener(this);
		
		this.charCountText.setTypeface(this.staticTypeface);
		this.leftCharactersText.setTypeface(this.staticTypeface);
		this.messageCountText.setTypeface(this.staticTypeface);
		this.statusTitleText.setTypeface(this.staticTypeface);
		this.templatesTitleText.setTypeface(this.staticTypeface);
		this.titleText.setTypeface(this.staticTypeface);
		
		this.messageEdit.setTypeface(this.dynamicTypeface);
	}
	
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btnMessageAddField: {
				try { 
					// Any failure while building the field-type dialog is logged with the App
					// instance, and the click does nothing more.
					String[] items = getResources().getStringArray(R.array.message_add_field_options); 
 
			        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			        builder.setTitle(R.string.message_select_field_type);
			        builder.setItems(items, new MessageFieldOptionsListener(this));
			        builder.show();
				}
				catch (Exception e) { AppHelper.logException(TAG, e, ((App)this.getActivity().getApplication())); }
				
				break;
			}
			
			case R.id.btnMessagePreview: {
				showPreview();
	
				break;			
			}
			
			case R.id.btnMessageTemplateLoad: {
				TemplateStore store = new TemplateStore(this.getActivity());
				ListView listBox = new ListView(this.getActivity());			
								
		        // Columns map to views by position, so title, text and _id fill the three template
		        // views; CursorAdapter also needs an _id column in the cursor.
		        String[] from = new String[] { "title", "text", "_id" };
		        int[] to = new int[] { R.id.txtTemplateTitle, R.id.txtTemplateContent, R.id.txtTemplateId };
				// Flag 0 turns off automatic requery, so the list changes only when the adapter is
				// given a new cursor.
				SimpleCursorAdapter adapter = new SimpleCursorAdapter(this.getActivity(), R.layout.templates_listitem, store.getAllTemplates(), from, to,0);
	
				// The dialog is created before the listeners below because the item click listener
				// receives it.
				AlertDialog dialog = new AlertDialog.Builder(this.getActivity())					
						.setTitle(R.string.message_template_options_title)
						.setView(listBox)
						.create();
				
				listBox.setAdapter(adapter);			
				listBox.setClickable(true);
				listBox.setLongClickable(true);
				
				listBox.setOnItemClickListener(new TemplateItemClickListener(this, dialog));
				listBox.setOnItemLongClickListener(new TemplateLongClickListener(this, adapter));
				
				dialog.show();
				
				break;
			}
			
			case R.id.btnMessageTemplateSave: {
				EditText editBox = new EditText(this.getActivity());	
				
				// setMaxLines only limits the visible height; it does not stop newlines from being
				// typed into the name.
				editBox.setMaxLines(1);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
				
				builder.setTitle(R.string.message_template_save_title)
					   .setMessage(R.string.message_template_save_name)
					   .setView(editBox)
					   .setPositiveButton(R.string.message_template_save_save_button, new SaveTemplateClickListener(this, editBox))
					   .setNegativeButton(R.string.message_template_save_cancel_button, null);
					   
				builder.show();
				
				break;				
			}
		}
	}	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Inflated with no parent, like the other wizard pages.
		return inflater.inflate(R.layout.fragment_message, null);
	}	
}
