/*
 * Declares the zone feed's view and presenter. The presenter pages the feed, likes, reports and
 * deletes zones. The view gets contents, counts, like results and errors tied to single entries.
 */
package presenter;

import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_zone.model.LikeBean;

import java.util.List;

public interface ZoneListContract {
    interface ZoneListView extends BaseContract.BaseView<ZoneListPresenter> {

        void showTopZones(List<ZoneContentModel> list);

        void showCount(String tag, int count);

        /**
         * Keyed by trendId rather than a request tag, and carries a comment count plus a second
         * count.
         */
        void showCounts(String trendId, int commentCount, int count);

        void showLikeResult(String tag, HttpResult<LikeBean> data);

        void showZoneContents(String tag, List<ZoneContentModel> list);

        void showEmpty();

        /**
         * The like, delete and report error callbacks carry a position int beside the error, so a
         * failure can be matched to one entry of the shown list.
         */
        void showLikeError(String tag, Throwable e, int position);

        void showDeleteError(String tag, Throwable e, int position);

        void showReportError(String tag, Throwable e, int position);

        void onRefreshStart(String tag);
    }

    interface ZoneListPresenter extends BaseContract.BasePresenter {
        void loadZoneContents(String tag, int pageNo, int pageSize);

        void likeZone(String tag, String trendId, String emoticonsCode);

        void reportZone(String tag, String trendId, String reason, String resource);

        void loadZoneFeed(String tag, int pageNo, int pageSize, int type);

        void deleteZone(String tag, String bizId, String userId, String authorId);
    }
}
