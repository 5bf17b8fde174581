package presenter;

import android.support.v4.app.Fragment;

import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.view.activity.CarCompareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the compare page: reads the compare list kept by CarCompareManager, holds the ids
 * the page opened with and the page's fragments by name.
 */
public class CompareTabManager implements BasePresenter2 {

    /** Request code of the car picker that the compare page opens. */
    public static final int REQUEST_SELECT_CAR = 100;

    private CarCompareActivity view;
    private final List<String> carIds = new ArrayList<>();
    private final Map<String, Fragment> fragments = new HashMap<>();

    public CompareTabManager(CarCompareActivity view) {
        this.view = view;
    }

    public ArrayList<String> getCarIds(boolean selectedOnly) {
        return CarCompareManager.getInstance().getCarIds(selectedOnly);
    }

    /**
     * Keeps a copy of the given ids; null keeps none.
     */
    public void loadCarIds(List<String> ids) {
        carIds.clear();
        if (ids != null) {
            carIds.addAll(ids);
        }
    }

    public void putFragment(String name, Fragment fragment) {
        fragments.put(name, fragment);
    }

    @Override
    public void release() {
        fragments.clear();
        view = null;
    }
}
