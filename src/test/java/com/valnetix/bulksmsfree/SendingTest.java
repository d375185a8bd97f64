/*
 * Robolectric tests of sending: newJob writes a CSV, creates the job through
 * MainActivity.createJob and polls until an alarm carrying its job_id is scheduled. Tests fire
 * those alarms, and run() then plays the system by starting JobService for every queued start
 * intent. sent() takes the last multipart SMS from ShadowSmsManager and can answer its sent
 * PendingIntent with a result code, which lets the service move on to the next message. Progress
 * is read from the notification with id 2000, from the job list rows and from the state saved in
 * JobStore, so each assertion has to follow the service step it waits for.
 */
package com.valnetix.bulksmsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.internal.telephony.ISms;
import com.valnetix.bulksmsfree.service.JobService;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CsvFile;
import unnamed.Job;
import unnamed.JobStore;

/** Alarms start JobService, which sends each job's messages one by one. */
@RunWith(RobolectricTestRunner.class)
public class SendingTest {
    /**
     * Three contacts with "|" between lines; newJob turns each "|" into a newline.
     */
    static final String ABC = "55501001,Ann|55501002,Bob|55501003,Cy";
    /**
     * Boxed so that sent(OK) answers the message while sent(null) leaves it unanswered.
     */
    static final Integer OK = Activity.RESULT_OK;

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due in that span; the tests
        // use it to step through send delays and timeouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Stores a job the confirm page's way ("Hi {f1}" to contact lines split by |) and waits for its alarm. */
    static Job newJob(MainActivity a, String name, long time, String lines) throws Exception {
        File f = new File(a.getExternalFilesDir(null), name + ".csv");
        Files.write(f.toPath(), lines.replace('|', '\n').getBytes());
        Job job = new Job(name, time, a);
        job.time = time;
        a.createJob(new CsvFile(f), job, "Hi {f1}");
        // Polls up to 500 rounds of 20 ms looper time and 5 ms sleep for the alarm, since the job
        // is stored in the background.
        for (int i = 0; i < 500 && alarm(job) == null; i++) {
            idle(20);
            Thread.sleep(5);
        }
        return job;
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    static ShadowAlarmManager.ScheduledAlarm alarm(Job job) {
        for (ShadowAlarmManager.ScheduledAlarm s : alarms().getScheduledAlarms()) {
            // Matches an alarm by the job_id extra of its PendingIntent, which reads as 0 when the
            // extra is absent.
            if (shadowOf(s.operation).getSavedIntent().getLongExtra("job_id", 0) == job.jobId) {
                return s;
            }
        }
        return null;
    }

    /** The host's part: runs the service starts asked for (a new service once the last stopped itself and was destroyed), on a phone that sends SMS. */
    static ServiceController<JobService> run(ServiceController<JobService> svc) {
        idle(50);
        for (Intent i; (i = shadowOf((android.app.Application) app()).getNextStartedService()) != null; ) {
            // A new service is built only when none exists yet or the current one stopped itself;
            // the old one is destroyed first.
            if (svc == null || shadowOf(svc.get()).isStoppedBySelf()) {
                if (svc != null) {
                    svc.destroy();
                }
                // Registered before create so that the service's SMS manager finds an "isms"
                // binder; the proxy implements only asBinder.
                ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDelegatingProxy(ISms.class, new Object() {
                    public IBinder asBinder() {
                        return new Binder();
                    }
                }));
                svc = Robolectric.buildService(JobService.class, i).create();
            }
            // Every queued intent is delivered to the current instance, so alarms fired together
            // are handled by a single service.
            svc.withIntent(i).startCommand(0, 1);
            idle(50);
        }
        return svc;
    }

    /** The message on the air: "number text"; the radio answers it with code unless code is null. */
    static String sent(Integer code) throws Exception {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        ShadowSmsManager.TextMultipartParams p = sms.getLastSentMultipartTextMessageParams();
        // Null means nothing was sent since the last call.
        if (p == null) {
            return null;
        }
        // Cleared so the next call reports only a newer message.
        sms.clearLastSentMultipartTextMessageParams();
        if (code != null) {
            // Only the last part's sent intent is answered, and the answer is delivered with
            // result code 'code' so the service handles it before returning.
            p.getSentIntents().get(p.getSentIntents().size() - 1).send(app(), code, null);
            idle(50);
        }
        return p.getDestinationAddress() + " " + String.join("", p.getParts());
    }

