/*
 * Checks four things about Baby: its JSON round trip, how it handles null and trailing input, how
 * it counts days from birth, and when it counts as empty.
 */
package com.QUADETO.BabyTime.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;

import java.util.Date;

import org.junit.Test;

public class BabyTest {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void serializedBabyReadsBack() {
        Baby baby = Baby.deserialize(Baby.serialize(new Baby("Anna", new Date(1234567890000L))));
        assertEquals("Anna", baby.getName());
        assertEquals(new Date(1234567890000L), baby.getBirthdate());
    }

    @Test
    public void nullsGiveNullAndTrailingContentFails() {
        // A null baby serializes to the JSON literal null. Both a null string and that literal
        // read back as null.
        assertEquals("null", Baby.serialize(null));
        assertNull(Baby.deserialize(null));
        assertNull(Baby.deserialize("null"));
        // A second JSON value after the first must throw instead of being ignored.
        assertThrows(JsonParseException.class, () -> Baby.deserialize("{\"name\":\"Anna\"} {}"));
    }

    @Test
    public void daysFromBirthCountWholeUtcDays() {
        // Epoch milliseconds count from midnight UTC, so integer division and multiplication floor
        // now to the start of today's UTC day.
        long todayUtc = System.currentTimeMillis() / DAY * DAY;
        assertEquals(0, new Baby("Anna", new Date(todayUtc)).getDaysNumberFromBirth());
        // One millisecond before today's UTC midnight is already yesterday, so the count is 1 even
        // though almost no time has passed.
        assertEquals(1, new Baby("Anna", new Date(todayUtc - 1)).getDaysNumberFromBirth());
        // Going back 29 days and 1 ms lands in the UTC day 30 days before today, so the result is
        // 30, not 29.
        assertEquals(30, new Baby("Anna", new Date(todayUtc - 29 * DAY - 1)).getDaysNumberFromBirth());
    }

    @Test
    public void aBabyWithoutNameOrBirthDateIsEmpty() {
        // A null name or a null birth date is each enough on its own to make a baby empty.
        assertTrue(new Baby(null, new Date()).isEmpty());
        assertTrue(new Baby("Anna", null).isEmpty());
        assertFalse(new Baby("Anna", new Date()).isEmpty());
    }
}
