package com.ralvadex.carmodel.view.activity;

/**
 * Car level filter page (sedans, SUVs, MPVs ... by size): the level group, config 2, of the car
 * filter.
 */
public class FiltrateLevelActivity extends FiltrateOptionsActivity {

    @Override
    protected int getConfigIndex() {
        return 2;
    }

    @Override
    protected String getPageTitle() {
        return "级别";
    }
}
