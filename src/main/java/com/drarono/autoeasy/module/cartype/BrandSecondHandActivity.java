package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.BrandSecondHandCarFragment;
import com.drarono.autoeasy.tool.PreferenceUtil;

/**
 * The used cars of one series in the user's city. The title's right button shows the city and
 * opens the city picker; a new city is saved by the picker and handed to the list through
 * OnCityChangedListener.
 */
public class BrandSecondHandActivity extends BaseFragmentActivity {

    private static final int REQUEST_CITY = 1;

    /** The list of used cars, told when the user picks another city. */
    public interface OnCityChangedListener {
        void onCityChanged();
    }

    private OnCityChangedListener cityChangedListener;

    public static void open(Activity activity, String serialId, String serialName) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, BrandSecondHandActivity.class);
        intent.putExtra(BrandSecondHandCarFragment.SERIAL_ID_KEY, serialId);
        intent.putExtra(BrandSecondHandCarFragment.SERIAL_NAME_KEY, serialName);
        activity.startActivity(intent);
    }

    public void setOnCityChangedListener(OnCityChangedListener listener) {
        cityChangedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE3);
        String serialId = getIntent().getStringExtra(BrandSecondHandCarFragment.SERIAL_ID_KEY);
        String serialName = getIntent().getStringExtra(BrandSecondHandCarFragment.SERIAL_NAME_KEY);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(TextUtils.isEmpty(serialName) ? "二手车" : serialName + "二手车");
            mTitleView.setRightTxtBtnText(PreferenceUtil.getString("cityname", "北京"));
            mTitleView.setRightTxtBtnVisable(true);
            mTitleView.getmRightTxtBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProvinceActivity.startForResult(BrandSecondHandActivity.this, REQUEST_CITY, 0, 0, null);
                }
            });
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, BrandSecondHandCarFragment.newInstance(serialId, serialName));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK) {
            if (mTitleView != null) {
                mTitleView.setRightTxtBtnText(PreferenceUtil.getString("cityname", "北京"));
            }
            if (cityChangedListener != null) {
                cityChangedListener.onCityChanged();
            }
        }
    }
}
