/*
 * Checks HomeActivity's job list and UpdateJobStatusActivity against the jobs that KoboApiServer
 * loads from its data file. jobsOf sets the driver in KoboApp, opens HomeActivity and waits for
 * its rows. A status change is confirmed by reopening the list, because the server keeps the
 * change in memory until the test ends.
 */
package com.Obtador.koboDriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A logged-in driver's jobs: the list, opening one, and updating its status, against the API stand-in. */
public class JobsTest extends KoboApiTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Checks that the view shows driver 1's second job, J2, with the given status. */
    private static void assertShowsKanoJob(View view, int statusId, String status) {
        assertEquals("Kano", text(view, R.id.text_source_name));
        assertEquals("Abuja", text(view, R.id.text_destination_name));
        assertEquals("Grain", text(view, R.id.text_type));
        assertEquals("Tipper", text(view, R.id.text_type_details));
        assertEquals("2026-12-22", text(view, R.id.text_time));
        assertEquals(status, text(view, statusId));
    }

    /** Opens HomeActivity as the driver LoginActivity stored, and waits for the job rows. */
    private static RecyclerView jobsOf(String driverId, int count) throws Exception {
        KoboApp.getInstance().AduserId(driverId);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Rows appear only after Ion's reply is delivered on the main looper, so the count must be
        // polled.
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    @Test
    public void driversSeeTheirOwnJobs() throws Exception {
        RecyclerView list = jobsOf("1", 2);
        assertShowsKanoJob(list.getChildAt(1), R.id.status_text, "Loaded");

        // Driver 2 gets a single row from another place, which shows the list is filtered by
        // driver.
        assertEquals("Port Harcourt", text(jobsOf("2", 1).getChildAt(0), R.id.text_source_name));
    }

    @Test
    public void failedJobsRequestClosesDialog() throws Exception {
        // With the server down, the request fails. The test passes once the progress dialog has
        // been dismissed.
        stopServer();
        KoboApp.getInstance().AduserId("1");
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapOnRowOpensThatJobAndStatusUpdateReachesServer() throws Exception {
        RecyclerView list = jobsOf("1", 2);
        View row = list.getChildAt(1);
        // The row's centre in the list's coordinates, so findChildViewUnder lands on that row.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 10 ms apart make one single tap, far shorter than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent job = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(UpdateJobStatusActivity.class.getName(), job.getComponent().getClassName());
        // S2 is the service id of that second job in the data file.
        assertEquals("S2", job.getStringExtra("service_id"));

        UpdateJobStatusActivity screen = Robolectric.buildActivity(UpdateJobStatusActivity.class, job).setup().get();
        assertShowsKanoJob(screen.findViewById(android.R.id.content), R.id.text_status, "Loaded");

        ((Spinner) screen.findViewById(R.id.status_spinner)).setSelection(2);
        // Spinner position 2 is expected to mean "At pick-up location", as the toast check below
        // confirms.
        screen.findViewById(R.id.update_button).performClick();
        waitFor(() -> "Status updated to At pick-up location".equals(ShadowToast.getTextOfLatestToast()));
        // The list shows the new status, because the server changed that job in memory.
        assertShowsKanoJob(jobsOf("1", 2).getChildAt(1), R.id.status_text, "At pick-up location");
    }

    @Test
    public void updateWithoutStatusIsNotSentAndUpdateOfUnknownServiceShowsServerError() throws Exception {
        Intent job = new Intent().putExtra("service_id", "S99");
        UpdateJobStatusActivity screen = Robolectric.buildActivity(UpdateJobStatusActivity.class, job).setup().get();
        // With no status chosen, the click is refused on the device and nothing is sent.
        screen.findViewById(R.id.update_button).performClick();
        assertEquals("Please select a status.", ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.status_spinner)).setSelection(7);
        // S99 matches no job, so the server answers Error and its message becomes the toast.
        screen.findViewById(R.id.update_button).performClick();
        waitFor(() -> "No service with id S99".equals(ShadowToast.getTextOfLatestToast()));
    }
}
