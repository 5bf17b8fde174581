package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.news.fragment.NewsLiveColumnFragment;

/**
 * The live columns page (NewsLiveColumnFragment) on a screen of its own.
 */
public class NewsLiveColumnActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewsLiveColumnActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        if (savedInstanceState == null) {
            NewsLiveColumnFragment fragment = (NewsLiveColumnFragment) NewsLiveColumnFragment.lazyLoad();
            replaceFragment(R.id.base_container, fragment);
            fragment.setUserVisibleHint(true);
        }
    }
}
