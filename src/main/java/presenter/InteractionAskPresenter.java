/*
 * Pages through a user's asks against fetchAskList with a fixed page size. loadAsks restarts at
 * page 1 and loadReplies fetches the following page. Both share pageIndex, which advances after
 * each response that carries data. The first-page load also tells ModuleRouter that the
 * "interactionqaask" refresh finished, on both success and failure.
 */
package presenter;

import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.model.InteractionAskBean;

import java.util.HashMap;
import java.util.Map;

public class InteractionAskPresenter extends BasePresenter5 implements InteractionContract.InteractionPresenter {
    private InteractionContract.AskListView view;
    private QaRemoteDataSource api;

    public static int PAGE_SIZE = 10;
    /**
     * The next page to request. loadAsks resets it to 1 and it is incremented after a response
     * with data, so a successful first load leaves it at 2 for the following loadReplies call.
     */
    private int pageIndex = 1;


    public InteractionAskPresenter(InteractionContract.AskListView view) {
        this.view = view;
        this.api = new QaRemoteDataSource();
    }


    @Override
    public void loadReplies(int type, String showType) {
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", type);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        if (!StringUtils.isEmpty(showType)) {
            map.put("lastid", showType);
        } else {
            map.put("lastid", "");
        }
        add(HttpClient.request(api.fetchAskList(map))
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object interactionAskBean) {
                        handleResult(tag, (HttpResult) interactionAskBean);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        e.printStackTrace();
                        view.hideLoading();
                        // A failure here reports 0 through showCount, whereas a failed first-page
                        // load reports 2.
                        view.showCount(0);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    // pageIndex advances whenever data is non-null, even if its list is empty, and
                    // the page is shown with 0 as its last argument. A null response only hides
                    // the loading state.
                    public void handleResult(String tag, HttpResult<InteractionAskBean> result) {
                        view.hideLoading();
                        if (result != null && result.data != null) {
                            InteractionAskBean bean = result.data;
                            pageIndex++;
                            view.showAskList(bean, 1, 0);
                        }
                    }
                }).execute());
    }

    @Override
    public void loadAsks(int cateId, final int showType) {
        // The reset happens before the map is built, so this load always requests page 1 with an
        // empty cursor.
        pageIndex = 1;
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", cateId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        map.put("lastid", "");
        add(HttpClient.request(api.fetchAskList(map))
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object interactionAskBean) {
                        handleResult(tag, (HttpResult) interactionAskBean);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        ModuleRouter.onPersonalRefreshComplete("interactionqaask");
                        e.printStackTrace();
                        view.hideLoading();
                        view.showCount(2);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    public void handleResult(String tag, HttpResult<InteractionAskBean> result) {
                        ModuleRouter.onPersonalRefreshComplete("interactionqaask");
                        view.hideLoading();
                        if (result != null && result.data != null) {
                            InteractionAskBean bean = result.data;
                            // An empty or missing list counts as no content: showRetry is called
                            // and pageIndex is not advanced, so the next load asks for page 1
                            // again.
                            if (bean.list == null || bean.list.size() == 0) {
                                view.showRetry();
                                return;
                            }
                            pageIndex++;
                            view.showAskList(bean, 1, showType);
                            return;
                        }
                        view.showRetry();
                    }
                }).execute());
    }

    @Override
    public void likeItem(int tag, int flag) {
    }

    @Override
    public void toggle() {

    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }
}
