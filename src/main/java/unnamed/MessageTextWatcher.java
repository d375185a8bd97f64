package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetix.bulksmsfree.JobCreateMessageFragment;
import com.valnetix.bulksmsfree.R;

/**
 * TextWatcher for the message edittext.
 * @see TextWatcher
 */
public final class MessageTextWatcher implements TextWatcher {

    /**
     * A reference to the {@link JobCreateMessageFragment}
     * this class is attached to.
     */
    private JobCreateMessageFragment fragment;

    /**
     * Constructs a new instance of this class.
     * @param frag The fragment to attach an instance of this class to.
     */
    public MessageTextWatcher(final JobCreateMessageFragment frag) {
        fragment = frag;
    }

    /**
     * Updates the character counters and message segment counters
     * for the current view instance to reflect any recent input changes.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        // All three counters are recomputed from the full text on every change, so they stay
        // consistent with each other after pastes and deletions, not only after single keystrokes.
        final int chars = JobCreateMessageFragment.charCount(fragment, s.toString());
        // Each label is a format string resource filled with one int. getActivity() is
        // dereferenced directly, so this relies on the fragment being attached.
        fragment.charCountText.setText(String.format(fragment
                .getActivity()
                .getString(R.string.message_characters_used), chars));
        fragment.leftCharactersText.setText(String.format(fragment
                .getActivity()
                .getString(R.string.message_characters_to_next_message),
                JobCreateMessageFragment.charsLeftInSegment(fragment, s.toString())));
        fragment.messageCountText.setText(String.format(fragment
                .getActivity()
                .getString(R.string.message_messages_per_contact),
                JobCreateMessageFragment.segmentCount(fragment, s.toString())));
    }

    /**
     * Not used.
     */
    @Override
    public void beforeTextChanged(final CharSequence s,
                                  final int start, final int count,
                                  final int after) {
        // Counting needs the edit already applied, so only afterTextChanged does any work.
        return;
    }

    /**
     * Not used.
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {
        return;
    }
}
