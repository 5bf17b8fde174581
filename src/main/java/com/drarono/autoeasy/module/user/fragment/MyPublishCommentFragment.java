/*
 * Shows the signed-in user's own comments in a pull-to-refresh list and lets them reply to one of
 * those comments from a bottom input panel. Loading, refreshing and paging are handed to a
 * presenter, which calls back through setupCommentAdapter, showComments and refreshComments. The
 * presenter only gets its user once the lazy-init helper reports that the page has become visible.
 * A reply goes through these steps: build a draft key, read any saved draft text, check login,
 * open the input panel, then send through NewsController. The pendingDraft field is shared by the
 * dismiss listener and the send callback, so the most recent reply target owns the stored draft.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.widget.UserCommentView;
import com.drarono.autoeasy.model.CheyouNewsComment;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.module.news.BaseNewsDetailActivityComplex;
import com.drarono.autoeasy.module.user.contract.MyPublishCommentContract;
import com.drarono.autoeasy.module.user.adapter.CommentAdapter;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;
import com.drarono.autoeasy.module.user.presenter.MyPublishCommentPresenterImpl;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.CommentDraftDao;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 用户评论列表
 */
@NBSInstrumented
public class MyPublishCommentFragment extends NewBaseListFragment implements MyPublishCommentContract.MyPublishCommentView {

    private BottomInputView inputView;
    private CommentAdapter commentAdapter;
    /**
     * Draft key for the reply currently being edited; null until the first reply tap, after which
     * it is replaced on every tap and read by both the dismiss listener and the send callback.
     */
    private CommentDraft pendingDraft;
    private MyPublishCommentContract.MyPublishCommentPresenter presenter;

    /**
     * lazyInitData runs the first load by handing the argument user to the presenter; restoreData
     * ignores the state value and only asks the presenter to restore.
     */
    private LazyInitHelper.LazyInitCallback lazyLoadCallback = new LazyInitHelper.LazyInitCallback() {
        @Override
        public void lazyInitData() {
            loadUserMsg();
            logWarnMsg("lazzzzy 评论-lazyInitData");
        }

        @Override
        public void restoreData(int mLazyState) {
            logWarnMsg("lazzzzy 评论-restoreData");
            presenter.restore();
        }
    };

    /**
     * Constructing the presenter with the fragment is the only wiring here; the presenter field is
     * filled when setPresenter is called with it.
     */
    public static MyPublishCommentFragment newInstance(UserMsg msg) {
        MyPublishCommentFragment fragment = new MyPublishCommentFragment();
        Bundle args = new Bundle();
        args.putParcelable("um", msg);
        fragment.setArguments(args);
        new MyPublishCommentPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = (MyPublishCommentContract.MyPublishCommentPresenter) presenter;
    }

    /**
     * Field initializers run in textual order, so lazyLoadCallback is already assigned here;
     * declaring this helper above that field would hand the helper a null callback.
     */
    private LazyInitHelper lazyLoadHelper = new LazyInitHelper(lazyLoadCallback);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadHelper.onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment rebuilt by the system is created without newInstance, so no presenter exists
        // yet; a new one is built here before any lazy callback can use the field.
        if (presenter == null) {
            new MyPublishCommentPresenterImpl(this);
        }
        lazyLoadHelper.onCreateView();
        return super.onCreateView(
                inflater, container, savedInstanceState
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoadHelper.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadMore();
    }

    @Override
    protected void initData() {
        setCommonNoDataView();
        // One input panel is built per initData call and reused for every reply; its dismiss
        // listener is what saves unsent text.
        inputView = new BottomInputView(mActivity).setBIDissmissListener(new BOnDissmissListener());
        inputView.setTitleText("评论");
        inputView.setCountLimit(2000);
        inputView.setMinSize(1);
    }

    @Override
    public void onTryAgain(LoadStateFragment fragment) {

    }

