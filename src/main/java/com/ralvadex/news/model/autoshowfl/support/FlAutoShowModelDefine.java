package com.ralvadex.news.model.autoshowfl.support;

import com.ralvadex.news.model.autoshow.AutoShowCarModel;
import com.ralvadex.news.model.autoshow.AutoShowCommonFiled;
import com.ralvadex.news.model.autoshow.AutoShowEventBanner;
import com.ralvadex.news.model.autoshow.AutoShowExpertsVideo;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.AutoShowVr;
import com.ralvadex.news.model.autoshow.BaseMoreAndList;

/**
 * The kinds of block of the auto show home page: which item class a block's list holds, whether
 * its items become rows of their own, and the row type of a block shown as one row.
 */
public class FlAutoShowModelDefine {
    /** Banner (ads are put into it too). */
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_CAR_MODEL = 3;
    /** Smart exhibition hall. */
    public static final int TYPE_HALL = 4;
    public static final int TYPE_EVENT = 5;
    public static final int TYPE_EXPERTS_VIDEO = 6;
    public static final int TYPE_VR = 9;
    public static final int TYPE_NEWS = 10;

    /** Row type of a block shown as one row; a block of another kind gets this one. */
    public static final int VIEW_TYPE_UNKNOWN = -1;

    public static Class<?> getItemClass(int type) {
        switch (type) {
            case TYPE_EVENT:
                return AutoShowEventBanner.class;
            case TYPE_EXPERTS_VIDEO:
                return AutoShowExpertsVideo.VideoItem.class;
            case TYPE_VR:
                return AutoShowVr.AutoShowVrItem.class;
            case TYPE_NEWS:
                return AutoShowNews.class;
            case TYPE_CAR_MODEL:
                return AutoShowCarModel.AutoShowCarModelItem.class;
            case TYPE_BANNER:
            case TYPE_HALL:
            default:
                return AutoShowCommonFiled.class;
        }
    }

    public static int getViewType(int type) {
        switch (type) {
            case TYPE_BANNER:
                return AutoShowCommonFiled.VIEW_TYPE;
            case TYPE_CAR_MODEL:
            case TYPE_HALL:
                return type;
            default:
                return VIEW_TYPE_UNKNOWN;
        }
    }

    /** The block's items are rows of their own. */
    public static boolean needListToItemList(BaseMoreAndList item) {
        if (item == null) {
            return false;
        }
        switch (item.type) {
            case TYPE_EVENT:
            case TYPE_EXPERTS_VIDEO:
            case TYPE_VR:
            case TYPE_NEWS:
                return true;
            default:
                return false;
        }
    }

    /** The block shows as one row of its items, so it is left out when it has none. */
    public static boolean isItemNeedInnerList(BaseMoreAndList item) {
        return item != null && !needListToItemList(item);
    }
}
