package com.ralvadex.libinteraction_zone.model;

import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * The detail of a dynamic: its content (user, trendVo, shareData) and the dealer's contact data.
 * In the detail list it is the header row (601).
 */
public class ZoneDetailBean extends ZoneContentModel implements IBaseBean {
    public ZoneDetailContactsModel saleData;

    @Override
    public int getStateType() {
        return 601;
    }
}
