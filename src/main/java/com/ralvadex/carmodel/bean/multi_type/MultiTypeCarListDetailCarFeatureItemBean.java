package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * A remark of a description list detail page (state type 1702).
 */
public class MultiTypeCarListDetailCarFeatureItemBean implements IBaseBean {
    public String remark;

    @Override
    public int getStateType() {
        return 1702;
    }
}
