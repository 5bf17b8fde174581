/*
 * Pairs a presenter that takes the end-of-live data with a view that shows the live id, on top of
 * BaseContract's attach check, release and dismiss methods.
 */
package presenter;

import com.ralvadex.live.model.LiveOverModel;

public class LiveOverContract {
    public interface LiveOverPresenter extends BaseContract.ContractPresenter<LiveOverView> {
        void showLiveOver(LiveOverModel liveOver);
    }

    public interface LiveOverView extends BaseContract.ContractView {
        void showLiveId(long liveId);
    }
}
