/*
 * Robolectric tests of the recipients page, which the setup opens by clicking drawer item 1 and
 * then locating the JobCreateRecipientsFragment among the create page's child fragments. Files
 * reach the page through Browse, either through a real FileChooser run or a faked chooser result,
 * or through the history list. Loading happens off the main thread, so the tests poll the
 * fragment's RecipientSource until a new, non-empty one appears. Every format is built from the
 * shared ROWS fixture, so CSV, XLS and XLSX must all report six rows and three valid contacts.
 * XLSX files go through ConversionServer, whose address is written into the default preferences.
 */
package com.valnetix.bulksmsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetix.bulksmsfree.model.filechooser.FileChooser;

import conversion.ConversionServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BulkInsertListener;
import unnamed.Contact;
import unnamed.MessageStore;
import unnamed.RecipientSource;

/** The recipients page of job creation, opened from the drawer with Pro bought. */
@RunWith(RobolectricTestRunner.class)
public class RecipientsTest {
    /** Six rows, three of them valid contacts. */
    private static final String[] ROWS = {"+44 7700 900123,Ann,x", "12345", "", "07700900456", "not a number,Bob", "(555) 123-4567,Cy"};
    private MainActivity main;
    /**
     * Stays null if the create page has no recipients child; the static getRecipients accessor
     * reads the loaded source from this fragment.
     */
    private JobCreateRecipientsFragment page;
    private File root;

    @Before
    public void openRecipientsPage() {
        main = Start.mainActivity(true);
        ListView drawer = (ListView) main.findViewById(R.id.main_drawer);
        // Scans for the drawer row whose item id is 1 and clicks it with that id; ShellTest shows
        // this id opens the create-job page with its tabs.
        for (int i = 0; i < drawer.getCount(); i++) {
            if (drawer.getItemIdAtPosition(i) == 1) {
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, 1);
            }
        }
        // Runs the pending fragment transaction so content_frame already holds the create page
        // when it is looked up.
        idle();
        JobCreateFragment create = (JobCreateFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // If several children matched, the loop would keep the last one.
        for (Object f : create.getChildFragmentManager().getFragments()) {
            if (f instanceof JobCreateRecipientsFragment) {
                page = (JobCreateRecipientsFragment) f;
            }
        }
        // All test files live under the external storage root, created here because it may not
        // exist in the test environment.
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
    }

