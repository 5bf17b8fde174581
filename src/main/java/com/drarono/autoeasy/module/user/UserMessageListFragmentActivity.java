package com.drarono.autoeasy.module.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.user.fragment.InteractMessageFragment;
import com.drarono.autoeasy.module.user.fragment.SystemMessageFragment;

/**
 * One message list of the message centre. The route's "type" picks it by the same codes the
 * message lists use: 2 system messages, 3 interaction messages (replies, mentions, forwards).
 */
public class UserMessageListFragmentActivity extends BaseFragmentActivity {

    public static final int TYPE_CODE_SYSTEM = 2;
    public static final int TYPE_CODE_INTERACT = 3;

    /**
     * The message lists, each with its own endpoint.
     */
    public enum MessageType {
        TYPE_TOUTIAO, TYPE_CHEYOU, TYPE_INTERACT, TYPE_SYSTEM
    }

    String fromWhere;
    String tag;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(type == TYPE_CODE_SYSTEM ? "系统消息" : "互动消息");
        }
        if (savedInstanceState == null) {
            Fragment fragment = type == TYPE_CODE_SYSTEM ? SystemMessageFragment.newInstance()
                    : InteractMessageFragment.newInstance();
            replaceFragment(R.id.base_container, fragment);
        }
    }
}
