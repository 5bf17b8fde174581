/*
 * Prepares data for the imported-brand screen: the two load methods hand model requests to the
 * base presenter for tracking, groupBrands flattens grouped brands into one list, and
 * buildGroupTitles derives index titles from that flattened list by reading the group set on each
 * brand.
 */
package presenter;

import com.ralvadex.carmodel.bean.ImportBrandBean;
import com.ralvadex.carmodel.bean.ImportBrandGroupBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.HomeImportModel;
import com.ralvadex.carmodel.view.fragment.HomeImportFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeImportPresenter extends BasePresenter<HomeImportFragment> {
    HomeImportModel model = HomeImportModel.getsInstance();

    public boolean brandListLoaded;
    public boolean headerLoaded;

    public HomeImportPresenter(HomeImportFragment view) {
        super(view);
    }

    public void loadImportHeader(String tag, RequestCallback callback, boolean both) {
        // Whatever the model returns is registered through addSubscription; tag, callback and both
        // pass through unchanged.
        addSubscription(model.getImportHeaderData(tag, callback, both));
    }

    public void loadBrandList(String tag, RequestCallback callback, boolean both) {
        addSubscription(model.getBrandList(tag, callback, both));
    }

    public void groupBrands(List<ImportBrandBean> list, List<ImportBrandGroupBean> data) {
        // The list is cleared and refilled in place, so callers keep their reference; data must be
        // non-null, since the for-each loop throws on null.
        list.clear();
        for (ImportBrandGroupBean groupBean : data) {
            if (groupBean == null) {
                continue;
            }
            String group = groupBean.getGroup();
            List<ImportBrandBean> importItemBeans = groupBean.getItems();
            if (importItemBeans != null) {
                for (int k = 0; k < importItemBeans.size(); k++) {
                    ImportBrandBean importItemBean = importItemBeans.get(k);
                    if (importItemBean != null) {
                        // Only index 0 is marked, so if that slot is null no item in the group
                        // gets showInitial.
                        if (k == 0) {
                            importItemBean.showInitial = true;
                        }

                        importItemBean.group = group;
                        list.add(importItemBean);
                    }
                }
            }
        }
    }

    public String[] buildGroupTitles(List<ImportBrandBean> mBrands) {
        if (mBrands == null) {
            return new String[0];
        }
        List<String> groupTitles = new ArrayList<>();
        String currentTitle = "";
        for (ImportBrandBean brandBean : mBrands) {
            // A title is added each time the group differs from the previous non-null brand's;
            // groups A, A, B, A yield A, B, A, and non-adjacent repeats appear twice.
            if (brandBean == null || (currentTitle == null ? brandBean.group == null : currentTitle.equals(brandBean.group))) {
                continue;
            }
            currentTitle = brandBean.group;
            groupTitles.add(currentTitle);
        }
        // An empty result stays empty, with no extra entry prepended.
        if (groupTitles.size() > 0) {
            groupTitles.add(0, "\u70ed");// "hot" entry at the top of the index
        }
        return groupTitles.toArray(new String[groupTitles.size()]);
    }
}
