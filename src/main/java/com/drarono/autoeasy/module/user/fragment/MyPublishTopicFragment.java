/*
 * Lists the topics a user has published in a pull-to-refresh list; a TopicContract presenter does
 * the loading, and LazyInitHelper holds off the first load until the helper's lifecycle and
 * visibility signals allow it. newInstance stores the UserMsg under "um" and builds a
 * TopicPresenterImpl with the fragment without keeping it, so the presenter field is set only by
 * setPresenter. The presenter sends data back through showTopics and triggers redraws through
 * refreshAdapter and refreshList. TopicAdapter draws each topic as a plain, vote or shared-news
 * row. A bottom-anchored PublishDialog and the showPublishDialog helper offer the post, ask and
 * share actions.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.module.user.contract.TopicContract;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;
import com.drarono.autoeasy.module.user.domain.TopicDataManager;
import com.drarono.autoeasy.module.user.presenter.TopicPresenterImpl;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithShareNews;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class MyPublishTopicFragment extends NewBaseListFragment implements TopicContract.TopicView {

    /**
     * Set only in setPresenter; the cast there fails with ClassCastException if the presenter is
     * not a TopicPresenter.
     */
    private TopicContract.TopicPresenter presenter;

    /**
     * Created in initData and handed to each new row view, so rows built before initData would get
     * null.
     */
    private TopicDataManager dataManager;
    private CheyouTabDataLoader listPresenter;
    /**
     * Replaced as a whole by showTopics; TopicAdapter reads this field on every call, so it always
     * draws the newest list.
     */
    private List<CheyouList> topicList;
    private PublishDialog postDialog;
    private TopicAdapter adapter;

    /**
     * The UserMsg travels in the arguments under "um" so setupData can read it back, including
     * after the system recreates the fragment.
     */
    public static MyPublishTopicFragment newInstance(UserMsg userMsg) {
        MyPublishTopicFragment fragment = new MyPublishTopicFragment();
        Bundle b = new Bundle();
        b.putParcelable("um", userMsg);
        fragment.setArguments(b);

        new TopicPresenterImpl(fragment);
        return fragment;
    }

    private void setupData() {
        View v = new View(mActivity);
        v.setMinimumHeight(ResourceUtils.dp2px(10.0F));
        v.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c_eef0f2));

        Bundle bundle = this.getArguments();
        // Assumes arguments set by newInstance; the bundle is read without a null check.
        UserMsg userMsg = bundle.getParcelable("um");
        // The adapter is attached before loading so later showTopics and refreshAdapter calls have
        // rows to redraw; with topicList still null getCount gives 0.
        adapter = new TopicAdapter();
        setAdapter(adapter);

        // With no user in the arguments nothing is loaded, the list stays empty, and listPresenter
        // stays null.
        if (userMsg != null) {
            presenter.loadData(userMsg);

            // Built with topicList as it is at this moment; a data change only redraws the rows.
            listPresenter = new CheyouTabDataLoader(topicList, new CheyouTabListeners.DataChangeListener() {
                @Override
                public void onDataChanged() {
                    refreshAdapter();
                }
            });
            // Runs until onDestroy stops it.
            listPresenter.start();
        }
    }

    /**
     * lazyInitData does the first load through setupData; restoreData has the presenter restore
     * its state instead, ignoring its int argument.
     */
    private LazyInitHelper.LazyInitCallback lazyCallback = new LazyInitHelper.LazyInitCallback() {
        @Override
        public void lazyInitData() {
            setupData();
            logWarnMsg("lazzzzy 帖子-lazyInitData");
        }

        @Override
        public void restoreData(int i) {
            logWarnMsg("lazzzzy 帖子-CreateWithData");
            presenter.restore();
        }
    };
    /**
     * Must stay declared after lazyCallback: field initializers run in text order, so moving it up
     * would pass a null callback.
     */
    private LazyInitHelper lazyLoader = new LazyInitHelper(lazyCallback);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system has no presenter yet.
        if (presenter == null) {
            new TopicPresenterImpl(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when setupData never ran or no user was given.
        if (listPresenter != null) {
            listPresenter.stop();
        }
    }

    @Override
    protected void initData() {
        // initData only prepares the row helper and the empty-list view; loading waits for the
        // lazy callback.
        dataManager = new TopicDataManager(mActivity);
        setCommonNoDataView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility goes to the helper as well, since it decides when lazyInitData may run.
        lazyLoader.setUserVisible(isVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper is told a view is being created before the base class builds it.
        lazyLoader.onCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoader.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // mPublishButton comes from the base list fragment; here it is shown and given a
        // skin-aware background.
        mPublishButton.setVisibility(View.VISIBLE);

        mPublishButton.setBackground(SkinManager.getInstance().getDrawable(R.drawable.bruser_robot));

        mPublishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens publishing directly with the same arguments the dialog's post option uses,
                // then logs community_post and community_post_type with posttype 1; source is put
                // as the integer 9 here, whereas trackPostType stores the string "9".
                CheyouPublishActivity.start(
                        mActivity, 0, 9, false);
                HashMap<String, Object> map = new HashMap<>();
                map.put("source", 9);
                AnalyticsTracker.trackEvent("community_post", map);

                Map<String, Object> map1 = new HashMap<>();
                map1.put("source", 9);
                map1.put("posttype", 1);
                AnalyticsTracker.trackEvent("community_post_type", map1);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper learns the view is gone, so the next onCreateView starts a new view cycle.
        lazyLoader.onDestroyView();

        // A dialog still showing is closed with the view so it does not stay attached to the
        // activity's window.
        if (postDialog != null && postDialog.isShowing()) {
            postDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = (TopicContract.TopicPresenter) presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both pull directions only delegate to the presenter, which reports back through
        // showTopics and the refresh callbacks.
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadMore();
    }

    @Override
    public void refreshList() {
        // Re-sets the same adapter, which makes the list drop and rebuild its rows rather than
        // just redraw them.
        setAdapter(adapter);
    }

    @Override
    public void showTopics(List<CheyouList> topicList) {
        // Only swaps the reference; nothing is redrawn until refreshAdapter or refreshList is
        // called.
        this.topicList = topicList;
    }

    @Override
    public void refreshAdapter() {
        // The presenter can call this before setupData has created the adapter, hence the null
        // guard.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("ConstantConditions")
    public class TopicAdapter extends BaseAdapter {
        public static final int TYPE_TEXT = 0;
        public static final int TYPE_VOTE = 1;
        public static final int TYPE_NEWS = 2;

        @Override
        public int getCount() {
            return (topicList == null ? 0 : topicList.size());
        }

        @Override
        public int getViewTypeCount() {
            // Must be larger than any value getItemViewType returns (at most 2); 5 meets that.
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            // A vote wins over shared info: an item with both is drawn as a vote row. The returned
            // 1 and 2 equal TYPE_VOTE and TYPE_NEWS, which getView switches on.
            CheyouList item = getCheyouList(position);
            if (item.vote != null) {
                return 1;
            } else if (item.shareInfo != null) {
                return 2;
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return getCheyouList(position);
        }

        public CheyouList getCheyouList(int position) {
            CheyouList item = null;
            // Any failure to read the list, such as a null list or an index out of range, is
            // printed and gives null.
            try {
                item = topicList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, so ids are not stable across data changes.
            return position;
        }

        // process item View
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is created only when none is recycled; the list recycles per view type,
            // so a recycled view already has the class cast below. bindData runs every time
            // because a recycled row still shows its previous item.
            switch (getItemViewType(position)) {
                case TYPE_TEXT:
                    if (convertView == null) {
                        ForumItemBaseMVP forumItem = new ForumItemBaseMVP(parent.getContext(), mSelf, dataManager);
                        new ForumItemPresenter(forumItem, 37);
                        convertView = forumItem;
                    }
                    ((ForumItemBaseMVP) convertView).getPresenter().bindData(getCheyouList(position), position);
                    break;
                case TYPE_VOTE:
                    if (convertView == null) {
                        ForumItemBaseWithVote forumItem = new ForumItemBaseWithVote(parent.getContext(), mSelf, dataManager);
                        new ForumItemPresenter(forumItem, 37);
                        convertView = forumItem;
                    }
                    ((ForumItemBaseWithVote) convertView).getPresenter().bindData(getCheyouList(position), position);
                    break;
                case TYPE_NEWS:
                    if (convertView == null) {
                        ForumItemBaseWithShareNews forumItem = new ForumItemBaseWithShareNews(parent.getContext(), mSelf, dataManager);
                        new ForumItemPresenter(forumItem, 37);
                        convertView = forumItem;
                    }
                    ((ForumItemBaseWithShareNews) convertView).getPresenter().bindData(getCheyouList(position), position);
                    break;
            }
            return convertView;
        }

    }

    /**
     * A full-width bottom dialog with post, ask and share choices; any tap calls the listener's
     * matching method and closes the dialog.
     */
    @NBSInstrumented
    /*---发表对话框---*/
    public static class PublishDialog extends Dialog implements View.OnClickListener {
        PublishDialogListener listener;
        private TextView postTextView, askTextView, shareTextView;
        private ImageView postIcon, askIcon, shareIcon;

        /**
         * Default labels, shown only until initViews replaces them with the values from
         * AppPreferences.
         */
        private String postLabel = "发主贴";
        private String askLabel = "问大家";
        private String shareLabel = "晒新车";

        public PublishDialog(Context context, PublishDialogListener callBack) {
            super(context, R.style.bruser_dialog_base);
            listener = callBack;
            // Built in the constructor so the views exist before the dialog is first shown;
            // onCreate runs initViews again, and by then the labels already hold the preference
            // values.
            initViews();

            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width set to the full screen width in pixels, and bottom gravity docks the dialog at
            // the screen's lower edge.
            layoutParams.width = AutoEasyApplication.getDisplayMetrics().widthPixels;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initViews();
        }

        private void initViews() {
            // Setting the content view again replaces the old views, so every field below is
            // looked up again and given its listener again.
            this.setContentView(R.layout.bruser_widget_publish_dialog);
            View llMainContent = findViewById(R.id.liner);
            llMainContent.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c_ffffff));

            postTextView = (TextView) findViewById(R.id.publish_text);
            askTextView = (TextView) findViewById(R.id.ask_text);
            shareTextView = (TextView) findViewById(R.id.share_text);

            //发主贴,问大家,晒新车
            postTextView.setText(postLabel);
            askTextView.setText(askLabel);
            shareTextView.setText(shareLabel);

            postTextView.setOnClickListener(this);
            askTextView.setOnClickListener(this);
            shareTextView.setOnClickListener(this);

            postIcon = (ImageView) findViewById(R.id.publish_icon);
            askIcon = (ImageView) findViewById(R.id.ask_icon);
            shareIcon = (ImageView) findViewById(R.id.share_icon);

            postIcon.setOnClickListener(this);
            askIcon.setOnClickListener(this);
            shareIcon.setOnClickListener(this);

            // The labels from AppPreferences overwrite the defaults and are written to the text
            // views a second time.
            postLabel = AppPreferences.getPostLabel();
            askLabel = AppPreferences.getAskLabel();
            shareLabel = AppPreferences.getShareLabel();

            postTextView.setText(postLabel);
            askTextView.setText(askLabel);
            shareTextView.setText(shareLabel);
        }

        @Override
        public void onClick(View v) {
            // Without a listener any tap just closes the dialog.
            if (listener == null) {
                dismiss();
            } else {
                Map<String, Object> map = new HashMap<>();
                // The label and the icon of each choice lead to the same action; a view matches at
                // most one of these checks.
                if (v == postTextView || v == postIcon) {
                    listener.onPostClick();
                }
                if (v == askTextView || v == askIcon) {
                    listener.onAskClick();
                }
                if (v == shareTextView || v == shareIcon) {
                    listener.onShareClick();
                }
                dismiss();
            }
        }

        public interface PublishDialogListener {
            void onPostClick();

            void onAskClick();

            void onShareClick();
        }
    }

    /**
     * 显示发版对话框
     */
    private void showPublishDialog() {
        // Created once and reused, so the listener captured on the first call serves every later
        // show.
        if (postDialog == null) {
            postDialog = new PublishDialog(mActivity, new PublishDialog.PublishDialogListener() {

                @Override
                public void onPostClick() {
                    // Post and ask both open CheyouPublishActivity, with 0 and 2 as the second
                    // argument, and are logged as posttype 1 and 2; share opens
                    // PublishReputationActivity and is logged as 3.
                    CheyouPublishActivity.start(
                            mActivity, 0, 9, false);
                    trackPostType(1);
                }

                @Override
                public void onAskClick() {
                    CheyouPublishActivity.start(
                            mActivity, 2, 9, false);
                    trackPostType(2);
                }

                @Override
                public void onShareClick() {
                    PublishReputationActivity.start(mActivity);
                    trackPostType(3);
                }
            });
        }
        ResourceUtils.showDialog(postDialog);
    }

    /**
     * Logs community_post_type with source as the string "9" and the given post type.
     */
    private void trackPostType(int type) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("source", "9");
        params.put("posttype", type);
        AnalyticsTracker.trackEvent("community_post_type", params);
    }


}
