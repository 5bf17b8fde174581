package com.drarono.autoeasy.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;

import butterknife.BindView;

/**
 * 我的爱车引导页: the introduction of the my-cars page; "I know" closes it.
 */
public class MyCarsIntroductionActivity extends BaseFragmentActivity {

    @BindView(R.id.my_cars_introduction_i_KNnow)
    ImageView mImgIKnow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.user_activity_my_cars_introduction);
        mImgIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
