package presenter;

import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;

/**
 * The reply detail screen: the answer with its question (cached), following its author, deleting
 * and praising it.
 */
public interface InteractionAnswerContracts {
    interface InteractionAnswerContract extends BaseContract.BasePresenter {
        void loadCache(String answerId, int type);

        void loadData(String tag, int friendId, int type);

        void refreshData(String tag, int friendId, int type);

        void deleteAnswer(String answerId);

        void submitPraise(String askId, String isSupport);
    }

    interface InteractionAnswerView extends BaseContract.BaseView<InteractionAnswerContract> {
        void onCacheResult(Object response, int cityId, int type, ResultFrom from);

        void onCacheLoaded(String tag, int friendId, int type);

        void onDataLoaded(String tag, int friendId, int type);

        void onNetworkLoaded(String tag, int friendId, int type);

        void onRefreshed(String tag, int friendId, int type);

        void onEmpty(int type);

        void onError3(int type);
    }
}
