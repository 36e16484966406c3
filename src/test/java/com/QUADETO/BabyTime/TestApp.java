package com.QUADETO.BabyTime;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.QUADETO.BabyTime.activities.MainActivity;
import com.QUADETO.BabyTime.dal.DbHelper;
import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.navigation.Navigator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the app as Android does, drives it as a person would, and drops its
 * process-wide singletons afterwards.
 */
public final class TestApp {
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** A new process: the singletons go and the Application starts again. */
    public static MainActivity restart() {
        reset();
        RuntimeEnvironment.getApplication().onCreate();
        return start();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The view of the pager's current page. */
    public static View page(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The title of the pager's current page. */
    public static String title(MainActivity activity) {
        return ((TextView) page(activity).findViewById(R.id.recommendation_dayNumber)).getText().toString();
    }

    public static String shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }

    /** Taps a drawer menu item. */
    public static void choose(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The fragment shown in the content container. */
    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps row `position` of the list with the given id on the current screen. */
    public static void tapRow(MainActivity activity, int listId, int position) {
        ListView list = (ListView) screen(activity).getView().findViewById(listId);
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        idle();
    }

    public static void reset() {
        DbHelper.release();
        clear(Repositories.class);
        clear(Navigator.class);
    }

    private static void clear(Class<?> type) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
