package com.ralvadex.libcommon.services;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shares a piece of content (its id, title, type, image URLs and the author's avatar, in the
 * bundle) to the community.
 */
public interface ShareService {

    void share(Activity activity, Bundle bundle);
}
