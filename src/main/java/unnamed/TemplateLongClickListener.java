package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SimpleCursorAdapter;

import com.valnetix.bulksmsfree.JobCreateMessageFragment;

/**
 * A OnItemLongClickListener implementation used to manage template options.
 * Attached to the ListView of templates shown in a dialog.
 * @see JobCreateMessageFragment
 */
public final class TemplateLongClickListener
                                     implements AdapterView.OnItemLongClickListener {

    /**
     * A reference to the {@link JobCreateMessageFragment}
     * this class is attached to.
     */
    JobCreateMessageFragment fragment;

    /**
     * The adapter of the ListView containing the templates this listener is
     * attached to.
     */
    private final SimpleCursorAdapter adapter;

    /**
     * Constructs a new instance of this class.
     * @param frag The fragment to attach an instance of this class to.
     * @param templateAdapter The adapter of the ListView to attach this
     * listener to.
     */
    public TemplateLongClickListener(
            final JobCreateMessageFragment frag,
            final SimpleCursorAdapter templateAdapter) {
        fragment = frag;
        adapter = templateAdapter;
    }

    /**
     * Called when a list item of the ListView attached to this listener is
     * long clicked.
     */
    @Override
    public boolean onItemLongClick(final AdapterView<?> parent,
                                   final View view, final int position,
                                   final long id) {

        // The order matters: TemplateOptionsListener treats index 0 as rename and index 1 as
        // delete.
        final String[] options = {"Rename Template", "Delete Template"};
        final ArrayAdapter<String> optionsAdapter = new ArrayAdapter<String>(
                view.getContext(), android.R.layout.simple_list_item_1, options);

        // The row view is passed on so the options handler can read the template id from it. The
        // adapter is passed so the list can be refreshed after a change.
        new AlertDialog.Builder(view.getContext())
                        .setAdapter(optionsAdapter, new TemplateOptionsListener(
                                this,
                                view,
                                adapter))
                        .show();

        // Returning true consumes the long click, so the plain item click does not also apply the
        // template.
        return true;
    }
}
