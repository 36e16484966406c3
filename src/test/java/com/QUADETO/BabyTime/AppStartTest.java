/*
 * Runs under Robolectric. TestApp.start builds MainActivity through its full lifecycle and drains
 * the main looper, and then the shown recommendation page is read. No CurrentDay is stored, so the
 * pager opens on its first item. tearDown drops the database helper and the singletons so the next
 * test builds them again.
 */
package com.QUADETO.BabyTime;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.QUADETO.BabyTime.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts through its Application and shows the current day's page; run alone, it prints
 * what the first screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void tearDown() {
        TestApp.reset();
    }

    @Test
    public void startsOnTheCurrentDay() {
        MainActivity activity = TestApp.start();
        View page = TestApp.page(activity);
        TextView title = page.findViewById(R.id.recommendation_dayNumber);
        System.out.println("Screen: " + activity.getTitle()
                + " | title: '" + title.getText() + "'"
                + " | Back: " + TestApp.shown(page, R.id.recommendation_Back)
                + " | Next: " + TestApp.shown(page, R.id.recommendation_Next)
                + " | favourite: " + ((TextView) page.findViewById(R.id.recommendation_isFavorite)).getText());
        // Item 0 carries an empty title, and 'Day 1' to 'Day 6' appear only from item 1 onward, so
        // Back is hidden here and Next is shown.
        assertEquals("", title.getText().toString());
        assertEquals("hidden", TestApp.shown(page, R.id.recommendation_Back));
        assertEquals("visible", TestApp.shown(page, R.id.recommendation_Next));
    }
}
