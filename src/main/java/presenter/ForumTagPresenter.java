/*
 * Loads footer tags and forum info for one serial id and reports them to a
 * ForumInfoContract.InfoView. The tag load is cached under a key made from a fixed prefix plus the
 * serial id, while the info load is an uncached HttpClient request tagged by the caller. Both
 * callbacks answer availability with isSelected(), which needs a non-null view with a selection.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumFooterTagBean;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class ForumTagPresenter extends BasePresenter5 implements ForumInfoContract.InfoPresenter {

    private ForumApi2 api;
    private ForumInfoContract.InfoView view;

    public ForumTagPresenter(ForumInfoContract.InfoView view) {
        this.api = new ForumApi2();
        this.view = view;
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void toggle() {

    }

    /**
     * 加载tag数据
     */
    public void loadTagList(final int serialId) {
        Map<String, Object> param = new HashMap<>();
        param.put("serialId", serialId);
        // Results arrive under the fixed tag getTagList; the key is the prefix with serialId
        // appended, e.g. serialId 34 gives a key ending in label34, and the load uses forInit.
        add(NetRequestHelper.requestWithCache("getTagList", api.fetchForumFooterTags(param), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String requestTag, Object data) {
                if (data != null) {
                    CacheResult tagResult = (CacheResult) data;
                    // The raw HttpResult casts assume the cached payload is a ForumFooterTagBean.
                    // The second argument is 1 when the result did not come from Remote, else 0,
                    // and a null at any level shows failure 0.
                    if (tagResult.getData() != null && ((HttpResult) tagResult.getData()).data != null) {
                        ForumFooterTagBean footerTag = (ForumFooterTagBean) ((HttpResult) tagResult.getData()).data;
                        view.showFooterTags(footerTag, tagResult.getResultFrom() != ResultFrom.Remote ? 1 : 0);
                    } else {
                        view.showInfoFailed(0);
                    }
                } else {
                    view.showInfoFailed(0);
                }
            }

            @Override
            public void onRequestFail(String requestTag, Throwable e) {
                // A failure shows the loading state before showing failure 0.
                view.showInfoLoading();
                view.showInfoFailed(0);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, "com.ralvadex.interaction.forum.presenter.ForumListPresenter.getTagList.list.top.label" + serialId, new TypeToken<HttpResult<ForumFooterTagBean>>() {
        }.getType(), CachePolicy.forInit()));
    }

    /**
     * 加载论坛信息
     */
    public void loadForumInfo(final String requestTag, int serialId) {
        Map<String, Object> param = new HashMap<>();
        param.put("serialId", serialId);
        add(HttpClient.request(api.fetchForumInfo(param)).tag(requestTag)
                .callback(new ResultCallback<HttpResult<ForumInfoBean>>() {
                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<ForumInfoBean> data) {
                        handleForumInfo(tag, data);
                    }

                    public void handleForumInfo(String tag, HttpResult<ForumInfoBean> data) {
                        // A null response or payload is reported through showInfoError with an
                        // empty Throwable, like a failed request.
                        if (data == null || data.data == null) {
                            view.showInfoError(tag, new Throwable());
                            return;
                        }
                        view.showForumInfo(tag, data.data);
                    }

                    @Override
                    public void onFail(String tag, Throwable t) {
                        view.showInfoError(tag, t);
                    }
                }).execute());
    }
}
