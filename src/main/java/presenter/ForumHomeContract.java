/*
 * Declares the forum home presenter's requests: home data, paged recommendations, polymerizations
 * from a given url and id, and recently visited forums for a brand. Each result has its own view
 * method; showHistoryForums echoes brandId and brandName beside the response, and failures on a
 * first load and on loading more are reported separately, each tagged with a string.
 */
package presenter;

import com.ralvadex.interaction.forum.model.HistoryVisitForumResp;
import com.ralvadex.interaction.forum.model.PolymerizationBean;
import com.ralvadex.interaction.forum.model.RecommendBean;

import java.util.List;

public interface ForumHomeContract {
    interface ForumHomeModel extends BaseContract.BasePresenter {
        void requestHomeData();

        void requestRecommends(String type, int page, int pageNo, int extraMsg);

        void requestPolymerizations(String url, long id, int extraMsg);

        void requestHistoryForums(String brandId, String brandName);
    }

    interface ForumHomeView extends BaseContract.BaseView<ForumHomeModel> {
        void showHistoryForums(String brandId, String brandName, HistoryVisitForumResp resp);

        void showErrorCode(Throwable errorCode, int status);

        void showRecommends(String type, List<RecommendBean> recommendList, int pageNo);

        void showLoadError(String tag, Throwable e);

        void showLoadMoreError(String tag, Throwable e);

        void showPolymerizations(List<PolymerizationBean> polymerizations);
    }
}
