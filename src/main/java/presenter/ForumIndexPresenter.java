/*
 * Loads the forum tag list through a cached request under one fixed key and passes it to the tag
 * view with a source flag, or reports an error. Results arrive only while isSelected holds.
 */
package presenter;

import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ForumIndexPresenter extends BasePresenter5 implements ForumTagContract.TagPresenter {

    private ForumTagContract.TagView2 view;
    private ForumApi2 model = new ForumApi2();

    public ForumIndexPresenter(ForumTagContract.TagView2 view) {
        this.view = view;
    }

    @Override
    public void toggle() {

    }

    @Override
    public boolean isSelected() {
        // A null view counts as not selected.
        return view != null && view.hasSelection();
    }

    @Override
    public void loadTags() {
        // The tag is always "getDailyTag" and the key is fixed, so every call shares one cache
        // entry under the initial strategy.
        Disposable disposable = NetRequestHelper.requestWithCache("getDailyTag", model.fetchTagList(),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String tag) {
                    }

                    @Override
                    public void onRequestSuccess(String tag, Object response) {
                        // A null response or null data is reported as an error with a blank
                        // Exception; an empty list is still passed to showTags.
                        if (null == response) {
                            view.showTagError(new Exception());
                            return;
                        }
                        CacheResult listCacheResult = (CacheResult) response;
                        HttpResult<List<TagBean>> model = (HttpResult<List<TagBean>>) listCacheResult.getData();
                        if (null == model || null == model.data) {
                            view.showTagError(new Exception());
                            return;
                        }
                        // 0 marks a network result and 1 any other source.
                        view.showTags(model.data, listCacheResult.getResultFrom() == ResultFrom.Remote ? 0 : 1);
                    }

                    @Override
                    public void onRequestFail(String tag, Throwable e) {
                        view.showTagError(e);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                }, "com.ralvadex.interaction.forum.presenter.ForumIndexPresenter.getDailyTag",
                new TypeToken<HttpResult<List<TagBean>>>() {
                }.getType(), CacheStrategy.initial());

        add(disposable);
    }
}
