package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cheyou.model.ActiveUserModel;
import com.drarono.autoeasy.module.cheyou.view.ActiveUserView;
import com.drarono.autoeasy.tool.ItemAdapter;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The active users of one forum, page by page: the forum's admins first, then its ranked users.
 */
public class ActiveUsersActivity extends BaseFragmentActivity {

    private static final int PAGE_SIZE = 20;

    @BindView(R.id.titleView)
    TitleView mTitle;
    @BindView(R.id.pt_list)
    EndLoadListView mPtListView;

    int cheyouId;
    String forumName;

    private final List<UserMsg> users = new ArrayList<>();
    private int adminCount;
    private int pageIndex = 1;
    private ItemAdapter<UserMsg> adapter;

    public static void start(int cheyouId, String forumName, Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ActiveUsersActivity.class);
        intent.putExtra("cheyou_id", cheyouId);
        intent.putExtra("forum_name", forumName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActiveUsersActivity$$ActivityRouter$$ParamInjector().inject(this);
        bindContentView(R.layout.activity_active_users);
        String name = TextUtils.isEmpty(forumName) ? "" : forumName;
        mTitle.setCenterTitieText(getString(R.string.active_users_title, name));
        adapter = new ItemAdapter<UserMsg>(this, this, users, ActiveUserView.class) {
            @Override
            protected void bindItem(BaseItemView<UserMsg> itemView, UserMsg item, int position) {
                // admins are drawn with the admin mark (type -1)
                itemView.bindData(item, position < adminCount ? -1 : position);
            }
        };
        mPtListView.setAdapter(adapter);
        mPtListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(false);
            }
        });
        load(true);
    }

    private void load(final boolean refresh) {
        final int page = refresh ? 1 : pageIndex + 1;
        CheyouForumhomeController.getActiveUsers(new NetCallback<ActiveUserModel>(this) {
            @Override
            public void onSuccess(ActiveUserModel data) {
                mPtListView.onRefreshComplete();
                if (refresh) {
                    users.clear();
                    adminCount = 0;
                    if (data != null && data.admins != null) {
                        users.addAll(data.admins);
                        adminCount = data.admins.size();
                    }
                }
                List<UserMsg> list = data == null || data.users == null ? null : data.users.datas;
                if (list != null) {
                    users.addAll(list);
                }
                pageIndex = page;
                mPtListView.setEndLoadEnable(list != null && list.size() >= PAGE_SIZE);
                adapter.setDatas(users);
            }

            @Override
            public void onError(Throwable e) {
                mPtListView.onRefreshComplete();
            }
        }, cheyouId, page);
    }
}
