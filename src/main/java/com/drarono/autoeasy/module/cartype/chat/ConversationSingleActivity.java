package com.drarono.autoeasy.module.cartype.chat;

import android.net.Uri;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * A private chat with one user ("targetId", the user's IM id), titled with "targetUserName".
 */
public class ConversationSingleActivity extends BaseFragmentActivity {

    public String targetId;
    public String targetUserName;
    public String targetUserPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null && targetUserName != null) {
            mTitleView.setCenterTitieText(targetUserName);
        }
        ImUtil.clearUnreadStatus(targetId, Conversation.ConversationType.PRIVATE);
        if (savedInstanceState == null) {
            ConversationFragment fragment = new ConversationFragment();
            fragment.setUri(Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath("private")
                    .appendQueryParameter("targetId", targetId)
                    .appendQueryParameter("title", targetUserName)
                    .build());
            replaceFragment(R.id.base_container, fragment);
        }
    }
}
