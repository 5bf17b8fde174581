/*
 * Badge that shows the brand logo of a user's verified default car, in a light or a dark look.
 * bindUserInfo hides the view and clears the car-owner flag unless the user info carries a
 * verified car with a positive master brand id; otherwise it loads the logo. isCarOwner reports
 * the outcome of the last bind. setStyle only changes colours and can be chained with bindUserInfo
 * in either order.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.UserInfo;
import com.drarono.viewmodel.user.model.IdentifyCar;

public class CarOwnerView extends LinearLayout {
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_DARK = 2;
    /**
     * The single %s placeholder is filled with the master brand id, so id 9 yields an address with
     * 9 in that slot.
     */
    private static final String IMAGE_URL_TEMPLATE = "https://image.carlogo.example/car/default/images/logo/masterbrand/png/100/m_%s_100.png";
    @BindView(R.id.img_car)
    ImageView mIvCarIco;
    @BindView(R.id.tv_user)
    TextView mTvCarUser;
    /**
     * False until a bind succeeds, and reset on every bind.
     */
    private boolean carOwner = false;

    public CarOwnerView(Context context) {
        super(context);
        initView(context);
    }

    public CarOwnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CarOwnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind so that the bound children
     * exist. The padding is 8 dp on the sides and 4 dp at the top and bottom.
     */
    private void initView(Context context) {
        inflate(context, R.layout.news_view_car_owner, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(8), DensityUtils2.dp2px(4), DensityUtils2.dp2px(8), DensityUtils2.dp2px(4));
        ButterKnife.bind(this);
    }

    public CarOwnerView setStyle(int style) {
        // Any value other than STYLE_DARK, including an unknown one, gets the default look.
        if (style == STYLE_DARK) {
            setBackgroundResource(R.drawable.news_rectangle_cornners_646464_646464);
            mTvCarUser.setTextColor(ResourceUtils.getColor(R.color.news_comm_color_FFFFFF));
        } else {
            setBackgroundResource(R.drawable.news_rectangle_corners_fff6f5_ff6f5);
            mTvCarUser.setTextColor(ResourceUtils.getColor(R.color.news_color_FF4B3B));
        }
        return this;
    }

    public CarOwnerView bindUserInfo(UserInfo authInfo) {
        // Visibility and the flag are first set as if the bind succeeds and are then undone by the
        // checks below, so every call leaves the two consistent.
        setVisibility(View.VISIBLE);
        carOwner = true;
        // The chain is checked outermost first, so a null at any level short-circuits before a
        // deeper field is read. The state must equal 1 and the brand id must be positive.
        if (authInfo == null || authInfo.roles == null || authInfo.roles.caridentification == null
                || authInfo.roles.caridentification.state != 1 || authInfo.roles.caridentification.defaultcar == null || authInfo.roles.caridentification.defaultcar.masterbrandid <= 0)
        {
            setVisibility(View.GONE);
            carOwner = false;
            return this;
        }

        IdentifyCar defaultCar = authInfo.roles.caridentification.defaultcar;
        if (defaultCar != null && defaultCar.masterbrandid > 0) {
            mIvCarIco.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(String.format(IMAGE_URL_TEMPLATE, defaultCar.masterbrandid), 0, mIvCarIco);
        } else {
            mIvCarIco.setVisibility(View.GONE);
        }

        return this;
    }

    public boolean isCarOwner() {
        return carOwner;
    }

}
