package com.ralvadex.clues.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.clues.R;

/**
 * The full-page test-drive appointment ("预约试驾"): the same form as the half-screen one, on a page
 * of its own.
 */
public class OrderDriverActivity extends ComplexOrderDriverDialogActivity {

    public static Intent createIntent(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn, String dealerId) {
        return fillIntent(new Intent(activity, OrderDriverActivity.class), serialId, carId, dealerId, ctitle, ptitle, crgn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.clues_activity_order_driver;
    }
}
