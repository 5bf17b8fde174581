package com.drarono.autoeasy.module.cheyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cheyou.fragment.TopicListFragment;

/**
 * The posts of one topic ("#topic#"), by topic id and/or name; the route gives "id" and "name".
 */
public class TopicListActivity extends BaseFragmentActivity {

    String id;
    String name;

    public static void open(Context context, String topicId, String topicName) {
        if (context == null || (TextUtils.isEmpty(topicId) && TextUtils.isEmpty(topicName))) {
            return;
        }
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("name", topicName);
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
            mTitleView.setCenterTitieText(TextUtils.isEmpty(name) ? "" : "#" + name + "#");
        }
        if (savedInstanceState == null) {
            // the list reads the topic id as text under "id" and the title under "topicittle"
            TopicListFragment fragment = new TopicListFragment();
            Bundle arguments = new Bundle();
            arguments.putString("id", id);
            arguments.putString("topicittle", name);
            fragment.setArguments(arguments);
            replaceFragment(R.id.base_container, fragment);
        }
    }
}
