/*
 * Declares a forum action presenter that submits actions, optionally with min, max and limit
 * bounds, and pages through results, plus the view that hears back. showActionSuccess,
 * showActionError, showActionFailure and showTags carry a type string, as requestSubmit does; the
 * other view methods cover counts, result codes and the empty, no-data, network-error and retry
 * states.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.model.TagBean;

import java.util.List;

public interface ForumActionContract2 {
    interface ForumActionModel extends BaseContract.BasePresenter {
        void requestSubmit(String page, String type, String id, int extraMsg);

        void requestSubmitWithLimits(String page, String type, String id, int min, int max, int limit);

        void requestPage(String type, int page, int pageNo);
    }

    interface ForumActionView extends BaseContract.BaseView<ForumActionModel> {
        void showActionSuccess(String type, ForumActionSuccess result);

        void showResultCode(int errorCode);

        void showActionError(String type, Throwable e);

        void showActionFailure(String type, Throwable e, String msg);

        void showCount(int count);

        void hideLoading();

        void showTags(String type, List<TagBean> result);

        void showEmptyView();

        void showNetworkError();

        void showNoData();

        void showRetry();
    }
}
