package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.common.CarModelCommonStyleBean;

/**
 * A car of a description list detail page (state type 1703): the serial the remark before it is
 * about.
 */
public class MultiTypeCarDescriptionDetailStyleBean {
    public CarModelCommonStyleBean carInfo;
}
