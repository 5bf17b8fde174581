package com.ralvadex.personalcenter.base;

import com.ralvadex.libcommon.BPMainTabFragment;

/**
 * Base of the personal centre's fragments. It is a main-tab fragment, so the personal centre's
 * index page can serve as the app's "mine" tab. A fragment may carry a title for the pager that
 * shows it.
 */
public abstract class BasePersonCenterFragment extends BPMainTabFragment {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
