/*
 * Binds cursor rows to list items showing a file name, its path, a contact count and a last-loaded
 * date. newView inflates the row layout and bindView fills it by column name. The cursor must
 * therefore provide the filename, file_path, contacts and last_date columns.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.valnetix.bulksmsfree.ContactHistoryActivity;
import com.valnetix.bulksmsfree.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class ContactHistoryAdapter extends CursorAdapter {

    private LayoutInflater inflater;

    public ContactHistoryAdapter(ContactHistoryActivity activity, Context context, Cursor cursor, boolean autoRequery) {
        // The activity and autoRequery arguments are ignored; the base adapter is always built
        // with autoRequery false.
        super(context, cursor, false);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
	public final void bindView(View view, Context context, Cursor cursor) {
        TextView txtFileName = (TextView) view.findViewById(R.id.txtContactHistoryFilename);
        TextView txtFilePath = (TextView) view.findViewById(R.id.txtContactHistoryFilepath);
        TextView txtCount = (TextView) view.findViewById(R.id.txtContactHistoryCount);
        TextView txtLastLoaded = (TextView) view.findViewById(R.id.txtContactHistoryLastLoaded);

        // last_date is parsed with this pattern and shown as day/month/year, so the time part is
        // dropped.
        SimpleDateFormat storedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        SimpleDateFormat shownFormat = new SimpleDateFormat("dd/MM/yyyy");

        txtFileName.setText(cursor.getString(cursor.getColumnIndex("filename")));
        txtFilePath.setText(cursor.getString(cursor.getColumnIndex("file_path")));
        txtCount.setText(cursor.getString(cursor.getColumnIndex("contacts")));
        try {
            // If last_date does not parse, the exception is swallowed and the date view keeps its
            // previous text, which may belong to a recycled row.
            txtLastLoaded.setText(shownFormat.format(storedFormat.parse(cursor.getString(cursor.getColumnIndex("last_date")))));
        }
        catch (ParseException ignored) {}

    }

    @Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflating with no parent means the layout_* attributes on the row's root element are not
        // applied.
        return inflater.inflate(R.layout.contacthistory_listitem, null);
    }

}
