/*
 * Fetches the riders of one forum and passes them to a RidersView. Only the forum id is sent. A
 * refresh-tagged request shows the empty state when it starts, and every success goes to
 * showMoreRiders regardless of tag. Failures are routed by tag, compared without case, to two
 * different view methods, and other tags get no failure call.
 */
package presenter;

import com.ralvadex.interactionbase.utils.NetRequestHelper;

import java.util.HashMap;
import java.util.List;

public class ForumTopicListPresenter extends BasePresenter5 implements RidersContract.RidersModel {
    public static String TAG_REFRESH = "S_TAG_REFRESH";
    public static String TAG_LOAD_MORE = "S_TAG_LOAD_MORE";

    private final RidersContract.RidersView view;
    private final ForumApi2 requestParams;

    public ForumTopicListPresenter(RidersContract.RidersView ridersView) {
        this.view = ridersView;
        requestParams = new ForumApi2();
    }

    @Override
    public void requestRiders(String typeTag, String typeId, int localPageIndex) {
        HashMap<String, String> requestParameters = new HashMap<>();
        // The map holds String values only, and forumId is its only entry.
        requestParameters.put("forumId", typeId);
        add(NetRequestHelper.request(typeTag, requestParams.fetchRiders(requestParameters), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {
                if (TAG_REFRESH.equalsIgnoreCase(requestTag)) {
                    view.showEmpty();
                }
            }

            @Override
            public void onRequestSuccess(String requestTag, Object object) {
                // The result is cast to a raw List. If the cast fails, the exception is caught and
                // list stays null, so showMoreRiders receives either the list or null and is never
                // skipped.
                List list = null;
                try {
                    list = (List) object;
                } catch (Exception ex) {
                    // result is not a list; pass null on
                }
                view.showMoreRiders(list);
            }

            @Override
            public void onRequestFail(String requestTag, Throwable e) {
                // Refresh and load-more failures go to different view methods, and any other tag
                // is dropped silently.
                if (TAG_REFRESH.equalsIgnoreCase(requestTag)) {
                    view.showLoadMoreError(e);
                } else if (TAG_LOAD_MORE.equalsIgnoreCase(requestTag)) {
                    view.showError(e);
                }
            }

            @Override
            public boolean canReceive() {
                // Receiving is tied to isSelected, which returns false when there is no view.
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
