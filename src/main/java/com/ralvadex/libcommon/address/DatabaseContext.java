package com.ralvadex.libcommon.address;

import android.content.ContextWrapper;

import com.ralvadex.libcommon.AppGlobals;

/**
 * The context the address database opens with: the application, for the city the data is for.
 */
class DatabaseContext extends ContextWrapper {

    private final int cityId;

    DatabaseContext(int cityId) {
        super(AppGlobals.getAppContext());
        this.cityId = cityId;
    }

    int getCityId() {
        return cityId;
    }
}
