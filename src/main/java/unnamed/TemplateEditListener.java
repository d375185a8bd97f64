package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;

/**
 * Dialog button handler that gives the template with the given id the name typed in, then rebinds
 * the list to a fresh cursor of all templates.
 */
final class TemplateEditListener implements DialogInterface.OnClickListener {
    private final TemplateStore templateStore;
    private final String templateId;
    private final EditText nameInput;
    private final SimpleCursorAdapter cursorAdapter;

    TemplateEditListener(TemplateOptionsListener parent, TemplateStore templateStore, String templateId, EditText nameInput, SimpleCursorAdapter cursorAdapter) {
        this.templateStore = templateStore;
        this.templateId = templateId;
        this.nameInput = nameInput;
        this.cursorAdapter = cursorAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The update runs first so the new cursor below already holds the new name;
        // changeCursor also closes the previous cursor.
        this.templateStore.updateTemplate(this.templateId, this.nameInput.getText().toString());
        this.cursorAdapter.changeCursor(this.templateStore.getAllTemplates());
        this.cursorAdapter.notifyDataSetChanged();
    }
}
