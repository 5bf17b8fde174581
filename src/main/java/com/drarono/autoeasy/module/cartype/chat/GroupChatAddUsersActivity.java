package com.drarono.autoeasy.module.cartype.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.UserFollow;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import presenter.GroupChatApi;
import presenter.GroupMemberSearchPresenter;
import presenter.ResultCallback;
import presenter.UserFollowContract;

/**
 * Searches people to add to the group ("group_id"): users on the server, or with
 * "is_add_manager" the group's members who are not admins yet; tapping one adds them as a member
 * or as an admin. GroupMemberSearchPresenter does the search.
 */
public class GroupChatAddUsersActivity extends BaseFragmentActivity implements UserFollowContract.View2 {

    public String groupId;
    public boolean isAddManager;

    TextView mCancelView;
    EditText mEdittext;
    ImageView mClearView;
    YCRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private final GroupChatApi mApi = new GroupChatApi();
    private final List<UserFollow> mUsers = new ArrayList<>();
    private final UserAdapter mAdapter = new UserAdapter();
    private GroupMemberSearchPresenter mPresenter;
    private String mKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_chat_activity_group_add_users);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new GroupMemberSearchPresenter(this, isAddManager, groupId);
        mEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyword = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(mKeyword)) {
                        mPresenter.follow(mKeyword);
                    }
                    return true;
                }
                return false;
            }
        });
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.unfollow(mKeyword);
            }
        });
        mPresenter.loadMembers();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private void addUser(UserMsg user) {
        int[] ids = new int[]{user.userId};
        Observable<? extends HttpResult<?>> request = isAddManager
                ? mApi.inviteGroupMembers(groupId, ids) : mApi.addGroupMembers(groupId, ids);
        addDisponsable(HttpClient.request(request).callback(new ResultCallback<HttpResult<?>>() {
            @Override
            public boolean isAvailable() {
                return !isFinishing();
            }

            @Override
            public void onSuccess(String key, HttpResult<?> result) {
                if (result != null && result.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFail(String key, Throwable throwable) {
            }
        }).execute());
    }

    public void onCancelClick() {
        finish();
    }

    public void onClearClick() {
        mEdittext.setText("");
    }

    private void show(List<UserFollow> users) {
        mUsers.clear();
        if (users != null) {
            mUsers.addAll(users);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowList(List<UserFollow> userFollowList) {
        show(userFollowList);
    }

    /**
     * Whether more pages may follow.
     */
    @Override
    public void setLoading(boolean isLoading) {
        mRefreshLayout.setEnableLoadmore(isLoading && !isAddManager);
    }

    /**
     * The presenter's answers touch the list only while the page is open.
     */
    @Override
    public boolean isLoading() {
        return !isFinishing();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMoreFollows(List<UserFollow> data) {
        mUsers.addAll(data);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishLoadmore();
    }

    /**
     * A search that found nobody: one row marked as error.
     */
    @Override
    public void showRefreshedFollows(List<UserFollow> userFollowList) {
        show(userFollowList);
    }

    @Override
    public void showError() {
    }

    private class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_chat_group_member, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final UserFollow follow = mUsers.get(position);
            TextView name = (TextView) holder.itemView.findViewById(R.id.member_name);
            ImageView avatar = (ImageView) holder.itemView.findViewById(R.id.member_avatar);
            if (follow.error || follow.user == null) {
                name.setText(R.string.car_chat_no_user);
                avatar.setImageDrawable(null);
                holder.itemView.setOnClickListener(null);
                return;
            }
            name.setText(UserMsg.getNickName(follow.user));
            ImageLoader2.getInstance().displayImage(follow.user.userAvatar, avatar);
            // Someone already in the group is shown selected and is not added again.
            holder.itemView.setSelected(follow.isAdd);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!follow.isAdd) {
                        addUser(follow.user);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mUsers.size();
        }
    }
}
