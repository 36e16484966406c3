package com.QUADETO.BabyTime;

import android.app.Application;
import android.content.Context;

import com.QUADETO.BabyTime.dal.ContextProvider;
import com.QUADETO.BabyTime.dal.DbHelper;
import com.QUADETO.BabyTime.dal.DbLoader;
import com.QUADETO.BabyTime.dal.Repositories;

/**
 * The application: provides the context to the repositories and opens the bundled database before
 * any screen starts.
 */
public final class BabyTimeApp extends Application implements ContextProvider {

    @Override
    public final void onCreate() {
        super.onCreate();
        Repositories.contextProvider = this;
        new DbLoader(this).install();
        DbHelper.init(this);
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
