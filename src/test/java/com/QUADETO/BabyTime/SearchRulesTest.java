/*
 * Plain JUnit with no Robolectric. Checks search-word extraction, the natural tag order and the
 * SearchType id mapping. extractWords is private and static, so it is reached by reflection and
 * invoked with a null receiver.
 */
package com.QUADETO.BabyTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.QUADETO.BabyTime.utils.StringUtils;
import com.QUADETO.BabyTime.viewmodels.SearchResults;
import com.QUADETO.BabyTime.viewmodels.SearchType;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SearchRulesTest {

    @SuppressWarnings("unchecked")
    private static List<String> words(String text) throws ReflectiveOperationException {
        Method extractWords = SearchResults.class.getDeclaredMethod("extractWords", String.class);
        extractWords.setAccessible(true);
        return (List<String>) extractWords.invoke(null, text);
    }

    @Test
    public void searchTextBecomesLowercaseWordsEachKeptOnce() throws ReflectiveOperationException {
        // Words are lowercased, punctuation is dropped and each word is kept once, so three forms
        // of sleep leave one entry; the resulting order is and, well, sleep.
        assertEquals(Arrays.asList("and", "well", "sleep"), words("Sleep and sleep well, SLEEP!"));
        assertEquals(Arrays.asList(), words("?! -"));
    }

    @Test
    public void leadingNumbersCompareAsNumbersThenTheRestAfterTheSeparator() {
        // Leading numbers compare as numbers, so 2 weeks comes before 10 months. Equal numbers
        // fall back to the rest of the text, and a bare number sorts before the same number with
        // text. Numbered names sort before plain words, and null compares equal to '1'.
        assertTrue(StringUtils.NaturalOrderComparator.compareNatural("2 weeks", "10 months") < 0);
        assertTrue(StringUtils.NaturalOrderComparator.compareNatural("1 month", "1 week") < 0);
        assertTrue(StringUtils.NaturalOrderComparator.compareNatural("1", "1 month") < 0);
        assertTrue(StringUtils.NaturalOrderComparator.compareNatural("1 month", "Health") < 0);
        assertEquals(0, StringUtils.NaturalOrderComparator.compareNatural(null, "1"));
    }

    @Test
    public void searchTypesRoundTripThroughTheirIds() {
        for (SearchType type : SearchType.values()) {
            // Every SearchType maps back from its own id, while 6 matches no type and gives null.
            assertEquals(type, SearchType.fromId(type.id));
        }
        assertNull(SearchType.fromId(6));
    }
}
