package com.drarono.autoeasy.module.cartype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.ColorCar;
import com.drarono.autoeasy.model.PhotoCarGroup;
import com.drarono.autoeasy.module.cartype.fragment.PhotoAllFragment;
import com.drarono.autoeasy.widget.ImageRadioButton;
import com.drarono.autoeasy.widget.NoScrollGridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The pictures of a car series (or of one car of it): all pictures, then one tab per picture
 * group (exterior, front seats, back seats, diagrams, official). The title toggles the colour
 * panel.
 */
public class ShowAllPictureActivity extends BaseFragmentActivity {

    public static final String TAB_ALL = "全部";

    // filled from the intent by ShowAllPictureActivity$$ActivityRouter$$ParamInjector
    String newsUrlSchemeTag;
    String newsIdCarPics;
    String id;
    String seriesName;
    String carId;
    ColorCar colorCar;

    @BindView(R.id.rb_car_all)
    ImageRadioButton mCarAllRb;
    @BindView(R.id.rb_car_facade)
    ImageRadioButton mCarFacadeRb;
    @BindView(R.id.rb_car_front)
    ImageRadioButton mCarFrontRb;
    @BindView(R.id.rb_car_back)
    ImageRadioButton mCarBackRb;
    @BindView(R.id.rb_car_vr)
    ImageRadioButton mCarVrRb;
    @BindView(R.id.rb_car_iconography)
    ImageRadioButton mCarIconographyRb;
    @BindView(R.id.rb_car_official)
    ImageRadioButton mCarOfficialRb;
    @BindView(R.id.rb_live_photos)
    ImageRadioButton mLivePhotosRb;
    @BindView(R.id.rb_car_video)
    ImageRadioButton mCarVideoRb;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_title_right)
    TextView mTitleRightTv;
    @BindView(R.id.ll_color)
    ViewGroup mColorView;
    @BindView(R.id.gv_color_outer)
    NoScrollGridView mOuterColorGV;
    @BindView(R.id.gv_color_inner)
    NoScrollGridView mInnerColorGV;
    @BindView(R.id.tv_outer_color)
    TextView mOuterColorTv;
    @BindView(R.id.tv_inner_color)
    TextView mInnerColorTv;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLl;
    @BindView(R.id.ll_title_arrow)
    ImageView mTitleArrowIv;
    @BindView(R.id.ll_error)
    LinearLayout mEmptyLl;
    @BindView(R.id.hsvj_RadioGroup)
    HorizontalScrollView mHorizontalScrollView;

    private ImageRadioButton[] tabButtons;
    private String[] tabTitles;

    /** The pictures of a series; from says which page opened it. */
    public static void start(Context context, String serialId, String serialName, String from) {
        start(context, serialId, null, serialName, from);
    }

    /** The pictures of one car of a series. */
    public static void start(Context context, String serialId, String carId, String serialName, String from) {
        if (context == null) return;
        Intent intent = new Intent(context, ShowAllPictureActivity.class);
        intent.putExtra("id", serialId);
        intent.putExtra("carid", carId);
        intent.putExtra("seriesname", serialName);
        intent.putExtra("news_urlschem_tag", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ShowAllPictureActivity$$ActivityRouter$$ParamInjector().inject(this);
        setContentView(R.layout.activity_show_all_picture);
        ButterKnife.bind(this);
        mTitleTv.setText(TextUtils.isEmpty(seriesName) ? "" : seriesName);
        mColorView.setVisibility(View.GONE);
        mLoadingLl.setVisibility(View.GONE);
        mEmptyLl.setVisibility(View.GONE);
        // VR, live photos and videos have no picture group of their own here
        mCarVrRb.setVisibility(View.GONE);
        mLivePhotosRb.setVisibility(View.GONE);
        mCarVideoRb.setVisibility(View.GONE);

        tabButtons = new ImageRadioButton[]{mCarAllRb, mCarFacadeRb, mCarFrontRb, mCarBackRb,
                mCarIconographyRb, mCarOfficialRb};
        tabTitles = new String[1 + PhotoCarGroup.NAMES.length];
        tabTitles[0] = TAB_ALL;
        System.arraycopy(PhotoCarGroup.NAMES, 0, tabTitles, 1, PhotoCarGroup.NAMES.length);
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setText(tabTitles[i]);
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PhotoCarGroup group = null;
                if (position > 0) {
                    group = new PhotoCarGroup();
                    group.setGroupid(PhotoCarGroup.GROUP[position - 1]);
                    group.setGroupName(PhotoCarGroup.NAMES[position - 1]);
                }
                return PhotoAllFragment.newInstance(id, carId, seriesName, group, colorCar, true);
            }

            @Override
            public int getCount() {
                return tabButtons.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabButtons[position].setChecked(true);
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < tabButtons.length; i++) {
                    if (tabButtons[i].getId() == checkedId && mViewPager.getCurrentItem() != i) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        });
        mCarAllRb.setChecked(true);
    }

    /** Shows the tab with this title, if there is one. */
    public void selectTab(String title) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (TextUtils.equals(tabTitles[i], title)) {
                mViewPager.setCurrentItem(i);
                return;
            }
        }
    }

    @OnClick({R.id.tv_title, R.id.tv_title_right, R.id.rl_more, R.id.tv_color_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
            case R.id.rl_more:
                boolean show = mColorView.getVisibility() != View.VISIBLE;
                mColorView.setVisibility(show ? View.VISIBLE : View.GONE);
                mTitleArrowIv.setSelected(show);
                break;
            case R.id.tv_color_bottom:
                mColorView.setVisibility(View.GONE);
                mTitleArrowIv.setSelected(false);
                break;
            case R.id.tv_title_right:
                finish();
                break;
            default:
                break;
        }
    }
}
