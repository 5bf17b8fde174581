/*
 * Loads a sorted appraise list for one position through a cache-backed request and passes the
 * result, or an error, to the view callback. Results are only delivered while isSelected holds,
 * that is, while the view is non-null and has a selection.
 */
package presenter;

import com.ralvadex.carmodel.model.AppraiseModelSortBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AppraiseSortPresenter extends BasePresenter5 implements ReviewCallbacks.PositionCallback {

    private KobeiApi api = new KobeiApi();
    private final ReviewCallbacks.AppraiseListCallback view;

    public AppraiseSortPresenter(ReviewCallbacks.AppraiseListCallback view) {
        this.view = view;
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void onPositionChanged(String request, int position) {
        // The position is appended to a fixed prefix so each position gets its own cache entry;
        // position 3 yields the prefix followed by "3".
        String cacheKey = "com.ralvadex.interaction_evaluation.presenter.CarAppraiseModelSortPresenter.getCSAppraiseList" + position;
        // The anonymous TypeToken subclass keeps the full generic type, so cached JSON can be read
        // back as an HttpResult holding the sort bean.
        Type type = new TypeToken<HttpResult<AppraiseModelSortBean>>() {
        }.getType();
        add(NetRequestHelper.requestWithCache(request, api.getAppraiseModelSort(position), new RequestCallback() {
            @Override
            public void onRequestSuccess(String request, Object data) {
                // A cache hit arrives wrapped in CacheResult around the whole HttpResult, while a
                // fresh response arrives as the bare bean, so both shapes are accepted.
                if (data instanceof CacheResult) {
                    CacheResult<HttpResult<AppraiseModelSortBean>> cacheResult = (CacheResult) data;
                    HttpResult<AppraiseModelSortBean> bean = cacheResult.getData();
                    // A cache result with no stored HttpResult calls neither the success nor the
                    // failure method.
                    if (bean != null)
                        view.onAppraiseListLoaded(request, bean.data);
                } else if (data instanceof AppraiseModelSortBean) {
                    AppraiseModelSortBean bean = (AppraiseModelSortBean) data;
                    view.onAppraiseListLoaded(request, bean);
                } else {
                    view.onAppraiseListFailed(request, new Exception());
                }
            }

            @Override
            public void onRequestFail(String request, Throwable error) {
                // The view receives a new empty Exception here rather than the error that was
                // passed in.
                view.onAppraiseListFailed(request, new Exception());
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

            @Override
            public void onRequestStart(String request) {
            }
        }, cacheKey, type, CachePolicy.getDefault()));
    }

    @Override
    public void toggle() {

    }
}
