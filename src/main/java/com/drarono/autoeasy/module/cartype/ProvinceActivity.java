package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.CommonProvinceFragment;
import com.drarono.autoeasy.module.cartype.fragment.ProvinceFragment;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;

/**
 * The city picker. ProvinceFragment reads "type" (1 hands the city back in the result, else it is
 * saved as the user's city), "default_city_id" and "type_source" from this screen's intent.
 */
public class ProvinceActivity extends BaseFragmentActivity {

    public static void startForResult(Activity activity, int requestCode, int type, int defaultCityId, String source) {
        if (activity == null) return;
        activity.startActivityForResult(intent(activity, type, defaultCityId, source), requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        if (fragment == null || fragment.getActivity() == null) return;
        fragment.startActivityForResult(intent(fragment.getActivity(), 0, 0, null), requestCode);
    }

    private static Intent intent(Context context, int type, int defaultCityId, String source) {
        Intent intent = new Intent(context, ProvinceActivity.class);
        intent.putExtra("type", type);
        if (defaultCityId > 0) {
            intent.putExtra("default_city_id", String.valueOf(defaultCityId));
        }
        intent.putExtra("type_source", source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.province_title);
        }
        CommonProvinceFragment fragment = CommonProvinceFragment.newInstance();
        // The letter headers pin at the top once the list's own header has scrolled away.
        fragment.setHeaderListener(new ProvinceFragment.HeaderScrollListener() {
            @Override
            public void setHeaderVisible(boolean visible) {
                ((PinnedHeaderListView2) findViewById(R.id.lv_list_view)).setPinHeaders(visible);
            }
        });
        replaceFragment(R.id.base_container, fragment);
    }
}
