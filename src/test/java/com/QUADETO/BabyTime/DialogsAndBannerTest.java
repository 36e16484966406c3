/*
 * Drives the two start-up dialogs and the banner through stored preferences. Each test writes
 * rate_app or ad_disable_notification values, launches MainActivity through TestApp, and then
 * reads the latest dialog from ShadowDialog and the activity's next started intent. The rate
 * dialog depends on a launch count and on the days since the first launch. The ad notice depends
 * on the days since the first launch and on a shown flag. Preferences persist within a test, so
 * each later launch sees what the earlier ones wrote.
 */
package com.QUADETO.BabyTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.QUADETO.BabyTime.activities.MainActivity;
import com.QUADETO.BabyTime.services.BannerAdHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndBannerTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; the 24L keeps the whole product
     * in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @After
    public void tearDown() {
        TestApp.reset();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Launches the app with `launches` counted so far, the first `days` ago. */
    private static MainActivity launchRated(long launches, long days) {
        // The stored count is the one before this launch, because the launch itself adds one;
        // storing 4 makes this the fifth launch. commit writes synchronously, so the activity
        // reads the new values.
        prefs("rate_app").edit().putLong("launch_count", launches)
                .putLong("date_first_launch", System.currentTimeMillis() - days * DAY).commit();
        // Clears ShadowDialog's record so that getLatestDialog returns null unless this launch
        // shows a dialog.
        ShadowDialog.reset();
        return TestApp.start();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        TestApp.idle();
    }

    @Test
    public void rateDialogShowsFromTheFifthLaunchAfterFiveDaysAndRateOpensTheStore() {
        // Four stored launches plus this one make five, and a first launch five days back meets
        // the day limit, so the dialog shows.
        MainActivity activity = launchRated(4, 5);
        assertTrue(dialog().isShowing());
        // The positive button sets dontshowagain and starts the store intent for this app's own
        // package.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs("rate_app").getBoolean("dontshowagain", false));
        assertEquals("market://details?id=com.QUADETO.BabyTime",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void rateDialogWaitsForItsTurnAndStopsOnceDeclined() {
        // 3 + 1 = 4 launches is one short, so no dialog shows; the stored count still rises to 4.
        launchRated(3, 10);
        assertNull(dialog());
        assertEquals(4, prefs("rate_app").getLong("launch_count", 0));
        // There are 10 launches but only 4 days since the first, so the day limit alone holds the
        // dialog back.
        launchRated(9, 4);
        assertNull(dialog());

        launchRated(5, 5);
        // Neutral only closes the dialog and leaves dontshowagain false, so the dialog can return
        // on a later launch.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog().isShowing());
        assertFalse(prefs("rate_app").getBoolean("dontshowagain", false));

        launchRated(5, 5);
        // Negative sets dontshowagain. After that, the next launch shows nothing and no longer
        // raises the count, which stays at the stored 5.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs("rate_app").getBoolean("dontshowagain", false));
        launchRated(5, 5);
        assertNull(dialog());
        assertEquals(5, prefs("rate_app").getLong("launch_count", 0));
    }

    @Test
    public void adDisableNoticeShowsOnceFourDaysAfterTheFirstLaunch() {
        // Three days since the first launch is too soon, so no notice appears.
        prefs("ad_disable_notification").edit().putLong("FirstLaunchDate", System.currentTimeMillis() - 3 * DAY).commit();
        TestApp.start();
        assertNull(ShadowDialog.getLatestDialog());

        prefs("ad_disable_notification").edit().putLong("FirstLaunchDate", System.currentTimeMillis() - 4 * DAY).commit();
        MainActivity activity = TestApp.start();
        // At four days the notice shows. Its neutral button opens the store page of the paid
        // package and sets WasShown.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.QUADETO.BabyTime.paid",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        assertTrue(prefs("ad_disable_notification").getBoolean("WasShown", false));

        // With WasShown set, a further launch shows no notice even though four days have passed.
        ShadowDialog.reset();
        TestApp.start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adDisableNoticeCancelOnlyCloses() {
        prefs("ad_disable_notification").edit().putLong("FirstLaunchDate", System.currentTimeMillis() - 4 * DAY).commit();
        MainActivity activity = TestApp.start();
        // Negative closes the notice without starting any activity.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerLoadMakesRoomBelowTheContent() {
        MainActivity activity = TestApp.start();
        // Starting the activity initializes the ads SDK with the ad_app string as its application
        // id.
        assertEquals(activity.getString(R.string.ad_app), MobileAds.applicationId);
        AdView banner = (AdView) activity.findViewById(R.id.adView);
        ViewGroup.MarginLayoutParams container =
                (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.container).getLayoutParams();
        // After a load, the container's bottom margin equals the banner height, so the banner sits
        // below the content instead of covering it.
        assertTrue(banner.getHeight() > 0);
        assertEquals(banner.getHeight(), container.bottomMargin);

        // A listener built by hand is given a failed load with error code 3, and it sets the
        // container margin back to 0.
        new BannerAdHelper.ContainerMarginListener(new BannerAdHelper(activity), banner, activity).onAdFailedToLoad(3);
        assertEquals(0, container.bottomMargin);
    }
}
