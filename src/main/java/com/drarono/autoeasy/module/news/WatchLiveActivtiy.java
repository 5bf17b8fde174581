package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.news.fragment.WatchLiveFragment;

/**
 * Live room screen: hosts WatchLiveFragment for the live id. fromWhere tells which list opened it
 * (the route may give it as "fromwhere").
 */
public class WatchLiveActivtiy extends BaseFragmentActivity {

    String id;
    int fromWhere;
    String from;

    public static void start(Context context, String liveId, int fromWhere) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WatchLiveActivtiy.class);
        intent.putExtra("id", liveId);
        intent.putExtra("fromwhere", fromWhere);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWatchLive(Context context, String liveId, int fromWhere) {
        start(context, liveId, fromWhere);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        if (mTitleView != null) {
            mTitleView.setVisibility(View.GONE);
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, WatchLiveFragment.newInstance(id));
        }
    }
}
