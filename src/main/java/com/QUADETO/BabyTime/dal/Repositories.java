/*
 * Gathers the data repositories into one lazily built shared object. Its field initializers read
 * contextProvider, so contextProvider must be assigned before the first getInstance call;
 * otherwise building the instance throws a NullPointerException.
 */
package com.QUADETO.BabyTime.dal;

import com.QUADETO.BabyTime.dal.repositories.FavoritesRepository;
import com.QUADETO.BabyTime.dal.repositories.RecommendationsRepository;
import com.QUADETO.BabyTime.dal.repositories.ResourcesRepository;
import com.QUADETO.BabyTime.dal.repositories.SettingsRepository;
import com.QUADETO.BabyTime.dal.repositories.TagsRepository;

/**
 * Class for data access
 */
public final class Repositories {
    private static Repositories instance;
    /**
     * Resources, settings and favorites all take their context from this provider when the
     * instance is built.
     */
    public static ContextProvider contextProvider;

    public RecommendationsRepository recommendations = new RecommendationsRepository();
    private TagsRepository tags = new TagsRepository();
    public ResourcesRepository resources = new ResourcesRepository(contextProvider.getContext());
    public SettingsRepository settings = new SettingsRepository(contextProvider.getContext());
    public FavoritesRepository favorites = new FavoritesRepository(contextProvider.getContext());

    private Repositories() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static Repositories getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new Repositories();
        return instance;
    }
}
