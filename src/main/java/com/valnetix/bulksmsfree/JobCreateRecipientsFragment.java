/*
 * Lets the user pick a recipient file, either through a file chooser or from a list of earlier
 * files, then loads it and reports how many rows and contacts it holds. A pick starts an activity
 * through the parent fragment, and its result comes to onActivityResult. That calls loadFile,
 * which either asks for confirmation first (for .xlsx files) or starts a RecipientFileReadTask at
 * once. The recipient data itself lives in the parent JobCreateFragment: onRecipientsSelected
 * stores it there, and onFileLoaded and getRecipients read it back. On success, onFileLoaded
 * records the file in the contact history and starts a ContactCountTask, kept in loadTask so
 * isLoading can report on it.
 */
package com.valnetix.bulksmsfree;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valnetix.bulksmsfree.model.filechooser.FileChooser;

import java.io.File;

import unnamed.AppHelper;
import unnamed.ContactCountTask;
import unnamed.ContactHistoryStore;
import unnamed.FontStyle;
import unnamed.ImportRecipientsClickListener;
import unnamed.RecipientFileType;
import unnamed.RecipientFileReadTask;
import unnamed.RecipientSource;

public class JobCreateRecipientsFragment extends Fragment implements OnClickListener {
    private static String TAG = JobCreateRecipientsFragment.class.getCanonicalName();
    /**
     * These three are public, unlike the other views, so the contact-count line can be updated
     * from outside this class.
     */
    public TextView contactCountText;
    public ImageView contactCountImage;
    public ProgressBar contactCountProgress;
    private TextView titleText, statusTitleText, rowsFoundText, selectedFileText;
    private TextView action1HeaderText, action2HeaderText;
    private ImageView rowsFoundImage;
    private Button browseButton, browseHistoryButton;
    private LinearLayout action1Header, action2Header;
    private Typeface staticTypeface;
    private Typeface dynamicTypeface;
    /**
     * Holds the latest contact-count task started by onFileLoaded; it stays null until a file
     * loads successfully.
     */
    private ContactCountTask loadTask = null;

