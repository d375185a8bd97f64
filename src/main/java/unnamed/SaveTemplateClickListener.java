/*
 * Dialog button handler that stores a new template, passing the dialog field's text first and the
 * message editor's current text second, and then shows a success toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.valnetix.bulksmsfree.JobCreateMessageFragment;
import com.valnetix.bulksmsfree.R;

public final class SaveTemplateClickListener implements DialogInterface.OnClickListener {
    private JobCreateMessageFragment fragment;
    private final EditText textField;

    public SaveTemplateClickListener(JobCreateMessageFragment fragment, EditText textField) {
        this.fragment = fragment;
        this.textField = textField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A fresh TemplateStore is built on each click; an exception from the insert propagates
        // and skips the toast.
        new TemplateStore(this.fragment.getActivity()).insertTemplate(this.textField.getText().toString(), this.fragment.messageEdit.getText().toString());
        Toast.makeText(this.fragment.getActivity(), R.string.message_template_save_success_toast, Toast.LENGTH_SHORT).show();
    }
}
