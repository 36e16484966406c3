package com.QUADETO.BabyTime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.QUADETO.BabyTime.activities.MainActivity;
import com.QUADETO.BabyTime.dal.DbHelper;
import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.navigation.Navigator;

import org.robolectric.Robolectric;

/**
 * Test helper: starts the app as Android does and drops its process-wide singletons afterwards.
 */
public final class TestApp {
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the pager's current page. */
    public static View page(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    public static String shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE ? "visible" : "hidden";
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
