/*
 * Holds a wait helper and a manual run of the app. await switches between idling the main looper,
 * which runs queued callbacks, and sleeping, which gives background work time to finish. start
 * launches EarthquakeActivity, waits for an adapter or a toast, and prints either the rows or the
 * toast text.
 */
package com.zaltanex.android.quakereport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import model.EarthquakeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the app against -Dusgs.url and prints the list's rows, or the toast. Asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Runs the main looper until done holds, for at most ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // After 100 rounds the loop ends silently, even if done is still false; callers check the
        // state themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void start() throws InterruptedException {
        ListView list = Robolectric.setupActivity(EarthquakeActivity.class).findViewById(R.id.list);
        await(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
        // With no adapter, the wait ended on a toast or timed out.
        if (list.getAdapter() == null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        for (int i = 0; i < list.getCount(); i++) {
            EarthquakeItem row = (EarthquakeItem) list.getItemAtPosition(i);
            // Prints one line per row, with its fields separated by " | ", in the order the
            // adapter holds them.
            System.out.println(row.getMag() + " | " + row.getPlace() + " | " + row.getDate() + " | Tsunami: " + row.getTsunami());
        }
    }
}
