package com.ralvadex.clues.view.activity;

import android.os.Bundle;
import android.view.View;

import com.ralvadex.clues.R;
import com.ralvadex.libcommon.BPBaseActivity;

/**
 * The page behind the rights entry of the phone row ("quanyishuoming"): it explains what a
 * test-drive appointment gives. The close button leaves it.
 */
public class CluesDriverTestAvtivity extends BPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_driver_test);
        findViewById(R.id.clues_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
