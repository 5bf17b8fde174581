package com.drarono.autoeasy.module.cartype.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.GroupChatMemberByPageModel;
import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import presenter.GroupChatApi;
import presenter.ResultCallback;

/**
 * All members of a group ("group_id"), searchable by name; a manager ("is_manager") checks
 * members and removes them with the delete button.
 */
public class GroupChatUsersActivity extends BaseFragmentActivity {

    private static final int PAGE_SIZE = 50;

    public int pageType;
    public int userCount;
    public GroupChatIntroModel.Creator creator;
    public boolean isManager;
    public String groupId;

    RecyclerView mRecyclerView;
    YCRefreshLayout mRefreshLayout;
    TextView mTitle;
    TextView mDeleteView;
    EditText mEdittext;
    ImageView mClearView;
    RelativeLayout mSearch;

    private final GroupChatApi mApi = new GroupChatApi();
    private final List<GroupChatMemberModel> mMembers = new ArrayList<>();
    private final MemberAdapter mAdapter = new MemberAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_chat_activity_group_users);
        ButterKnife.bind(this);
        mDeleteView.setVisibility(isManager ? View.VISIBLE : View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mAdapter.filter(s.toString());
            }
        });
        loadMembers();
    }

    private void loadMembers() {
        addDisponsable(HttpClient.request(mApi.getGroupUserListByPage(groupId, 1, PAGE_SIZE))
                .callback(new ResultCallback<HttpResult<GroupChatMemberByPageModel>>() {
                    @Override
                    public boolean isAvailable() {
                        return !isFinishing();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<GroupChatMemberByPageModel> result) {
                        mMembers.clear();
                        if (result != null && result.isSuccess() && result.data != null && result.data.users != null
                                && result.data.users.content != null) {
                            mMembers.addAll(result.data.users.content);
                            mTitle.setText(getString(R.string.car_chat_members_count, result.data.totalElements));
                        }
                        mAdapter.filter(mEdittext.getText().toString());
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                    }
                }).execute());
    }

    public void onDeleteClick() {
        List<Integer> ids = new ArrayList<>();
        for (GroupChatMemberModel member : mMembers) {
            if (member.isChecked) {
                ids.add(member.userId);
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        int[] userIds = new int[ids.size()];
        for (int i = 0; i < userIds.length; i++) {
            userIds[i] = ids.get(i);
        }
        addDisponsable(HttpClient.request(mApi.removeGroupMembers(groupId, userIds))
                .callback(new ResultCallback<HttpResult<Boolean>>() {
                    @Override
                    public boolean isAvailable() {
                        return !isFinishing();
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<Boolean> result) {
                        if (result != null && result.isSuccess()) {
                            loadMembers();
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                    }
                }).execute());
    }

    public void onClearClick() {
        mEdittext.setText("");
    }

    public void onCloseClick() {
        finish();
    }

    private class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<GroupChatMemberModel> shown = new ArrayList<>();

        void filter(String key) {
            shown.clear();
            for (GroupChatMemberModel member : mMembers) {
                if (TextUtils.isEmpty(key) || (member.userInfo != null && member.userInfo.showName != null
                        && member.userInfo.showName.contains(key))) {
                    shown.add(member);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_chat_group_member, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GroupChatMemberModel member = shown.get(position);
            TextView name = (TextView) holder.itemView.findViewById(R.id.member_name);
            ImageView avatar = (ImageView) holder.itemView.findViewById(R.id.member_avatar);
            if (member.userInfo != null) {
                name.setText(member.userInfo.showName);
                ImageLoader2.getInstance().displayImage(member.userInfo.avatarPath, avatar);
            }
            holder.itemView.setSelected(member.isChecked);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isManager) {
                        member.isChecked = !member.isChecked;
                        v.setSelected(member.isChecked);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