    /**
     * Only a task in the RUNNING state counts, so this returns false when there is no task yet or
     * when the task is pending or finished.
     */
    public final boolean isLoading() {
        return loadTask != null && loadTask.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    /**
     * Views are found through the activity rather than through the fragment's own view. By this
     * callback the layout from onCreateView is attached, so the lookups succeed. If an id were
     * missing from the layout, the setOnClickListener or setTypeface calls below would throw.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        staticTypeface = AppHelper.getTypeface(getActivity(), FontStyle.STATIC_TEXT);
        dynamicTypeface = AppHelper.getTypeface(getActivity(), FontStyle.DYNAMIC_TEXT);
        titleText = (TextView) getActivity().findViewById(R.id.txtRecipientTitle);
        selectedFileText = (TextView) getActivity().findViewById(R.id.txtRecipientSelectedFile);
        rowsFoundText = (TextView) getActivity().findViewById(R.id.txtRecipientRowsFoundText);
        statusTitleText = (TextView) getActivity().findViewById(R.id.txtRecipientStatusTitle);
        contactCountText = (TextView) getActivity().findViewById(R.id.txtRecipientContactCountText);
        action1HeaderText = (TextView) getActivity().findViewById(R.id.txtRecipientListAction1Header);
        action2HeaderText = (TextView) getActivity().findViewById(R.id.txtRecipientListAction2Header);

        rowsFoundImage = (ImageView) getActivity().findViewById(R.id.imgRecipientRowsFoundImage);
        contactCountImage = (ImageView) getActivity().findViewById(R.id.imgRecipientContactCountImage);
        contactCountProgress = (ProgressBar) getActivity().findViewById(R.id.prgRecipientContactCountProgress);

        browseButton = (Button) getActivity().findViewById(R.id.btnRecipientBrowse);
        browseHistoryButton = (Button) getActivity().findViewById(R.id.btnRecipientBrowseHistory);

        action1Header = (LinearLayout) getActivity().findViewById(R.id.recipient_list_action1_header);
        action2Header = (LinearLayout) getActivity().findViewById(R.id.recipient_list_action2_header);

        // This fragment handles all four clicks itself, and onClick tells them apart by view id.
        browseButton.setOnClickListener(this);
        browseHistoryButton.setOnClickListener(this);
        action1Header.setOnClickListener(this);
        action2Header.setOnClickListener(this);

        // Fixed labels get the static font, while the selected file's name, which changes per
        // load, gets the dynamic one.
        titleText.setTypeface(staticTypeface);
        statusTitleText.setTypeface(staticTypeface);
        rowsFoundText.setTypeface(staticTypeface);
        contactCountText.setTypeface(staticTypeface);
        action1HeaderText.setTypeface(staticTypeface);
        action2HeaderText.setTypeface(staticTypeface);
        selectedFileText.setTypeface(dynamicTypeface);
    }

    /**
     * Request 10 comes from the file chooser and 11 from the history list, as onClick sets them.
     * For 10, a result code of 0 loads the file and any other code marks the load as failed. For
     * 11, only 0 loads, and any other code leaves the status as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == 0) {
                loadFile(data);
            } else {
                updateStatus(false, 0);
            }
        }

        if (requestCode == 11 && resultCode == 0) {
            loadFile(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRecipientBrowse:
                Intent browseIntent = new Intent(getActivity(), FileChooser.class);
                // Both pickers are started through the parent fragment, so the support library
                // routes their results to the parent's onActivityResult first.
                getParentFragment().startActivityForResult(browseIntent, 10);
                break;
            case R.id.btnRecipientBrowseHistory:
                Intent historyIntent = new Intent(getActivity(), ContactHistoryActivity.class);
                getParentFragment().startActivityForResult(historyIntent, 11);
                break;
            // The two headers share one handler, which compares the clicked view to decide which
            // body to toggle.
            case R.id.recipient_list_action1_header:
                toggleActionBody(v);
                break;
            case R.id.recipient_list_action2_header:
                toggleActionBody(v);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with a null root, so the layout attributes on its own root
        // element are not applied.
        View view = inflater.inflate(R.layout.fragment_recipient_list, null);
        return view;
    }

    private void loadFile(Intent data) {
        // The result intent must carry the chosen path under the "file" extra; a null intent or a
        // missing extra throws here.
        File file = new File(data.getExtras().getString("file"));
        // The detected type decides which of the two paths below is taken.
        final RecipientFileType fileType = RecipientSource.detectFileType(file);
        //Hint the user about the speed overhead caused by XLSX files
        if (fileType == RecipientFileType.Excel_2007) {
            // OK hands this fragment, the file and its type to ImportRecipientsClickListener.
            // Cancel only closes the dialog, so nothing loads and the status text stays as it was.
            new AlertDialog.Builder(getActivity())
                    .setTitle("File Upload")
                    .setMessage("Excel 2007-2013 (.xlsx) files need to be processed by our remote server. " +
                            "This process may take a few seconds.")
                    .setPositiveButton("OK", new ImportRecipientsClickListener(this, file, fileType))
                    .setNegativeButton("Cancel", null)
                    .show();
        } else {
            // All other types are read right away by a background task that is given both this
            // fragment and its activity.
            RecipientFileReadTask task = new RecipientFileReadTask(this, getActivity(), file, fileType);
            task.execute();
        }
    }

    /**
     * Works as an accordion: a body counts as open when its height is WRAP_CONTENT and as closed
     * at height 0. Tapping a closed header opens its body and closes the other one if it is open;
     * tapping an open header closes it. For example, with body 1 open, tapping header 2 leaves
     * body 2 open and body 1 closed. After any tap, at most one body is open.
     */
    private void toggleActionBody(View v) {
        MainActivity.applyHapticFeedback(getActivity(), v);
        boolean action1Expanded = false, action2Expanded = false;
        // Both states are read before anything changes, so the two flags describe the layout as it
        // was at the moment of the tap.
        if (((LinearLayout) getActivity().findViewById(R.id.recipient_list_action1_body)).getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            action1Expanded = true;
        }
        if (((LinearLayout) getActivity().findViewById(R.id.recipient_list_action2_body)).getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            action2Expanded = true;
        }

        LinearLayout action1Body = (LinearLayout) getActivity().findViewById(R.id.recipient_list_action1_body);
        LinearLayout action2Body = (LinearLayout) getActivity().findViewById(R.id.recipient_list_action2_body);

        // Any view other than header 1 is treated as header 2, which holds because onClick only
        // passes the two headers here.
        if (v.equals(getActivity().findViewById(R.id.recipient_list_action1_header))) {
            if (action1Expanded == false) {
                // A fresh LayoutParams object replaces the body's whole set of params, so any
                // margins or weight set on it before are dropped.
                action1Body.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                if (action2Expanded) {
                    action2Body.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, 0));
                }
            } else {
                action1Body.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 0));
            }
        } else {
            if (action2Expanded == false) {
                action2Body.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                if (action1Expanded) {
                    action1Body.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, 0));
                }
            } else {
                action2Body.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 0));
            }
        }
    }

    /**
     * Called when loading finishes, with ex null on success. On success the parent must already
     * hold the loaded recipients, because every step here reads them through getParentRecipients.
     * The file's absolute path and its row count, as text, are saved to the contact history, and
     * the store is closed right after. The count of contacts then runs in a new ContactCountTask,
     * which replaces loadTask so that isLoading follows the newest count.
     */
    public static void onFileLoaded(JobCreateRecipientsFragment self, Exception ex) {
        if (ex == null) {
            self.selectedFileText.setText(self.getParentRecipients().getDisplayName());
            self.updateStatus(true, self.getParentRecipients().getRowCount());
            ContactHistoryStore store = new ContactHistoryStore(self.getActivity());
            store.saveContactHistory(
                    self.getParentRecipients().getFile().getAbsolutePath(),
                    String.valueOf(self.getParentRecipients().getRowCount()));
            store.close();
            self.loadTask = new ContactCountTask(self);
            self.loadTask.execute(self.getParentRecipients());
        } else {
            // On failure the exception is logged, the status is reset and the exception's message
            // is shown to the user; loadTask is left as it was.
            AppHelper.logException(TAG, ex, (App) self.getActivity().getApplication());
            self.updateStatus(false, 0);
            Toast.makeText(self.getActivity(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hands the chosen source to the parent, where getParentRecipients, and through it
     * onFileLoaded, later read it.
     */
    public static void onRecipientsSelected(JobCreateRecipientsFragment self, RecipientSource source) {
        JobCreateFragment parent = (JobCreateFragment) self.getParentFragment();
        parent.setJobData(source);
    }

    /**
     * On success, the row count fills the format string resource and a good icon is shown. On
     * failure, the failure text and a bad icon are shown. Failure also resets the contact-count
     * line to its waiting text and a neutral icon, so a count from an earlier file is not left on
     * screen.
     */
    private void updateStatus(boolean success, int rowsFound) {
        if (success) {
            rowsFoundText.setText(String.format(getString(R.string.recipients_row_found_in_file), rowsFound));
            rowsFoundImage.setImageResource(R.drawable.check_good);
            // The tag records which icon is shown, since an ImageView offers no getter for its
            // resource id.
            rowsFoundImage.setTag(R.drawable.check_good);
        } else {
            rowsFoundText.setText(R.string.recipients_file_loading_failed);
            rowsFoundImage.setImageResource(R.drawable.check_bad);
            rowsFoundImage.setTag(R.drawable.check_bad);

            contactCountText.setText(getString(R.string.recipients_waiting_for_file));
            contactCountImage.setImageResource(R.drawable.check_null);
        }
    }

    /**
     * The parent is cast to JobCreateFragment, so this fragment only works nested inside one;
     * under any other parent the cast throws.
     */
    private RecipientSource getParentRecipients() {
        return ((JobCreateFragment) getParentFragment()).getJobData();
    }

    /**
     * Gives code outside this class static access to the same recipient data the parent holds.
     */
    public static RecipientSource getRecipients(JobCreateRecipientsFragment self) {
        return self.getParentRecipients();
    }
}
