/*
 * Loads a user's answers page by page and passes the results to an answer view. requestList resets
 * the shared pageIndex to 1 and fetches the first page. loadMoreAnswers requests whatever page
 * pageIndex holds at that moment, so it depends on an earlier requestList having advanced it. Both
 * methods call fetchAnswers when type is 1 and fetchPersonalAnswers otherwise. requestById sends
 * one reply id to the ignore endpoint, and every callback gates delivery on isSelected().
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumPersonlAnswerBean;
import com.ralvadex.interaction.forum.model.ForumPersonlAnswerItemBean;
import com.ralvadex.interaction.forum.model.IgnoreReceiveReply;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回答列表
 */
public class AnswerListPresenter extends BasePresenter5 implements AnswerContract.Presenter {

    private AnswerContract.AnswerView view;
    private ForumApi2 api;
    /**
     * Next page to request. requestList resets it to 1, and each successful load increments it, so
     * a non-empty first page leaves it at 2 for the next loadMoreAnswers.
     */
    private int pageIndex = 1;
    /**
     * Public and not final, so other code can change the page size that both list requests send.
     */
    public static int PAGE_SIZE = 10;

    public AnswerListPresenter(AnswerContract.AnswerView view) {
        api = new ForumApi2();
        this.view = view;
    }

    @Override
    public void toggle() {

    }

    @Override
    public void requestList(int userId, final int from, final int type, final int replyStatus) {
        pageIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        io.reactivex.Observable<HttpResult<ForumPersonlAnswerBean>> observable;
        if (type == 1) {
            map.put("replyStatus", replyStatus);
            observable = api.fetchAnswers(map);
        } else {
            observable = api.fetchPersonalAnswers(map);
        }
        // With no observable, the refresh indicator is still cleared, but the view gets no
        // callback at all.
        if (observable == null) {
            dismissLoading();
            return;
        }
        NetRequestHelper.request("", observable, new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object result) {
                dismissLoading();
                view.showRefreshDone();
                // A non-empty page advances pageIndex and is shown. An empty list gives error code
                // 3. A null list, or a result of another type, falls through to error code 2.
                if (result != null && result instanceof ForumPersonlAnswerBean) {
                    ForumPersonlAnswerBean bean = (ForumPersonlAnswerBean) result;
                    if (bean.list != null) {
                        List<ForumPersonlAnswerItemBean> list = bean.list;
                        if (list != null && list.size() != 0) {
                            pageIndex++;
                            view.showAnswerList(list, 1, from, bean.total, replyStatus);
                            return;
                        } else {
                            view.showErrorCode(3);
                            return;
                        }
                    }
                }
                view.showErrorCode(2);
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                // Failure clears the indicator and reports code 2, leaving pageIndex unchanged.
                dismissLoading();
                throwable.printStackTrace();
                view.showRefreshDone();
                view.showErrorCode(2);
            }

            @Override
            public boolean canReceive() {
                // Results are dropped when no view is attached or it has no selection.
                return isSelected();
            }
        });
    }

    @Override
    public void requestDetail(int userId, int type, int replyStatus, String tag, int from) {

    }

    @Override
    public void requestById(String tag, long replyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("replyId", replyId);
        io.reactivex.Observable<HttpResult<IgnoreReceiveReply>> observable = api.fetchIgnoreReply(map);
        // The HttpClient request is tagged, given the callback and executed, and the value
        // returned by execute is registered with add() on the base presenter.
        add(HttpClient.request(observable).tag(tag).callback(new ResultCallback() {

            @Override
            public void onSuccess(String tag, Object result) {
                handleResult(tag, (HttpResult) result);
            }

            public void handleResult(String tag, HttpResult<IgnoreReceiveReply> result) {
                // A null HttpResult yields a new IgnoreReceiveReply, so the view is not handed
                // null in that case. A non-null result passes its data field through as is, and
                // that field may be null.
                IgnoreReceiveReply data = result == null ? new IgnoreReceiveReply() : result.data;
                view.showIgnoreResult(tag, data);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                // Failure is reported through ForumHelper with a fixed message, and the view is
                // not notified.
                ForumHelper.showApiError(throwable, "忽略失败");
            }
        }).execute());
    }

    @Override
    public void requestPage(String tag, int articleId, int loadType) {

    }

    @Override
    public boolean isSelected() {
        // True only when a view is attached and reports a selection. Each callback's canReceive or
        // isAvailable returns this.
        return view != null && view.hasSelection();
    }

    private void dismissLoading() {
        // Signals through ModuleRouter that the personal-page refresh has finished.
        ModuleRouter.onPersonalRefreshComplete("");
    }

    /**
     * Fetches the page held in pageIndex without resetting it. lastReplyId is added only when type
     * and replyStatus are both 1; for example, type 1, replyStatus 1 and lastId 987 send
     * lastReplyId 987.
     */
    public void loadMoreAnswers(int userId, int type, int replyStatus, long lastId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        io.reactivex.Observable<HttpResult<ForumPersonlAnswerBean>> observable;
        if (type == 1) {
            map.put("replyStatus", replyStatus);
            if (replyStatus == 1) {
                map.put("lastReplyId", lastId);
            }
            observable = api.fetchAnswers(map);
        } else {
            observable = api.fetchPersonalAnswers(map);
        }
        if (observable == null) {
            dismissLoading();
            return;
        }
        NetRequestHelper.request("", observable, new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                // Checked before any view call, so a deselected view receives neither
                // showRefreshDone nor the list.
                if (!view.hasSelection()) {
                    return;
                }
                view.showRefreshDone();
                if (data instanceof ForumPersonlAnswerBean) {
                    ForumPersonlAnswerBean bean = (ForumPersonlAnswerBean) data;
                    if (bean.list != null) {
                        List<ForumPersonlAnswerItemBean> list = bean.list;
                        // pageIndex advances for any non-null list, even an empty one, and the
                        // view receives 0 for both from and replyStatus.
                        pageIndex++;
                        view.showAnswerList(list, 1, 0, bean.total, 0);
                    }
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                // Failure reports code 0 and leaves pageIndex where it was, so a retry requests
                // the same page.
                throwable.printStackTrace();
                view.showRefreshDone();
                view.showErrorCode(0);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
    }
}
