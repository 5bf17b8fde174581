/*
 * Pairs a presenter and a view for the essence-daily screen. The presenter loads the essence data
 * and submits essence votes. The view receives the data, errors tagged with a source string, and
 * the essence state. The recommend pair extends the base pair, so a recommend view must also
 * implement every essence-daily callback.
 */
package presenter;

import com.ralvadex.interaction.forum.model.EssenceDailyModel;
import com.ralvadex.interaction.forum.model.EssenceDailyRecommendModel;

public interface EssenceDailyContract {
    interface EssenceDailyPresenter extends BaseContract.BasePresenter {
        void loadEssenceDaily(String root, String essence);

        void submitEssenceVote(int codeEssence, int essenceOp, int sourceType, String authorId, String productId, String isBest);
    }

    interface EssenceDailyView extends BaseContract.BaseView<EssenceDailyPresenter> {
        void showEssenceDaily(EssenceDailyModel data, String source, int sourceType);

        void showEssenceError(Throwable e, String source);

        void setEssenceState(String status, boolean isEssence);
    }

    /**
     * A recommend presenter still has to provide loadEssenceDaily and submitEssenceVote, and adds
     * a recommendation load keyed by serial and topic.
     */
    interface EssenceRecommendPresenter extends EssenceDailyPresenter {
        void loadRecommend(String serialId, int topicId, int sourceType);
    }

    /**
     * Success and failure come back on separate callbacks, each carrying the source string so the
     * view can tell which request answered.
     */
    interface EssenceRecommendView extends EssenceDailyView {
        void showRecommend(EssenceDailyRecommendModel data, String source, int sourceType);

        void showRecommendError(Throwable e, String source);
    }

}
