package com.ralvadex.libcommon.services;

/**
 * The welfare module: its main tab and, as its default page, the order list.
 */
public interface IWelfareService extends MainTabService, FragmentProvider {
}
