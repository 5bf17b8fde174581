package com.ralvadex.taoche;

import android.content.Context;

/** Holds the application context of the used-car module; TaoCheBundle sets it when bound. */
public class TaoCheManager {
    private static final TaoCheManager INSTANCE = new TaoCheManager();
    private Context context;

    private TaoCheManager() {
    }

    public static TaoCheManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
