/*
 * Sends forum moderation requests through ForumApi2 and reports each outcome to the ActionView
 * given at construction. Both request methods build a parameter map, wrap the API observable with
 * NetRequestHelper.request and register the subscription with add(). Success is reported only when
 * the response is a ForumActionSuccess; any other response, or a failed request, goes to
 * showActionError with a fixed message. Each callback's canReceive() defers to isSelected(), which
 * needs a non-null view that reports a selection.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.interactionbase.utils.TextSanitizer;

import java.util.HashMap;

/**
 * Presenter for deleting main posts and for closing or reopening replies on forum posts.
 */
public class PostModerationModel extends BasePresenter5 implements ForumActionContract.ActionPresenter {

    /**
     * Receives every success and error report; if it is null, isSelected() returns false, so
     * canReceive() reports false for every pending request.
     */
    private final ForumActionContract.ActionView callback;
    private final ForumApi2 api;

    public PostModerationModel(ForumActionContract.ActionView callback) {
        this.callback = callback;
        this.api = new ForumApi2();
    }

    @Override
    public void submitAction(final String tag, String postId, String reason, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("type", type);
        // Only this method passes the reason through TextSanitizer before it is sent;
        // submitActionWithCount puts the reason in as given.
        params.put("reason", TextSanitizer.sanitize(reason));
        add(NetRequestHelper.request(tag, api.unpinPost(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                // A null response or one of another type fails the instanceof test and falls
                // through to the error branch below.
                if (data instanceof ForumActionSuccess) {
                    callback.showActionSuccess(tag, (ForumActionSuccess) data);
                } else {
                    // No exception exists here, so the view gets a new Exception with no message,
                    // together with the same fixed text used for a failed request.
                    callback.showActionError(tag, new Exception(), "删除主帖失败");
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                callback.showActionError(tag, e, "删除主帖失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));

    }

    @Override
    public boolean isSelected() {
        return callback != null && callback.hasSelection();
    }

    @Override
    public void submitActionWithCount(final String tag, String postId, String reason, final int isClose, int posterId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        // isClose is sent as given and also chooses the error text below, which is why it is
        // final: the anonymous callback reads it later.
        params.put("isClose", isClose);
        params.put("posterId", posterId);
        params.put("reason", reason);
        add(NetRequestHelper.request(tag, api.pinPost(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                if (data instanceof ForumActionSuccess) {
                    callback.showActionSuccess(tag, (ForumActionSuccess) data);
                } else {
                    // With isClose equal to 1 the close-replies failure text is shown; any other
                    // value, for example 0, selects the reopen text.
                    callback.showActionError(tag, new Exception(), isClose == 1 ? "禁止回帖失败" : "打开回帖失败");
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                callback.showActionError(tag, e, isClose == 1 ? "禁止回帖失败" : "打开回帖失败");
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    @Override
    public void toggle() {
    }
}
