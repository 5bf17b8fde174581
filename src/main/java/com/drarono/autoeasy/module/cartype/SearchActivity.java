package com.drarono.autoeasy.module.cartype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.TabListModle;
import com.drarono.autoeasy.module.cheyou.fragment.ForumSearchTabFragment;
import com.drarono.autoeasy.module.news.fragment.NewsSearchFragment;
import com.drarono.autoeasy.module.cartype.fragment.CarSearchFragment;

/**
 * The search page of a tab: "type" 0 searches news (from "key", with the search ad), 1 the
 * community, 2 car series.
 */
public class SearchActivity extends BaseFragmentActivity {

    public static final int TYPE_NEWS = 0;
    public static final int TYPE_COMMUNITY = 1;
    public static final int TYPE_CAR = 2;

    // filled from the intent by SearchActivity$$ActivityRouter$$ParamInjector
    int type;
    String key;
    TabListModle.SearchAds searchAd;

    public static void open(Context context, int type) {
        openWithAds(context, type, null);
    }

    public static void openWithAds(Context context, int type, TabListModle.SearchAds searchAds) {
        if (context == null) return;
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        if (searchAds != null) {
            intent.putExtra("searchad", searchAds);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (savedInstanceState == null) {
            Fragment fragment;
            switch (type) {
                case TYPE_NEWS:
                    fragment = NewsSearchFragment.newInstance(key, searchAd);
                    break;
                case TYPE_COMMUNITY:
                    fragment = ForumSearchTabFragment.newInstance();
                    break;
                default:
                    fragment = CarSearchFragment.newInstance();
                    break;
            }
            replaceFragment(R.id.search_container, fragment);
        }
    }
}
