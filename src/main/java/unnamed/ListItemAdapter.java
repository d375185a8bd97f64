package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnetix.bulksmsfree.R;

/**
 * Adapter that shows a big and a small line of text in each row.
 */
public final class ListItemAdapter extends ArrayAdapter<String> {

    /**
     * Inflates the individual rows in the ListView.
     */
    private LayoutInflater inflater;

    /**
     * The main text of each row.
     */
    private String[] labels;

    /**
     * The smaller text of each row.
     */
    private String[] subtitles;

    /**
     * Constructs a new instance.
     * @param context The parent {@link Context} to attach this ListAdapter to.
     * @param resource Not used.
     * @param itemlabels The main text to display in each row.
     * @param subLabels The smaller text to display in each row.
     */

    public ListItemAdapter(final Context context,
                           final int resource,
                           final String[] itemlabels, final String[] subLabels) {

        // The row count comes from itemlabels, so subLabels must be at least as long. The layout
        // is always R.layout.listitem, whatever resource says.
        super(context, R.layout.listitem, itemlabels);

        inflater = LayoutInflater.from(context);

        labels = itemlabels;
        subtitles = subLabels;
    }

    @Override
    public View getView(final int index,
                        final View convertView, final ViewGroup parent) {
        // Each call inflates a fresh row, so nothing carries over from a previously shown view.
        final View view = inflater.inflate(R.layout.listitem, null);
        final TextView label = (TextView)view.findViewById(R.id.txtMenuBig);
        final TextView subtitle = (TextView)view
                .findViewById(R.id.txtMenuSmall);

        // labels and subtitles are paired by index.
        label.setText(labels[index]);
        subtitle.setText(subtitles[index]);

        return view;
    }
}
