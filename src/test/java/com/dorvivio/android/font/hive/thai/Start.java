/*
 * Starts the app the way a device would, from the manifest's launcher intent, under Robolectric,
 * and gives the other tests that start through launch. launch parks the activity's AsyncTask work
 * on a paused executor, sets the activity up, then runs that work and idles the main looper so its
 * results reach the views before the caller looks. The start test prints the title and each row.
 */
package com.dorvivio.android.font.hive.thai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as its manifest declares it, under Robolectric, and prints what the font list
 * shows. Run by the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Launches the manifest's launcher activity and lets FontsLoadTask finish.
     */
    @SuppressWarnings("unchecked")
    static ActivityController<FontList> launch() throws ClassNotFoundException {
        final PausedExecutorService executor = new PausedExecutorService();
        // This must come before setup, so that tasks started during onCreate wait in this executor
        // until runAll.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        final Context context = RuntimeEnvironment.getApplication();
        final Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launcher intent, so the manifest decides which activity starts;
        // callers treat it as FontList.
        final ActivityController<FontList> controller = (ActivityController<FontList>) Robolectric
                .buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup();
        // Background work runs first, and idling then delivers what it posted to the main thread.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void start() throws Exception {
        final Activity activity = launch().get();
        System.out.println(activity.getActionBar().getTitle());
        final ListView list = activity.findViewById(R.id.lvFonts);
        final ListAdapter adapter = list.getAdapter();
        // Each row is built fresh from the adapter, as in the list test.
        for (int i = 0; i < adapter.getCount(); i++) {
            final View row = adapter.getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.tvtitle)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tvdesc)).getText());
        }
    }
}
