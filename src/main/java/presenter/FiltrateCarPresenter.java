package presenter;

import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.FiltrateCarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a list of the cars that match the chosen conditions. The first page comes from
 * disk first (as a CacheResult), then from the server; later pages only from the server.
 */
public class FiltrateCarPresenter extends BasePresenter<RequestCallback> {

    private final FiltrateCarModel model = FiltrateCarModel.getsInstance();
    private boolean cacheShown;

    public FiltrateCarPresenter(RequestCallback view) {
        super(view);
    }

    /** Whether a stored first page is on screen. */
    public boolean isCacheShown() {
        return cacheShown;
    }

    public void setCacheShown(boolean cacheShown) {
        this.cacheShown = cacheShown;
    }

    /**
     * @param where the kind of list (the conditions' group)
     */
    public void requestCarList(String tag, int page, int pageSize, int where) {
        addDisposable(model.getselectListNetDataWithCache(tag, ApiUrls5.selectCarForAppUrl, page, pageSize, where, view));
    }

    /**
     * A later page. The server pages by number, so the last shown serial is not needed to ask
     * for it; the rows it repeats are dropped by mergeCarList.
     */
    public void requestMoreCarList(String tag, int page, int pageSize, int where, String lastSerialId) {
        addDisposable(model.getselectListNetData(tag, ApiUrls5.selectCarForAppUrl, page, pageSize, where, view));
    }

    /** The rows of a new page that are not in shown yet (by serial), in their order. */
    public List<CarItemBean> mergeCarList(List<CarItemBean> page, List<CarItemBean> shown) {
        List<CarItemBean> merged = new ArrayList<>();
        if (page == null) {
            return merged;
        }
        for (CarItemBean item : page) {
            if (item != null && !contains(shown, item) && !contains(merged, item)) {
                merged.add(item);
            }
        }
        return merged;
    }

    private static boolean contains(List<CarItemBean> list, CarItemBean item) {
        if (list == null || item.getSerialId() == null) {
            return false;
        }
        for (CarItemBean other : list) {
            if (other != null && item.getSerialId().equals(other.getSerialId())) {
                return true;
            }
        }
        return false;
    }
}
