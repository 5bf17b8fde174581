/*
 * Fetches a user's title data and band list and passes each to a band view. loadTitle and loadBand
 * follow the same steps: they send a single userId parameter and clear the refresh indicator on
 * success and on failure. They then show the cast data, or fall back to showBandMessage when the
 * data is null or the request fails. Both callbacks' canReceive returns isSelected().
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumBandBean;
import com.ralvadex.interaction.forum.model.ForumTitleData;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 标题和徽章
 */
public class UserTitlePresenter extends BasePresenter5 implements ForumBandContract.BandPresenter {

    private ForumBandContract.BandView view;
    private ForumApi2 api;

    public UserTitlePresenter(ForumBandContract.BandView view) {
        api = new ForumApi2();
        this.view = view;
    }

    @Override
    public void toggle() {

    }

    public void loadTitle(long userId, String tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        io.reactivex.Observable<HttpResult<ForumTitleData>> observable = api.fetchTitleData(map);
        // The request tag is the caller's tag followed by the user id; for example, tag "title"
        // and userId 42 give "title42".
        add(NetRequestHelper.request(tag + userId, observable, new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                dismissLoading();
                // Null data shows the band message instead of a title.
                if (data != null) {
                    view.showTitle((ForumTitleData) data, tag);
                } else {
                    view.showBandMessage(tag);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                dismissLoading();
                view.showBandMessage(tag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    @Override
    public void loadBand(long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        io.reactivex.Observable<HttpResult<ForumBandBean>> observable = api.fetchBandList(map);
        // The tag is the user id alone, converted to a string; for example, 42 gives "42".
        add(NetRequestHelper.request(userId + "", observable, new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                dismissLoading();
                if (data != null) {
                    view.showBand((ForumBandBean) data, tag);
                } else {
                    view.showBandMessage(tag);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable throwable) {
                dismissLoading();
                view.showBandMessage(tag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    /**
     * Public here, unlike the private copies in the other presenters, and signals refresh
     * completion through ModuleRouter.
     */
    public void dismissLoading() {
        ModuleRouter.onPersonalRefreshComplete("");
    }


    @Override
    public boolean isSelected() {
        // True only when a view is attached and reports a selection.
        return view != null && view.hasSelection();
    }
}
