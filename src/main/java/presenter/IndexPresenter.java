package presenter;

import com.ralvadex.carmodel.CarModelIndexFragment;
import com.ralvadex.carmodel.bean.ChoiceCarBean;
import com.ralvadex.carmodel.bean.IndexFragmentInfo;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Presenter of the car model home: keeps the city the page shows and asks the server for the
 * choice-car popup.
 */
public class IndexPresenter extends BasePresenter<CarModelIndexFragment> {

    private String cityId;
    private String cityName;

    public IndexPresenter(CarModelIndexFragment view) {
        super(view);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Never null, since the page measures the name.
     */
    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Records that the tab at currentTab now shows this presenter's city. The tabs read the city
     * themselves when they load, so only the record changes. Positions outside the tab list are
     * ignored.
     */
    public void syncTabCity(int currentTab, List<IndexFragmentInfo> fragmentInfos,
                            HashMap<Integer, String> cityIdsByPosition) {
        if (fragmentInfos == null || cityIdsByPosition == null
                || currentTab < 0 || currentTab >= fragmentInfos.size()) {
            return;
        }
        cityIdsByPosition.put(currentTab, cityId);
    }

    /**
     * The answer reaches the page's onRequestSuccess with this tag as a ChoiceCarBean; an answer
     * without data reaches it not at all, a failure its onRequestFail.
     */
    public void requestChoiceCar(String tag) {
        if (view == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId == null ? "" : cityId);
        Observable<ChoiceCarBean> observable = ApiClient.create(CarModelApi.class)
                .getChoiceCars(ApiUrls.choiceCarUrl, params)
                .filter(new Predicate<HttpResult<ChoiceCarBean>>() {
                    @Override
                    public boolean test(HttpResult<ChoiceCarBean> result) {
                        return result != null && result.data != null;
                    }
                })
                .map(new Function<HttpResult<ChoiceCarBean>, ChoiceCarBean>() {
                    @Override
                    public ChoiceCarBean apply(HttpResult<ChoiceCarBean> result) {
                        return result.data;
                    }
                });
        addDisposable(ApiClient.request(tag, observable, view));
    }
}
