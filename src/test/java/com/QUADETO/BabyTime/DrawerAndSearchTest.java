/*
 * Drives navigation the way a user would: drawer items through the NavigationView menu, list rows
 * through performItemClick, the search field and button, the back key and the menu key. Each step
 * idles the main looper so that fragment transactions finish before the fragment shown in the
 * container is inspected. The lists checked come from the bundled database that is opened at
 * application start.
 */
package com.QUADETO.BabyTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.QUADETO.BabyTime.activities.MainActivity;
import com.QUADETO.BabyTime.fragments.RecommendationPagerFragment;
import com.QUADETO.BabyTime.fragments.SearchAdFragment;
import com.QUADETO.BabyTime.fragments.SearchResultFragment;
import com.QUADETO.BabyTime.navigation.Navigator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndSearchTest {
    @After
    public void tearDown() {
        TestApp.reset();
    }

    private static List<String> rows(MainActivity activity, int listId) {
        // Reads the list on the fragment now in the container. Each row is built by asking the
        // adapter for a new view with no recycled one, so every position counts whether it is laid
        // out or not.
        ListView list = (ListView) TestApp.screen(activity).getView().findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /** Whether the drawer is open once its slide has run its course (Robolectric draws no frames). */
    private static boolean drawerOpen(MainActivity activity) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Robolectric draws no frames, so the drawer's slide is advanced by running one second of
        // looper time and then a scroll step by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        TestApp.idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity activity = TestApp.start();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        assertTrue(drawerOpen(activity));
        // Choosing a drawer item also closes the drawer.
        TestApp.choose(activity, R.id.title_section1);
        assertFalse(drawerOpen(activity));
        // Section 1 lists the day recommendations, days 1 to 6, in day order.
        assertEquals(Arrays.asList("The first feeding", "Sleeping patterns", "Bathing your baby",
                "Crying and comfort", "Tummy time", "The first walk"), rows(activity, R.id.searchResult_listView));
        // Row 2 is day 3. Opening it shows the pager and stores 3 as CurrentDay, which section 0
        // brings back later as 'Day 3'.
        TestApp.tapRow(activity, R.id.searchResult_listView, 2);
        assertTrue(TestApp.screen(activity) instanceof RecommendationPagerFragment);
        assertEquals(3, TestApp.prefs().getInt("CurrentDay", -1));

        // Section 2 is the search screen, section 4 lists the handbooks, and section 5 starts the
        // store page of the paid package.
        TestApp.choose(activity, R.id.title_section2);
        assertTrue(TestApp.screen(activity) instanceof SearchAdFragment);
        TestApp.choose(activity, R.id.title_section4);
        assertEquals(Arrays.asList("Vaccination calendar", "Baby care glossary"), rows(activity, R.id.searchResult_listView));
        TestApp.choose(activity, R.id.title_section0);
        assertEquals("Day 3", TestApp.title(activity));
        TestApp.choose(activity, R.id.title_section5);
        assertEquals("market://details?id=com.QUADETO.BabyTime.paid",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void anEmptyListShowsTheEmptyText() {
        MainActivity activity = TestApp.start();
        // Section 3 lists the stored favourites. None are stored here, so the empty text shows and
        // the list is hidden.
        TestApp.choose(activity, R.id.title_section3);
        View view = TestApp.screen(activity).getView();
        assertEquals("visible", TestApp.shown(view, R.id.searchResult_emptyTextView));
        assertEquals("hidden", TestApp.shown(view, R.id.searchResult_listView));
    }

    @Test
    public void typedWordsFindRecommendationsAndHideTheKeyboard() {
        MainActivity activity = TestApp.start();
        TestApp.choose(activity, R.id.title_section2);
        View search = TestApp.screen(activity).getView();
        EditText text = (EditText) search.findViewById(R.id.search_text);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Whitespace alone leaves the search screen in place.
        text.setText("   ");
        search.findViewById(R.id.search_button).performClick();
        TestApp.idle();
        assertTrue(TestApp.screen(activity) instanceof SearchAdFragment);

        // Non-blank text with no words still opens a results screen, which shows its empty text;
        // back then returns to the search screen.
        text.setText("?!");
        search.findViewById(R.id.search_button).performClick();
        TestApp.idle();
        assertEquals("visible", TestApp.shown(TestApp.screen(activity).getView(), R.id.searchResult_emptyTextView));
        activity.onBackPressed();
        TestApp.idle();

        // The keyboard is shown first so that the search can be seen to hide it.
        keyboard.showSoftInput(text, 0);
        // Mixed case and the repeated word reduce to sleep and bath, which gives the same three
        // rows as the keyword query in RecommendationRulesTest.
        text.setText("Sleep BATH sleep");
        search.findViewById(R.id.search_button).performClick();
        TestApp.idle();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(TestApp.screen(activity) instanceof SearchResultFragment);
        assertEquals(Arrays.asList("Welcome home", "Sleeping patterns", "Bathing your baby"),
                rows(activity, R.id.searchResult_listView));
    }

    @Test
    public void tagsAreSortedAndListTheirRecommendations() {
        MainActivity activity = TestApp.start();
        TestApp.choose(activity, R.id.title_section2);
        // Tags sort naturally. Leading numbers compare as numbers, so 2 comes before 10. Names
        // then compare without case, so feeding comes before Health.
        assertEquals(Arrays.asList("1 month", "2 weeks", "10 months", "feeding", "Health", "Sleep"),
                rows(activity, R.id.search_categoryListView));
        // Row 5 is Sleep, and the result list holds the four recommendations tagged with it.
        TestApp.tapRow(activity, R.id.search_categoryListView, 5);
        assertEquals(Arrays.asList("Welcome home", "Sleeping patterns", "Crying and comfort", "The first walk"),
                rows(activity, R.id.searchResult_listView));
    }

    @Test
    public void backReturnsThenOpensTheDrawerThenFinishes() {
        MainActivity activity = TestApp.start();
        TestApp.choose(activity, R.id.title_section2);
        TestApp.choose(activity, R.id.title_section4);
        // Back first walks the Navigator history: from the handbooks to search, then from search
        // to the day pager.
        activity.onBackPressed();
        TestApp.idle();
        assertTrue(TestApp.screen(activity) instanceof SearchAdFragment);
        activity.onBackPressed();
        TestApp.idle();
        assertTrue(TestApp.screen(activity) instanceof RecommendationPagerFragment);
        // At the root, both the Navigator stack and the fragment back stack hold one entry.
        assertEquals(1, Navigator.getInstance().backStack.size());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // With nothing left to go back to, back opens the drawer instead of finishing; only a
        // second back finishes the activity.
        activity.onBackPressed();
        assertTrue(drawerOpen(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenuKeyOpensTheDrawer() {
        MainActivity activity = TestApp.start();
        // A KEYCODE_MENU down event passed to onKeyDown opens the drawer.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(drawerOpen(activity));
    }
}
