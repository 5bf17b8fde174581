package com.drarono.autoeasy.module.cheyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cheyou.fragment.HotTopicListFragment;

/**
 * The hot topics; "from" tells the list where it was opened from.
 */
public class HotTopicListActivity extends BaseFragmentActivity {

    // filled from the intent by HotTopicListActivity$$ActivityRouter$$ParamInjector
    int from;

    public static void start(Context context, int from) {
        if (context == null) return;
        Intent intent = new Intent(context, HotTopicListActivity.class);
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
            mTitleView.setCenterTitieText(R.string.appmod_hot_topics);
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, HotTopicListFragment.newInstance(from));
        }
    }
}
