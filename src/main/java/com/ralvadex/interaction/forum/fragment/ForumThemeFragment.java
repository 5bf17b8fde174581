/*
 * Shows forum themes in a three-column grid, each theme row followed by its forums, and passes the
 * tapped row to an OnForumSelectedListener. onActivityCreated creates the ForumThemePresenter,
 * sets up the loading overlay and the grid, then asks the presenter for the theme list. The
 * presenter answers through showThemes or showErrorCode. A new adapter is built from the flattened
 * list each time themes arrive, and retry from the error overlay calls loadThemeList again.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumThemeContract;
import presenter.ForumThemePresenter;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.ForumThemeAdapter;
import com.ralvadex.interaction.forum.model.ForumThemeBean;
import com.ralvadex.interaction.forum.model.ForumThemeForumsBean;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ForumThemeFragment extends BaseInteractionFragment<ForumThemePresenter> implements ForumThemeContract.ForumThemeView {
    private Loading loading;
    private ForumThemeAdapter adapter;
    /**
     * Set by the host through setOnForumSelectedListener; clicks are ignored while it is null.
     */
    private OnForumSelectedListener listener;
    @BindView(R.id.forum_center_rl)
    RecyclerView mForumCenterRv;
    @BindView(R.id.forum_fl_root)
    FrameLayout mRootFl;

    public static ForumThemeFragment newInstance() {
        Bundle fragmentArgs = new Bundle();
        ForumThemeFragment fragment = new ForumThemeFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before loadThemeList below, because clearSelection is what creates the
        // presenter.
        clearSelection();
        initViews();
        this.presenter.loadThemeList();
    }

    private void initViews() {
        this.loading = Loading.create(getParentActivity(), this.mRootFl);
        this.loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR && ForumThemeFragment.this.presenter != null) {
                    ForumThemeFragment.this.presenter.loadThemeList();
                }
            }
        });
        this.mForumCenterRv.setLayoutManager(new GridLayoutManager(getParentActivity(), 3));
        this.mForumCenterRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
            }
        });
    }

    /**
     * Flattens themes into one list: each theme becomes a type 0 row with its id and name,
     * followed by its forums marked type 1. For example, theme A with forums a1 and a2 plus theme
     * B with none gives [A(0), a1(1), a2(1), B(0)].
     */
    private void showThemes(List<ForumThemeBean> themes) {
        List<ForumThemeForumsBean> adapterData = new ArrayList();
        for (ForumThemeBean theme : themes) {
            ForumThemeForumsBean themeItemWrapper = new ForumThemeForumsBean();
            themeItemWrapper.type = 0;
            themeItemWrapper.id = theme.id;
            themeItemWrapper.name = theme.name;
            adapterData.add(themeItemWrapper);
            List<ForumThemeForumsBean> subForums = theme.forums;
            // A theme whose forums list is null or empty adds only its header row.
            if (!CollectionUtils.isEmpty((Collection) subForums)) {
                for (ForumThemeForumsBean forum : subForums) {
                    // The type is set on the presenter's forum objects themselves, not on copies.
                    forum.type = 1;
                    adapterData.add(forum);
                }
            }
        }
        // Each call replaces any earlier adapter, so the click listener is attached again to the
        // new one.
        this.adapter = new ForumThemeAdapter(getContext(), adapterData);
        this.mForumCenterRv.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the flattened list, so both theme header rows and forum
                // rows reach the listener; nothing happens with no listener or no data.
                if (ForumThemeFragment.this.listener != null && ForumThemeFragment.this.adapter != null && !CollectionUtils.isEmpty((Collection) ForumThemeFragment.this.adapter.getData())) {
                    ForumThemeForumsBean theme = (ForumThemeForumsBean) ForumThemeFragment.this.adapter.getData().get(position);
                    ForumThemeFragment.this.listener.onForumSelected(theme);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_theme_fragment;
    }

    public void setOnForumSelectedListener(OnForumSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void showThemes(List<ForumThemeBean> list, int count) {
        showThemes(list);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showErrorCode(int errorCode) {
        // The error view appears only when no adapter exists or it holds no rows, so already shown
        // themes are not covered.
        if (this.loading != null && (this.adapter == null || CollectionUtils.isEmpty((Collection) this.adapter.getData()))) {
            this.loading.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public boolean hasSelection() {
        // True only while the parent activity exists, is not finishing, and the fragment is added.
        boolean activityAlive = false;
        if (!(getParentActivity() == null || getParentActivity().isFinishing())) {
            activityAlive = true;
        }
        return activityAlive && isAdded();
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter with a new one bound to this view.
        this.presenter = new ForumThemePresenter(this);
    }

    public interface OnForumSelectedListener {
        void onForumSelected(ForumThemeForumsBean forumThemeForumsBean);
    }
}