    private void loadUserMsg() {
        View view = new View(mActivity);
        view.setMinimumHeight(ResourceUtils.dp2px(10));
        view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.t6));
        // A null user leaves the presenter without a user, so nothing is loaded.
        UserMsg mUserMsg = getArguments().getParcelable("um");
        if (mUserMsg != null) {
            presenter.setUserMsg(mUserMsg);
        }
    }



    @Override
    public void showComments(List<CheyouNewsComment.GaiLouBean> listAll) {
        // commentAdapter only exists after setupCommentAdapter, so the presenter must call that
        // first.
        commentAdapter.setData(listAll);
        commentAdapter.notifyDataSetChanged();
    }

    private class BOnDissmissListener implements BottomInputView.BIDissmissListener {
        @Override
        public void onBottomInputViewDissmissed() {
            // The lazy-load event is posted about 800 ms after dismissal: 500 ms here plus the 300
            // ms delay in postLazyLoad. This happens whether or not a draft exists.
            mHandler.postDelayed(lazyLoadTask, 500);
            // 评论窗口被关闭
            if (pendingDraft != null) {
                // The old row is removed first so that an emptied input leaves no stale draft. If
                // "abc" is typed and the panel closed, the row is replaced by "abc". If the text
                // is cleared and the panel closed, the row is only deleted.
                CommentDraftDao.getInstance().delete(pendingDraft);    // 置空数据库
                if (inputView != null) { //编辑窗口关闭前, 临时存储数据
                    String content = inputView.getContent();
                    if (!TextUtils.isEmpty(content)) { // 只缓存输入框有效内容
                        pendingDraft.setContent(content);
                        CommentDraftDao.getInstance().save(pendingDraft);
                    }
                }
            }
        }
    }

    @Override
    public void setupCommentAdapter(UserMsg msg) {
        commentAdapter = new CommentAdapter(new DataSetObserver() {
            @Override
            public void onChanged() {
            }
        }, new UserCommentView.CommentUserListener() {
            @Override
            public void onUserComment(final int targetId, final int newsId, final int replyId, final String replyUserName, String quoteName, final String extraParam, final int replyType, final String mDraftText) {
                String quoteHint = "";
                // The hint is built from quoteName, but only when the reply id is positive and
                // replyUserName is non-null; otherwise it stays empty.
                if (replyId > 0 && replyUserName != null) {
                    quoteHint = "回复： " + quoteName;
                }
                // Replies carry replyId and replyType in the key, while direct comments leave both
                // empty. For example, targetId 5 and newsId 3 with replyId 0 give the key fields
                // "5", "3", "", "", so a direct comment and a reply on the same target keep
                // separate drafts.
                if (replyId > 0) {
                    pendingDraft = new CommentDraft(UserInfo2.getUserId(), "0", "" + targetId, "" + newsId, "" + replyId, "" + replyType, "");
                } else {
                    pendingDraft = new CommentDraft(UserInfo2.getUserId(), "0", "" + targetId, "" + newsId, "", "", "");
                }
                // The saved text is read before the login check and captured as final for the
                // callback.
                final String content = CommentDraftDao.getInstance().getContent(pendingDraft);
                inputView.setTitleText("评论");
                inputView.setMinSize(1);
                final String defaultHint = quoteHint;
                // The panel opens only after login succeeds. Saved draft text, if any, is
                // pre-filled in place of the quote hint. Both branches pass a new sender carrying
                // the same ids and the draft text.
                LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccessLoginListener() {
                        if (!TextUtils.isEmpty(content)) {
                            inputView.showContent(content, new CommentSender(targetId, newsId, replyId, replyUserName, replyType, extraParam).withDraftText(mDraftText));
                        } else {
                            inputView.show(defaultHint, new CommentSender(targetId, newsId, replyId, replyUserName, replyType, extraParam).withDraftText(mDraftText));
                        }
                    }
                });
            }
        });
        commentAdapter.setUserMsg(msg);
        setAdapter(commentAdapter);
    }

    @Override
    public void refreshComments(List<CheyouNewsComment.GaiLouBean> listAll) {
        setAdapter(commentAdapter);
    }


    private Runnable lazyLoadTask = new Runnable() {
        @Override
        public void run() {
            postLazyLoad();
        }
    };

    private void postLazyLoad() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Center.postLazyLoadEvent runs on mHandler after the second delay.
                Center.postLazyLoadEvent();
            }
        }, 300);
    }


    /**
     * 处理评论的回调
     */
    protected class CommentSendCallback extends NetCallback2<CommentBack> {

        public CommentSendCallback() {
            super(MyPublishCommentFragment.this);
        }


        /**
         * On success, the progress dialog is closed, a NewsCommentEvent with true is broadcast on
         * EventBus, and the current draft row is deleted so sent text is not offered again.
         */
        @Override
        public void onSuccess(NetResult<CommentBack> result) {
            super.onSuccess(result);
            EasyProgressDialog.dismiss(mActivity);
            EventBus.getDefault().post(new NewsEvent.NewsCommentEvent(true));
            if (pendingDraft != null) {
                CommentDraftDao.getInstance().delete(pendingDraft);
            }
        }

        /**
         * On failure, only the dialog is closed; the draft row stays, so the text can be restored
         * on the next tap.
         */
        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            EasyProgressDialog.dismiss(mActivity);
        }
    }


    /**
     * Holds the ids of one reply session so that send can build the request later without reading
     * the shared fields.
     */
    private class CommentSender implements BottomInputView.SendListener {
        int targetId;
        int newsId;
        int replyId;
        String replyUserName;
        String extraParam;
        int replyType;
        String processedContent;
        String draftText;

        public CommentSender withDraftText(String mDraftText) {
            this.draftText = mDraftText;
            return this;
        }

        /**
         * Calls the empty constructor first, then copies every id and name; the draft text is
         * added separately through withDraftText.
         */
        public CommentSender(int targetId, int newsId, int replyId, String replyUserName, int replyType, String extraParam) {
            this();
            this.replyId = replyId;
            this.replyUserName = replyUserName;
            this.replyType = replyType;
            this.extraParam = extraParam;
            this.targetId = targetId;
            this.newsId = newsId;
        }

        public CommentSender() {

        }

        @Override
        public boolean send(String content, EditText mContentView) {
            // The filtered text is kept in a field because the posted runnable reads it after send
            // has returned.
            processedContent = StringUtils2.filterContent(content);

            // Uses the same test as the quote hint. A quoted reply takes the longer sendComment
            // overload with reply type, reply id, name and extraParam; otherwise the short
            // overload is used.
            final boolean hasQuote = replyId > 0 && replyUserName != null;
            // The progress dialog and the request are deferred to mHandler instead of running
            // inside send.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 1 loading
                    EasyProgressDialog.showProgress(mActivity, "加载中");

                    // 2 发送
                    if (hasQuote) {
                        NewsController.sendComment(mActivity,
                                BaseNewsDetailActivityComplex.mapNewsType("" + newsId),
                                new CommentSendCallback(),
                                "" + targetId,
                                UserInfo2.getUserId(),
                                UserInfo2.getUserName(), processedContent, "" + replyType, "" + replyId, replyUserName, extraParam
                        );
                    } else {
                        NewsController.sendComment(mActivity,
                                BaseNewsDetailActivityComplex.mapNewsType("" + newsId),
                                new CommentSendCallback(),
                                "" + targetId,
                                UserInfo2.getUserId(),
                                UserInfo2.getUserName(), processedContent
                        );
                    }
                }
            });

            // Returns true as soon as the work is posted, before the request has started.
            return true;
        }
    }

}
