package com.ralvadex.libcommon.services;

import android.support.v4.app.Fragment;


/**
 * The welfare module: its main tab and the order list page.
 */
public interface IWelfareService extends MainTabService {

    Fragment getOrderListFragment();
}
