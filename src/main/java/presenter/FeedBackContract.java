/*
 * Groups the feedback contracts. One presenter submits a type, plain content, or detailed content
 * with phone and tag, and rates an item id with a score. It works alongside three BaseViews: a
 * feedback detail screen, a history list and a FAQ list.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.base.BaseView;
import com.ralvadex.personalcenter.model.FeedBackDetail;
import com.ralvadex.personalcenter.model.FeedBackFAQ;
import com.ralvadex.personalcenter.model.FeedBackHistory;

import java.util.List;

public interface FeedBackContract {
    interface FeedBackPresenter {
        void submitFeedBackType(final int type);

        void submitFeedBack(String content);

        void submitFeedBackDetail(String content, String phone, String tag);

        void rateFeedBack(int score, int id);
    }

    interface FeedBackDetailView extends BaseView {
        void showFeedBackSubmitted();

        void showFeedBackError(String errorMsg);

        void showFeedBackDetail(FeedBackDetail feedBackDetail);

        void showFeedBackHistory(HttpResult<FeedBackHistory> result);

        void showFeedBackLoading();

        void hideFeedBackLoading();
    }

    /**
     * The history view supplies its own keyword string through getHistoryKeyword. The FAQ view
     * below does the same, and its list call also carries a hasMore flag for paging.
     */
    interface FeedBackHistoryView extends BaseView {
        void showHistoryEmpty();

        void showHistory(List<FeedBackHistory> items);

        void hideHistoryLoading();

        String getHistoryKeyword();
    }
    interface FeedBackFaqView extends BaseView {
        void showFaqEmpty();

        void showFaqList(List<FeedBackFAQ> faqs, boolean hasMore);

        void showFaqLoading();

        void hideFaqLoading();

        String getFaqKeyword();
    }
}
