/*
 * Contract for the posting banner: the presenter loads the banner for an event id, and the view
 * receives the banner with its image, a plain message, or title data with a status.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumBandBean;
import com.ralvadex.interaction.forum.model.ForumTitleData;

/**
 * 发帖的横幅
 */
public interface ForumBandContract {
    interface BandPresenter extends BaseContract.BasePresenter {
        void loadBand(long eventId);

    }

    interface BandView extends BaseContract.BaseView<BandPresenter> {
        void showBand(ForumBandBean data, String image);

        void showBandMessage(String message);

        void showTitle(ForumTitleData data, String status);
    }

}
