package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarDescriptionDetailResponseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * The head of a description list detail page (state type 1701): author, title and text.
 */
public class MultiTypeCarListDetailItemBean implements IBaseBean {
    public CarDescriptionDetailResponseBean descriptionDetailResponseBean;

    @Override
    public int getStateType() {
        return 1701;
    }
}
