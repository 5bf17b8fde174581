package com.drarono.autoeasy.module.cheyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cheyou.fragment.CommunityRankingsFragment;

/**
 * The community's post rankings.
 */
public class CommunityRankingsActivity extends BaseFragmentActivity {

    // filled from the intent by CommunityRankingsActivity$$ActivityRouter$$ParamInjector
    String from;

    public static void start(Context context, String from) {
        if (context == null) return;
        Intent intent = new Intent(context, CommunityRankingsActivity.class);
        intent.putExtra("from", from);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.appmod_community_rankings);
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, CommunityRankingsFragment.newInstance());
        }
    }
}