    static Notification notification() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2000);
    }

    static String shown() {
        Notification n = notification();
        // Title, text and info text joined by "|"; a missing info text prints as "null".
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                + "|" + n.extras.getCharSequence(Notification.EXTRA_INFO_TEXT);
    }

    /** The job list's row of that job, or null. */
    static View row(Activity a, String name) {
        ListView list = (ListView) a.findViewById(R.id.lstJobs);
        // Only the list's laid-out child views are searched, so a row that is not on screen gives
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.jobmanager_listitem_name)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    static String state(Activity a, String name) {
        View v = row(a, name);
        return v == null ? null : ((TextView) v.findViewById(R.id.jobmanager_listitem_state)).getText().toString();
    }

    static int stored(Job job) {
        JobStore store = new JobStore(app());
        // States seen in these tests: 3 after a full send, 4 after an end with errors, 5 after an
        // abort.
        int state = store.getJob(job.jobId).state;
        store.close();
        return state;
    }

    /** Opens the row's options and picks the item so named; returns the items offered. */
    static List<CharSequence> menu(Activity a, String name, String item) {
        row(a, name).findViewById(R.id.jobmanager_listitem_options).performClick();
        idle(50);
        List<CharSequence> items = Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        if (item != null) {
            // The item is picked by its index in the offered list.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items.indexOf(item));
            idle(50);
        }
        return items;
    }

    @Test
    public void twoJobsSendInTurnAbortFromNotificationAndRestart() throws Exception {
        MainActivity a = Start.mainActivity(true);
        long now = System.currentTimeMillis();
        Job first = newJob(a, "first", now, ABC);
        Job second = newJob(a, "second", now, "55502001,Di|55502002,Ed|55502003,Flo");
        // Both jobs are due at the same moment; the first alarm alone starts a fresh service.
        alarms().fireAlarm(alarm(first));
        ServiceController<JobService> svc = run(null);
        // The notification already shows 1/3 while the first message awaits its answer.
        assertEquals("first|Sending messages...|1/3", shown());
        assertEquals("Abort", notification().actions[0].title);
        assertEquals("Sending...", state(a, "first"));
        // each job has its own alarm
        alarms().fireAlarm(alarm(second));
        run(svc);
        assertEquals("Waiting for previous job...", state(a, "second"));
        assertEquals("55501001 Hi Ann", sent(OK));
        assertEquals("first|Sending messages...|2/3", shown());
        assertEquals("55501002 Hi Bob", sent(OK));
        assertEquals("55501003 Hi Cy", sent(OK));
        assertEquals("Job ended successfully", state(a, "first"));
        assertEquals(3, stored(first));
        // The last tracker hit carries the sent count, 3, in custom metric &cm1.
        List<Map<String, String>> hits = ((App) app()).getTracker().getHits();
        assertEquals("3", hits.get(hits.size() - 1).get("&cm1"));

        assertEquals("Sending...", state(a, "second"));
        // the second job's Abort aborts the second job
        assertEquals("second|Sending messages...|1/3", shown());
        // Fires the Abort action of the notification now showing the second job.
        notification().actions[0].actionIntent.send();
        run(svc);
        assertEquals("Job was aborted", state(a, "second"));
        assertEquals("second|Job aborted by user|null", shown());
        // the radio answers the message on the air after the abort: nothing more is sent
        assertEquals("55502001 Hi Di", sent(OK));
        assertNull(sent(null));
        // Aborted jobs are stored with state 5.
        assertEquals(5, stored(second));

        // Restarting an aborted job reschedules its alarm, and all three messages are sent again
        // from the first.
        assertEquals(Arrays.asList("Restart job", "Delivery report", "Delete job"), menu(a, "second", "Restart job"));
        alarms().fireAlarm(alarm(second));
        run(svc);
        assertEquals("55502001 Hi Di", sent(OK));
        assertEquals("55502002 Hi Ed", sent(OK));
        assertEquals("55502003 Hi Flo", sent(OK));
        assertEquals("Job ended successfully", state(a, "second"));
    }

    @Test
    public void aDeletedOrEmptyJobDoesNotHoldUpTheNext() throws Exception {
        MainActivity a = Start.mainActivity(true);
        long now = System.currentTimeMillis();
        Job gone = newJob(a, "gone", now, ABC);
        Job empty = newJob(a, "empty", now, "not a number");
        Job next = newJob(a, "next", now, "55502001,Di");
        alarms().fireAlarm(alarm(gone));
        // The job is deleted after its alarm fired but before the service runs.
        JobManagerTest.swipe(a, "gone");
        alarms().fireAlarm(alarm(empty));
        alarms().fireAlarm(alarm(next));
        // One run handles all three starts: the deleted job is skipped, and the job whose only
        // line is "not a number" ends successfully with nothing sent.
        run(null);
        assertEquals("Job ended successfully", state(a, "empty"));
        assertEquals("55502001 Hi Di", sent(OK));
        assertEquals("Job ended successfully", state(a, "next"));
    }

    @Test
    public void failuresTimeoutsAndDelayEndWithErrorsAndReport() throws Exception {
        MainActivity a = Start.mainActivity(true);
        // A 2-second delay between messages.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("pref_messagedelay", "2").commit();
        Job job = newJob(a, "errs", System.currentTimeMillis(), "55501001,Ann|55501002,Bob|55501003,Cy \"C\"");
        alarms().fireAlarm(alarm(job));
        run(null);
        assertEquals("55501001 Hi Ann", sent(SmsManager.RESULT_ERROR_RADIO_OFF));
        // After the radio-off answer, nothing is sent for 1800 ms; the next message goes out once
        // 2000 ms have passed.
        idle(1800);
        assertNull(sent(null));
        idle(200);
        // no answer: after 30 s the message counts as failed and the next one follows the delay
        assertEquals("55501002 Hi Bob", sent(null));
        // Trace: the 30 s answer timeout plus the 2 s delay make 32 s, so nothing is sent at 29.9
        // s and the third message is sent at 32.1 s.
        idle(29900);
        assertNull(sent(null));
        idle(2200);
        // The quotes in Cy's name check the quoting of the report row below.
        assertEquals("55501003 Hi Cy \"C\"", sent(OK));
        idle(2000);
        assertEquals("Job ended with errors", state(a, "errs"));
        // A job ending with errors is stored with state 4.
        assertEquals(4, stored(job));

        assertEquals("BulkSMS|Job completed with errors, tap for more info|null", shown());
        // Tapping the notification starts the main activity; the resulting intent is delivered to
        // the open activity through onNewIntent, which shows the error dialog.
        notification().contentIntent.send();
        idle(50);
        Intent open = shadowOf((android.app.Application) app()).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(a, open);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("not all messages have been sent"));

        // The report is written to the storage root as the job name, "_", today's ddMMyyyy date
        // and ".csv".
        File report = new File(Environment.getExternalStorageDirectory(), "errs_" + new SimpleDateFormat("ddMMyyyy").format(new Date()) + ".csv");
        String rows = "Phone number,Message text, Delivery status\n"
                + "55501001,Hi Ann,Failed to deliver (the cell radio was turned off)\n"
                + "55501002,Hi Bob,Failed to deliver (unknown reason)\n55501003,\"Hi Cy \"\"C\"\"\",Sent\n";
        // a second report of the same row lists the messages again
        for (int n = 0; n < 2; n++) {
            report.delete();
            menu(a, "errs", "Delivery report");
            // Polls up to 300 rounds until the file exists with exactly the expected content,
            // because the report is written in the background.
            for (int i = 0; i < 300 && !rows.equals(report.exists() ? new String(Files.readAllBytes(report.toPath())) : ""); i++) {
                idle(20);
                Thread.sleep(5);
            }
            assertEquals(rows, new String(Files.readAllBytes(report.toPath())));
        }
    }
}
