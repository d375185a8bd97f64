package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;

/**
 * Dialog button handler that writes the edited text over the named template, then rebinds the list
 * to a fresh cursor of all templates.
 */
final class TemplateEditListener implements DialogInterface.OnClickListener {
    private final TemplateStore templateStore;
    private final String templateName;
    private final EditText templateText;
    private final SimpleCursorAdapter cursorAdapter;

    TemplateEditListener(TemplateOptionsListener parent, TemplateStore templateStore, String templateName, EditText templateText, SimpleCursorAdapter cursorAdapter) {
        this.templateStore = templateStore;
        this.templateName = templateName;
        this.templateText = templateText;
        this.cursorAdapter = cursorAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The update runs first so the new cursor below already holds the edited text;
        // changeCursor also closes the previous cursor.
        this.templateStore.updateTemplate(this.templateName, this.templateText.getText().toString());
        this.cursorAdapter.changeCursor(this.templateStore.getAllTemplates());
        this.cursorAdapter.notifyDataSetChanged();
    }
}
