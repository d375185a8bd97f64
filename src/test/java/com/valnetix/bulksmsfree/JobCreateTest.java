/*
 * Drives the job-creation pages through Robolectric with Pro bought, checking the message
 * counters, field insertion, preview, templates, and the confirm page's refusals and job storage.
 * Every test starts on the drawer's Create job entry. AsyncTask work is parked in background and
 * runs only when runBackground is called, so a test decides when file reading, scanning and job
 * preparation finish. Contacts arrive through load, which writes a CSV file and feeds it back as
 * the chooser's result. Results are read from views, toasts, the latest dialog, the scheduled
 * alarms and the app's database.
 */
package com.valnetix.bulksmsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The message and confirm pages of job creation, opened from the drawer with Pro bought. */
@RunWith(RobolectricTestRunner.class)
public class JobCreateTest {
    private MainActivity main;
    /** The app's background tasks, run when the test says so. */
    private final List<Runnable> background = new ArrayList<Runnable>();

    @Before
    public void openJobCreation() {
        main = Start.mainActivity(true);
        // Set before the pages open, so every AsyncTask they start lands in background instead of
        // running by itself.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ((ListView) main.findViewById(R.id.main_drawer)).performItemClick(null, 1, 1);
        // Delivers the fragment transaction and the page setup that the click posted.
        idle();
    }

    @Test
    public void countersFollowTheTypedMessage() {
        // A 160-character message fills exactly one part.
        message().setText(repeat("a", 160));
        assertEquals("160 characters", text(R.id.txtMessageSummaryCharCount));
        assertEquals("0 characters left in this SMS", text(R.id.txtMessageSummaryLeftCharacters));
        assertEquals("1 SMS per contact", text(R.id.txtMessageSummaryMessageCount));
        // One more character splits the message into two parts; 145 left fits parts of 153
        // characters, since 2 × 153 − 161 = 145.
        message().setText(repeat("a", 161));
        assertEquals("145 characters left in this SMS", text(R.id.txtMessageSummaryLeftCharacters));
        assertEquals("2 SMS per contact", text(R.id.txtMessageSummaryMessageCount));
    }

    @Test
    public void addFieldInsertsEachKindAtTheCaret() {
        message().setText("Hi !");
        // The caret sits between the space and the '!', at index 3.
        message().setSelection(3);
        // Kind 0 with entry 1 inserts {f2}, so the placeholder number is the entry index plus one.
        addField(0, 1);
        assertEquals("Hi {f2}!", message().getText().toString());
        // Each insertion leaves the caret after the inserted text, which is why the next two land
        // in order before the '!'.
        addField(1, 0);
        addField(2, 0);
        assertEquals("Hi {f2}{d1}{i}!", message().getText().toString());
    }

