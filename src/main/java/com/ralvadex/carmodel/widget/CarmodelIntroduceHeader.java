package com.ralvadex.carmodel.widget;

import android.content.Context;

import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;

/**
 * Pull-down header of the serial introduce page, where pulling down opens the browse history
 * rather than reloading the page.
 */
public class CarmodelIntroduceHeader extends YCRefreshHeader {

    public CarmodelIntroduceHeader(Context context) {
        super(context);
        setRefreshHeaderPulldown("下拉查看浏览历史");
        setRefreshHeaderRelease("松开查看浏览历史");
    }
}
