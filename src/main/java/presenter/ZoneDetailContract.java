/*
 * Defines how the zone detail page's view and presenter talk. The presenter loads the detail page
 * and recommended users, and it sends praise, follow, unfollow and estimate requests. The view
 * gets most outcomes as success or error callbacks keyed by tag.
 */
package presenter;

import com.ralvadex.libinteraction_zone.model.AttentionBean;
import com.ralvadex.libinteraction_zone.model.RecommendListUser;
import com.ralvadex.libinteraction_zone.model.ZoneDetailBean;
import com.ralvadex.libinteraction_zone.model.ZonePraiseBean;

/**
 * Contract for the zone detail page. Unlike the other contracts, the view is typed to the concrete
 * ZoneDetailPresenter.
 */
public interface ZoneDetailContract {
    interface ZoneDetailView extends BaseContract.BaseView<presenter.ZoneDetailPresenter> {
        void onDetailComplete();

        void onAddAttention(String tag);

        void onCancelAttention(String tag);

        void onAttentionComplete();

        void showAddError(String tag, Throwable e);

        void showCancelError(String tag, Throwable e);

        void showZoneDetail(String tag, ZoneDetailBean data);

        void showDetailError(String tag, Throwable e);

        void showPraise(String tag, ZonePraiseBean data);

        /**
         * Besides the error, showPraiseError carries a functionId, and showRecommendUsers repeats
         * the page number and size of the request.
         */
        void showPraiseError(String tag, Throwable e, int functionId);

        void showRecommendUsers(String tag, RecommendListUser data, int pageNum, int pageSize);

        void showEstimateDetail(String tag, ZoneDetailBean bean);

        void showEstimateError(String tag, Throwable e);

        void showAttention(String tag, AttentionBean bean, int action);
    }

    interface ZoneDetailPresenter extends BaseContract.BasePresenter {

        /**
         * The presenter methods take the tag first, and it comes back to the view with the
         * matching result.
         */
        void loadZoneDetailPage(String tag, int pageNo, int pageSize, String trendId, int commentType, int isFromDetail);

        void loadRecommendUsers(String tag, int pageNum, int pageSize);

        void requestPraise(String tag, String authorId, int bizId, String userId);

        void requestAddAttention(String tag, String authorId);

        /**
         * Unlike requestAddAttention, cancelling takes a fromSearch flag besides the author id.
         */
        void requestCancelAttention(String tag, String authorId, boolean fromSearch);

        void requestEstimateAdd(String tag, String authorId, String bizId, String userId, String emoticonsCode, String content, String extra);
    }
}
