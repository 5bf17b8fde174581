package com.ralvadex.libinteraction_zone.model;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/** The text row (602) of a dynamic's detail. */
public class ZoneDetailContentTextModel implements IBaseBean {
    public String content;

    @Override
    public int getStateType() {
        return 602;
    }
}
