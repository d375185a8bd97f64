package unnamed;

import android.content.DialogInterface;

import com.valnetix.bulksmsfree.JobCreateMessageFragment;

/**
 * OnClickListener to be used in the selection of placeholders to be inserted
 * into the message in JobCreateMessageFragment.
 * @see DialogInterface.OnClickListener
 * @see JobCreateMessageFragment
 */
public final class PlaceholderInsertListener implements DialogInterface.OnClickListener {

    /**
     * A reference to the {@link JobCreateMessageFragment}
     * this class is attached to.
     */
    private JobCreateMessageFragment fragment;

    /**
     * An integer identifying the type of dialog this listener is
     * attached to.
     */
    private final int type;

    /**
     * Constructs a new instance of this class.
     * @param frag The fragment to attach an instance of this class to.
     * @param dialogType An integer identifying the type of dialog this
     * listener should be attached to.
     */
    public PlaceholderInsertListener(final JobCreateMessageFragment frag,
                                     final int dialogType) {
        fragment = frag;
        type = dialogType;
    }

    /**
     * Called when an option is selected in the placeholder dialog.
     * Creates the appropriate placeholder and inserts it into the message
     * edittext at the correct position.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // type matches the add field dialog index. 0 gives {f1}, {f2}..., 1 gives {d1}, {d2}...,
        // and 2 always gives {i} whatever item was picked.
        String key = "";

        switch (type) {
            case 0:
                // which is 0-based but placeholders are 1-based, so picking the first entry (which
                // == 0) gives f1.
                key = "f" + String.valueOf(which + 1);
                break;

            case 1:
                key = "d" + String.valueOf(which + 1);
                break;

            case 2:
                key = "i";
                break;

            default:
                break;
        }

        final String placeholder = "{" + key + "}";

        // Insertion happens at the start of the selection. Any selected text is kept, not
        // replaced, because everything from caretPosition onward is appended unchanged.
        final int caretPosition = fragment.messageEdit.getSelectionStart();

        final String existingString = fragment.messageEdit.getText().toString();

        // Example: text "Hi " with the caret at 3 and key f1 becomes "Hi {f1}", and the caret
        // moves to 7, right after the placeholder.
        if (existingString.length() > 0) {
            final String newString = new StringBuilder(existingString
                    .substring(0, caretPosition))
                    .append(placeholder)
                    .append(existingString.substring(caretPosition))
                    .toString();

            fragment.messageEdit.setText(newString);

            fragment.messageEdit.setSelection(new StringBuilder(existingString
                    .substring(0, caretPosition)).append(placeholder)
                    .toString().length());
        } else {
            // An empty field gets the placeholder plus a trailing space, with the caret at the
            // end, ready for more text.
            fragment.messageEdit.setText(new StringBuilder(placeholder)
                    .append(" ")
                    .toString());
            fragment.messageEdit.setSelection(fragment.messageEdit.length());
        }

        dialog.dismiss();
    }
}
