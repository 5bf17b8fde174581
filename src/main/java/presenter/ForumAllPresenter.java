/*
 * Loads the car type list for a master id through a cached request and sends a permission check
 * for a post, reporting results to the car type view. Both callbacks deliver only while isSelected
 * holds, and both requests are registered through the inherited addAll.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumCarTypeBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ForumAllPresenter extends BasePresenter5 implements ForumCarTypeContract.CarTypePresenter {

    private ForumCarTypeContract.CarTypeView view;
    private ForumApi2 model = new ForumApi2();

    public ForumAllPresenter(ForumCarTypeContract.CarTypeView view) {
        this.view = view;
    }

    public void loadCarTypeList(int masterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("masterId", masterId);
        // Each masterId gets its own cache key, so masterId 12 ends the key in "carForum12". The
        // request tag is empty and the strategy is always initial.
        Disposable disposable = NetRequestHelper.requestWithCache("", model.fetchCarTypes(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object response) {
                // A response that is not a CacheResult, null included, shows count 0. A
                // CacheResult with missing or empty data shows count 1, and a non-empty list is
                // shown with 1.
                if (response instanceof CacheResult) {
                    HttpResult<List<ForumCarTypeBean>> httpResult = (HttpResult<List<ForumCarTypeBean>>) ((CacheResult) response).getData();
                    if (null == httpResult || null == httpResult.data || CollectionUtils.isEmpty(httpResult.data)) {
                        view.showCarTypeCount(1);
                        return;
                    }
                    view.showCarTypes(httpResult.data, 1);
                } else {
                    view.showCarTypeCount(0);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                // Failure hides the loading state and then shows count 0, the same count as a
                // non-CacheResult response.
                view.hideCarTypeLoading();
                view.showCarTypeCount(0);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, "com.ralvadex.interaction.forum.presenter.ForumAllPresenter.getCarTypeList.carForum" + masterId,
                new TypeToken<HttpResult<List<ForumCarTypeBean>>>() {
                }.getType(), CacheStrategy.initial());
        addAll(new Disposable[]{disposable});
    }

    public void deletePost(String postId, String forumId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("forumId", forumId);
        // Sent without cache. The only success signal is a non-null response, which shows the
        // loading state; a null response makes no view call.
        Disposable disposable = NetRequestHelper.request("", model.checkPermission(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object response) {
                if (response != null) {
                    view.showCarTypeLoading();
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showCarTypeError(e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        });
        addAll(new Disposable[]{disposable});
    }

    @Override
    public void toggle() {
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }
}
