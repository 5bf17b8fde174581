package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cheyou.fragment.ForumRecommendListFragment;

/**
 * The list of all forums. The list reads "arg_from_where" from this intent: 0 picks a forum and
 * returns it, the other modes open the forum home or return a shortcut.
 */
public class CommunityActivity extends BaseFragmentActivity {

    // filled from the intent by CommunityActivity$$ActivityRouter$$ParamInjector
    int fromWhere;

    public static void startForResult(Activity activity, int fromWhere, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(activity, CommunityActivity.class);
        intent.putExtra(ForumRecommendListFragment.EXTRA_FROM_WHERE, fromWhere);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.appmod_community_title);
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, new ForumRecommendListFragment());
        }
    }
}
