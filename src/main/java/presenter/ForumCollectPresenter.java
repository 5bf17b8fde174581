/*
 * Loads the user's collected items in pages and cancels a single collect entry, reporting to the
 * collect view. collectCar loads the first page through a cached request and resets pageIndex to
 * 1. loadCollectCars then fetches each following page straight from ForumApi2 without cache,
 * moving pageIndex forward before the request and back on failure. So collectCar must run before
 * loadCollectCars for paging to start from 1. cancelCollect is independent of paging.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.interaction.forum.model.ForumCollectBean;
import com.ralvadex.interaction.forum.model.ForumCollectCarBean;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ForumCollectPresenter extends BasePresenter5 implements ForumCollectCarContract.CollectCarPresenter {

    /**
     * Static and public, so every instance and any caller share, and can change, the page size
     * used by both list methods.
     */
    public static int pageSize = 20;
    private ForumCollectCarContract.CollectCarView view;
    /**
     * The last page requested; collectCar sets it to 1 and loadCollectCars raises it before each
     * request.
     */
    private int pageIndex = 1;
    private ForumApi2 model = new ForumApi2();

    public ForumCollectPresenter(ForumCollectCarContract.CollectCarView view) {
        this.view = view;
    }

    @Override
    public void toggle() {
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void collectCar(final int type, final String tag) {
        final int userId = ModuleRouter.getUserId();
        pageIndex = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("lastid", "");
        // Uses ApiClient rather than NetRequestHelper. The cache key holds the user id, so each
        // user has one first-page entry; type 5 picks refresh and any other type picks initial.
        Disposable disposable = ApiClient.requestWithCache(tag, model.fetchCollects(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object response) {
                if (null == response) {
                    view.showCollectCarNotice(tag);
                    return;
                }

                CacheResult forumCollectBeanHttpResult = (CacheResult) response;
                HttpResult<ForumCollectBean> model = (HttpResult<ForumCollectBean>) forumCollectBeanHttpResult.getData();
                if (null == model || null == model.data || null == model.data.list) {
                    view.showCollectCarNotice(tag);
                    return;
                }

                // A non-empty list is shown with the caller's type. An empty list shows the notice
                // only when it came from the network, so an empty disk copy is ignored.
                if (model.data.list.size() > 0) {
                    view.showCollectCars(model.data.list, type, tag);
                } else {
                    if (forumCollectBeanHttpResult.getResultFrom() == ResultFrom.Remote) {
                        view.showCollectCarNotice(tag);
                    }
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                // Failure resets the status and reports error code 2, the same code
                // loadCollectCars uses.
                view.showCollectCarStatus(tag);
                view.showCollectCarError(2, tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, "com.ralvadex.interaction.forum.fragment.ForumCollectFragment.getCollcetData" + userId,
                new TypeToken<HttpResult<ForumCollectBean>>() {
                }.getType(), type == 5 ? CacheStrategy.refresh() : CacheStrategy.initial());
        add(disposable);
    }

    @Override
    public void loadCollectCars(final String tag, String lastId) {
        // Worked case: after collectCar, pageIndex is 1 and this call requests page 2. If that
        // request fails, handleError sets pageIndex back to 1, so the next call asks for page 2
        // again.
        pageIndex += 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastid", lastId);
        } else {
            params.put("lastid", "");
        }

        model.fetchCollects(params).subscribe(new PresenterObserver(this) {
            @Override
            public void handleSuccess(Object result) {
                handleResult((HttpResult<ForumCollectBean>) result);
            }

            public void handleResult(HttpResult<ForumCollectBean> responseHttpResult) {
                // This path has no canReceive hook, so selection is checked here before any view
                // call.
                if (!view.hasSelection()) {
                    return;
                }
                view.showCollectCarStatus(tag);
                if ((null == responseHttpResult || null == responseHttpResult.data)) {
                    view.showCollectCarNotice(tag);
                    return;
                }
                List<ForumCollectCarBean> list = responseHttpResult.data.list;
                if (null == list || list.size() <= 0) {
                    view.showCollectCarNotice(tag);
                    return;
                }
                // Later pages are always shown with type 11, whatever type the first page used.
                view.showCollectCars(list, 11, tag);
            }

            @Override
            public void handleError(Throwable e) {
                pageIndex--;
                e.printStackTrace();
                view.showCollectCarStatus(tag);
                view.showCollectCarError(2, tag, e);
            }
        });
    }

    public void cancelCollect(final String bizId, final int type, final String tag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bizId", bizId);
        params.put("client", 3);
        params.put("type", 0);
        params.put("bizType", 58);

        // On success the view gets a null list with the caller's type. Failures report error code
        // 1 rather than the 2 used by list loads, and the returned disposable is not kept.
        NetRequestHelper.request(tag, model.saveSetting(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String resultTag, Object httpResultHttpPostResult) {
                if (!isSelected()) {
                    return;
                }
                view.showCollectCars(null, type, resultTag);
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                e.printStackTrace();
                view.showCollectCarError(1, tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
    }
}
