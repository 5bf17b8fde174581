package com.ralvadex.libcommon.services;

/**
 * A module service that provides a main tab: getEntry gives the tab's fragment.
 */
public interface BundleService extends MainTabService {
}
