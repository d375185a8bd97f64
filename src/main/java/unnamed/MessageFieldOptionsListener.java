package unnamed;

import android.content.DialogInterface;

import com.valnetix.bulksmsfree.JobCreateMessageFragment;
import com.valnetix.bulksmsfree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * OnClickListener to be used in the add field dialogs in
 * JobCreateMessageFragment.
 * @see DialogInterface.OnClickListener
 * @see JobCreateMessageFragment
 */
public final class MessageFieldOptionsListener implements DialogInterface.OnClickListener {

    /**
     * A reference to the {@link JobCreateMessageFragment}
     * this class is attached to.
     */
    private JobCreateMessageFragment fragment;

    /**
     * Constructs a new instance of this class.
     * @param frag The fragment to attach an instance of this class to.
     */
    public MessageFieldOptionsListener(final JobCreateMessageFragment frag) {
        fragment = frag;
    }

    /**
     * Called when a button is clicked on the add field dialog.
     * Displays the options for the chosen dialog type.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        String[] options = null;
        final List<String> displays = new ArrayList<String>();
        final List<String> values = new ArrayList<String>();

        switch (which) {
            case 0:
                // Fields from the input file
                options = fragment.getResources().getStringArray(
                        R.array.message_add_field_from_input_file_options);
                break;

            case 1:
                // Date and time
                options = fragment.getResources().getStringArray(
                        R.array.message_add_field_date_time_options);
                break;

            case 2:
                // Number
                options = fragment.getResources().getStringArray(
                        R.array.message_add_field_number_options);
                break;

            default:
                break;
        }

        // Each option string has the form "display|value". The part before the pipe is shown to
        // the user, and the part after it is the value passed on.
        for (final String option : options) {
            // The pipe is escaped because split takes a regex. Every entry must contain a '|', or
            // index 1 does not exist and the call throws.
            displays.add(option.split("\\|")[0]);
            values.add(option.split("\\|")[1]);
        }

        // displays and values stay index-aligned, so item i of the next dialog maps to values[i].
        // which is passed on so that dialog knows its type.
        JobCreateMessageFragment.showAddFieldDialog(fragment, which,
                displays.toArray(new String[0]),
                values.toArray(new String[0]));

        // This dialog is closed only after the next one has been requested.
        dialog.dismiss();
    }
}
