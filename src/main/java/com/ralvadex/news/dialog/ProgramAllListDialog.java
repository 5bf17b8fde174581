/*
 * Shows a bottom-anchored list dialog for one program id that loads its news items page by page,
 * using load-more only. Construction does all of the setup: it inflates and sizes the window,
 * binds the views, prepares the list and creates a ProgramPresenter that starts a refresh at once.
 * Because of this, loading begins before show is called. The presenter answers through the
 * NewsPageView callbacks, which replace or append adapter items and stop the load-more spinner.
 * pageIndex is the page counter that onLoadmore and onLoadFinished share.
 */
package com.ralvadex.news.dialog;

import presenter.NewsPageContract;
import presenter.ProgramPresenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.TabCommonAdapter;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

public class ProgramAllListDialog extends Dialog implements NewsPageContract.NewsPageView, OnLoadmoreListener {
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.smart_container)
    BPRefreshLayout mSmartContainer;
    private Context context;
    private ProgramPresenter presenter;
    private FixedLinearLayoutManager layoutManager;
    private TabCommonAdapter adapter;
    private String programId;
    /**
     * Page number sent with each load-more request. It starts at 1 and rises only when
     * onLoadFinished reports more data, so after a failed request the next attempt asks for the
     * same page again.
     */
    private int pageIndex = 1; //跟页面请求有关

    public ProgramAllListDialog(@NonNull Context context, String programId) {
        super(context, R.style.news_comm_dialog_app_compat);
        this.context = context;
        this.programId = programId;
        initWindow(context);
    }

    private void initWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.news_program_all_list_dialog, null);
        // Window height is the screen height less 247 dp. For example, if dp2px(247) returned 741
        // on a 1920 px tall screen, the dialog would be 1179 px tall.
        int wHeight = DensityUtils2.getScreenHeight() - DensityUtils2.dp2px(247.0F);
        setContentView(contentView);
        final Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = wHeight;
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.news_comm_bottom_enter_exit_animation);
        window.setAttributes(lp);
        // Binding runs after setContentView so the views exist, and initRecyclerView and loadData
        // run after it because they use the bound fields.
        ButterKnife.bind(this, contentView);

        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        mSmartContainer.init();
        // Pull-to-refresh is off, so the only way onLoadmore fires is by reaching the bottom of
        // the list.
        mSmartContainer.setEnableRefresh(false);
        mSmartContainer.setEnableLoadmore(true);
        mSmartContainer.setOnLoadmoreListener(this);
        adapter = new TabCommonAdapter();
        adapter.setItemActions(new NewsItemActions(1102));
        layoutManager = new FixedLinearLayoutManager(context);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
    }

    private void loadData() {
        presenter = new ProgramPresenter(this, programId);
        presenter.refresh(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R2.id.iv_close, R2.id.view_other})
    public void onViewClicked() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // presenter is null only if load-more fires before loadData has created it.
        if (presenter != null) {
            presenter.loadMore(pageIndex);
        }
    }

    @Override
    public void onLoadFinished(boolean hasMore) {
        finishLoadMore();
        // Example: the first load-more sends page 1. If hasMore is true, pageIndex becomes 2 and
        // load-more stays open. If it is false, load-more is marked finished and no more requests
        // are made.
        if (hasMore) {
            pageIndex++;
            mSmartContainer.setLoadmoreFinished(false);
        } else {
            mSmartContainer.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onListRefreshed(List<News> data) {
        // The initial load and a refresh both replace the whole adapter list; only onListAppended
        // adds to it.
        adapter.setItems(data);
    }

    @Override
    public void onListLoaded(List<News> data) {
        adapter.setItems(data);
    }

    @Override
    public void onListAppended(List<News> data) {
        adapter.appendItems(data);
    }

    @Override
    public void onRequestFailed() {
        // A failure only stops the spinner and leaves pageIndex and the items as they were.
        finishLoadMore();
    }

    /**
     * 结束loading
     */
    private void finishLoadMore() {
        // mSmartContainer is null once the view bindings have been cleared.
        if (mSmartContainer != null) {
            mSmartContainer.finishLoadmore(0);
        }
    }

    @Override
    public boolean isViewShowing() {
        return isShowing();
    }
}
