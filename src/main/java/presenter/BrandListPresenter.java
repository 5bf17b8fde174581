/*
 * Requests the master brand list through the shared BrandListModel and builds an index bar of
 * initials from the brands it gets back. loadBrandList hands the model's subscription to the base
 * presenter, which tracks it. extractInitials works on whatever list the caller passes in.
 */
package presenter;

import com.ralvadex.carmodel.bean.BrandListBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.BrandListModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.tools.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class BrandListPresenter extends BasePresenter<RequestCallback> {


    BrandListModel model = BrandListModel.getsInstance();

    public BrandListPresenter(RequestCallback view) {
        super(view);
    }

    public void loadBrandList(String url, String type) {
        StringParams params = new StringParams();
        params.put(ParamKeys.CATEGORY, 13);
        params.put("type", type);
        params.put("app_ver", AppInfo.getInstance().getVersionName());
        addDisposable(model.getBrandList(url, ApiUrls.masterBrandListUrl, view, params.getParams()));
    }


    /**
     * Collapses runs of equal initials, so the input must be grouped by initial: A,A,B,A yields
     * #,A,B,A. A leading # is added only when at least one initial was found, so null or all-null
     * input returns an empty array.
     */
    public String[] extractInitials(List<BrandListBean> list) {
        if (list == null) return new String[0];
        List<String> initials = new ArrayList<>();
        String oldInitial = "";
        for (BrandListBean b : list) {
            if (b == null) continue;
            if (oldInitial.equals(b.initial)) {
                continue;
            }
            initials.add(b.initial);
            oldInitial = b.initial;
        }
        if (initials.size() > 0) {
            initials.add(0, "#");
        }
        return initials.toArray(new String[initials.size()]);
    }
}
