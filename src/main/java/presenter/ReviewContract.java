/*
 * Defines the review-list screen contract. ReviewListView is bound through BaseContract.BaseView
 * to ReviewActionListener, which takes user actions such as posting a comment, moving an item or
 * changing a topic. The view receives loaded lists, rating, ad and condition data, failures, and
 * signals for loading, empty, network and login states.
 */
package presenter;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.MyKobeiAndKobeiList;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyKobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingResultBeen;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

public interface ReviewContract {
    interface ReviewListView extends BaseContract.BaseView<ReviewActionListener> {
        void onKobeiListLoaded(String kType, KobeiListBean data);

        void onKobeiListPage(String refreshType, int id, KobeiListBean data);

        void onMyKobeiListLoaded(String kType, MyKobeiListBean data);

        void onMyKobeiLoaded(MyKobeiAndKobeiList data);

        void onRatingLoaded(RatingResultBeen data);

        void onAdLoaded(String result, AdBean data);

        void onFlagChanged(String result, boolean results);

        void onMessage(String msg);

        void onConditionsLoaded(List<ConditionBeen> conditionBeen);

        /**
         * Carries the same condition list as onConditionsLoaded, plus the login state.
         */
        void onConditionsLoadedWithState(boolean isLogin, List<ConditionBeen> conditionBeen);

        void onLoadFailed(String id, Throwable errMsg);

        void onSuccessMessage(String result);

        void onKobeiListRefreshed(String type, KobeiListBean results);

        void onMyKobeiListRefreshed(String type, MyKobeiListBean results);

        void onLoadingStart();

        void onLoadingFinish();

        void onEmptyState();

        void onLoadSuccess();

        void onLoadMoreComplete();

        void onScrollTop();

        void onDataEmpty();

        void onPersonalLoadError();

        void onNetworkError();

        void onLoginRequired();

        void onDialogDismiss();
    }

    interface ReviewActionListener extends BaseContract.BasePresenter {
        void onCommentPosted(String type, int id, int context, String creatorId);

        void onTimestampUpdated(String type, long timestamp, int id, int commentId);

        /**
         * onTopicUpdated and onTopicRemoved share one eight-argument parameter list. Only the
         * second argument differs: a tag title here and execCmd there.
         */
        void onTopicUpdated(String type, String tagTitle, int type1, int tagListId, int commentId, int isAddTopic, int type2, String serialId);

        /**
         * Most parameters are ints passed by position, and the compiler cannot catch two swapped
         * int arguments, so callers must keep the declared order.
         */
        void onReviewSubmitted(String type, int id, int isAddCarStatus, int carFlag, int tagTitle, int isScoreNeeded, String factorOffsetTypeDescription, String caveatContent);

        void onItemMoved(String type, int fromPosition, int toPosition);

        void onTopicRemoved(String type, String execCmd, int type1, int tagListId, int commentId, int isAddTopic, int type2, String serialId);

        void onTextResult(String pos, String result, String object);
    }
}
