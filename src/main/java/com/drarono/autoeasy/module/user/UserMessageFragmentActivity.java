package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.user.adapter.ConversationAdapter;
import com.drarono.autoeasy.module.user.model.ConversationModel;
import com.drarono.autoeasy.module.user.source.ConversationListRepository;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralvadex.libcommon.tools.Router2;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 消息: the user's chats (single and group) as the IM keeps them; a chat opens its conversation.
 */
public class UserMessageFragmentActivity extends BaseFragmentActivity
        implements PullToRefreshBase.OnRefreshListener<ListView> {

    @BindView(R.id.fragment_list_messages)
    EndLoadListView mPTRListView;

    private final ConversationListRepository mRepository = new ConversationListRepository();
    private ConversationAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserMessageFragmentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.user_activity_message);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        ButterKnife.bind(this);
        mTitleView.setCenterTitieText(R.string.usr_messages);
        mAdapter = new ConversationAdapter(this);
        mPTRListView.setAdapter(mAdapter);
        mPTRListView.setOnRefreshListener(this);
        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ConversationModel) {
                    openConversation((ConversationModel) item);
                }
            }
        });
        loadConversations();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadConversations();
    }

    private void loadConversations() {
        mRepository.loadConversationList(new ConversationListRepository.ConversationListCallback() {
            @Override
            public void onSuccess4(List<ConversationModel> list) {
                mPTRListView.onRefreshComplete();
                mAdapter.setList(list);
            }

            @Override
            public void onFailure() {
                mPTRListView.onRefreshComplete();
            }
        });
    }

    private void openConversation(ConversationModel conversation) {
        if (conversation.isGroup) {
            Router2.build("a_cartype_conversation_group").with("id", conversation.targetId).go(this);
        } else {
            Router2.build("rong_a_conversation_single").with("targetId", conversation.targetId)
                    .with("targetUserName", conversation.userName)
                    .with("targetUserPic", conversation.userPic).go(this);
        }
    }
}
