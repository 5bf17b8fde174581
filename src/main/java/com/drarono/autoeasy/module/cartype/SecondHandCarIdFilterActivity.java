package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.BrandOnlyTypeFragment;

/**
 * Picks a car (model) of one series to filter by: the opener waits for it with requestCode and
 * gets "carid" and "carname" back, both empty for the default (any car). type says which page
 * opened it (17-32). An "identify" time or a picture of the series may come along.
 */
public class SecondHandCarIdFilterActivity extends BaseFragmentActivity {

    public static final String EXTRA_SERIAL_ID = "serialid";
    public static final String EXTRA_SERIAL_NAME = "serialname";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_IDENTIFY = "identify";
    public static final String EXTRA_PICTURE = "picture";

    public static void start(Activity activity, String serialId, String serialName, int type, int requestCode) {
        open(activity, intent(activity, serialId, serialName, type), requestCode);
    }

    public static void startWithIdentify(Activity activity, String serialId, String serialName, int type,
                                         int requestCode, long identify) {
        Intent intent = intent(activity, serialId, serialName, type);
        intent.putExtra(EXTRA_IDENTIFY, identify);
        open(activity, intent, requestCode);
    }

    public static void startWithPictureForResult(Activity activity, String serialId, String serialName, int type,
                                                 String picture, int requestCode) {
        Intent intent = intent(activity, serialId, serialName, type);
        intent.putExtra(EXTRA_PICTURE, picture);
        open(activity, intent, requestCode);
    }

    private static Intent intent(Activity activity, String serialId, String serialName, int type) {
        Intent intent = new Intent(activity, SecondHandCarIdFilterActivity.class);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_SERIAL_NAME, serialName);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    private static void open(Activity activity, Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        String serialId = getIntent().getStringExtra(EXTRA_SERIAL_ID);
        String serialName = getIntent().getStringExtra(EXTRA_SERIAL_NAME);
        if (mTitleView != null && !TextUtils.isEmpty(serialName)) {
            mTitleView.setCenterTitieText(serialName);
        }
        Bundle args = new Bundle();
        args.putString("serialid", serialId);
        args.putString("serialName", serialName);
        // the list's picking mode with the default car on top, as the promotions' car filter opens it
        args.putInt("launched_from", 90);
        Fragment fragment = new BrandOnlyTypeFragment();
        fragment.setArguments(args);
        replaceFragment(R.id.base_container, fragment);
    }
}
