/*
 * Requests the serial list for a city and location from the shared HomeImportModel instance and
 * passes results straight to the RequestCallback given to the constructor. It also holds a 280 dp
 * height and a white-to-black colour pair with an ArgbEvaluator.
 */
package presenter;

import android.animation.ArgbEvaluator;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.HomeImportModel;
import com.ralvadex.libcommon.tools.DisplayUtils;

public class HomeImportPresenter2 extends CarBasePresenter<RequestCallback> {
    int heightPx = DisplayUtils.dp2px(280.0F);
    public boolean isHomeImportVisible;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    int startColor = 0xffffffff;
    int endColor = 0xff000000;
    private HomeImportModel homeImportModel;
    public HomeImportPresenter2(RequestCallback callback) {
        super(callback);
        homeImportModel = HomeImportModel.getsInstance();
    }
    public void loadSerialList(final String cityId, String location){
        // The returned disposable goes through addDisposable, so the base presenter holds the
        // request.
        addDisposable(homeImportModel.getSerialList(cityId,location, callback));
    }
}
