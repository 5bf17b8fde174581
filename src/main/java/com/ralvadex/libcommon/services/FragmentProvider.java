package com.ralvadex.libcommon.services;

import android.support.v4.app.Fragment;

/**
 * Gives a module's default page.
 */
public interface FragmentProvider {

    Fragment getDefaultFragment();
}
