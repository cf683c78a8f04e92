package com.lormelor.apps.together;

import android.app.Application;

import com.lormelor.apps.together.db.AppDatabase;

/**
 * Android Application class. Holds the repository, built on first use.
 */
public class BasicApp extends Application {

    private DataRepository mRepository;

    public DataRepository getRepository() {
        if (mRepository == null) {
            mRepository = new DataRepository(AppDatabase.create(this));
        }
        return mRepository;
    }
}
