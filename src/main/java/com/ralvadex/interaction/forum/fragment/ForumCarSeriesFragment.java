/*
 * Shows car series entries as a list grouped by initial, with a quick index bar for jumping to a
 * letter. After the activity is created, it builds a fresh presenter, wires up the list and the
 * loading view, and asks the presenter to load. The result comes back through the view callbacks
 * showCarSeries and showErrorCode. showCarSeries flattens every series' masters into group models,
 * and setModelGroups rebuilds the decoration, adapter and letter array from them. Item taps go to
 * the listener set through setOnModelClickListener, and letter touches scroll the list and show a
 * floating tip.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.CarSeriesContract;
import presenter.ForumSeriesPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.ForumCarTyepAdapter;
import com.ralvadex.interaction.forum.model.ForumCarMastersBean;
import com.ralvadex.interaction.forum.model.ForumCarSeriesBean;
import com.ralvadex.interaction.forum.model.ForumModelGroupModel;
import com.ralvadex.interaction.forum.views.ModelItemDecoration;
import com.ralvadex.interaction.forum.views.QuickIndexBar;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.ArrayList;
import java.util.List;

/**
 * description: *
 * 论坛车系Fragment
 */
public class ForumCarSeriesFragment extends BaseInteractionFragment<ForumSeriesPresenter> implements CarSeriesContract.CarSeriesView, QuickIndexBar.OnLetterChangeListener {


    /**
     * The view fields are filled by the generated binding class, so they are null before binding
     * and again after unbind.
     */
    @BindView(R2.id.forum_rv)
    RecyclerView mFoumRv;
    @BindView(R2.id.forum_group_choose_quick_index)
    QuickIndexBar mForumGroupChooseQuickIndex;
    @BindView(R2.id.forum_choose_float_tip_tv)
    TextView mFroumChooseFloatTipTv;
    @BindView(R2.id.msg_cg_group_fl)
    FrameLayout msgCgGroupFl;
    /**
     * Kept so the previous decoration can be removed before a new one is added; without that, a
     * second load would stack two decorations on the list.
     */
    private ModelItemDecoration itemDecoration;
    private ForumCarTyepAdapter adapter;
    private Loading loading;
    /**
     * May be null, in which case item taps are ignored.
     */
    private ModelClickListener clickListener;

    public static ForumCarSeriesFragment newInstance() {
        Bundle args = new Bundle();
        ForumCarSeriesFragment fragment = new ForumCarSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_car_series_fragment;
    }

    /**
     * clearSelection must run first because it creates the presenter that both the load call below
     * and the reload listener use.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clearSelection();
        initViews();
        initData();

        presenter.loadSeriesList();
    }

    private void initData() {

    }

    private void initViews() {
        mFoumRv.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        mForumGroupChooseQuickIndex.setOnLetterChangeListener(this);
        loading = Loading.create(getParentActivity(), msgCgGroupFl);
        // Retries only from the ERROR state, and only once a presenter exists.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status event) {
                if (event == Loading.Status.ERROR && presenter != null) {
                    presenter.loadSeriesList();
                }
            }
        });
    }

    /**
     * Because && binds tighter than ||, this runs when the current adapter already has items or
     * the new list is non-empty. An empty first result therefore leaves the list and index bar
     * untouched, while an empty result after data was shown replaces the adapter.
     */
    private void setModelGroups(List<ForumModelGroupModel> groups) {
        if (adapter != null && adapter.getItemCount() >= 1 || (groups != null && groups.size() >= 1)) {
            // 初始化RV
            if (null != itemDecoration) {
                mFoumRv.removeItemDecoration(itemDecoration);
            }
            itemDecoration = new ModelItemDecoration(getParentActivity(), groups);
            mFoumRv.addItemDecoration(itemDecoration);
            mForumGroupChooseQuickIndex.setVisibility(View.VISIBLE);
            adapter = new ForumCarTyepAdapter(getParentActivity(), groups);
            mFoumRv.setAdapter(adapter);
            // The letter array always starts with "#", followed by each distinct non-empty initial
            // in order of first appearance; for initials A, A, B and "" it becomes ["#", "A",
            // "B"].
            List<ForumModelGroupModel> allGroups = adapter.getData();
            List<String> initials = new ArrayList<>();
            initials.add("#");
            for (ForumModelGroupModel model : allGroups) {
                if (!initials.contains(model.initial) && !StringUtils.isEmpty(model.initial)) {
                    initials.add(model.initial);
                }
            }
            mForumGroupChooseQuickIndex.setLetterArr(initials.toArray(new String[initials.size()]));
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (clickListener != null) {
                        // The position indexes the adapter's data list, which is the same list
                        // that produced the rows.
                        ForumModelGroupModel model = adapter.getData().get(position);
                        clickListener.onModelClick(model);
                    }
                }

                @Override
                public boolean onItemLongClick(View v, int position) {
                    return false;
                }
            });

        }
    }

    @Override
    public void onLetterChanged(String ch) {
        if (!StringUtils.isEmpty(ch) && mFoumRv != null) {
            mFroumChooseFloatTipTv.setVisibility(View.VISIBLE);
            mFroumChooseFloatTipTv.setText(ch);
            if ("#".equalsIgnoreCase(ch)) {// #号定位到顶部
                ((LinearLayoutManager) mFoumRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            } else {
                int position = ((ForumCarTyepAdapter) mFoumRv.getAdapter()).getPositionForSection(ch.charAt(0));
                if (position >= 0) {
                    ((LinearLayoutManager) mFoumRv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }

    @Override
    public void onTouchReleased() {
        // Hides the floating tip when the finger lifts; the tip is shown again on the next letter
        // change.
        mFroumChooseFloatTipTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCarSeries(List<ForumCarSeriesBean> seriesBeans, int last_data) {// 车系数据
        // Each master of a series becomes one model carrying the series' initial: a series "B"
        // with two masters yields two models with initial "B". Series whose masters list is empty
        // add nothing.
        List<ForumModelGroupModel> groups = new ArrayList<>();
        for (int index0 = 0; index0 < seriesBeans.size(); index0++) {
            ForumCarSeriesBean series = seriesBeans.get(index0);
            if (!CollectionUtils.isEmpty(series.masters)) {
                for (int index1 = 0; index1 < series.masters.size(); index1++) {
                    ForumCarMastersBean master = series.masters.get(index1);
                    ForumModelGroupModel model = new ForumModelGroupModel();
                    model.title = master.name;
                    model.initial = series.initial;
                    model.id = master.id;
                    model.icon = master.icon;
                    groups.add(model);
                }
            }
        }
        setModelGroups(groups);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showErrorCode(int errorCode) {
        // The error page appears only when no adapter exists yet or the adapter holds no data.
        if (loading != null && (adapter == null || CollectionUtils.isEmpty(adapter.getData()))) {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public boolean hasSelection() {
        // True only while the host activity exists, is not finishing and the fragment is attached.
        return (getParentActivity() != null && !getParentActivity().isFinishing() && isAdded());
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter with a new one bound to this view, so it is called before any
        // presenter use.
        presenter = new ForumSeriesPresenter(this);
    }

    public void setOnModelClickListener(ModelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback that receives the group model of a tapped row.
     */
    public interface ModelClickListener {
        void onModelClick(ForumModelGroupModel model);
    }
}
