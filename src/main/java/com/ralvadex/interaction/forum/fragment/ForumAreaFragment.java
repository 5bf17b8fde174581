/*
 * Shows forums in an alphabetised list grouped by initial letter, with a side quick-index bar for
 * jumping between letter sections. onActivityCreated creates the presenter through clearSelection,
 * prepares the loading view and list, and asks the presenter to load areas. Results come back
 * through showAreas, which makes one row per forum and passes the rows to setupGroupList.
 * setupGroupList rebuilds the decoration, adapter and index letters. A load error shows an error
 * state with a reload hook only while nothing is displayed, and a tap on a row sends its id and
 * title to the listener.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumAreaContract;
import presenter.ForumAreaPresenter;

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
import com.ralvadex.interaction.forum.adapter.ForumAreaAdapter;
import com.ralvadex.interaction.forum.model.ForumAllAreaBean;
import com.ralvadex.interaction.forum.model.ForumAreaBean;
import com.ralvadex.interaction.forum.model.ForumModelGroupModel;
import com.ralvadex.interaction.forum.views.ForumFindForumView;
import com.ralvadex.interaction.forum.views.ModelItemDecoration;
import com.ralvadex.interaction.forum.views.QuickIndexBar;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.ArrayList;
import java.util.List;

public class ForumAreaFragment extends BaseInteractionFragment<ForumAreaPresenter> implements ForumAreaContract.AreaView, QuickIndexBar.OnLetterChangeListener{

    private ForumAreaAdapter adapter;

    @BindView(R2.id.forum_cg_rv)
    RecyclerView mForumRv;

    @BindView(R2.id.forum_group_choose_quick_index)
    QuickIndexBar forumGroupChooseQuickIndex;

    @BindView(R2.id.forum_choose_float_tip_tv)
    TextView forumChooseFloatTipTv;

    @BindView(R2.id.msg_cg_group_fl)
    FrameLayout msgCgGroupFl;

    /**
     * Kept so the previous decoration can be removed before a new one is added, which stops
     * decorations from stacking on each reload.
     */
    private ModelItemDecoration itemDecoration;

    private ForumFindForumView.OnItemClickListener itemClickListener;

    /**
     * Created in initViews before the first load, so showAreaError normally finds it set.
     */
    private Loading loading;

    private int from;

    public static ForumAreaFragment newInstance(int from){
        Bundle args = new Bundle();
        args.putInt("from",from);
        ForumAreaFragment forumAreaFragment = new ForumAreaFragment();
        forumAreaFragment.setArguments(args);
        return forumAreaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_area_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. clearSelection creates the presenter used at the loadAreaList call,
        // and initViews sets up the loading view and layout manager that later results rely on.
        setupListeners();
        clearSelection();
        initViews();

        presenter.loadAreaList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null){
            from = arguments.getInt("from",0);
        }
    }

    private void initViews() {
        loading = Loading.create(getParentActivity(),msgCgGroupFl);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Reloads only from the error state and only while a presenter exists. Other
                // statuses are ignored.
                if (status != Loading.Status.ERROR || presenter == null) {
                    return;
                }

                presenter.loadAreaList();
            }
        });
        mForumRv.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        forumGroupChooseQuickIndex.setOnLetterChangeListener(this);
    }

    private void setupGroupList(List<ForumModelGroupModel> datas) {
        // Rebuilds when either the current adapter has rows or the new data is non-empty. An empty
        // first result leaves the list untouched, while an empty result after data replaces the
        // list with an empty one.
        if ((adapter != null && adapter.getItemCount() >= 1) ||
                (datas != null && datas.size() >= 1)) {
            if (itemDecoration != null) {
                mForumRv.removeItemDecoration(itemDecoration);
            }
            // The decoration receives the same row list as the adapter.
            itemDecoration = new ModelItemDecoration(getParentActivity(), datas);
            mForumRv.addItemDecoration(itemDecoration);
            forumGroupChooseQuickIndex.setVisibility(View.VISIBLE);
            adapter = new ForumAreaAdapter(getParentActivity(), datas);
            mForumRv.setAdapter(adapter);
            List<ForumModelGroupModel> adapterData = adapter.getData();
            // "#" always comes first and scrolls to the top. Each other initial is added once, in
            // order of first appearance, and empty initials are skipped. For example, initials A,
            // A, B and "" give ["#", "A", "B"].
            final List<String> letters = new ArrayList<>();
            letters.add("#");
            for (ForumModelGroupModel forumModelGroupModel : adapterData) {
                if (!letters.contains(forumModelGroupModel.initial) && !StringUtils.isEmpty(forumModelGroupModel.initial)){
                    letters.add(forumModelGroupModel.initial);
                }
            }
            forumGroupChooseQuickIndex.setLetterArr(letters.toArray(new String[letters.size()]));
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View parent, int position) {
                    if (adapter != null && !CollectionUtils.isEmpty(adapter.getData()) && adapter.getData().get(position) != null) {
                        ForumModelGroupModel groupModel = (ForumModelGroupModel) adapter.getData().get(position);
                        if (itemClickListener!=null){
                            // The id is turned into a String by concatenating it with an empty
                            // string.
                            itemClickListener.onItemClick(groupModel.id+"",groupModel.title);
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
        }
    }

    private void setupListeners() {
    }

    @Override
    public void onLetterChanged(String letter) {
        // An empty letter, or a list that is no longer bound, is ignored.
        if (StringUtils.isEmpty(letter) || mForumRv == null) {
            return;
        }
        forumChooseFloatTipTv.setVisibility(View.VISIBLE);
        forumChooseFloatTipTv.setText(letter);
        // "#" has no section of its own and always jumps to row 0.
        if("#".equalsIgnoreCase(letter)){
            ((LinearLayoutManager) mForumRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            return ;
        }
        RecyclerView.Adapter adapter = mForumRv.getAdapter();
        // Looks up the first row for the letter's first character. A negative index means no row
        // has that initial, so the list does not scroll.
        int index = ((ForumAreaAdapter) adapter).getPositionForSection(letter.charAt(0));
        if (index >= 0) {
            ((LinearLayoutManager) mForumRv.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void onTouchReleased() {
        // INVISIBLE hides the tip but keeps its layout space.
        forumChooseFloatTipTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAreas(List<ForumAreaBean> datas,int count) {
        List<ForumModelGroupModel> modelGroupModels = new ArrayList<>();
        for (int i=0;i<datas.size();i++){
            ForumAreaBean forumAreaBean = datas.get(i);
            if (!CollectionUtils.isEmpty(forumAreaBean.forums)){
                for (int j=0;j<forumAreaBean.forums.size();j++){
                    ForumAllAreaBean allAreaBean = forumAreaBean.forums.get(j);
                    ForumModelGroupModel data = new ForumModelGroupModel();
                    data.title = allAreaBean.name;
                    data.initial = forumAreaBean.initial;
                    data.id = allAreaBean.id;
                    modelGroupModels.add(data);
                }
            }
        }
        setupGroupList(modelGroupModels);
    }

    @Override
    public void showAreaError(int code) {
        if (loading!=null){
            // The error state is shown when no adapter exists yet or the adapter holds no data.
            if (adapter==null || CollectionUtils.isEmpty(adapter.getData())){
                loading.setStatus(Loading.Status.ERROR);
            }
        }
    }

    @Override
    public void showAreaLoading() {

    }

    @Override
    public boolean hasSelection() {
        // Reports whether the host activity is present and not finishing, and whether the fragment
        // is still added.
        return getParentActivity()!=null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        // Each call replaces the presenter with a new one bound to this view.
        presenter = new ForumAreaPresenter(this);
    }


    /**
     * Null until set, and taps made while it is null are dropped.
     */
    public void setItemClickListener(ForumFindForumView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
