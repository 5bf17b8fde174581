/*
 * Shows a card for the signed-in user's default car, or an "add car" prompt when no car is found,
 * reading every value from stored preferences. Each constructor inflates the layout, binds the
 * child views and registers the view with SkinManager. setType picks one of two color schemes, and
 * apply repaints with the current scheme when the skin changes. setCarData decides which of the
 * two states to show and setUserCarViewOriginOrWithData fills the views for it, so callers run
 * setCarData again whenever the stored car data may have changed.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class AddCarView2 extends LinearLayout implements SkinApplyImp {

    /**
     * Selected color scheme; only USE_CAR_TAB and USER_WODE_TAB change anything in
     * setViewColorByType.
     */
    private int mType;
    private ImageView mAddCarImg;
    private ImageView mCarDefaultImg;
    private TextView mCarTitleTv;
    private TextView mAicheTitle;
    private TextView mCarAuthTv;
    private View mCarDivideView;
    private TextView mCarNumTv;
    private TextView mCarType;
    private LinearLayout mAddCarIconViewLl;
    private ImageView mAddCarRightImg;
    private View mGapView;

    public static final int USE_CAR_TAB = 1;// 用车tab
    public static final int USER_WODE_TAB = 2;// 我的tab
    /**
     * Compared with the stored auth status in setUserCarViewOriginOrWithData, not with mType.
     */
    public static final int AUTH_SUCCESS = 3;// 车辆认证成功

    public AddCarView2(Context context) {
        super(context);
        // The default type is only stored here, so the layout's own colors stay until setType or a
        // skin change calls setViewColorByType.
        mType = USER_WODE_TAB;
        inflate(context, R.layout.addcarview2_layout, this);
        findViews(context);
    }

    public AddCarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mType = USER_WODE_TAB;
        inflate(context, R.layout.addcarview2_layout, this);
        findViews(context);
    }

    public AddCarView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mType = USER_WODE_TAB;
        inflate(context, R.layout.addcarview2_layout, this);
        findViews(context);
    }

    private void findViews(Context mContext) {
        // The cast requires the hosting Context to implement ISkinChangedListener; any other
        // Context makes it throw ClassCastException. Registering ties this view's apply to that
        // host's skin changes.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) mContext, this);

        mGapView = findViewById(R.id.ll_addcar_gapview);
        mAicheTitle = (TextView) findViewById(R.id.tv_autohome_car_tip);
        mAddCarImg = (ImageView) findViewById(R.id.iv_item_addcar_icon);
        mCarDefaultImg = (ImageView) findViewById(R.id.iv_item_addcar_defaulticon);
        mCarTitleTv = (TextView) findViewById(R.id.tv_item_addcar_title);
        mCarType = (TextView) findViewById(R.id.tv_item_addcar_type);
        mAddCarRightImg = (ImageView) findViewById(R.id.iv_item_addcar_icon_plus);
        mAddCarIconViewLl = (LinearLayout) findViewById(R.id.rl_addcar_titlegroup);
        mCarDivideView = findViewById(R.id.view_carnum_divide);
        mCarAuthTv = (TextView) findViewById(R.id.tv_car_auth_tag);
        mCarNumTv = (TextView) findViewById(R.id.tv_car_num);
    }

    public void setType(int type) {
        this.mType = type;
        setViewColorByType();
    }

    /**
     * Any other mType value, such as AUTH_SUCCESS, leaves every color and background as it was.
     */
    private void setViewColorByType() {
        if (mType == USE_CAR_TAB) {// 用车
            mCarDefaultImg.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.add_car_default_bg));
            mAddCarIconViewLl.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_oval_stroke_newblue_skin));
            setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_ffffff));
            mCarTitleTv.setTextColor(SkinManager.getInstance().getColor(R.color.color_0c2d41));
            mCarType.setTextColor(SkinManager.getInstance().getColor(R.color.color_0c2d41));
        } else if (mType == USER_WODE_TAB) {// 我的
            mCarDefaultImg.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.usr_carview_addcar_bg));
            setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.base_detail_topbg));
            mCarTitleTv.setTextColor(SkinManager.getInstance().getColor(R.color.color_005899));
            mCarType.setTextColor(SkinManager.getInstance().getColor(R.color.color_7492aa));
        }
    }
    /**
     * Logged-out users always get the prompt. A logged-in user counts as having a car when
     * hasDefaultCar accepts the stored series and model ids, or else when the stored master id is
     * non-zero. Missing keys read as 0, so with nothing stored the prompt is shown.
     */
    public void setCarData() {
        if (LoginUtils.isLogin()) {
            int defaultCarId = PreferenceUtil.getInt("default_carSerialId_v843", 0);
            int defaultCarModelId = PreferenceUtil.getInt("default_carTypeId_v843", 0);
            if (LoginUtils.hasDefaultCar(defaultCarId, defaultCarModelId)) {
                setUserCarViewOriginOrWithData(true);
            } else {
                int defaultDriverIdAll = PreferenceUtil.getInt("default_carMasterId_v89", 0);
                if (defaultDriverIdAll == 0) {
                    setUserCarViewOriginOrWithData(false);
                } else {
                    setUserCarViewOriginOrWithData(true);
                }
            }
        } else {
            setUserCarViewOriginOrWithData(false);
        }
    }

    /**
     * With a car, the image comes from the stored master id and the texts come from stored names.
     * Without one, fixed prompt strings replace them and the car-only views are hidden.
     */
    private void setUserCarViewOriginOrWithData(boolean isHasCar) {
        if (isHasCar) {
            int serialId = PreferenceUtil.getInt("default_carMasterId_v89", 0);
            ImageLoader2.getInstance().displayImage(ResourceUtils.getMasterImageUrl(serialId), mAddCarImg);
            String carModel = PreferenceUtil.getString("default_carSerialName_v843");
            // A non-empty plate is shown with its divider; an empty or missing plate hides the
            // divider and clears the text.
            if (!TextUtils.isEmpty(PreferenceUtil.getString("default_plateCode_v843"))) {
                mCarDivideView.setVisibility(VISIBLE);
                mCarNumTv.setText(PreferenceUtil.getString("default_plateCode_v843"));
            } else {
                mCarDivideView.setVisibility(GONE);
                mCarNumTv.setText("");
            }

            String carTypeName = PreferenceUtil.getString("default_carTypeName_v843");
            // Names longer than five characters are cut to their first six plus an ellipsis, e.g.
            // the eight-character "ABCDEFGH" becomes "ABCDEF...".
            String carTitle = carModel.length() > 5 ? carModel.substring(0, 6) + "..." : carModel;


            mCarTitleTv.setText(carTitle);

            final int authStatus = PreferenceUtil.getInt("user_default_auth_status_v843", 0);
            PreferenceUtil.getString("default_plateCode_v843");
            // Only status AUTH_SUCCESS marks the tag selected with the success text; any other
            // value, including the default 0, shows the not-authenticated text.
            if (authStatus == AUTH_SUCCESS) {
                mCarAuthTv.setSelected(true);
                mCarAuthTv.setText(R.string.car_auth_success);
            } else {
                mCarAuthTv.setSelected(false);
                mCarAuthTv.setText(R.string.car_auth_nodrivie);
            }

            mCarType.setText(carTypeName);
            // These sizes are in sp; the prompt branch uses 15 and 14 instead.
            mCarTitleTv.setTextSize(16);
            mCarNumTv.setTextSize(16);
            mCarType.setTextSize(12);
            mAddCarIconViewLl.setVisibility(VISIBLE);
            mAicheTitle.setVisibility(VISIBLE);
            mCarDefaultImg.setVisibility(GONE);
            mGapView.setVisibility(GONE);
            mCarAuthTv.setVisibility(VISIBLE);
        } else {
            mAddCarIconViewLl.setVisibility(GONE);
            mCarDefaultImg.setVisibility(VISIBLE);
            mCarTitleTv.setText(ResourceUtils.getString(R.string.usr_add_car));
            mCarType.setText(ResourceUtils.getString(R.string.usr_add_my_car));
            mCarNumTv.setText("");
            mCarDivideView.setVisibility(GONE);
            mCarAuthTv.setVisibility(GONE);
            mCarTitleTv.setTextSize(15);
            mCarType.setTextSize(14);
            mAicheTitle.setVisibility(GONE);
            mGapView.setVisibility(VISIBLE);
        }
    }
    @Override
    public void apply() {
        setViewColorByType();
    }
}
