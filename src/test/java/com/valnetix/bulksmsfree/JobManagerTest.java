/*
 * Exercises the job list through the main activity with Pro bought, using SendingTest's helpers to
 * create jobs, fire their alarms, run JobService and read a row's state, menu and stored count.
 * The first test aborts a sending job from its menu, then swipes a scheduled job away and undoes
 * the removal. The second clears all alarms and sends BOOT_COMPLETED to check that alarms are set
 * again only for jobs still pending.
 */
package com.valnetix.bulksmsfree;

import static com.valnetix.bulksmsfree.SendingTest.alarm;
import static com.valnetix.bulksmsfree.SendingTest.alarms;
import static com.valnetix.bulksmsfree.SendingTest.idle;
import static com.valnetix.bulksmsfree.SendingTest.menu;
import static com.valnetix.bulksmsfree.SendingTest.newJob;
import static com.valnetix.bulksmsfree.SendingTest.row;
import static com.valnetix.bulksmsfree.SendingTest.run;
import static com.valnetix.bulksmsfree.SendingTest.sent;
import static com.valnetix.bulksmsfree.SendingTest.state;
import static com.valnetix.bulksmsfree.SendingTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valnetix.bulksmsfree.service.JobService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.Job;

/** The job list's menus, swipe to delete with undo, and the alarms after a reboot. */
@RunWith(RobolectricTestRunner.class)
public class JobManagerTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    static final long DAY = 86400000L;

    /** Swipes the job's row to the end, as a finger would. */
    static void swipe(Activity a, String name) {
        View v = row(a, name);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // The touch runs halfway down the row.
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // x moves a quarter of the row's width per event, starting 20 pixels in, and the
            // events are 30 ms apart, so the up event lands three quarters of the way across.
            float x = at[0] + 20 + i * v.getWidth() / 4f;
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, actions[i], x, y, 0));
        }
        idle(1000);
    }

    @Test
    public void abortFromMenuSwipeToDeleteAndUndo() throws Exception {
        MainActivity a = Start.mainActivity(true);
        Job later = newJob(a, "later", System.currentTimeMillis() + DAY, "55501001,Ann");
        Job now = newJob(a, "now", System.currentTimeMillis(), "55502001,Di|55502002,Ed");
        // Firing now's alarm and starting the service puts that job into sending; the controller
        // is kept so the service can be run again later.
        alarms().fireAlarm(alarm(now));
        ServiceController<JobService> svc = run(null);
        // A sending row refuses the swipe, so it stays and its menu offers only Abort job.
        swipe(a, "now");
        assertEquals("Sending...", state(a, "now"));
        assertEquals(Arrays.asList("Abort job"), menu(a, "now", "Abort job"));
        // The job shows as aborted once the kept service runs again.
        run(svc);
        assertEquals("Job was aborted", state(a, "now"));
        assertEquals(5, stored(now));

        swipe(a, "later");
        // Swiping a scheduled job removes its row and cancels its alarm at once, before any undo.
        assertNull(row(a, "later"));
        assertNull(alarm(later));
        View undo = null;
        // The undo button lives in a separate window, so it is searched for among all views the
        // window manager holds, and the first match wins.
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            undo = undo != null ? undo : w.findViewById(de.timroes.android.listview.R.id.undo);
        }
        undo.performClick();
        idle(100);
        assertEquals("Scheduled to " + later.getFormattedTime(), state(a, "later"));
        // Undo restores the same trigger time and the job's stored count.
        assertEquals(later.time, alarm(later).triggerAtTime);
        assertEquals(2, stored(later));
    }

    @Test
    public void bootSetsPendingJobsAlarmsAgain() throws Exception {
        MainActivity a = Start.mainActivity(true);
        long tomorrow = System.currentTimeMillis() + DAY;
        Job later = newJob(a, "later", tomorrow, "55501001,Ann");
        Job done = newJob(a, "done", System.currentTimeMillis(), "55502001,Di");
        alarms().fireAlarm(alarm(done));
        run(null);
        sent(SendingTest.OK);
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Cancelling every alarm leaves nothing scheduled, as after a reboot.
        for (ShadowAlarmManager.ScheduledAlarm s : alarms().getScheduledAlarms()) {
            am.cancel(s.operation);
        }
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // The boot broadcast must set an alarm again only for the job that is not yet sent.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(50);
        assertEquals(tomorrow, alarm(later).triggerAtTime);
        assertNull(alarm(done));
    }
}
