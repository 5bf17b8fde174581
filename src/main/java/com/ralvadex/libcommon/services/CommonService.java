package com.ralvadex.libcommon.services;

/**
 * The common module's service, for the modules that need shared pages of the app.
 */
public interface CommonService extends IModuleService {
}
