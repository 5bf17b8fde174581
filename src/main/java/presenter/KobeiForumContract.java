/*
 * Pairs a review-list view with a presenter that loads lists by serial, user, index module or
 * topic, with paged and refresh variants. Results are delivered through the view's show methods,
 * and most of them carry a tag String. Errors are split by where they arose: first load, refresh,
 * load-more, submit, general, or with a numeric code.
 */
package presenter;

import com.ralvadex.interaction_evaluation.bean.CarMinPrice;
import com.ralvadex.carmodel.bean.CarSdConcernBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.interaction_evaluation.bean.KobeiForumBaseBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.SerialPriceInfoBean;
import com.ralvadex.interaction_evaluation.bean.VideoData;

public interface KobeiForumContract {
    interface ForumView extends BaseContract.BaseView<ForumPresenter> {
        void showKobeiList(String tag, KobeiListBean data);

        void showLoadError(String tag, Throwable e);

        void showRefreshError(String tag, Throwable e);

        void showMoreError(String tag, Throwable e);

        void showError(String tag, Throwable e);

        void showCondition(String tag, ConditionBeen bean);

        void showSerialPrice(String tag, SerialPriceInfoBean bean);

        void showConcern(String tag, CarSdConcernBean bean);

        /**
         * Receives only a count, with no tag.
         */
        void showCount(int size);

        void showVideo(String tag, VideoData bean);

        void showSubmitError(String tag, Throwable e);

        /**
         * showCarMinPrice and showForumBase take no tag, so a view cannot tell apart two results
         * of the same kind by tag.
         */
        void showCarMinPrice(CarMinPrice bean);

        void showForumBase(KobeiForumBaseBean bean);

        /**
         * Pairs the Throwable with an int code instead of a tag.
         */
        void showErrorCode(Throwable e, int code);
    }

    interface ForumPresenter extends BaseContract.BasePresenter {
        void refresh();

        void refreshBySerialPage(String tag, String serialId, int trimId);

        void loadBySerial(String tag, String serialId);

        /**
         * Takes a lastId for paging, while the other page loaders take a trimId.
         */
        void loadBySerialUser(String tag, String serialId, String lastId);

        void loadBySerialPage(String tag, String serialId, int trimId);

        void loadByIndex(String tag, int moduleType);

        void loadByTopic(String tag, long topicId);

        /**
         * The only loader that combines a topic, a trim and a module type.
         */
        void loadByTopicPage(String tag, long topicId, int trimId, int moduleType);

        void loadByTopicSerial(String tag, long topicId, String serialId);
    }
}
