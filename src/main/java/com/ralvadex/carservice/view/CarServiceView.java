package com.ralvadex.carservice.view;

import com.ralvadex.carservice.bean.FullServiceBean;

import java.util.List;

/**
 * A page that lists the car services offered next (the car-added page).
 */
public interface CarServiceView {
    void showError(String message);

    void onToolsLoaded(List<FullServiceBean> list);
}
