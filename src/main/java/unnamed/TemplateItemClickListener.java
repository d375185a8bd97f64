package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnetix.bulksmsfree.JobCreateMessageFragment;
import com.valnetix.bulksmsfree.R;

/**
 * A OnItemClickListener implementation used for setting templates.
 * Attached to the ListView of templates shown in a dialog.
 * @see JobCreateMessageFragment
 */
public final class TemplateItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * A reference to the {@link JobCreateMessageFragment}
     * this class is attached to.
     */
    private JobCreateMessageFragment fragment;

    /**
     * The dialog which contains the ListView to which this listener is
     * attached.
     */
    private final AlertDialog dialog;

    /**
     * Constructs a new instance of this class.
     * @param frag The fragment to attach an instance of this class to.
     * @param templateDialog The dialog containing the ListView to attach this listener to.
     */
    public TemplateItemClickListener(final JobCreateMessageFragment frag,
                                     final AlertDialog templateDialog) {

        fragment = frag;
        dialog = templateDialog;
    }

    /**
     * Sets the text of the message edittext of the current view of the fragment
     * to the template text selected.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position,
                            final long id) {

        // The template body is read back from the row's own TextView rather than from the adapter,
        // so the row layout must contain txtTemplateContent.
        final TextView templateText = (TextView)view
                .findViewById(R.id.txtTemplateContent);

        // This replaces the whole message rather than inserting at the caret.
        fragment.messageEdit.setText(templateText.getText());

        // The template picker closes once a template is applied.
        dialog.dismiss();
    }
}
