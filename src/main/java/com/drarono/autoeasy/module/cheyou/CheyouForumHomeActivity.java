package com.drarono.autoeasy.module.cheyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cheyou.fragment.CheyouForumHomeFragment;

/**
 * The home page of one forum (community): its posts and members, by forum id.
 */
public class CheyouForumHomeActivity extends BaseFragmentActivity {

    // filled from the intent by CheyouForumHomeActivity$$ActivityRouter$$ParamInjector
    int id;
    String forumName;
    int type;

    public static void start(Context context, int forumId, String forumName) {
        start(context, forumId, forumName, 0);
    }

    public static void start(Context context, int forumId, String forumName, int forumType) {
        if (context == null) return;
        Intent intent = new Intent(context, CheyouForumHomeActivity.class);
        intent.putExtra("id", forumId);
        intent.putExtra("forumname", forumName);
        intent.putExtra("type", forumType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CheyouForumHomeActivity$$ActivityRouter$$ParamInjector().inject(this);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null && !TextUtils.isEmpty(forumName)) {
            mTitleView.setCenterTitieText(forumName);
        }
        replaceFragment(R.id.base_container, CheyouForumHomeFragment.newInstance(id, type, forumName));
    }

    /** The forum's name as the server knows it, once its page has loaded. */
    public void setForumName(String name) {
        forumName = name;
        if (mTitleView != null && !TextUtils.isEmpty(name)) {
            mTitleView.setCenterTitieText(name);
        }
    }
}
