/*
 * Holds string helpers: a blank check, a hex-string-to-byte-array conversion and a comparator that
 * orders strings by a leading number before the rest of the text.
 */
package com.QUADETO.BabyTime.utils;

import java.util.Comparator;

public final class StringUtils {

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static byte[] hexToBytes(String hex) {
        // Strings shorter than two characters give null, and with an odd length the last character
        // is ignored. For example "0aff" gives {10, -1}, since 0xff cast to a byte is -1. A
        // non-hex pair throws NumberFormatException.
        if (hex.length() < 2) {
            return null;
        }

        //    Convert each pair of hex digits into one byte
        int len = hex.length() / 2;
        byte buffer[] = new byte[len];
        for (int i = 0; i < len; i++) {
            buffer[i] = (byte) Integer.parseInt(
                    hex.substring(i * 2, i * 2 + 2), 16);
        }
        return buffer;
    }

    public static final class NaturalOrderComparator implements Comparator {

        static NaturalOrderComparator instance = null;

        public static NaturalOrderComparator getInstance() {
            if (instance == null) {
                instance = new NaturalOrderComparator();
            }
            return instance;
        }

        /**
         * When both strings start with digits, the numbers decide first: "2.b" comes before "10.a"
         * since 2 < 10. On equal numbers, one character after the digits is skipped and the
         * remainders are compared, so "3.b" against "3.a" compares "b" with "a". If either string
         * has no leading digit, the plain compareTo result is used; a null argument gives 0. A
         * digit run too long for an int throws NumberFormatException.
         */
        public static int compareNatural(String a, String b) {
            int ia = 0;
            int cmp = 0;
            int ib = 0;
            Integer ca2;
            Integer cb2;
            if ((a != null) && (b != null)) {
                // count the leading digits of both strings
                for (; ia < a.length() && Character.isDigit(a.charAt(ia)); ia++) {
                }
                for (; ib < b.length() && Character.isDigit(b.charAt(ib)); ib++) {
                }
                if ((ia == 0) || (ib == 0)) {
                    return a.compareTo(b);
                }

                ca2 = Integer.parseInt(a.substring(0, ia));
                cb2 = Integer.parseInt(b.substring(0, ib));

                if (!ca2.equals(cb2)) {
                    return ca2.compareTo(cb2);
                }

                // equal numbers: compare the rest after the separator character, if there is one
                ib = Math.min(ib + 1, b.length());
                ia = Math.min(ia + 1, a.length());
                cmp = a.substring(ia, a.length()).compareTo(b.substring(ib, b.length()));
            }

            return cmp;
        }

        @Override
        public final int compare(Object arg0, Object arg1) {
            return compareNatural((String) arg0, (String) arg1);
        }
    }
}
