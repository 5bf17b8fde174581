/*
 * Loads a forum's tag list through a cached request and maps the outcome onto four TagView2
 * callbacks. The request is keyed by a fixed cache key string, which the failure path uses again
 * to ask RxCacheManager whether cached tags exist. Both places must use the same string. Delivery
 * depends on isSelected(), that is on a non-null view with a selection.
 */
package presenter;

import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public class TagListLoader extends BasePresenter5 implements TagCallbacks.TagPresenter {

    private final TagCallbacks.TagView2 view;
    private final ForumApi2 api;

    public TagListLoader(TagCallbacks.TagView2 view) {
        super();
        this.view = view;
        this.api = new ForumApi2();
    }

    @Override
    public void requestTags(String tag, int forumId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("forumId", forumId);
        add(NetRequestHelper.requestWithCache(tag, api.fetchTags(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
                view.onTagsLoading();
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                // onTagsEmpty is called before the response is examined, including when the data
                // is null; then an empty list or a non-empty list is reported.
                view.onTagsEmpty();
                if (data != null) {
                    // The data must be a CacheResult wrapping an HttpResult whose data is a list
                    // of TagBean; any other shape throws ClassCastException here.
                    List<TagBean> tagBeans = (List<TagBean>) ((HttpResult) ((CacheResult) data).getData()).data;
                    if (CollectionUtils.isEmpty(tagBeans)) {
                        view.onTagsLoadFailed();
                    } else {
                        view.onTagsLoaded(tagBeans);
                    }
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                // With no cached tags the view clears its selection; with cached tags it gets
                // onTagsEmpty, the same call used at the start of the success path.
                if (!RxCacheManager.getInstance().hasCache("com.ralvadex.libinteraction_community.activity.CommunityTopicListActivity.getTagList")) {
                    view.onTagsSelectionCleared();
                } else {
                    view.onTagsEmpty();
                }
            }
        }, "com.ralvadex.libinteraction_community.activity.CommunityTopicListActivity.getTagList", new TypeToken<HttpResult<List<TagBean>>>() {
        }.getType(), CachePolicy.defaultPolicy()));
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void toggle() {
    }
}
