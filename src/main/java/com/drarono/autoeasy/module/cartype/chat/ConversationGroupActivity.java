package com.drarono.autoeasy.module.cartype.chat;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Router2;

import java.util.List;

import io.rong.imlib.model.Conversation;
import presenter.GroupChatApi;
import presenter.GroupChatIntroDao;
import presenter.ResultCallback;

/**
 * A group chat ("id", the group's IM id), titled with the group's name; the title's right button
 * opens the group's intro page.
 */
public class ConversationGroupActivity extends BaseFragmentActivity {

    public String id;
    public String from;

    private final GroupChatApi mApi = new GroupChatApi();
    private ConversationFragmentEx mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE3);
        mTitleView.setRightTxtBtnText(R.string.car_chat_group_info);
        mTitleView.setRightTxtBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router2.build("com.drarono.autoeasy.module.cartype.chat.GroupChatIntroActivity")
                        .with("group_id", id)
                        .go(ConversationGroupActivity.this);
            }
        });
        GroupChatIntroModel cached = GroupChatIntroDao.getInstance().getGroupChatIntro(id);
        if (cached != null) {
            showTitle(cached);
        }
        ImUtil.clearUnreadStatus(id, Conversation.ConversationType.GROUP);
        mFragment = new ConversationFragmentEx();
        mFragment.setUri(Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("group")
                .appendQueryParameter("targetId", id)
                .build());
        replaceFragment(R.id.base_container, mFragment);
        loadGroup();
    }

    private void showTitle(GroupChatIntroModel group) {
        mTitleView.setCenterTitieText(group.groupName + "(" + group.userCount + ")");
    }

    private void loadGroup() {
        addDisponsable(HttpClient.request(mApi.getGroupIntro(id))
                .callback(new ResultCallback<HttpResult<GroupChatIntroModel>>() {
                    @Override
                    public boolean isAvailable() {
                        return !isFinishing();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<GroupChatIntroModel> result) {
                        if (result != null && result.isSuccess() && result.data != null) {
                            GroupChatIntroDao.getInstance().saveGroupChatIntro(result.data);
                            showTitle(result.data);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                    }
                }).execute());
        addDisponsable(HttpClient.request(mApi.getGroupMembers(id))
                .callback(new ResultCallback<HttpResult<List<GroupChatMemberModel>>>() {
                    @Override
                    public boolean isAvailable() {
                        return !isFinishing();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<List<GroupChatMemberModel>> result) {
                        if (result != null && result.isSuccess() && result.data != null) {
                            mFragment.setGroupData(id, result.data);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                    }
                }).execute());
    }
}
