package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.AskPrice1vNFragment;
import com.drarono.autoeasy.tool.PreferenceUtil;

/**
 * Asks the dealers of the user's city for the price of one car (model): the asking form for that
 * car in the saved city.
 */
public class AskPriceActivity extends BaseFragmentActivity {

    // filled from the intent by AskPriceActivity$$ActivityRouter$$ParamInjector
    String source;
    String imageUrl;
    String id;
    String name;
    String year;
    String serialId;
    String seriesName;
    String dealerId;
    String dealerName;
    String from;
    String fromWhere;
    String tracker;

    public static void start(Activity activity, String imageUrl, String carId, String carName, String carYear,
                             String serialId, String serialName, String from, String tracker) {
        if (activity == null) return;
        Intent intent = new Intent(activity, AskPriceActivity.class);
        intent.putExtra("imageurl", imageUrl);
        intent.putExtra("id", carId);
        intent.putExtra("name", carName);
        intent.putExtra("year", carYear);
        intent.putExtra("serialid", serialId);
        intent.putExtra("seriesname", serialName);
        intent.putExtra("from", from);
        intent.putExtra("tracker", tracker);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AskPriceActivity$$ActivityRouter$$ParamInjector().inject(this);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.ask_price_title);
        }
        String cityId = PreferenceUtil.getString("cityid", "201");
        String cityName = PreferenceUtil.getString("cityname", "北京");
        Fragment fragment = AskPrice1vNFragment.newInstance(cityId, cityName, serialId, seriesName, id, name, year, imageUrl);
        replaceFragment(R.id.base_container, fragment);
    }
}
