package presenter;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.bean.MyCarsVerifyModelNewBean;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.model.CarServiceCarsVerifyModel;
import com.ralvadex.carservice.view.OcrListener;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Presenter of the car-owner certification form: the owner card (answer "0001" to the view's
 * onRequestSuccess), licence recognition and the submission.
 */
public class CarsVerifyPresenter extends BasePresenter4<PresenterOwner<RecognizeVehicleBean>> {

    private final CarServiceCarsVerifyModel model = CarServiceCarsVerifyModel.getsInstance();

    public CarsVerifyPresenter(PresenterOwner<RecognizeVehicleBean> view) {
        super(view);
    }

    public void loadCars(int ownerId) {
        addDisposable(model.getOwnCarCard(ownerId, new HttpResultCallback<GetOwnCarCardBean>(view)));
    }

    public void recognizeDrivingLicense(String imagePath, final OcrListener listener) {
        listener.onRecognizeStart();
        addDisposable(model.recognizeVehicle(new ResultCallback<HttpResult<RecognizeVehicleBean>>() {
            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }

            @Override
            public void onSuccess(String key, HttpResult<RecognizeVehicleBean> result) {
                if (result != null && result.isSuccess() && result.data != null) {
                    view.onRecognizeSuccess(result.data);
                } else {
                    listener.onRecognizeFailed();
                }
            }

            @Override
            public void onFail(String key, Throwable throwable) {
                listener.onRecognizeFailed();
            }
        }, imagePath));
    }

    public void submitCarInfo(int ownerId, int carId, String plate, int plateColor, String vin, String engine,
                              String registerDate, String issueDate, String ownerName, String carModel,
                              String licensePath, int appId) {
        addDisposable(model.ownCarIdentityV90New(new ResultCallback<HttpResult<MyCarsVerifyModelNewBean>>() {
            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }

            @Override
            public void onSuccess(String key, HttpResult<MyCarsVerifyModelNewBean> result) {
                view.onSubmitResult(result);
            }

            @Override
            public void onFail(String key, Throwable throwable) {
                ToastUtils.show(R.string.carservice_error_net);
                view.onSubmitResult(null);
            }
        }, ownerId, carId, plate, plateColor, vin, engine, registerDate, issueDate, ownerName, carModel, appId, licensePath));
    }
}
