package com.ralvadex.carservice.view;

import java.util.List;

/**
 * View of the full-service list: the service categories, the inspection page and the load state
 * (1: nothing shown yet, 3: a cached list is shown).
 */
public interface ServiceView2 {

    void onServicesLoaded(List list);

    void openWebPage(String url);

    void showState(int state, String message);

    void setState(int state);

    void showError(int state);

    boolean canReceive();
}
