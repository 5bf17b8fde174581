package com.drarono.autoeasy.module.cartype.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.autoeasy.module.cartype.chat.adapter.GroupMemberAdapter;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.CustomScrollView;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.List;

import butterknife.ButterKnife;
import presenter.GroupChatApi;
import presenter.GroupChatInfoPresenter;
import presenter.GroupMemberContract;
import presenter.GroupMemberListPresenter;
import presenter.ResultCallback;

/**
 * The group's intro page: logo, name, short id, notice, owner, admins and the first members.
 * GroupChatInfoPresenter loads the group ("group_id") and its first member page.
 */
public class GroupChatIntroActivity extends BaseFragmentActivity implements GroupMemberContract.View2 {

    public String groupId;

    CircleImageView mChatLogo;
    CustomScrollView mRootView;
    TextView mChatTitle;
    TextView mShortIdView;
    TextView mGroupNotice;
    ImageView mNoticeEdit;
    CircleImageView mGroupOwner;
    TextView mOwnerName;
    TextView mDissolveGroup;
    TextView mManagerTittle;
    NoScrollGridView mManagerGridView;
    NoScrollGridView mMemberGridView;

    private GroupChatInfoPresenter mPresenter;
    private GroupMemberAdapter mManagerAdapter = new GroupMemberAdapter();
    private GroupMemberAdapter mMemberAdapter = new GroupMemberAdapter();
    private GroupChatIntroModel.Creator mCreator;
    private boolean mOwner;
    private Loading mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_chat_activity_group_intro);
        ButterKnife.bind(this);
        mManagerGridView.setAdapter(mManagerAdapter);
        mMemberGridView.setAdapter(mMemberAdapter);
        mPresenter = new GroupChatInfoPresenter(this, groupId);
        mLoading = Loading.create(this, (ViewGroup) findViewById(R.id.group_intro_holder));
        mLoading.setStatus(Loading.Status.SUCCESS);
        mLoading.setLoadingListener(status -> mPresenter.loadMembers());
        mPresenter.loadMembers();
    }

    @Override
    protected void onDestroy() {
        mPresenter.clear();
        super.onDestroy();
    }

    public void onBackClick() {
        finish();
    }

    public void onTitleClick() {
        // Renaming has no screen of its own in this app.
    }

    public void onNoticeClick() {
        if (!mOwner) {
            return;
        }
        Router2.build("rong_a_update_notice")
                .with("group_id", groupId)
                .with("notice_content", mGroupNotice.getText().toString())
                .go(this);
    }

    public void onOwnerClick() {
        if (mCreator == null) {
            return;
        }
        Router2.build("com.drarono.autoeasy.module.cartype.chat.ConversationSingleActivity")
                .with("targetId", mCreator.rongId)
                .with("targetUserName", mCreator.showName)
                .with("targetUserPic", mCreator.avatarPath)
                .go(this);
    }

    public void onLookAllClick() {
        Router2.build("com.drarono.autoeasy.module.cartype.chat.GroupChatUsersActivity")
                .with("group_id", groupId)
                .with("page_type", GroupMemberListPresenter.TYPE_PAGED)
                .with("user_count", mPresenter.getMemberCount())
                .with("creator", mCreator)
                .with("is_manager", mOwner)
                .go(this);
    }

    public void onQuitClick() {
        mPresenter.removeMember();
    }

    @Override
    public void showMembers(List<GroupChatMemberModel> members) {
        mMemberAdapter.setList(members);
    }

    /**
     * The admin list; hideAdmins is set when there is no admin to show.
     */
    @Override
    public void showMembersWithFlag(List<GroupChatMemberModel> members, boolean hideAdmins) {
        mManagerTittle.setVisibility(hideAdmins ? View.GONE : View.VISIBLE);
        mManagerGridView.setVisibility(hideAdmins ? View.GONE : View.VISIBLE);
        mManagerAdapter.setList(members);
    }

    @Override
    public void refreshMembers() {
        mPresenter.loadMembers();
    }

    @Override
    public void clearMembers() {
        mMemberAdapter.setList(null);
    }

    @Override
    public void showCreator(GroupChatIntroModel.Creator creator, boolean owner) {
        mCreator = creator;
        mOwner = owner;
        mOwnerName.setText(creator.showName);
        ImageLoader2.getInstance().displayImage(creator.avatarPath, mGroupOwner);
        mNoticeEdit.setVisibility(owner ? View.VISIBLE : View.GONE);
    }

    /**
     * The presenter calls this after every answer to the group lookup: the empty state stands
     * while no group has been shown.
     */
    @Override
    public void showEmpty() {
        mLoading.setStatus(TextUtils.isEmpty(mChatTitle.getText()) ? Loading.Status.EMPTY : Loading.Status.SUCCESS);
    }

    @Override
    public void showError(String message) {
        mLoading.setStatus(Loading.Status.ERROR, message);
    }

    /**
     * The presenter hands the group notice here.
     */
    @Override
    public void showToast(String message) {
        mGroupNotice.setText(message);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setEditable(boolean editable) {
    }

    /**
     * The presenter's callbacks touch the views only while the page is open.
     */
    @Override
    public boolean isEditable() {
        return !isFinishing();
    }

    /**
     * The presenter hands the group logo here.
     */
    @Override
    public void showGroupTitle(String title) {
        ImageLoader2.getInstance().displayImage(title, mChatLogo);
    }

    /**
     * The presenter hands the group name and short id here.
     */
    @Override
    public void showMemberInfo(String userId, String portaitUri) {
        mChatTitle.setText(userId);
        mShortIdView.setText(portaitUri);
    }

    @Override
    public void showAddMember() {
    }

    @Override
    public void showRemoveMember() {
    }

    @Override
    public void showQuit() {
        leave(new GroupChatApi().quitGroup(groupId));
    }

    @Override
    public void showDismiss() {
    }

    /**
     * The owner leaves by dismissing the group.
     */
    @Override
    public void showTransfer() {
        leave(new GroupChatApi().dismissGroup(groupId));
    }

    private void leave(io.reactivex.Observable<HttpResult<Boolean>> request) {
        addDisponsable(HttpClient.request(request).callback(new ResultCallback<HttpResult<Boolean>>() {
            @Override
            public boolean isAvailable() {
                return !isFinishing();
            }

            @Override
            public void onSuccess(String key, HttpResult<Boolean> result) {
                if (result != null && result.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFail(String key, Throwable throwable) {
                Toast.makeText(GroupChatIntroActivity.this, R.string.error_network, Toast.LENGTH_SHORT).show();
            }
        }).execute());
    }
}
