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
import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import presenter.GroupMemberListContract;
import presenter.GroupMemberListPresenter;

/**
 * A group's members ("group_id"): all, admins only or paged ("page_type", the presenter's TYPE_*),
 * with the creator first; searchable by name. A manager ("is_manager") checks members and removes
 * them with the delete button. GroupMemberListPresenter loads and changes the list.
 */
public class GroupChatUsersActivity extends BaseFragmentActivity implements GroupMemberListContract.View2 {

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

    private final List<GroupChatMemberModel> mMembers = new ArrayList<>();
    private final MemberAdapter mAdapter = new MemberAdapter();
    private GroupMemberListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_chat_activity_group_users);
        ButterKnife.bind(this);
        mDeleteView.setVisibility(isManager ? View.VISIBLE : View.GONE);
        if (userCount > 0) {
            mTitle.setText(getString(R.string.car_chat_members_count, userCount));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new GroupMemberListPresenter(this, groupId, pageType, creator, isManager);
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mPresenter.loadMembers();
                } else {
                    mPresenter.searchMembers(s.toString());
                }
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.loadFirstPage();
            }
        });
        mPresenter.loadMembers();
    }

    @Override
    protected void onDestroy() {
        mPresenter.clear();
        super.onDestroy();
    }

    public void onDeleteClick() {
        List<GroupChatMemberModel> checked = new ArrayList<>();
        for (GroupChatMemberModel member : mMembers) {
            if (member.isChecked) {
                checked.add(member);
            }
        }
        mPresenter.sortMembers(checked);
    }

    public void onClearClick() {
        mEdittext.setText("");
    }

    public void onCloseClick() {
        finish();
    }

    private void show(List<GroupChatMemberModel> members) {
        mMembers.clear();
        if (members != null) {
            mMembers.addAll(members);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean stopRefresh) {
        mRefreshLayout.finishLoadmore();
    }

    /**
     * The presenter's answers touch the list only while the page is open.
     */
    @Override
    public boolean isRefreshing() {
        return !isFinishing();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void showLoadMore() {
    }

    @Override
    public void hideLoadMore() {
    }

    /**
     * Search results.
     */
    @Override
    public void showMemberList(ArrayList<GroupChatMemberModel> memberList) {
        show(memberList);
    }

    /**
     * A further page.
     */
    @Override
    public void showNewMembers(List<GroupChatMemberModel> memberList) {
        mRefreshLayout.finishLoadmore();
        if (memberList != null) {
            mMembers.addAll(memberList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The whole list, after a load or a removal.
     */
    @Override
    public void appendMembers(List<GroupChatMemberModel> members) {
        show(members);
    }

    @Override
    public void showFooter() {
    }

    @Override
    public void hideFooter() {
    }

    @Override
    public void showNoMore() {
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showRetry() {
    }

    /**
     * The first page and the group's member total.
     */
    @Override
    public void showMembersAt(List<GroupChatMemberModel> members, int position) {
        mTitle.setText(getString(R.string.car_chat_members_count, position));
        show(members);
    }

    private class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_chat_group_member, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GroupChatMemberModel member = mMembers.get(position);
            TextView name = (TextView) holder.itemView.findViewById(R.id.member_name);
            ImageView avatar = (ImageView) holder.itemView.findViewById(R.id.member_avatar);
            if (member.userInfo != null) {
                name.setText(member.userInfo.showName);
                ImageLoader2.getInstance().displayImage(member.userInfo.avatarPath, avatar);
            } else {
                name.setText("");
                avatar.setImageDrawable(null);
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
            return mMembers.size();
        }
    }
}
