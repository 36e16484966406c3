/*
 * Runs under Robolectric and checks that each search on the second section's fragment shows the
 * interstitial once and leaves it loaded again. It covers two routes: the search button, and a
 * category row tapped after going back.
 */
package com.QUADETO.BabyTime.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.TestApp;
import com.QUADETO.BabyTime.activities.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchAdTest {
    @After
    public void tearDown() {
        TestApp.reset();
    }

    @Test
    public void searchesShowTheLoadedInterstitialAndLoadTheNext() {
        MainActivity activity = TestApp.start();
        TestApp.choose(activity, R.id.title_section2);
        SearchAdFragment search = (SearchAdFragment) TestApp.screen(activity);
        final InterstitialAd ad = search.interstitialAdLoader.interstitialAd;
        assertEquals(activity.getString(R.string.interstitial_ad_unit_id), ad.getAdUnitId());
        assertTrue(ad.isLoaded());

        final AdListener appListener = ad.getAdListener();
        final int[] closed = {0};
        // The app's own listener is wrapped so each close is counted and still passed on.
        // InterstitialAd.show() clears loaded and calls onAdClosed at once, so this hook sees
        // every show, and the app keeps its own close handling.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
                appListener.onAdClosed();
            }
        });
        ((EditText) search.getView().findViewById(R.id.search_text)).setText("sleep");
        search.getView().findViewById(R.id.search_button).performClick();
        // One click on the search button means one show, so closed goes from 0 to 1.
        assertEquals(1, closed[0]);
        assertTrue(ad.isLoaded());

        // Going back returns to the category list. A tap on its first row counts as a second
        // search, so closed goes from 1 to 2.
        activity.onBackPressed();
        TestApp.idle();
        TestApp.tapRow(activity, R.id.search_categoryListView, 0);
        assertEquals(2, closed[0]);
        assertTrue(ad.isLoaded());
    }
}
