/*
 * Exercises the rate prompt through HomeActivity: each Home start reads a string counter in the
 * prompt's SharedPreferences file and, while the prompt is due, advances it, with the dialog
 * fragment tagged by its class name appearing within a second of Home starting. The tests seed or
 * read that counter directly and click the dialog's stars and buttons, checking the intent started
 * and the counter written. The counter cycles between "1" and "0" while the prompt is due, and
 * "100" marks it as done.
 */
package com.mirino.collagemaker.rate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mirino.collagemaker.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import photoeditor.photogrid.photocollage.collagemaker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rate prompt: its counter in prefs, shown from home, and the dialog's buttons. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Tests read and seed the same preferences file and key that the fragment uses.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(RateDialogFragment.STAT_NAME, Context.MODE_PRIVATE);
    }

    private String counter() {
        // The counter is a string; null means it has not been written yet.
        return prefs.getString(RateDialogFragment.SHARE_INTO_NUM_KEY, null);
    }

    /**
     * The one-element array hands the new Home back to the caller while the method returns the
     * fragment, or null when none is shown.
     */
    private static RateDialogFragment openHome(HomeActivity[] holder) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        holder[0] = home;
        // The dialog is posted rather than shown during setup, so one second of looper time passes
        // before the lookup.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (RateDialogFragment) home.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getName());
    }

    @Test
    public void theDialogShowsOnEverySecondHomeUntilRatedOrAnswered() {
        HomeActivity[] home = new HomeActivity[1];
        // Tracing from no counter: the first Home shows nothing and writes "1", the second shows
        // the dialog and writes "0", the third writes "1" again, so the prompt comes every second
        // Home.
        assertNull(openHome(home));
        assertEquals("1", counter());
        assertNotNull(openHome(home));
        assertEquals("0", counter());
        assertNull(openHome(home));
        assertEquals("1", counter());

        // With "100" stored no Home shows the prompt and the value is left unchanged.
        prefs.edit().putString(RateDialogFragment.SHARE_INTO_NUM_KEY, "100").commit();
        assertNull(openHome(home));
        assertNull(openHome(home));
        assertEquals("100", counter());
    }

    private RateDialogFragment dialogOnSecondHome(HomeActivity[] home) {
        // Seeding "1" makes the next Home the one that shows the dialog.
        prefs.edit().putString(RateDialogFragment.SHARE_INTO_NUM_KEY, "1").commit();
        return openHome(home);
    }

    @Test
    public void fiveStarsOfferTheStoreAndRatingStopsThePrompt() {
        HomeActivity[] home = new HomeActivity[1];
        RateDialogFragment dialog = dialogOnSecondHome(home);
        View view = dialog.getView();
        view.findViewById(R.id.star5).performClick();
        // Five stars show the store button and hide feedback.
        assertEquals(View.VISIBLE, view.findViewById(R.id.rate_now).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.feedback).getVisibility());

        view.findViewById(R.id.rate_now).performClick();
        Intent market = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store intent targets this app's package by id, and following it writes "100" so the
        // prompt never comes back; the fragment is gone once the looper runs.
        assertEquals("market://details?id=" + home[0].getPackageName(), market.getDataString());
        assertEquals("100", counter());
        ShadowLooper.idleMainLooper();
        assertNull(home[0].getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getName()));
    }

    @Test
    public void fewerStarsOfferFeedbackByMail() {
        HomeActivity[] home = new HomeActivity[1];
        View view = dialogOnSecondHome(home).getView();
        view.findViewById(R.id.star2).performClick();
        // Two stars show feedback instead; its mail intent is an empty mailto: SENDTO and also
        // writes "100".
        assertEquals(View.VISIBLE, view.findViewById(R.id.feedback).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rate_now).getVisibility());

        view.findViewById(R.id.feedback).performClick();
        Intent mail = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("100", counter());
    }

    @Test
    public void closeOnlyDismisses() {
        HomeActivity[] home = new HomeActivity[1];
        View view = dialogOnSecondHome(home).getView();
        view.findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(home[0].getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getName()));
        assertNull(shadowOf(home[0]).getNextStartedActivity());
        // Close removes the dialog without starting anything and leaves "0", so the
        // every-second-Home cycle continues.
        assertEquals("0", counter());
    }
}
