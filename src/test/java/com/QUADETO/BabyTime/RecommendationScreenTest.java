/*
 * Drives the recommendation pager as a user would: taps on the current page's buttons and
 * favourite box, pager moves, the zoom buttons, and a synthetic two-finger pinch on the WebView.
 * Each change is checked on screen and in the default shared preferences, where CurrentDay,
 * FavoritesIDs and DefaultFontSize are kept. TestApp.restart then shows the stored values
 * surviving a new process. Pages are looked up through the adapter's instantiateItem, so each
 * check reads the page at the current item.
 */
package com.QUADETO.BabyTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ZoomControls;

import com.QUADETO.BabyTime.activities.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendationScreenTest {
    @After
    public void tearDown() {
        TestApp.reset();
    }

    /**
     * Clicks a view on the current page and drains the looper, so the page change or preference
     * write has happened before any assertion.
     */
    private static void tap(MainActivity activity, int id) {
        TestApp.page(activity).findViewById(id).performClick();
        TestApp.idle();
    }

    @Test
    public void opensOnTheStoredDayAndHidesNextOnTheLast() {
        // Day 6 is the last day, so its page shows Back but hides Next.
        TestApp.prefs().edit().putInt("CurrentDay", 6).commit();
        MainActivity activity = TestApp.start();
        View page = TestApp.page(activity);
        assertEquals("Day 6", TestApp.title(activity));
        assertEquals("visible", TestApp.shown(page, R.id.recommendation_Back));
        assertEquals("hidden", TestApp.shown(page, R.id.recommendation_Next));
    }

    @Test
    public void nextBackAndSwipeMoveDaysAndAreRemembered() {
        MainActivity activity = TestApp.start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Next moves one item forward and stores the new item as CurrentDay; item 1 is Day 1.
        tap(activity, R.id.recommendation_Next);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Day 1", TestApp.title(activity));
        assertEquals(1, TestApp.prefs().getInt("CurrentDay", -1));
        // the shown pager is reused
        assertEquals(pager, activity.findViewById(R.id.pager));
        tap(activity, R.id.recommendation_Back);
        assertEquals(0, pager.getCurrentItem());

        // A jump without animation is stored as well: item 3 becomes CurrentDay 3, and a restart
        // reopens Day 3.
        pager.setCurrentItem(3, false);
        TestApp.idle();
        assertEquals(3, TestApp.prefs().getInt("CurrentDay", -1));
        assertEquals("Day 3", TestApp.title(TestApp.restart()));
    }

    @Test
    public void favouriteIsAddedRemovedAndKept() {
        MainActivity activity = TestApp.start();
        CheckBox box = (CheckBox) TestApp.page(activity).findViewById(R.id.recommendation_isFavorite);
        // The first page is recommendation 1. Adding it stores '1', and removing it leaves an
        // empty string instead of dropping the key.
        box.performClick();
        assertEquals("1", TestApp.prefs().getString("FavoritesIDs", null));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        box.performClick();
        assertEquals("", TestApp.prefs().getString("FavoritesIDs", null));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        // A third click adds it again, so the restart can show the box checked from storage.
        box.performClick();

        activity = TestApp.restart();
        assertTrue(((CheckBox) TestApp.page(activity).findViewById(R.id.recommendation_isFavorite)).isChecked());
    }

    @Test
    public void zoomButtonsAndPinchChangeTheFontWhileTheControlsShow() {
        MainActivity activity = TestApp.start();
        View page = TestApp.page(activity);
        ZoomControls zoom = (ZoomControls) page.findViewById(R.id.zoomControls);
        WebView webView = (WebView) page.findViewById(R.id.recommendation_content);
        assertEquals(View.VISIBLE, zoom.getVisibility());
        // Child 1 of ZoomControls is zoom in and child 0 is zoom out. Each step changes the size
        // by one and is both stored and applied to the WebView.
        zoom.getChildAt(1).performClick(); // zoom in
        assertEquals(14, TestApp.prefs().getInt("DefaultFontSize", -1));
        assertEquals(14, webView.getSettings().getDefaultFontSize());
        zoom.getChildAt(0).performClick(); // zoom out
        assertEquals(13, webView.getSettings().getDefaultFontSize());
        // Nine moves spread the fingers from 200 to 560 pixels apart, 2.8 times the start, and
        // leave the size at 13. Twelve moves reach 680 pixels, 3.4 times the start, and step the
        // size to 14.
        pinch(webView, 9);
        assertEquals(13, webView.getSettings().getDefaultFontSize());
        pinch(webView, 12);
        assertEquals(14, TestApp.prefs().getInt("DefaultFontSize", -1));
        assertEquals(14, webView.getSettings().getDefaultFontSize());

        // The controls are still visible after 2.4 s of looper time and gone 0.5 s later. Once
        // they are hidden, a zoom-in click leaves the size at 14.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(View.VISIBLE, zoom.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, zoom.getVisibility());
        zoom.getChildAt(1).performClick();
        assertEquals(14, TestApp.prefs().getInt("DefaultFontSize", -1));
    }

    @Test
    public void listItemsOpenByIdOnTheirDayOrAsAHandbook() {
        // Favourite id 3 is stored in advance so that section 3 has one row.
        TestApp.prefs().edit().putString("FavoritesIDs", "3").commit();
        MainActivity activity = TestApp.start();
        TestApp.choose(activity, R.id.title_section4);
        // Row 0 of the handbooks opens on its own: its title reads Dictionary, Back and Next are
        // hidden, and the pager holds a single page.
        TestApp.tapRow(activity, R.id.searchResult_listView, 0);
        View page = TestApp.page(activity);
        assertEquals("Dictionary", TestApp.title(activity));
        assertEquals("hidden", TestApp.shown(page, R.id.recommendation_Back));
        assertEquals("hidden", TestApp.shown(page, R.id.recommendation_Next));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());

        TestApp.choose(activity, R.id.title_section3);
        TestApp.tapRow(activity, R.id.searchResult_listView, 0);
        // The favourite, id 3, opens on its own day, Day 2.
        assertEquals("Day 2", TestApp.title(activity));
    }

    /** Two fingers that move apart over `moves` events. */
    private static void pinch(View view, int moves) {
        // All events share downTime t, and their event times step 10 ms apart.
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer gets id 1, and the first keeps the default id 0.
        ids[1].id = 1;
        // Event 0 puts the second finger down, events 1 to moves move both fingers, and event
        // moves + 1 lifts the second finger, so moves = 9 gives 11 events.
        for (int i = 0; i <= moves + 1; i++) {
            // The fingers sit 2 × spread apart on the line y = 200, centred on x = 160. At i = 0
            // they are 200 pixels apart, and each event adds 40.
            float spread = 100 + 20 * i;
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            a.x = 160 - spread; a.y = 200; b.x = 160 + spread; b.y = 200;
            // Pointer index 1 is shifted into the action's index bits, so the down and up events
            // name the second finger.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : i > moves ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            // Two pointers with x and y precision 1; meta state, button state, device id, edge
            // flags, source and flags are all 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 2, ids,
                    new MotionEvent.PointerCoords[] {a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }
}
