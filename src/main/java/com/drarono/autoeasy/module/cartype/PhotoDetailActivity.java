package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.ColorCar;
import com.drarono.autoeasy.model.PhotoCarGroup;
import com.drarono.autoeasy.module.cartype.data.PhotoBean;
import com.drarono.autoeasy.module.cartype.loan.LoanActivity;
import com.drarono.autoeasy.tool.PhotoDataCache;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A series' pictures one at a time, swiped in a pager, starting at the tapped one. The pictures
 * come from PhotoDataCache, filled by the list that opens this screen. The caption shows the
 * picture's name and its place in the group; a car on sale gets the ask-price and loan buttons.
 */
public class PhotoDetailActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_SERIAL_ID = "serialid";
    private static final String EXTRA_ON_SALE = "on_sale";
    private static final String EXTRA_CAR_ID = "carid";
    private static final String EXTRA_GROUP = "photocargroup";
    private static final String EXTRA_COLOR = "caryearcolor";
    private static final String EXTRA_TOTAL = "total_count";
    private static final String EXTRA_SERIAL_NAME = "serial_name";

    @BindView(R.id.my_title_view)
    TitleView mTitleView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.color_text)
    TextView mTvPicName;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.ask_price)
    Button ask_price;
    @BindView(R.id.btn_loanbuycar)
    Button btn_loanbuycar;
    @BindView(R.id.horizontal_color_text)
    TextView mTvLandscapePicName;
    @BindView(R.id.rl_user_info_wrapper)
    View mUserInfoBarWrapper;
    @BindView(R.id.rl_user_info)
    View mUserInfoBar;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.tv_photo_desc)
    TextView tvPhotoDesc;
    @BindView(R.id.tv_dealer_name)
    TextView tvDealerName;

    private Unbinder unbinder;
    private List<PhotoBean> photos = new ArrayList<>();
    private String serialId;
    private String serialName;
    private String carId;
    private boolean onSale;
    private PhotoCarGroup group;
    private ColorCar colorCar;
    private int totalCount;

    public static void start(Activity activity, int position, String serialId, boolean onSale, String carId,
                             PhotoCarGroup group, ColorCar colorCar, int totalCount, String serialName) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PhotoDetailActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_ON_SALE, onSale);
        intent.putExtra(EXTRA_CAR_ID, carId);
        intent.putExtra(EXTRA_GROUP, group);
        intent.putExtra(EXTRA_COLOR, colorCar);
        intent.putExtra(EXTRA_TOTAL, totalCount);
        intent.putExtra(EXTRA_SERIAL_NAME, serialName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        serialId = intent.getStringExtra(EXTRA_SERIAL_ID);
        serialName = intent.getStringExtra(EXTRA_SERIAL_NAME);
        carId = intent.getStringExtra(EXTRA_CAR_ID);
        onSale = intent.getBooleanExtra(EXTRA_ON_SALE, false);
        group = (PhotoCarGroup) intent.getSerializableExtra(EXTRA_GROUP);
        colorCar = (ColorCar) intent.getSerializableExtra(EXTRA_COLOR);
        photos = new ArrayList<>(PhotoDataCache.getInstance().getPhotoList());
        totalCount = Math.max(intent.getIntExtra(EXTRA_TOTAL, 0), photos.size());

        mTitleView.setCenterTitieText(TextUtils.isEmpty(serialName) ? "" : serialName);
        // No price, author or dealer comes with the pictures, so those bars stay hidden.
        txt_price.setVisibility(View.GONE);
        mUserInfoBarWrapper.setVisibility(View.GONE);
        tvDealerName.setVisibility(View.GONE);
        layout_bottom.setVisibility(onSale ? View.VISIBLE : View.GONE);
        ask_price.setOnClickListener(this);
        btn_loanbuycar.setOnClickListener(this);

        mViewPager.setAdapter(new PhotoPagerAdapter());
        mViewPager.addOnPageChangeListener(this);
        if (position >= 0 && position < photos.size()) {
            mViewPager.setCurrentItem(position, false);
        }
        showCaption(mViewPager.getCurrentItem());
    }

    private void showCaption(int position) {
        if (position < 0 || position >= photos.size()) {
            mTvPicName.setText("");
            mTvLandscapePicName.setText("");
            tvPhotoDesc.setText("");
            return;
        }
        PhotoBean photo = photos.get(position);
        String groupName = group == null ? "" : group.getGroupName();
        String name = TextUtils.isEmpty(photo.PhotoName) ? (groupName == null ? "" : groupName) : photo.PhotoName;
        String caption = name + " " + (position + 1) + "/" + totalCount;
        mTvPicName.setText(caption);
        mTvLandscapePicName.setText(caption);
        tvPhotoDesc.setText(photo.PositionName);
    }

    @Override
    public void onClick(View v) {
        PhotoBean photo = photos.isEmpty() ? null : photos.get(mViewPager.getCurrentItem());
        switch (v.getId()) {
            case R.id.ask_price:
                AskPriceActivity.start(this, photo == null ? null : photo.PhotoUrl, carId, null,
                        colorCar == null ? null : colorCar.CarYear, serialId, serialName, null, null);
                break;
            case R.id.btn_loanbuycar:
                LoanActivity.openActivity(this, serialId, carId, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showCaption(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader2.getInstance().displayImage(photos.get(position).PhotoUrl, imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
