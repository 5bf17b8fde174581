/*
 * Requests one page of forum posts for a forum id and passes the result to a ForumDataView.
 * Callbacks are routed by request tag. Tags equal to TAG_REFRESH or TAG_LOAD_MORE, compared
 * without case, reach different view methods, and any other tag gets no view call on success or
 * failure.
 */
package presenter;

import com.ralvadex.interactionbase.utils.NetRequestHelper;

import java.util.HashMap;

public class ForumPostListPresenter extends BasePresenter5 implements ForumDataContract.ForumDataModel {
    /**
     * Public, static and not final, so these tag values are shared across all instances and can be
     * reassigned.
     */
    public static String TAG_REFRESH = "S_TAG_REFRESH";
    public static String TAG_LOAD_MORE = "S_TAG_LOAD_MORE";

    private final ForumDataContract.ForumDataView view;
    private final ForumApi2 requestParams;

    public ForumPostListPresenter(ForumDataContract.ForumDataView forumDataView) {
        this.view = forumDataView;
        requestParams = new ForumApi2();
    }

    @Override
    public void requestData(String typeTag, String typeId, int pagerIndex) {
        HashMap<String, Object> requestParameters = new HashMap<>();
        requestParameters.put("forumId", typeId);
        // The page index and the fixed page size of 20 are both sent as strings, not numbers.
        requestParameters.put("pageIndex", pagerIndex + "");
        requestParameters.put("pageSize", "20");
        add(NetRequestHelper.request(typeTag, requestParams.fetchPunchResult(requestParameters), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {
                // Only a refresh-tagged request notifies the view when it starts. A load-more
                // request starts without any view call.
                if (TAG_REFRESH.equalsIgnoreCase(requestTag)) {
                    view.onComplete();
                }
            }

            @Override
            public void onRequestSuccess(String requestTag, Object object) {
                // On success the refresh tag goes to onResult and the load-more tag to onSuccess,
                // so the view can replace or append.
                if (TAG_REFRESH.equalsIgnoreCase(requestTag)) {
                    view.onResult(object);
                } else if (TAG_LOAD_MORE.equalsIgnoreCase(requestTag)) {
                    view.onSuccess(object);
                }
            }

            @Override
            public void onRequestFail(String requestTag, Throwable e) {
                if (TAG_REFRESH.equalsIgnoreCase(requestTag)) {
                    view.onFailure(e);
                } else if (TAG_LOAD_MORE.equalsIgnoreCase(requestTag)) {
                    view.onError(e);
                }
            }

            @Override
            public boolean canReceive() {
                // Reports isSelected, tying whether this callback receives to the view's selection
                // state.
                return isSelected();
            }
        }));
    }

    @Override
    public void toggle() {
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }
}
