package com.QUADETO.BabyTime.services;

/**
 * Has no members; the listeners for its dialogs are the separate classes beside it.
 */
public final class DontShowAgainDialogs {
}
