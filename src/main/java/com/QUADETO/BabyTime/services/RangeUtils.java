package com.QUADETO.BabyTime.services;

public final class RangeUtils {

    // Adds delta to number and keeps the result within [6, 26]
    public static int clampToRange(int number, int delta) {
        // Example: clampToRange(25, 3) gives 26 and clampToRange(8, -5) gives 6.
        return Math.min(Math.max(number + delta, 6), 26);
    }
}
