package com.ralvadex.libcommon.services;

import com.ralvadex.libcommon.MainTabCallback;

/**
 * A module service that provides one of the main tabs: getEntry gives the tab's fragment.
 */
public interface MainTabService extends IModuleService {

    MainTabCallback getEntry();
}
