/*
 * Pages through a user's replies against fetchReplyList with a fixed page size and a shared
 * pageIndex, using the same scheme as the ask list. likeItem restarts at page 1 and loadReplies
 * fetches the following page. Each response first calls showEmpty on the view, and the first-page
 * load also notifies ModuleRouter under the "interactionqaask" key. loadAsks does nothing here.
 */
package presenter;

import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.model.InteractionReplayBean;

import java.util.HashMap;

public class InteractionReplayPresenter extends BasePresenter5 implements InteractionContract.InteractionPresenter {
    private InteractionContract.ReplyListView view;
    private QaRemoteDataSource api;

    public static int PAGE_SIZE = 10;
    /**
     * likeItem resets this to 1 and it advances after a response with data, so likeItem followed
     * by loadReplies requests pages 1 and 2.
     */
    private int pageIndex = 1;

    public InteractionReplayPresenter(InteractionContract.ReplyListView view) {
        this.view = view;
        this.api = new QaRemoteDataSource();
    }


    @Override
    public void loadAsks(int type, int showType) {

    }

    @Override
    public void loadReplies(int cateId, final String showType) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("userId", cateId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        if (!StringUtils.isEmpty(showType)) {
            params.put("lastid", showType);
        } else {
            params.put("lastid", "");
        }
        add(HttpClient.request(api.fetchReplyList(params))
                .callback(new ResultCallback() {

                    @Override
                    public void onSuccess(String tag, Object interactionReplayBean) {
                        handleResult(tag, (HttpResult) interactionReplayBean);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        e.printStackTrace();
                        view.showEmpty();
                        view.showCount(2);
                    }

                    public void handleResult(String tag, HttpResult<InteractionReplayBean> result) {
                        // showEmpty runs before the data check on every response, ahead of
                        // showReplyList.
                        view.showEmpty();
                        if (result != null && result.data != null) {
                            InteractionReplayBean bean = result.data;
                            view.showReplyList(bean, 1, 0);
                            // pageIndex advances after the page is shown, even when the list is
                            // empty, as long as data is non-null. A null response leaves pageIndex
                            // unchanged and shows nothing further.
                            pageIndex++;
                        }
                    }

                }).execute());
    }

    @Override
    public void likeItem(int tag, int flag) {
        pageIndex = 1;
        final HashMap<String, Object> params = new HashMap<>();

        params.put("userId", tag);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("lastid", "");
        add(HttpClient.request(api.fetchReplyList(params))
                .callback(new ResultCallback() {


                    @Override
                    public void onSuccess(String tag, Object interactionReplayBean) {
                        handleResult(tag, (HttpResult) interactionReplayBean);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        e.printStackTrace();
                        ModuleRouter.onPersonalRefreshComplete("interactionqaask");
                        view.showEmpty();
                        view.showCount(2);
                    }

                    public void handleResult(String tag, HttpResult<InteractionReplayBean> result) {
                        ModuleRouter.onPersonalRefreshComplete("interactionqaask");
                        view.showEmpty();
                        if (result != null && result.data != null) {
                            InteractionReplayBean bean = result.data;
                            // An empty or missing list ends in showLoadMore without advancing
                            // pageIndex, so a later loadReplies asks for page 1 again.
                            if (bean.list == null || bean.list.size() == 0) {
                                view.showLoadMore();
                                return;
                            }
                            pageIndex++;
                            view.showReplyList(bean, 1, flag);
                            return;
                        }
                        view.showLoadMore();
                    }
                }).execute());
    }

    @Override
    public void toggle() {

    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }
}
