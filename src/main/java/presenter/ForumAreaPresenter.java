/*
 * Loads the forum area list through a cached request under one fixed key and reports the list or
 * an error code to the area view, only while isSelected holds.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumAreaBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ForumAreaPresenter extends BasePresenter5 implements ForumAreaContract.AreaPresenter {

    private ForumAreaContract.AreaView view;
    private ForumApi2 model = new ForumApi2();

    public ForumAreaPresenter(ForumAreaContract.AreaView view) {
        this.view = view;
    }

    public void loadAreaList() {
        // One fixed cache key serves every call, with an empty tag and the initial strategy.
        Disposable disposable = NetRequestHelper.requestWithCache("", model.fetchAreas(), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object response) {
                // Non-CacheResult responses, null included, give error code 0. A CacheResult with
                // missing or empty data gives 1, and a non-empty list is shown with 1.
                if (response instanceof CacheResult) {
                    HttpResult<List<ForumAreaBean>> httpResult = (HttpResult<List<ForumAreaBean>>) ((CacheResult) response).getData();
                    if (null == httpResult || null == httpResult.data || CollectionUtils.isEmpty(httpResult.data)) {
                        view.showAreaError(1);
                        return;
                    }
                    view.showAreas(httpResult.data, 1);
                } else {
                    view.showAreaError(0);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                // On failure the view gets showAreaLoading and then error code 0, in that order.
                view.showAreaLoading();
                view.showAreaError(0);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, "com.ralvadex.interaction.forum.presenter.ForumAreaPresenter.getAreaList.areaForum",
                new TypeToken<HttpResult<List<ForumAreaBean>>>() {
                }.getType(), CacheStrategy.initial());
        add(disposable);
    }

    @Override
    public void toggle() {
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }
}
