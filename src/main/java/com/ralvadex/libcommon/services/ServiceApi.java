package com.ralvadex.libcommon.services;

import android.app.Activity;
import android.os.Bundle;

/**
 * Content sharing and the service pages that other modules open by key.
 */
public interface ServiceApi {

    void shareContent(Activity activity, Bundle data);

    void openService(Activity activity, String key);

    void openService(Activity activity, String key, String params, String subkey);
}
