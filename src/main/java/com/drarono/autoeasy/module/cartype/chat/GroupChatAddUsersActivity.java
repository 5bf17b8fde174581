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
import com.ralvadex.rongyun.model.UserSearch;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import presenter.GroupChatApi;
import presenter.ResultCallback;

/**
 * Searches users by name and adds the one tapped to the group ("group_id"), as a member or, with
 * "is_add_manager", as an admin.
 */
public class GroupChatAddUsersActivity extends BaseFragmentActivity {

    private static final int PAGE_SIZE = 20;

    public String groupId;
    public boolean isAddManager;

    TextView mCancelView;
    EditText mEdittext;
    ImageView mClearView;
    YCRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private final GroupChatApi mApi = new GroupChatApi();
    private final List<UserMsg> mUsers = new ArrayList<>();
    private final UserAdapter mAdapter = new UserAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_chat_activity_group_add_users);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        addDisponsable(HttpClient.request(mApi.searchUsers(keyword, 1, PAGE_SIZE))
                .callback(new ResultCallback<HttpResult<UserSearch>>() {
                    @Override
                    public boolean isAvailable() {
                        return !isFinishing();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<UserSearch> result) {
                        mUsers.clear();
                        if (result != null && result.isSuccess() && result.data != null && result.data.list != null) {
                            for (UserFollow follow : result.data.list) {
                                if (follow.user != null) {
                                    mUsers.add(follow.user);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                    }
                }).execute());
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

    private class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_chat_group_member, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final UserMsg user = mUsers.get(position);
            ((TextView) holder.itemView.findViewById(R.id.member_name)).setText(UserMsg.getNickName(user));
            ImageLoader2.getInstance().displayImage(user.userAvatar, (ImageView) holder.itemView.findViewById(R.id.member_avatar));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addUser(user);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mUsers.size();
        }
    }
}