    @Test
    public void browseListsFoldersAndFilesThenACsvShowsRowsAndValidContacts() throws Exception {
        // Two folders and a file in the root check the listing order: ".." first, folders by name,
        // then files, so notes.doc follows zeta although it sorts before it by name.
        new File(root, "zeta").mkdir();
        new File(root, "Alpha").mkdir();
        write(new File(root, "notes.doc"), "x");
        File csv = csv(new File(root, "Alpha"), "contacts.csv");

        main.findViewById(R.id.btnRecipientBrowse).performClick();
        IntentForResult browse = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FileChooser.class.getName(), browse.intent.getComponent().getClassName());
        FileChooser chooser = Robolectric.buildActivity(FileChooser.class, browse.intent).setup().get();
        assertEquals(Arrays.asList("..", "Alpha", "zeta", "notes.doc"), names(chooser.getListView()));
        // Position 1 is "Alpha", so the click enters that folder, whose listing is ".." and the
        // CSV; the second click at position 1 picks the file and finishes the chooser.
        chooser.getListView().performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("..", "contacts.csv"), names(chooser.getListView()));
        chooser.getListView().performItemClick(null, 1, 1);
        assertTrue(chooser.isFinishing());

        // Kept so waitForLoad can tell a freshly loaded source from the one already present.
        RecipientSource before = JobCreateRecipientsFragment.getRecipients(page);
        // Hands the chooser's result code and intent back to the main activity, as the system
        // would on return.
        shadowOf(main).receiveResult(browse.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitForLoad(before);
        assertEquals(csv, JobCreateRecipientsFragment.getRecipients(page).getFile());
        assertLoaded("contacts.csv");
    }

    @Test
    public void anXlsAndAnXlsxAfterThePromptGiveTheSameCounts() throws Exception {
        File xls = new File(root, "contacts.xls");
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("Contacts", 0);
        for (int r = 0; r < ROWS.length; r++) {
            // An empty line is split only when non-empty, because "".split(",") yields one empty
            // string and would write a blank cell into row 2.
            String[] cells = ROWS[r].isEmpty() ? new String[0] : ROWS[r].split(",");
            for (int c = 0; c < cells.length; c++) {
                sheet.addCell(new Label(c, r, cells[c]));
            }
        }
        book.write();
        book.close();
        load(xls);
        assertLoaded("contacts.xls");

        // Binds the local conversion server and returns the port the app must be pointed at.
        int port = ConversionServer.start(0);
        try {
            setServer(port);
            load(xlsx("contacts.xlsx"));
            assertLoaded("contacts.xlsx");
            // The progress dialog showed the conversion's steps, the last one before it closed.
            TextView step = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("Reading contacts...", step.getText().toString());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running for other
            // tests.
            ConversionServer.stop();
        }
    }

    @Test
    public void theExtensionDecidesHowAFileIsRead() throws Exception {
        // An upper-case .TXT file is still read as delimited text with the same counts as a .csv.
        load(csv(root, "list.TXT"));
        assertLoaded("list.TXT");

        // Only the last extension decides: "list.xls.bak" is refused with a toast and the failure
        // marker, even though it holds a valid row.
        pick(write(new File(root, "list.xls.bak"), ROWS[0]));
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("File type is unsupported", ShadowToast.getTextOfLatestToast());
        assertFailed();

        // An upper-case .XLSX shows the upload prompt before anything is read, so an empty file is
        // enough here.
        pick(write(new File(root, "book.XLSX"), ""));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("File Upload", shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void anXlsxFailsWhileTheConversionServerIsDown() throws Exception {
        // Starting and at once stopping the server yields a port with nothing listening, so the
        // confirmed upload has to fail.
        int port = ConversionServer.start(0);
        ConversionServer.stop();
        setServer(port);
        pick(xlsx("contacts.xlsx"));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertFailed();
        // No source was ever set since setup, and the failed upload leaves it unset.
        assertEquals(null, JobCreateRecipientsFragment.getRecipients(page));
    }

    @Test
    public void historyReloadsAFileAndDropsOneThatIsGone() throws Exception {
        // The apostrophe checks that a quoted name comes back unchanged through the history list.
        File csv = csv(root, "O'Neil.csv");
        load(csv);

        ContactHistoryActivity history = openHistory();
        ListView list = history.getListView();
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("O'Neil.csv", ((TextView) row.findViewById(R.id.txtContactHistoryFilename)).getText().toString());
        // History counts all six rows, while the page counts three valid contacts.
        assertEquals("6 contacts", ((TextView) row.findViewById(R.id.txtContactHistoryCount)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertTrue(history.isFinishing());
        RecipientSource before = JobCreateRecipientsFragment.getRecipients(page);
        // openHistory already consumed the started intent, so an intent naming the history
        // activity stands in as the request when its result is delivered.
        shadowOf(main).receiveResult(new Intent(main, ContactHistoryActivity.class),
                shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        waitForLoad(before);
        assertLoaded("O'Neil.csv");

        // Once the file is deleted, picking its entry shows a toast, keeps the history open and
        // removes the entry from the list.
        assertTrue(csv.delete());
        history = openHistory();
        list = history.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
        assertFalse(history.isFinishing());
        assertEquals(0, list.getCount());
    }

    @Test
    public void onlyValidContactsAreHandedOutAndResetLeavesIteratorsAlone() throws Exception {
        load(csv(root, "a.csv"));
        RecipientSource source = JobCreateRecipientsFragment.getRecipients(page);
        // Indexes count valid contacts only: (0, 5) returns the three there are, and (1, 1)
        // returns the second valid one, 07700900456, whose missing name shows as "null".
        assertEquals(Arrays.asList("Ann", "null", "Cy"), firstFields(source.getRecipients(0, 5)));
        assertEquals(Arrays.asList("null"), firstFields(source.getRecipients(1, 1)));

        Iterator<Contact> contacts = source.iterator();
        List<Contact> seen = new ArrayList<Contact>();
        seen.add(contacts.next());
        // reset on the source must not rewind or cut short an iterator already in use, so the two
        // remaining contacts still follow.
        source.reset();
        while (contacts.hasNext()) {
            seen.add(contacts.next());
        }
        assertEquals(Arrays.asList("Ann", "null", "Cy"), firstFields(seen));

        // bulkInsert resets the source between its batches while its own iterator goes on.
        final List<Integer> progress = new ArrayList<Integer>();
        MessageStore store = new MessageStore(main, true);
        // The template's {f1} takes the first extra field and becomes empty when a contact has
        // none, which gives "Hi " for 07700900456; the listener is expected to receive 2 and then
        // 3 for the three contacts.
        store.bulkInsert(source, "Hi {f1}", 7, 2, new BulkInsertListener() {
            @Override
            public void onProgress(int position) {
                progress.add(position);
            }
        });
        assertEquals(Arrays.asList(2, 3), progress);
        // Reads back the messages stored under the same 7 given to bulkInsert.
        Cursor cursor = store.queryMessages(7, 0, 10);
        List<String> stored = new ArrayList<String>();
        while (cursor.moveToNext()) {
            stored.add(cursor.getString(cursor.getColumnIndex("number")) + ":" + cursor.getString(cursor.getColumnIndex("message")));
        }
        cursor.close();
        // The cursor is closed before the store is released.
        store.release();
        assertEquals(Arrays.asList("+44 7700 900123:Hi Ann", "07700900456:Hi ", "(555) 123-4567:Hi Cy"), stored);
    }

    @Test
    public void theTwoPanelsFoldSoThatAtMostOneIsOpen() {
        View header1 = main.findViewById(R.id.recipient_list_action1_header);
        View header2 = main.findViewById(R.id.recipient_list_action2_header);
        assertPanels(true, false);
        header2.performClick();
        assertPanels(false, true);
        header2.performClick();
        assertPanels(false, false);
        header1.performClick();
        assertPanels(true, false);
        // Trace: header1 closes the first panel (none open), header2 opens the second, header1
        // reopens the first and closes the second.
        header1.performClick();
        header2.performClick();
        header1.performClick();
        assertPanels(true, false);
    }

    private void assertPanels(boolean first, boolean second) {
        // A body counts as open when its layout height is WRAP_CONTENT.
        assertEquals(first, main.findViewById(R.id.recipient_list_action1_body).getLayoutParams().height == LayoutParams.WRAP_CONTENT);
        assertEquals(second, main.findViewById(R.id.recipient_list_action2_body).getLayoutParams().height == LayoutParams.WRAP_CONTENT);
    }

    private ContactHistoryActivity openHistory() {
        main.findViewById(R.id.btnRecipientBrowseHistory).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ContactHistoryActivity.class, started.intent).setup().get();
    }

    /** Answers Browse as FileChooser does when a file is picked. */
    private void pick(File file) {
        main.findViewById(R.id.btnRecipientBrowse).performClick();
        IntentForResult browse = shadowOf(main).getNextStartedActivityForResult();
        // Result code 0 still loads the file, so the page acts on the "file" extra alone.
        shadowOf(main).receiveResult(browse.intent, 0, new Intent().putExtra("file", file.getAbsolutePath()));
        idle();
    }

    /** Picks the file, confirms the .xlsx prompt, and waits for the rows and the contact count. */
    private void load(File file) throws Exception {
        RecipientSource before = JobCreateRecipientsFragment.getRecipients(page);
        pick(file);
        // Only a lower-case .xlsx gets the prompt confirmed here; upper-case names are used with
        // pick instead.
        if (file.getName().endsWith(".xlsx")) {
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        waitForLoad(before);
    }

    private void waitForLoad(final RecipientSource before) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecipientSource now = JobCreateRecipientsFragment.getRecipients(page);
                // Compared by identity because reloading the same file must still produce a new
                // source object, and a count of zero is treated as still loading.
                return now != null && now != before && now.getRecipientCount() > 0;
            }
        });
    }

    private void assertLoaded(String name) {
        assertEquals(name, text(R.id.txtRecipientSelectedFile));
        // The six rows include the blank one; only three pass as contacts.
        assertEquals("6 rows found in the file", text(R.id.txtRecipientRowsFoundText));
        // The page records the status drawable's resource id in the image's tag, which is how the
        // check mark is read back.
        assertEquals(R.drawable.check_good, main.findViewById(R.id.imgRecipientRowsFoundImage).getTag());
        assertEquals("3 valid contacts found", text(R.id.txtRecipientContactCountText));
        assertEquals(3, JobCreateRecipientsFragment.getRecipients(page).getRecipientCount());
    }

    private void assertFailed() {
        assertEquals(main.getString(R.string.recipients_file_loading_failed), text(R.id.txtRecipientRowsFoundText));
        assertEquals(R.drawable.check_bad, main.findViewById(R.id.imgRecipientRowsFoundImage).getTag());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void setServer(int port) {
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString("conversion_server_url", "http://127.0.0.1:" + port + "/convert").commit();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Reads each chooser row's displayed name, ".." included.
            names.add(((TextView) row.findViewById(R.id.filechooser_name)).getText().toString());
        }
        return names;
    }

    /** The first extra field of each contact. */
    private static List<String> firstFields(List<Contact> contacts) {
        List<String> names = new ArrayList<String>();
        for (Contact contact : contacts) {
            // String.valueOf turns a missing field into the text "null", which the expected lists
            // rely on.
            names.add(String.valueOf(contact.getExtra(1)));
        }
        return names;
    }

    private static File write(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    private static File csv(File dir, String name) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String row : ROWS) {
            // One ROWS entry per line, so the blank entry becomes an empty line and the file has
            // six lines.
            text.append(row).append('\n');
        }
        return write(new File(dir, name), text.toString());
    }

    private File xlsx(String name) throws IOException {
        XSSFWorkbook book = new XSSFWorkbook();
        XSSFSheet sheet = book.createSheet("Contacts");
        for (int r = 0; r < ROWS.length; r++) {
            // Blank rows get no row object at all, yet the later rows keep their indexes, so the
            // reader must still count six rows through the gap.
            if (!ROWS[r].isEmpty()) {
                Row row = sheet.createRow(r);
                String[] cells = ROWS[r].split(",");
                for (int c = 0; c < cells.length; c++) {
                    row.createCell(c).setCellValue(cells[c]);
                }
            }
        }
        File file = new File(root, name);
        FileOutputStream out = new FileOutputStream(file);
        book.write(out);
        out.close();
        book.close();
        return file;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 3000 rounds of running main-looper tasks and sleeping 10 ms, about 30 s, then one
        // final call turns a timeout into an assertion failure.
        for (int i = 0; i < 3000 && !done.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
