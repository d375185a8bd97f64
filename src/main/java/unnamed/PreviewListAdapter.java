/*
 * Adapter for a preview dialog's list, where each row shows one Message's phone number and text.
 * The constructor keeps the context and message array and resets the Message sequence once.
 * getView inflates a fresh preview_listitem row on every call rather than reusing convertView,
 * then fills its two TextViews from items[position].
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnetix.bulksmsfree.PreviewDialog;
import com.valnetix.bulksmsfree.R;

public final class PreviewListAdapter extends ArrayAdapter<Message> {
    private Context context;
    private Message[] items;

    public PreviewListAdapter(final PreviewDialog dialog,
                              final Context context,
                              final int resource,
                              final Message[] messages) {
        // The -1 layout id is never inflated because getView is overridden; the row count still
        // comes from this array.
        super(context, -1, messages);

        this.context = context;
        this.items = messages;

        // Message.resetSequence() runs once per adapter, before any row is built.
        Message.resetSequence();
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.preview_listitem, null);

        final TextView txtNumber = (TextView)view
                .findViewById(R.id.txtPreviewPhoneNumber);
        final TextView txtMessage = (TextView)view
                .findViewById(R.id.txtPreviewMessage);

        txtNumber.setText(items[position].getNumber());
        txtMessage.setText(items[position].getMessage());

        return view;
    }
}
