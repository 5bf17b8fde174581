/*
 * Declares the hot post contract: the presenter requests hot buy-car posts by car and tag id, with
 * a paged form taking the page as a string, and SevenHotPost data. Every view callback carries a
 * tag string, each success has a matching failure callback taking the Throwable, and the seven and
 * buy-car success callbacks also pass an int index.
 */
package presenter;

import com.ralvadex.interaction.forum.model.HotBuyCarPost;
import com.ralvadex.interaction.forum.model.SevenHotPost;

public interface HotPostCallbacks {
    interface HotPostPresenter extends BaseContract.BasePresenter {
        void requestHotBuyCarPost(String carId, String tagId);

        void requestHotBuyCarPostPage(String carId, String tagId, String page);

        void requestSevenHotPost(String carId, String tagId);
    }


    interface HotPostView extends BaseContract.BaseView<HotPostPresenter> {
        void onHotPostLoaded(HotBuyCarPost hotBuyCarPost, String tag);

        void onHotPostLoadFailed(Throwable throwable, String tag);

        void onSevenHotPostLoaded(SevenHotPost sevenHotPost, String tag, int index);

        void onSevenHotPostLoadFailed(Throwable throwable, String tag);

        void onHotBuyCarPostLoaded(HotBuyCarPost hotBuyCarPost, String tag, int index);

        void onHotBuyCarPostLoadFailed(Throwable throwable, String tag);
    }
}
