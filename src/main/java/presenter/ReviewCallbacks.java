/*
 * Pairs a presenter that reports a forum's list position with a view, typed to that presenter,
 * that receives an appraise list with its title or a load error.
 */
package presenter;

import com.ralvadex.carmodel.model.AppraiseModelSortBean;

public interface ReviewCallbacks {
    interface PositionCallback extends BaseContract.BasePresenter {
        void onPositionChanged(String forumId, int position);
    }

    interface AppraiseListCallback extends BaseContract.BaseView<PositionCallback> {
        void onAppraiseListLoaded(String title, AppraiseModelSortBean data);

        void onAppraiseListFailed(String type, Throwable error);
    }
}
