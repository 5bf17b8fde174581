/*
 * Shared string keys for the welfare service: the method names its router exposes, and the
 * parameter names those methods read their arguments from.
 */
package com.ralvadex.welfare;

public interface WelfareRoutes {

    interface MethodKeys {

        String OPEN_MALL_ACTIVITY = "openMallActivity";
        String OPEN_PRODUCT_DETAIL_ACTIVITY = "openProductDetailActivity";
        String OPEN_SUBJECT_DETAIL_ACTIVITY = "openSubjectDetailActivity";
    }

    interface ParamKeys {

        String CONTEXT = "context";
        String ID = "id";
        String COVER = "cover";
        String IS_DARK = "isDark";
    }
}
