package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.common.CarModelCommonStyleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * A car of a description list detail page (state type 1703): the serial the remark before it is
 * about.
 */
public class MultiTypeCarDescriptionDetailStyleBean implements IBaseBean {
    public CarModelCommonStyleBean carInfo;

    @Override
    public int getStateType() {
        return 1703;
    }
}
