/*
 * Pages through the user messages of a forum post and changes a message's verify status for a
 * ForumMessageView. loadPostList resets the shared pageIndex to 1, and loadMorePosts reuses its
 * current value. Each successful page increments pageIndex inside the callback, so the next call
 * asks for the following page. Lists go to showMessages, and states go to showCount, with 1 when
 * the first load returns nothing and 2 when a request fails.
 */
package presenter;

import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostListPresenter extends BasePresenter5 implements
        ForumMessageContract.ForumMessageModel {
    private ForumMessageContract.ForumMessageView view;
    private ForumApi2 api;
    /**
     * The next page to request; loadPostList and the success callbacks write it, and loadMorePosts
     * reads it.
     */
    private int pageIndex = 1;
    /**
     * Static and not final, so a change here affects every instance.
     */
    public static int pageSize = 10;

    public PostListPresenter(ForumMessageContract.ForumMessageView view) {
        this.api = new ForumApi2();
        this.view = view;
    }

    @Override
    public void toggle() {

    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    public void loadPostList(String tag, int forumId, String postId, int verifyStatus) {
        // The reset happens before the request, so a loadMorePosts sent before the first page
        // returns would also ask for page 1.
        pageIndex = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("postId", postId);
        params.put("forumId", forumId);
        // verifyStatus is sent only when it is 1; other values such as 0 or 2 leave the parameter
        // out.
        if (verifyStatus == 1) {
            params.put("verifyStatus", verifyStatus);
        }
        add(NetRequestHelper.request(tag, api.fetchUserMessages(params), new RequestCallback() {
            @Override
            public void onRequestSuccess(String tag, Object o) {
                if (o != null) {
                    // The raw cast assumes the helper delivers a List; any other type throws
                    // ClassCastException here.
                    List datas = (List) o;
                    if (!CollectionUtils.isEmpty(datas)) {
                        view.showMessages(tag, datas);
                        // Advances only after a non-empty page: page 1 with 10 messages moves
                        // pageIndex to 2, while an empty page keeps it and shows state 1.
                        pageIndex++;
                    } else {
                        view.showCount(tag, 1);
                    }
                } else {
                    view.showCount(tag, 1);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable tr) {
                view.showCount(tag, 2);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

            @Override
            public void onRequestStart(String tag) {

            }
        }));
    }

    public void loadMorePosts(String tag, int forumId, String postId, int verifyStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("postId", postId);
        params.put("forumId", forumId);
        if (verifyStatus == 1) {
            params.put("verifyStatus", verifyStatus);
        }
        add(NetRequestHelper.request(tag, api.fetchUserMessages(params), new RequestCallback() {

            @Override
            public void onRequestSuccess(String tag, Object o) {
                if (o != null) {
                    List datas = (List) o;
                    // Unlike the first load, a non-null but empty list still reaches showMessages
                    // and still advances pageIndex.
                    view.showMessages(tag, datas);
                    pageIndex++;
                } else {
                   view.showCount(tag, 1);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable tr) {
                view.showCount(tag, 2);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

            @Override
            public void onRequestStart(String tag) {

            }
        }));
    }

    public void updateVerifyStatus(String tag, String messageId, long userId, long forumId, int verifyStatus) {
        Map<String, Object> params = new HashMap<>();
        // The message id is sent under the postId key.
        params.put("postId", messageId);
        params.put("userId", userId);
        params.put("forumId", forumId);
        params.put("verifyStatus", verifyStatus);
        // Goes through ApiClient rather than NetRequestHelper; success calls showMessages with a
        // null list, and failure calls showCountError with state 2 and the error.
        add(ApiClient.request(tag, api.fetchUploadLog(params), new RequestCallback() {
            @Override
            public void onRequestSuccess(String tag, Object o) {
                view.showMessages(tag, null);
            }

            @Override
            public void onRequestFail(String tag, Throwable tr) {
                view.showCountError(tag, 2, tr);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

            @Override
            public void onRequestStart(String tag) {
            }
        }));
    }
}
