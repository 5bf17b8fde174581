package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.AuthorListAdapter;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.FocusButton;

import java.util.List;

import presenter.AvailableCallback;
import presenter.NewsRepository3;
import presenter.ResultCallback;
import presenter.StarLevelApi;

/**
 * The authors of a program (or column), a page at a time (program_authors): each with a follow
 * button; a tap on one opens the author's home page. The next page loads when the list reaches
 * its end, until a page comes back empty.
 */
public class AuthorListActivity extends BaseNewsFragmentActivity implements AuthorListAdapter.OnFocusClickListener {

    private static final String EXTRA_PROGRAM_ID = "programId";
    private static final String EXTRA_TYPE = "type";

    private final NewsRepository3 repository = new NewsRepository3();
    private AuthorListAdapter adapter;
    private String programId;
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    /** The authors of a program; type tells where the list was opened from (1: the program page). */
    public static void start(Context context, String programId, int type) {
        Intent intent = new Intent(context, AuthorListActivity.class);
        intent.putExtra(EXTRA_PROGRAM_ID, programId);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The authors of a column, from a recommendation card. */
    public static void start(Activity activity, String columnId) {
        start(activity, columnId, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_author_list);
        setTitleBack(ResourceUtils.getColor(R.color.news_comm_color_FFFFFF), true);
        programId = getIntent().getStringExtra(EXTRA_PROGRAM_ID);
        findViewById(R.id.news_author_list_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.news_author_list_rv);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AuthorListAdapter(this).setFocusListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (loading || !hasMore || programId == null) {
            return;
        }
        loading = true;
        final int requested = page;
        repository.loadProgramAuthors(programId, requested, new AvailableCallback<HttpResult<List<RecommendUserBean>>>() {
            @Override
            public void deliver(String key, HttpResult<List<RecommendUserBean>> data) {
                // A cached first page shows at once; the network answer replaces it.
                if (requested == 1 && data != null && !CollectionUtils.isEmpty(data.data)) {
                    adapter.setUserList(data.data);
                }
            }

            @Override
            public void onSuccess(String key, HttpResult<List<RecommendUserBean>> data) {
                loading = false;
                List<RecommendUserBean> users = data == null ? null : data.data;
                if (CollectionUtils.isEmpty(users)) {
                    hasMore = false;
                    return;
                }
                if (requested == 1) {
                    adapter.setUserList(users);
                } else {
                    adapter.appendUserList(users);
                }
                page = requested + 1;
            }

            @Override
            public void onFail(String key, Throwable throwable) {
                loading = false;
            }

            @Override
            public boolean isAvailable() {
                return !isFinishing();
            }
        });
    }

    @Override
    public void onFocusFollow(RecommendUserBean user, int position) {
        if (user != null) {
            NewsRouter.openPersonalHomepage(this, 0, user.uid);
        }
    }

    /** Follows the author, or unfollows one already followed. */
    @Override
    public void onFocusButtonClick(final RecommendUserBean user, final FocusButton button) {
        final boolean follow = user.followType != 1;
        new StarLevelApi().followUserByFlag(String.valueOf(user.uid), follow, new ResultCallback<HttpResult<FollowResultModel>>() {
            @Override
            public boolean isAvailable() {
                return !isFinishing();
            }

            @Override
            public void onSuccess(String key, HttpResult<FollowResultModel> data) {
                boolean done = data != null && data.isSuccess();
                if (done) {
                    user.followType = follow ? 1 : 0;
                } else {
                    ToastUtils.show(R.string.news_follow_failed);
                }
                button.setState(user.followType == 1 ? FocusButton.State.STATE_FOCUSED : FocusButton.State.STATE_NON_FOCUS);
            }

            @Override
            public void onFail(String key, Throwable throwable) {
                ToastUtils.show(R.string.news_follow_failed);
                button.setState(user.followType == 1 ? FocusButton.State.STATE_FOCUSED : FocusButton.State.STATE_NON_FOCUS);
            }
        });
    }
}
