/*
 * When a dialog button is clicked, combines the date and time picker values into one local time
 * and hands it to the confirm fragment in epoch milliseconds.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.valnetix.bulksmsfree.JobCreateConfirmFragment;

import java.util.GregorianCalendar;

public final class ScheduleDateTimeListener implements DialogInterface.OnClickListener {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private JobCreateConfirmFragment fragment;

    public ScheduleDateTimeListener(JobCreateConfirmFragment fragment, DatePicker datePicker, TimePicker timePicker) {
        this.fragment = fragment;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // DatePicker months are zero-based, as GregorianCalendar expects, so no adjustment is
        // needed; seconds are zero. The which argument is not checked, so any button sets the
        // time.
        GregorianCalendar chosenDateTime = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        JobCreateConfirmFragment.setScheduledTime(fragment, chosenDateTime.getTime().getTime());
    }
}
