package com.ralvadex.carmodel.view.activity;

import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.common.CarParamManager;

import java.util.List;

/**
 * The filter config lists of CarParamManager by the S_KEY_WHERE of the filter pages (1 to 6).
 */
final class FiltrateConfigs {

    private FiltrateConfigs() {
    }

    static List<ConfigBean> list(int where) {
        CarParamManager manager = CarParamManager.getInstance();
        switch (where) {
            case CarParamManager.LIST_TYPE_2:
                return manager.secondConfigList;
            case CarParamManager.LIST_TYPE_3:
                return manager.thirdConfigList;
            case CarParamManager.LIST_TYPE_4:
                return manager.fourthConfigList;
            case CarParamManager.LIST_TYPE_5:
                return manager.fifthConfigList;
            case CarParamManager.LIST_TYPE_6:
                return manager.sixthConfigList;
            default:
                return manager.mainConfigList;
        }
    }

    /**
     * The config at index of the list, or null.
     */
    static ConfigBean get(int where, int index) {
        List<ConfigBean> configs = list(where);
        return configs != null && configs.size() > index ? configs.get(index) : null;
    }
}
