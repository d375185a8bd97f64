/*
 * Shows a list of FileEntry items as rows with a name and an icon, the icon chosen from each
 * entry's type. The list given to the constructor is kept here and also handed to ArrayAdapter, so
 * getItem, getFileItem and getView all read the same list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetix.bulksmsfree.R;

import java.util.List;

public final class FileChooserAdapter extends ArrayAdapter {

    private Context context;
    private int layoutResId;
    private List items;

    public FileChooserAdapter(final Context context, final int layoutResId, final List objects) {
        super(context, R.layout.filechooser_file, objects);
        this.context = context;
        this.layoutResId = R.layout.filechooser_file;
        this.items = objects;
    }

    /**
     * Casts without checking, so a list element that is not a FileEntry throws ClassCastException,
     * and a bad index throws from the list.
     */
    public final FileEntry getFileItem(final int index) {
        return (FileEntry) items.get(index);
    }

    @Override
    public final Object getItem(int index) {
        return getFileItem(index);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FileEntry item = null;

        View view = convertView;

        // A new row is inflated only when no recycled row is offered; a recycled row keeps its old
        // text and icon until they are set below.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(layoutResId, null);
        }

        item = (FileEntry) items.get(position);

        // A null entry leaves the row as it was, so a recycled row would still show the earlier
        // entry.
        if (item != null) {
            TextView textView = (TextView) view.findViewById(R.id.filechooser_name);
            ImageView imageView = (ImageView) view.findViewById(R.id.filechooser_icon);

            if (textView != null) {
                textView.setText(item.getName());
            }

            if (imageView != null) {
                if (item.getType() == FileType.FOLDER) {
                    imageView.setImageResource(R.drawable.folder);
                } else if (item.getType() == FileType.PARENT) {
                    imageView.setImageResource(R.drawable.back);
                } else {
                    imageView.setImageResource(R.drawable.file);
                }
            }
        }

        return view;
    }

}