    @Test
    public void previewShowsTheFirstFiveMessagesFilled() throws Exception {
        // With no file the preview refuses with the load-file toast; once a file is loaded it
        // refuses for the empty message, so the file check comes first.
        click(R.id.btnMessagePreview);
        assertEquals(main.getString(R.string.message_preview_load_file_before_previewing), ShadowToast.getTextOfLatestToast());
        // Six contacts are loaded, yet the dialog is expected to list only five.
        load("111111111,Ann", "222222222,Bob", "333333333,Cy", "444444444,Di", "555555555,Ed", "666666666,Flo");
        click(R.id.btnMessagePreview);
        assertEquals(main.getString(R.string.message_preview_type_a_message_before_previewing), ShadowToast.getTextOfLatestToast());
        message().setText("Hi {f1} #{i} {d2}");
        // The second round shows that the preview can be opened again after the previous dialog is
        // dismissed.
        for (int round = 0; round < 2; round++) {
            click(R.id.btnMessagePreview);
            ListView rows = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
            assertEquals(5, rows.getCount());
            String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            // Row 2 is the third contact: {f1} gives the second CSV column, {i} the one-based row
            // number 3 and {d2} today's date as dd/MM/yyyy.
            TextView third = (TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.txtPreviewMessage);
            assertEquals("Hi Cy #3 " + today, third.getText().toString());
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).dismiss();
        }
    }

    @Test
    public void aTemplateIsSavedLoadedRenamedAndDeleted() {
        message().setText("Dear {f1}");
        click(R.id.btnMessageTemplateSave);
        AlertDialog save = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(save).getView()).setText("Greeting");
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted before the toast is read.
        idle();
        assertEquals("Template saved", ShadowToast.getTextOfLatestToast());
        // Clearing the message shows that it is loading the template that fills it again.
        message().setText("");

        ListView templates = openTemplates();
        assertEquals("Greeting", row(templates, R.id.txtTemplateTitle));
        // Clicking the row writes the template text back into the message field.
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        assertEquals("Dear {f1}", message().getText().toString());

        templates = openTemplates();
        // In the long-click menu, item 0 renames and item 1 deletes.
        templates.getOnItemLongClickListener().onItemLongClick(templates, templates.getAdapter().getView(0, null, templates), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("Welcome");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The same ListView object is read after the rename, so the adapter of the open dialog
        // updates in place.
        assertEquals("Welcome", row(templates, R.id.txtTemplateTitle));

        templates.getOnItemLongClickListener().onItemLongClick(templates, templates.getAdapter().getView(0, null, templates), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Deleting asks for no confirmation: the list is empty right after the item click.
        assertEquals(0, templates.getAdapter().getCount());
    }

    @Test
    public void confirmIsRefusedWhileScanningWithoutMessageOrName() throws Exception {
        // count false skips the second background run and leaves the contact scan unfinished.
        load(false, "111111111,Ann");
        click(R.id.btnConfirm);
        // The checks run in this order: scan, then message, then job name; each refusal is a
        // toast.
        assertEquals(main.getString(R.string.confirm_error_initial_scan_still_running), ShadowToast.getTextOfLatestToast());
        // Finishing the scan moves confirm on to the next check.
        runBackground();
        click(R.id.btnConfirm);
        assertEquals(main.getString(R.string.confirm_error_message_field_is_empty), ShadowToast.getTextOfLatestToast());
        message().setText("Hi");
        click(R.id.btnConfirm);
        assertEquals(main.getString(R.string.confirm_error_job_name_field_is_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingStoresOneMessagePerContactAndArmsTheAlarm() throws Exception {
        // The non-numeric line is dropped and {i} numbers only the kept contacts, so Bob is #2
        // rather than #3.
        load("111111111,Ann", "not a number", "222222222,Bob", "333333333,Cy");
        message().setText("Hi {f1} #{i}");
        ((EditText) main.findViewById(R.id.edtConfirmJobName)).setText("Monday");
        // a time picked, then start now after all
        click(R.id.radioConfirmSchedule);
        // Accepting the picker's defaults sets a schedule time, which switching to start now must
        // clear.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        click(R.id.radioConfirmStartNow);
        assertEquals("", text(R.id.txtConfirmScheduleTime));
        // Lower bound for the alarm, taken before confirm, so a start-now alarm must fall between
        // it and the check.
        long before = System.currentTimeMillis();
        click(R.id.btnConfirm);
        // A start-now job shows a dialog while it is prepared, where the scheduled job below gets
        // a toast.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Runs the preparation that writes the messages and sets the alarm.
        runBackground();

        // Each row is number|filled message, one per kept contact, in contact order.
        assertEquals(Arrays.asList("111111111|Hi Ann #1", "222222222|Hi Bob #2", "333333333|Hi Cy #3"), storedMessages());
        ScheduledAlarm alarm = shadowOf(main.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before && alarm.triggerAtTime <= System.currentTimeMillis());
        ListView jobs = (ListView) main.findViewById(R.id.lstJobs);
        assertEquals(1, jobs.getAdapter().getCount());

        // A second job, scheduled: the toast this time, and its alarm at the picked date and time.
        ((ListView) main.findViewById(R.id.main_drawer)).performItemClick(null, 1, 1);
        idle();
        load("444444444,Di");
        message().setText("Later");
        ((EditText) main.findViewById(R.id.edtConfirmJobName)).setText("Friday");
        click(R.id.radioConfirmSchedule);
        AlertDialog schedule = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) schedule.findViewById(R.id.datePicker1)).updateDate(2031, 4, 9);
        ((TimePicker) schedule.findViewById(R.id.timePicker1)).setCurrentHour(17);
        ((TimePicker) schedule.findViewById(R.id.timePicker1)).setCurrentMinute(30);
        schedule.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Selected: 09/05/2031 17:30", text(R.id.txtConfirmScheduleTime));
        click(R.id.btnConfirm);
        assertEquals("Job is being prepared and will be added shortly", ShadowToast.getTextOfLatestToast());
        runBackground();
        List<ScheduledAlarm> alarms = shadowOf(main.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // The alarm just set is the last in the list, and its trigger time must equal the picked
        // time in the default time zone.
        assertEquals(new GregorianCalendar(2031, 4, 9, 17, 30).getTimeInMillis(), alarms.get(alarms.size() - 1).triggerAtTime);
        assertEquals(2, ((ListView) main.findViewById(R.id.lstJobs)).getAdapter().getCount());
    }

    private void load(String... lines) throws Exception {
        load(true, lines);
    }

    /** Picks a CSV file of these lines on the recipients page, as the file chooser hands it back. */
    private void load(boolean count, String... lines) throws Exception {
        // The name carries the line count, so loads of different sizes in one test write different
        // files.
        File file = new File(Environment.getExternalStorageDirectory(), "contacts" + lines.length + ".csv");
        // Creates the external storage folder in case the test environment lacks it.
        file.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(file);
        for (String line : lines) {
            writer.write(line + "\n");
        }
        writer.close();
        click(R.id.btnRecipientBrowse);
        // The chooser intent that the browse button started is taken back and answered with the
        // path in the extra file, as the chooser would answer.
        Intent browse = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(browse, 0, new Intent().putExtra("file", file.getAbsolutePath()));
        // The first run reads the file; the second runs the task the confirm page waits on, which
        // stays pending when count is false.
        runBackground();
        if (count) {
            runBackground();
        }
    }

    /**
     * Runs queued tasks first in, first out until none remain, including tasks that a task queues
     * itself, then idles so results posted to the main looper are delivered.
     */
    private void runBackground() {
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        idle();
    }

    private void addField(int kind, int field) {
        click(R.id.btnMessageAddField);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(field);
    }

    private ListView openTemplates() {
        click(R.id.btnMessageTemplateLoad);
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    private List<String> storedMessages() {
        // Opens the app's database file read-only; ordering by _id is expected to follow the order
        // of the contacts.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("database.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT number, message FROM messages ORDER BY _id", null);
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + "|" + cursor.getString(1));
        }
        cursor.close();
        db.close();
        return rows;
    }

    private static String row(ListView list, int id) {
        // Builds the first row's view afresh from the adapter rather than reading a child that has
        // been laid out.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    private EditText message() {
        return (EditText) main.findViewById(R.id.edtMessageText);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs only what is already due on the main looper; the clock does not move forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(s);
        }
        return b.toString();
    }
}
