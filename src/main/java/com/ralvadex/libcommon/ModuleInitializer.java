package com.ralvadex.libcommon;

import android.app.Application;

import com.ralvadex.libcommon.services.UserService;

/**
 * Gives the module services the application: each service the router registers is set up with it
 * when first asked for (see UserService).
 */
public final class ModuleInitializer {

    private ModuleInitializer() {
    }

    public static void init(Application application) {
        UserService.init(application);
    }
}
