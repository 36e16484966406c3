package com.QUADETO.BabyTime.navigation;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.dal.repositories.SettingsRepository;
import com.QUADETO.BabyTime.fragments.RecommendationPagerFragment;
import com.QUADETO.BabyTime.fragments.SearchAdFragment;
import com.QUADETO.BabyTime.fragments.SearchResultFragment;
import com.QUADETO.BabyTime.utils.FragmentLocator;

import java.util.Stack;

/**
 * Process-wide singleton. attach must be called before any show method, because those use
 * fragmentManager and containerId.
 */
public final class Navigator {
    public NavigationHost callback;
    public Activity activity;
    public int containerId;
    public FragmentManager fragmentManager;
    /**
     * Records the Screen of each showFragment call; showRecommendation compares the top entry to decide
     * whether to reuse the pager.
     */
    public Stack<Screen> backStack = new Stack<>();
    final SettingsRepository settings;
    private static Navigator instance;

    /**
     * Lazy creation is not synchronized, so call it from one thread only.
     */
    public static Navigator getInstance() {
        if (instance != null) {
            return instance;
        }
        Navigator n = new Navigator(Repositories.getInstance().settings);
        instance = n;
        return n;
    }

    private Navigator(final SettingsRepository settings) {
        this.settings = settings;
    }

    public SearchAdFragment searchFragment;
    public SearchResultFragment dictionariesFragment;
    public SearchResultFragment recommendationsFragment;

    /**
     * Shows the specified recommendations.
     *
     * @param dayNumber zero-based index of the day.
     */
    public void showRecommendation(int dayNumber) {
        RecommendationPagerFragment recommendationFragment = FragmentLocator.castOrNull(RecommendationPagerFragment.class, fragmentManager.findFragmentById(containerId));

        // The displayed pager is reused only when it is in the container and the top of the back
        // stack is RECOMMENDATION_CURRENT.
        if (recommendationFragment != null && !(backStack.empty()) && backStack.peek() == Screen.RECOMMENDATION_CURRENT) {
            // Update existing recommendation fragment to show a new recommendation.
            recommendationFragment.initialLoad = false;
            recommendationFragment.dayNumber = dayNumber;
            recommendationFragment.viewPager.setCurrentItem(dayNumber);
        } else {
            // Otherwise, create recommendation fragment and navigate to it.
            recommendationFragment = RecommendationPagerFragment.newInstanceForDay(dayNumber);
            // Swipes in the new pager store the chosen day as the current day.
            recommendationFragment.listener = new CurrentDayListener(this);

            // Navigate to the next screen
            showFragment(recommendationFragment, Screen.RECOMMENDATION_CURRENT);
        }

        // Stored in both branches, so the requested day is always the current day afterwards.
        settings.setCurrentDay(dayNumber);
    }

    public void attach(final Activity activity, final FragmentManager fragmentManager, final NavigationHost callback) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // The container is always R.id.container, whatever the caller's layout.
        containerId = R.id.container;
        this.callback = callback;
    }
    /**
     * Navigate to the given fragment.
     *
     * @param fragment Fragment to navigate to.
     */
    public void showFragment(final Fragment fragment, final Screen fragmentKey) {
        // Replace whatever is in the container with this fragment, add the transaction
        // to the back stack under the screen's name and commit it.
        fragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(fragmentKey.name()).commit();

        // Remember the screen on our own back stack as well.
        backStack.push(fragmentKey);
    }

    /**
     * Navigate to the last navigated recommendation.
     */
    public void showCurrentRecommendation() {
        // Use the cached current day, otherwise read it from the preferences (0 if not stored yet).
        final Integer currentDay;
        // -1 means no day is stored yet and gives day 0; both branches cache the value so later
        // calls skip the preferences.
        if (settings.currentDay != null) {
            currentDay = settings.currentDay;
        } else {
            final int storedDay = PreferenceManager.getDefaultSharedPreferences(settings.context).getInt(settings.currentDayKey, -1);
            if (storedDay == -1) {
                currentDay = 0;
                settings.currentDay = currentDay;
            } else {
                currentDay = storedDay;
                settings.currentDay = currentDay;
            }
        }
        showRecommendation(currentDay.intValue());
    }

    /**
     * Callbacks to the hosting activity.
     */
    public interface NavigationHost {
        void goBack();
        boolean canGoBack();
    }

    /**
     * Stores the day chosen in a pager as the current day.
     */
    public static final class CurrentDayListener implements RecommendationPagerFragment.OnDaySelectedListener {
        final Navigator navigator;

        public CurrentDayListener(Navigator navigator) {
            this.navigator = navigator;
        }

        @Override
        public final void onDaySelected(int day) {
            navigator.settings.setCurrentDay(day);
        }
    }
}
