package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.NewCarFragment;

/**
 * New cars on sale by month. Swiping right closes the screen only on the first month's page,
 * so the months can be swiped through.
 */
public class NewCarListFragmentActivity extends BaseFragmentActivity {

    @BindView(R.id.my_title_view)
    TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_list);
        ButterKnife.bind(this);
        mTitleView.setCenterTitieText(R.string.appmod_new_cars);
        if (savedInstanceState == null) {
            replaceFragment(R.id.new_car_container, NewCarFragment.newInstance());
        }
    }

    public void setFirstPageSelected(boolean firstPage) {
        setWipeable(firstPage);
    }
}
