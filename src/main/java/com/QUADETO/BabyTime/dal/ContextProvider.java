package com.QUADETO.BabyTime.dal;

import android.content.Context;

/**
 * Provides a context to the repositories
 */
public interface ContextProvider {

    /**
     * Get context
     */
    Context getContext();
}
