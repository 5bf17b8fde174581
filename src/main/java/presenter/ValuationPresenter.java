package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.view.activity.TaoCheValuationActivity;

/**
 * The used-car valuation form: keeps what the user chose (car, first registration, mileage,
 * intent type) and posts it with the phone number, which also saves it as a clue.
 */
public class ValuationPresenter extends BasePresenter<TaoCheValuationActivity> {
    private final TaoCheApi api = ApiClient.create(TaoCheApi.class);
    private String carName;
    private String carId;
    private String serialId;
    private String boardTime;
    private String drivenDistance;
    private int guzhiType;

    public ValuationPresenter(TaoCheValuationActivity view) {
        super(view);
    }

    public void requestValuation(String tag, String boardTime, String carId, String drivenDistance, String phone) {
        java.util.Map<String, String> params = new ParamsBuilder().put("carId", carId)
                .put("serialId", serialId).put("boardTime", boardTime).put("drivenDistance", drivenDistance)
                .put("mobile", phone).put("guzhiType", guzhiType).put("cityId", AppConfigStrings.getCityId()).getParams();
        addDisposable(HttpRequests.subscribeTaggedSimple(tag, api.postValuation(ApiUrls.evaluationSaveClueUrl, params), view));
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getBoardTime() {
        return boardTime;
    }

    public void setBoardTime(String boardTime) {
        this.boardTime = boardTime;
    }

    public String getDrivenDistance() {
        return drivenDistance;
    }

    public void setDrivenDistance(String drivenDistance) {
        this.drivenDistance = drivenDistance;
    }

    public int getGuzhiType() {
        return guzhiType;
    }

    public void setGuzhiType(int guzhiType) {
        this.guzhiType = guzhiType;
    }
}
