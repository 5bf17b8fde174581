/*
 * Presenter that asks Sub5GModel for the first page of a list for one series and gives the
 * fragment as the view that gets the reply. The subscription it gets back goes to addSubscription
 * in the base presenter.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.Sub5GModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.Live5gFragment;

public class Live5gPresenter extends BasePresenter<Live5gFragment> {

    private Sub5GModel sub5GModel = Sub5GModel.getsInstance();

    public Live5gPresenter(Live5gFragment fragment) {
        super(fragment);
    }

    /**
     * Always asks for page 1 with 20 items and filter id "-1". The series id is passed on as its
     * own argument and is not added to the params.
     */
    public void loadLive5g(String seriesId) {
        StringParams params = new StringParams();
        params.put(ParamKeys.FILTER_ID, "-1");
        params.put("page", 1);
        params.put("size", 20);
        addSubscription(sub5GModel.getLive5gList(seriesId, params.params, this.view));
    }
}
