package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.valnetix.bulksmsfree.R;

/**
 * Handles the rename and delete options of a template.
 */
final class TemplateOptionsListener implements DialogInterface.OnClickListener {

    /**
     * Used to reach the fragment's activity, which is why fragment is package-visible on
     * TemplateLongClickListener.
     */
    private TemplateLongClickListener parent;

    /**
     * The root view of the list item that the template options dialog was
     * created from.
     */
    private final View itemView;

    /**
     * The adapter of the ListView containing the templates.
     */
    private final SimpleCursorAdapter adapter;

    /**
     * Constructs a new instance.
     * @param rowView The list item view that was long clicked.
     */
    TemplateOptionsListener(TemplateLongClickListener listener, final View rowView,
                            final SimpleCursorAdapter templateAdapter) {
        parent = listener;
        itemView = rowView;
        adapter = templateAdapter;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // A store is opened for each choice against the activity. The id is read from the list
        // row, so that row layout must carry txtTemplateId.
        final TemplateStore templateStore = new TemplateStore(parent.fragment
                .getActivity());
        final String templateId = ((TextView)itemView
                .findViewById(R.id.txtTemplateId)).getText().toString();

        switch (which) {
            case 0:
                // Rename template
                final EditText input = new EditText(itemView.getContext());

                // Renaming happens in a second dialog. TemplateEditListener gets the store, id,
                // input field and adapter so it can save and refresh when OK is pressed.
                new AlertDialog.Builder(itemView.getContext())
                        .setTitle(R.string.message_template_options_rename)
                        .setMessage(R.string.message_template_options_enter_name)
                        .setView(input)
                        .setPositiveButton(R.string.message_template_options_ok,
                                           new TemplateEditListener(
                                                   this, templateStore,
                                                   templateId,
                                                   input,
                                                   adapter))
                        .show();
                break;

            case 1:
                // After deletion the adapter is given a fresh cursor over all templates, so the
                // removed row disappears at once.
                templateStore.deleteTemplate(templateId);
                adapter.changeCursor(templateStore.getAllTemplates());
                adapter.notifyDataSetChanged();
                break;

            default:
                break;

        }
    }
}
