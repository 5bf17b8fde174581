package com.ralvadex.libcommon.services;

import android.app.Application;

/**
 * A module's service as the router registers it: set up once with init, asked isAvailiable before
 * use, and released.
 */
public interface IModuleService extends com.drarono.router.IModuleService {

    void init(Application application);

    boolean isAvailiable();

    void release();
}
