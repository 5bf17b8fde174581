package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceReduceFragment;

public class CarModelIntroduceReducePresenter extends BasePresenter<CarModelIntroduceReduceFragment> {
    private SummarizeModel summarizeModel = new SummarizeModel();

    /**
     * Expanded state kept for the fragment; it is only changed through setExpanded.
     */
    private boolean expanded;

    public CarModelIntroduceReducePresenter(CarModelIntroduceReduceFragment view) {
        super(view);
    }

    /**
     * Passes every paging and display argument straight to the model, with the fragment receiving
     * the result.
     */
    public void loadCarSerialPriceOffInfo(String serialId, String mediaId, String cityId, String clueType, int pvareaid, int pageSize, boolean isShowLoading, String pageTitle) {
        addDisposable(summarizeModel.getCarSerialPriceOffInfoListNew(serialId, mediaId, cityId, clueType, pvareaid, pageSize, view, isShowLoading, pageTitle));
    }

    public void setExpanded(boolean e){
        expanded = e;
    }

    public boolean isExpanded(){
        return expanded;
    }



}
