package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.RankSafetyModel;
import com.ralvadex.carmodel.view.fragment.RankSafetyFragment;

/**
 * Presenter of the crash-test (safety) ranking. The first page comes from disk first (as a
 * CacheResult), then from the server.
 */
public class SafetySearchPresenter extends BasePresenter<RankSafetyFragment> {

    private boolean cacheShown;

    public SafetySearchPresenter(RankSafetyFragment view) {
        super(view);
    }

    public boolean isCacheShown() {
        return cacheShown;
    }

    public void setCacheShown(boolean cacheShown) {
        this.cacheShown = cacheShown;
    }

    /**
     * One page of the ranking in the user's city for the chosen price range, level, energy and
     * maker. The ranking kind (searchType) is the crash test's, which is the only one the
     * endpoint serves.
     */
    public void requestSafetyList(String tag, String searchType, String priceRange, String level, String energy,
                                  String maker, String pageSize, String pageIndex, boolean firstPage, String lastSerialId) {
        addDisposable(RankSafetyModel.getsInstance().carSafetySearchInit(tag, ApiUrls.ncapSearchUrl, CityHelper.getCityId(),
                priceRange, level, energy, maker, pageSize, pageIndex, view, firstPage, lastSerialId));
    }
}
