/*
 * Submits a registration form and loads a post's details for a ForumResultView, registering each
 * request's subscription through BasePresenter5's add. submitRegistration goes through
 * NetRequestHelper.request and loadPostDetail through ApiClient.request. Both report success with
 * showResult and failure with showError. Both answer canReceive from isSelected, which is false
 * when the view is null or has no selection.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.interactionbase.utils.NetRequestHelper;

import java.util.HashMap;
import java.util.Map;

public class ForumRegisterPresenter extends BasePresenter5
        implements ForumResultContract.ForumResultModel  {
    private ForumResultContract.ForumResultView view;
    private ForumApi2 api;

    public ForumRegisterPresenter(ForumResultContract.ForumResultView view) {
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

    public void submitRegistration(String tag, int fourmId, String postId, String realName, String tel,
                                   String customerCount, String qqNum, String remark, long id, long userId, String userName) {
        // Form values are passed as given; peopleNum keeps the caller's string rather than a
        // parsed number.
        Map<String, Object> params = new HashMap<>();
        params.put("forumId", fourmId);
        params.put("postId", postId);
        params.put("realName", realName);
        params.put("phone", tel);
        params.put("peopleNum", customerCount);
        params.put("qq", qqNum);
        params.put("remark", remark);
        // the record id and its user are only sent when an id is given
        if (id != -1) {
            params.put("id", id);
            params.put("userId", userId);
            params.put("userName", userName);
        }
        add(NetRequestHelper.request(tag, api.fetchMessageStatus(params), new RequestCallback() {
            @Override
            public void onRequestSuccess(String tag,  Object o) {
                // Success shows an empty string; the response object o is not passed to the view.
                view.showResult(tag, "");
            }

            @Override
            public void onRequestFail(String tag, Throwable tr) {
                view.showError(tag, tr);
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

    public void loadPostDetail(final String tag, String postId) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        add(ApiClient.request(tag, api.fetchUserMessageAsync(params), new RequestCallback() {
            @Override
            public void onRequestSuccess(String tag, Object o) {
                // A null response becomes showError with a new Throwable, so a successful call
                // always ends in exactly one of the two view methods.
                if (o != null) {
                    view.showResult(tag, o);
                } else {
                    view.showError(tag, new Throwable());
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable tr) {
                view.showError(tag, tr);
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
