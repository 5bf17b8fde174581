/*
 * Card that shows a group chat only when a group id is stored in preferences and the fetched info
 * has status 1. initViews fixes the logo and title and hides the card. setData reads the saved id
 * and, if one is present, asks the presenter for the group info asynchronously. On success while
 * the view is attached, a status of 1 fills in name, notice, member count and avatars and shows
 * the card; any other status, or an error, hides it. The fetched info is kept so the go button can
 * open the group conversation and log an event.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.callback.BaseResponseCallback;
import com.drarono.autoeasy.module.cartype.model.GroupChatInfo;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.tools.ResourceUtils;

class QunLiaoCardView extends CardItemView<SeclectCarCardItem<SeclectCarCardItem.QunLiao>> {

    public QunLiaoCardView(Context context) {
        super(context);
    }

    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.vPhotos)
    CardPicsView vPhotos;
    @BindView(R.id.tvChatTitle)
    TextView tvChatTitle;
    @BindView(R.id.tvChatDesc)
    TextView tvChatDesc;
    @BindView(R.id.tvGoto)
    TextView tvGoto;
    @BindView(R.id.tvChatNum)
    TextView tvChatNum;

    private GroupChatInfo mData;

    @Override
    protected int getRootViewId() {
        return 2130969545;
    }

    @Override
    protected void initViews() {
        ivCardLogo.setImageResource(2130839066);
        tvCardTitle.setText("群聊");

        // Stays hidden until a successful fetch shows an active group.
        setVisibility(GONE);
    }

    @Override
    public void setData(SeclectCarCardItem<SeclectCarCardItem.QunLiao> data) {
        // Null input or an empty stored group id returns before any request, leaving the current
        // visibility unchanged.
        if (data == null || data.data == null) {
            return;
        }

        final String groupID = PreferenceUtil.getString("chat_group_name");
        if (ResourceUtils.isEmpty(groupID)) {
            return;
        }

        mPresenter.getGroupChatInfo(groupID).subscribe(new BaseResponseCallback<GroupChatInfo>() {
            @Override
            public void handleSuccess(GroupChatInfo info) {
                // Results that arrive after the view has detached are dropped, so no update
                // touches a detached view.
                if (mPresenter != null && mPresenter.isViewAttached() && info.isAvaliable()) {
                    // Stored before the status check, so it holds the latest fetched info whether
                    // or not the card is shown.
                    mData = info;
                    if (info != null && info.status == 1) {
                        updateUI(info);
                        setVisibility(VISIBLE);
                    } else {
                        setVisibility(GONE);
                    }
                }
            }

            @Override
            public void handleError(Throwable ex) {
                if (mPresenter != null && mPresenter.isViewAttached()) {
                    setVisibility(GONE);
                }
            }
        });
    }

    private void updateUI(GroupChatInfo data) {
        tvChatTitle.setText(data.groupName);
        tvChatDesc.setText(data.notice);
        // Example: a userCount of 25 renders as "25人".
        tvChatNum.setText(String.format("%s人", data.userCount));
        vPhotos.setData(data.getUserAvatars());
    }

    @OnClick(R.id.tvGoto)
    public void onGotoClick(){
        if (mData != null) {
            // Navigates by route name with the stored group id; a tap before any successful fetch
            // does nothing.
            Router2.build("a_cartype_conversation_group")
                    .with("id", mData.groupId)
                    .go(getContext());

            AnalyticsTracker2.onEvent(178);
        }
    }
}
