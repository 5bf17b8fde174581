package com.ralvadex.carmodel.view.activity;

/**
 * Product parameter filter page ("更多": gearbox, displacement, drive, fuel, seats, equipment ...):
 * config 3 of the car filter, opened from the home filter icons and from the filter page.
 */
public class FiltrateConfigActivity extends FiltrateOptionsActivity {

    @Override
    protected int getConfigIndex() {
        return 3;
    }

    @Override
    protected String getPageTitle() {
        return "更多条件";
    }
}
