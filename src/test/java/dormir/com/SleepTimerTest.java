/*
 * Checks the sleep timer: the dialog opened from the sleep entry with a 24-hour time picker, what
 * Set and Cancel store, and the activity's SetTimer delay arithmetic. Set is judged by the stored
 * "offhour" preference and by a new scheduled timer thread appearing.
 */
package dormir.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Job 6: the sleep timer. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private AlertDialog openTimer() {
        activity.findViewById(R.id.sleep).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private String offhour() {
        return activity.getSharedPreferences("dormir", Context.MODE_PRIVATE).getString("offhour", null);
    }

    /**
     * Counts live threads whose names start with "Timer-", the default name of java.util.Timer
     * threads, so scheduling one more Timer raises the count by one.
     */
    private static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void setStoresTheHourAndSchedulesTheWarning() {
        AlertDialog dialog = openTimer();
        ViewGroup custom = dialog.findViewById(android.R.id.custom);
        // The picker is the first child of the first child of the dialog's custom frame.
        TimePicker picker = (TimePicker) ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
        assertTrue(picker.is24HourView());
        // At least half an hour ahead, so that the warning, and the end of the process after it,
        // come long after the tests.
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        // Up to 21 the hour gains two and stays at most 23; at 22 or 23 only the minute is moved,
        // to 59 before half past and to 0 from half past on.
        if (hour <= 21) {
            hour += 2;
        } else {
            minute = minute < 30 ? 59 : 0;
        }
        picker.setHour(hour);
        picker.setMinute(minute);
        int before = timerThreads();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the queued main-thread work of the click run before anything is checked.
        ShadowLooper.idleMainLooper();
        // Stored as hour and minute joined by ":" without zero padding, so 9:05 is stored as
        // "9:5".
        assertEquals(hour + ":" + minute, offhour());
        assertEquals(before + 1, timerThreads());
    }

    @Test
    public void cancelClosesTheDialogAndStoresNothing() {
        AlertDialog dialog = openTimer();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(offhour());
    }

    @Test
    public void setTimerGivesTheDelayInMillisecondsAndZeroForAnEarlierTime() {
        // The delay is the difference in minutes times 60000: 22:10 to 23:40 is 90 minutes, which
        // is 5400000 ms. An end before the start gives 0 rather than wrapping to the next day.
        assertEquals(5400000, activity.SetTimer(22, 10, 23, 40));
        assertEquals(1800000, activity.SetTimer(10, 50, 11, 20));
        assertEquals(7800000, activity.SetTimer(10, 10, 12, 20));
        assertEquals(5400000, activity.SetTimer(10, 50, 12, 20));
        assertEquals(1800000, activity.SetTimer(10, 10, 10, 40));
        assertEquals(0, activity.SetTimer(12, 0, 11, 59));
        assertEquals(0, activity.SetTimer(10, 40, 10, 10));
    }
}
