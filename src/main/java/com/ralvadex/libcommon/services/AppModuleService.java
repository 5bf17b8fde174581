package com.ralvadex.libcommon.services;

/**
 * The app module's own service, for the modules that need the app shell.
 */
public interface AppModuleService extends IModuleService {
}
