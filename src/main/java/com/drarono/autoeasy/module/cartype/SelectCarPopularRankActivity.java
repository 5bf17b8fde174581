package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.CarRankPagerAdapter;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarPopularRankListFragment;
import com.drarono.autoeasy.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking of car series by popularity (how much each series is looked at), one page per car class; the class buttons and the
 * pages follow each other.
 */
public class SelectCarPopularRankActivity extends BaseFragmentActivity {

    TitleView mTitleView;
    HorizontalScrollView mHorizontalScrollView;
    RadioGroup mRadioGroup;
    ScrollViewPager mScrollViewPager;
    List<RadioButton> mRadioButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_popular_rank);
        ButterKnife.bind(this);
        mTitleView.setCenterTitieText(R.string.appmod_popular_rank);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mRadioButtons.size(); i++) {
            fragments.add(SelectCarPopularRankListFragment.newInstance(i));
        }
        mScrollViewPager.setAdapter(new CarRankPagerAdapter(getSupportFragmentManager(), fragments));
        mScrollViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton button = mRadioButtons.get(position);
                button.setChecked(true);
                mHorizontalScrollView.smoothScrollTo(button.getLeft(), 0);
            }
        });
        mRadioButtons.get(0).setChecked(true);
    }

    public void onClick(View view) {
        int index = mRadioButtons.indexOf(view);
        if (index >= 0) {
            mScrollViewPager.setCurrentItem(index);
        }
    }
}
