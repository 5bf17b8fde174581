/*
 * Abstract base for the three search result tabs. It inflates the shared pull-to-refresh list,
 * registers itself as that list's refresh listener, and holds the keyword and page counter that
 * subclasses read. Data loads when two flags are both set: isViewCreated, set in onCreateView
 * after initViews, and isVisibleToUser, mirrored from setUserVisibleHint. Either event calls the
 * subclass's loadIfVisible, so it does not matter which comes first.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

/**
 * 车友-社区搜索结果列表View
 */

public abstract class ForumSearchListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public static final String TAG = ForumSearchListFragment.class.getSimpleName();

    /**
     * Tab indices in pager order; the search screen adds its fragments as theme, community and
     * user to match these values.
     */
    public static final int TAB_THEME = 0;
    public static final int TAB_SHEQU = 1;
    public static final int TAB_USER = 2;

    /**
     * Page size used by subclasses both in requests and to tell whether a page was full.
     */
    protected static final int PAGE_SIZE = 20;
    protected EndLoadListView pullListView;
    protected ListView listView;
    protected View emptyView;

    /**
     * true表示当前正处于展示状态
     */
    protected boolean isVisibleToUser;
    /**
     * 当前已经加载的页数
     */
    protected int page = 1;
    /**
     * true表示当前fragment的视图已经创建好
     */
    protected boolean isViewCreated = false;
    private View footerView;
    /**
     * 当前正在搜索的关键词
     */
    protected String keyword = "";

    /**
     * 车友列表中所有可搜索的资源类型
     */
    public enum ForumSearchType {
        /**
         * Each constant carries a string that getType returns.
         */
        TYPE_THEME("forum_theme"),
        TYPE_SHEQU("forum_shequ"),
        TYPE_USER("forum_user");

        private String value;

        // 构造器默认也只能是private, 从而保证构造函数只能在内部使用
        ForumSearchType(String value) {
            this.value = value;
        }

        public String getType() {
            return value;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout parameters come from
        // whatever container later adds it.
        View v = inflater.inflate(R.layout.fragment_cheyou_list, null);
        initViews(v);
        // The flag is set only after initViews, so loadIfVisible never runs against unassigned
        // list fields.
        isViewCreated = true;
        loadIfVisible();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void initViews(View v) {
        pullListView = (EndLoadListView) v.findViewById(R.id.list_view);
        // listView is the inner ListView of the pull wrapper: subclasses set adapters and
        // selection on it, and refresh state on pullListView.
        listView = pullListView.getRefreshableView();
        pullListView.setOnRefreshListener(this);
        // A divider height of 0 removes the gaps between rows.
        listView.setDividerHeight(0);
    }

    /**
     * Maps a search type to its tab index, e.g. TYPE_USER gives 2; a type with no case keeps the
     * initial 0.
     */
    private int typeToIndex(ForumSearchType type) {
        int index = 0;
        switch (type) {
            case TYPE_THEME:
                break;
            case TYPE_SHEQU:
                index = 1;
                break;
            case TYPE_USER:
                index = 2;
                break;
        }
        return index;
    }

    protected void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The stored flag is read back through getUserVisibleHint instead of using the parameter,
        // and both branches copy the result into isVisibleToUser before calling the hook.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onHidden();
        }
    }

    protected void onVisible() {
        loadIfVisible();
    }

    /**
     * Empty hook that subclasses can override to react when the tab is hidden.
     */
    protected void onHidden() {
    }

    /**
     * 刷新列表, 如果keyword和当前不符,就重新搜索
     */
    protected abstract void refreshList(boolean deleteOld);

    /**
     * 获取对应的搜索类型
     */
    protected abstract ForumSearchType getSearchType();

    /**
     * 获取列表为空时候的提示语
     */
    protected abstract String getEmptyHint();

    /**
     * 如果当前的fragment正在展示,且视图创建好了,就加载数据
     */
    protected abstract void loadIfVisible();

}
