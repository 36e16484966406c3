/*
 * Checks the data rules beneath the screens without starting an activity: font-size stepping and
 * its default, parsing of the stored favourite id list, and the recommendation queries against the
 * bundled database. The repository calls rely on the context provider and the database that the
 * application Robolectric creates sets up in onCreate. tearDown drops the database helper and the
 * singletons afterwards.
 */
package com.QUADETO.BabyTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.dal.repositories.FavoritesRepository;
import com.QUADETO.BabyTime.dal.repositories.RecommendationsRepository;
import com.QUADETO.BabyTime.dal.repositories.SettingsRepository;
import com.QUADETO.BabyTime.dal.repositories.TagsRepository;
import com.QUADETO.BabyTime.models.Recommendation;
import com.QUADETO.BabyTime.services.RangeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendationRulesTest {
    @After
    public void tearDown() {
        TestApp.reset();
    }

    private static List<String> headers(List<Recommendation> recommendations) {
        List<String> headers = new ArrayList<>();
        for (Recommendation recommendation : recommendations) {
            headers.add(recommendation.getHeader());
        }
        return headers;
    }

    @Test
    public void fontSizeStepsStayWithinSixToTwentySix() {
        // 13 plus one step gives 14. At 26 a step up stays at 26, and at 6 a step down stays at 6,
        // so sizes run from 6 to 26.
        assertEquals(14, RangeUtils.clampToRange(13, 1));
        assertEquals(26, RangeUtils.clampToRange(26, 1));
        assertEquals(6, RangeUtils.clampToRange(6, -1));
    }

    @Test
    public void fontSizeDefaultsToThirteenUntilStored() {
        // With no DefaultFontSize stored, 13 is returned; once 20 is stored, a new repository
        // reads 20.
        assertEquals(13, new SettingsRepository(RuntimeEnvironment.getApplication()).getFontSize());
        TestApp.prefs().edit().putInt("DefaultFontSize", 20).commit();
        assertEquals(20, new SettingsRepository(RuntimeEnvironment.getApplication()).getFontSize());
    }

    @Test
    public void favouriteIdsAreParsedSkippingBlanks() {
        assertEquals(Arrays.asList(), new FavoritesRepository(RuntimeEnvironment.getApplication()).getFavoriteIds());
        // '3,17,,' gives [3, 17] because empty parts are dropped. A part such as 'x' is not
        // skipped and makes the parse throw NumberFormatException.
        TestApp.prefs().edit().putString("FavoritesIDs", "3,17,,").commit();
        assertEquals(Arrays.asList(3, 17), new FavoritesRepository(RuntimeEnvironment.getApplication()).getFavoriteIds());
        TestApp.prefs().edit().putString("FavoritesIDs", "3,x").commit();
        assertThrows(NumberFormatException.class,
                () -> new FavoritesRepository(RuntimeEnvironment.getApplication()).getFavoriteIds());
    }

    @Test
    public void queriesFindDaysHandbooksTagsAndKeywords() {
        // Day 2 exists, while day 7 does not and gives null; 6 is the highest day number.
        assertEquals("Sleeping patterns", RecommendationsRepository.getByDayNumber(2).getHeader());
        assertNull(RecommendationsRepository.getByDayNumber(7));
        assertEquals(6, Repositories.getInstance().recommendations.getMaxDayNumber());
        // getAllByDay returns the six day pages in day order, and the handbooks come from a
        // separate query.
        assertEquals(Arrays.asList("The first feeding", "Sleeping patterns", "Bathing your baby",
                "Crying and comfort", "Tummy time", "The first walk"), headers(RecommendationsRepository.getAllByDay()));
        assertEquals(Arrays.asList("Vaccination calendar", "Baby care glossary"),
                headers(RecommendationsRepository.getHandbooks()));
        // Tag 5 stands in each of the four tag columns of one row or another
        assertEquals(Arrays.asList("Welcome home", "Bathing your baby", "Crying and comfort", "Tummy time", "The first walk",
                "Vaccination calendar"), headers(RecommendationsRepository.getByTag(TagsRepository.getById(5))));
        // The keywords sleep and bath together find three rows, while baby's finds none.
        assertEquals(Arrays.asList("Welcome home", "Sleeping patterns", "Bathing your baby"),
                headers(RecommendationsRepository.searchByKeywords(new ArrayList<>(Arrays.asList("sleep", "bath")))));
        assertEquals(Arrays.asList(), headers(RecommendationsRepository.searchByKeywords(new ArrayList<>(Arrays.asList("baby's")))));
        // Ids 6 and 1 give two rows.
        assertEquals(Arrays.asList("Welcome home", "Tummy time"),
                headers(RecommendationsRepository.getByIds(new ArrayList<>(Arrays.asList(6, 1)))));
    }
}
