package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.RankReducePriceModel;
import com.ralvadex.carmodel.view.fragment.RankReducePriceFragment;

/**
 * Presenter of the ranking of the biggest price cuts. The first page comes from disk first (as a
 * CacheResult), then from the server.
 */
public class ReducePricePresenter extends BasePresenter<RankReducePriceFragment> {

    private boolean needRefresh;

    public ReducePricePresenter(RankReducePriceFragment view) {
        super(view);
    }

    /** Whether a stored first page is on screen, to be replaced by the server's. */
    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * One page of the ranking for the chosen city, price range, level, energy and maker.
     *
     * @param firstPage     the first page, which is also kept on disk
     * @param lastSerialId  the last serial shown, sent with a later page
     */
    public void loadReducePrice(String tag, String cityId, String priceRange, String level, String energy, String maker,
                                String pageSize, String pageIndex, boolean firstPage, String lastSerialId) {
        addDisposable(RankReducePriceModel.getsInstance().carReducePriceInit(tag, ApiUrls.carPriceReduceSearchUrl,
                cityId, priceRange, level, energy, maker, pageSize, pageIndex, view, firstPage, lastSerialId));
    }
}
