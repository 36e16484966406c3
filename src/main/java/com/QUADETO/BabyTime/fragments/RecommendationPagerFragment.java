/*
 * Shows recommendations in a swipeable pager with one page per day, from 0 to the repository's
 * highest day number, or a single page when it is opened by the id of an entry that has no day.
 * The factory methods store either a day or an id in the arguments. onCreateView turns these, or
 * the saved state, into dayNumber and id, builds the adapter and opens the pager on that day. The
 * inner adapter reads the same two fields to choose its page count and what each page gets, so
 * they must be set before setAdapter. Swipes after the first scroll callback are reported to the
 * listener.
 */
package com.QUADETO.BabyTime.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.dal.repositories.RecommendationsRepository;

public class RecommendationPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * Zero-based day being shown; -1 means no day, which together with an id other than -1
     * switches the adapter to single-entry mode.
     */
    public int dayNumber;
    /**
     * Recommendation id the fragment was opened for, or -1 when it was opened by day.
     */
    public int id;
    View rootView;
    RecommendationPagerAdapter adapter;
    public ViewPager viewPager;

    public interface OnDaySelectedListener {
        void onDaySelected(int day);
    }

    public OnDaySelectedListener listener;
    /**
     * Last page index handled by onPageScrolled; it starts at -1 so the first page seen after the
     * initial load counts as a change.
     */
    int lastPage = -1;
    /**
     * Makes the first onPageScrolled call after creation be skipped, so placing the pager on its
     * starting page is not reported as a day choice.
     */
    public boolean initialLoad = true;

    public static RecommendationPagerFragment newInstanceForDay(final int dayNumber) {
        final RecommendationPagerFragment f = new RecommendationPagerFragment();

        // Supply the day number as an argument.
        final Bundle args = new Bundle();
        args.putInt("DAY_NUMBER", dayNumber);
        f.setArguments(args);

        return f;
    }

    public static RecommendationPagerFragment newInstanceForId(final int id) {
        final RecommendationPagerFragment f = new RecommendationPagerFragment();

        // Supply the recommendation id as an argument.
        final Bundle args = new Bundle();
        args.putInt("ID", id);
        f.setArguments(args);

        return f;
    }

    /**
     * Repositories.getInstance() is called before the static lookup and its result is discarded;
     * the boxed return lets the caller treat null as no day (-1).
     */
    public static Integer dayNumberForId(int id) {
        Repositories.getInstance();
        return RecommendationsRepository.getById(id).getDayNumber();
    }
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields not written to the bundle,
        // such as listener, survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout.
        rootView = inflater.inflate(R.layout.fragment_vprecommendations, container, false);
        // Saved state takes precedence over the arguments, so a day swiped to before recreation is
        // restored rather than the day the fragment was created with.
        if (savedInstanceState != null) {
            dayNumber = savedInstanceState.getInt("dayNumber");
            id = savedInstanceState.getInt("id");
        }
        else {
            final Bundle args = getArguments();
            // Each factory writes only one key, so the other falls back to -1; for example,
            // newInstanceForId(42) gives dayNumber -1 and id 42 before the day lookup.
            dayNumber = args.getInt("DAY_NUMBER", -1);
            id = args.getInt("ID", -1);
            // An instance created by id is turned into its day number so the pager can open on
            // that page; a handbook has none and keeps -1, and the pager then shows only that entry.
            if(dayNumber == -1 && id != -1) {
                Integer day = dayNumberForId(id);
                dayNumber = day == null ? -1 : day;
            }
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        adapter = new RecommendationPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With -1 the pager stays on page 0, which in single-entry mode is the only page.
        if(dayNumber != -1) {
            viewPager.setCurrentItem(dayNumber);
        }
        // Clear the pager's page change listeners before adding this one.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);

        return rootView;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dayNumber", dayNumber);
        outState.putInt("id", id);
    }

    @Override
    public final void onPageScrolled(final int i, final float v, final int offsetPixels) {
        // Reports the page index whenever it differs from the last one handled, so a day can be
        // reported while a swipe is still under way.
        if(!initialLoad && lastPage != i) {
            // Without a listener the day is neither reported nor stored in dayNumber, but lastPage
            // still advances.
            if(listener != null) {
                listener.onDaySelected(i);
                dayNumber = i;
            }

            lastPage = i;
        }

        if (initialLoad)
            initialLoad = false;
    }

    @Override
    public final void onPageSelected(final int i) {

    }

    @Override
    public final void onPageScrollStateChanged(final int i) {

    }

    public final class RecommendationPagerAdapter extends FragmentStatePagerAdapter {
        public RecommendationPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Each page is built from its position; in single-entry mode the id is added to that
            // page's arguments, which relies on newInstance having set a bundle.
            Fragment fragment = RecommendationFragment.newInstance(position);
            if (dayNumber == -1 && id != -1) {
                fragment.getArguments().putInt("ID", id);
            }
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Titles are one-based: position 0 gives "OBJECT 1".
            return "OBJECT " + (position + 1);
        }

        @Override
        public final int getCount() {
            // Single-entry mode has one page; otherwise there is one page per day 0 through max,
            // so a maximum day number of 9 gives 10 pages.
            if (dayNumber == -1 && id != -1) {
                return 1;
            }
            return Repositories.getInstance().recommendations.getMaxDayNumber() + 1;
        }
    }
}
