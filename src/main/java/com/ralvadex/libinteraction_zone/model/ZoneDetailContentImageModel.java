package com.ralvadex.libinteraction_zone.model;

import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.List;

/** The images row (603) of a dynamic's detail. */
public class ZoneDetailContentImageModel implements IBaseBean {
    public List<InteractionBaseImageModel> imageUrls;

    @Override
    public int getStateType() {
        return 603;
    }
}
