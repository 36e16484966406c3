/*
 * Looks up string resources by id through the context given at construction.
 */
package com.QUADETO.BabyTime.dal.repositories;

import android.content.Context;

/**
 * Provide access to text resources
 */
public class ResourcesRepository {
    private final Context context;

    public ResourcesRepository(Context context) {
        this.context = context;
    }

    public final String getString(int resourceId) {
        return context.getResources().getString(resourceId);
    }
}
