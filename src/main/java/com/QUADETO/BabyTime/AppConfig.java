package com.QUADETO.BabyTime;

/**
 * Build-wide switches.
 */
public final class AppConfig {
    /**
     * When true, ad requests name the test devices. Not final, so it is read at run time.
     */
    public static boolean testMode = false;
}
