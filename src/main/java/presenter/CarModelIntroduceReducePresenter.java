/*
 * Requests a page of price-reduction offers for a serial or car through its own SummarizeModel,
 * and remembers whether the fragment's list is expanded. The request's subscription is registered
 * with the base presenter. The expanded flag is plain state that stays false until setExpanded is
 * called.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceReduceFragment;

public class CarModelIntroduceReducePresenter extends BasePresenter<CarModelIntroduceReduceFragment> {
    private SummarizeModel summarizeModel = new SummarizeModel();

    private boolean expanded;

    public CarModelIntroduceReducePresenter(CarModelIntroduceReduceFragment view) {
        super(view);
    }

    public void requestReducePrice(String tag, String cityId, String serialId, String carId, int page, int pageSize, boolean isUpFresh, String source) {
        addDisposable(summarizeModel.getCarSerialPriceOffInfoListNew(tag, cityId, serialId, carId, page, pageSize, view, isUpFresh, source));
    }

    public void setExpanded(boolean e){
        expanded = e;
    }

    public boolean isExpanded(){
        return expanded;
    }



}
