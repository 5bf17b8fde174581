/*
 * Builds a side-by-side comparison of two cars' photos, split into a VR section and three photo
 * sections named by tabTitles. The activity's tab strip is kept in step with the sections that are
 * present. requestContrast sends the request to the model, and the response is passed to showData.
 * showData rebuilds compareItems and the tabs together and pushes the list into the lazily created
 * MultiTypeAdapter. scrollToItem maps a tab title back to the first list position of that section.
 * The presenter writes directly to the activity's public view fields.
 */
package presenter;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarImageParamsCompareBean;
import com.ralvadex.carmodel.bean.CarImageParamsCompareGroupBean;
import com.ralvadex.carmodel.bean.CarImageParamsCompareResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageCompareParamsBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageCompareParamsVRBean;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ImageCompareAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.VrCompareAdapter;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarImageParamsCompareModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarImageParamsCompareActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarImageParamsComparePresenter extends BasePresenter<CarImageParamsCompareActivity> {
    /**
     * Each title is both a tab label and the itemType tag stored on list items, and
     * findItemPosition relies on the two matching exactly.
     */
    private String[] tabTitles = new String[]{"VR", "外观", "前排", "后排"};
    /**
     * Holds VR beans and paired-photo beans together; the adapter picks the binder registered for
     * each item's class.
     */
    private List compareItems = new ArrayList();
    private MultiTypeAdapter adapter;
    private final CarImageParamsCompareModel compareModel;

    public CarImageParamsComparePresenter(CarImageParamsCompareActivity view) {
        super(view);
        compareModel = CarImageParamsCompareModel.getsInstance();
    }

    public void requestContrast(String vertion, Map<String, String> params) {
        addDisposable(compareModel.getCarPhotoContrast(vertion, ApiUrls.photoContrastUrl, params, view));
    }


    public Map<String, String> buildRequestParams(String originId, String targetId) {
        StringParams params = new StringParams();
        params.put(ParamKeys.ORIGIN_ID, originId);
        params.put(ParamKeys.TARGET_ID, targetId);
        return params.getParams();
    }

    public void showData(Object data) {
        // Unchecked cast: data must be a CarImageParamsCompareResponseBean, and its origin and
        // target must be non-null, or this throws.
        CarImageParamsCompareResponseBean result = ((CarImageParamsCompareResponseBean) data);
        CarImageParamsCompareGroupBean origin = result.getOrigin();
        CarImageParamsCompareGroupBean target = result.getTarget();
        String vrUrl = result.getVrUrl();
        // Clearing first makes each call replace the list instead of appending to it. Tabs already
        // on the layout are removed as well.
        compareItems.clear();
        view.mTabLayout.removeAllTabs();
        // This order sets both the list order and the tab order: VR comes first when a URL exists,
        // followed by the three sections. A section with no valid pairs adds neither items nor a
        // tab.
        addVrItem(vrUrl);
        compareItems.addAll(buildItems(origin.getAppearance(), target.getAppearance(), tabTitles[1]));
        compareItems.addAll(buildItems(origin.getFront(), target.getFront(), tabTitles[2]));
        compareItems.addAll(buildItems(origin.getBehind(), target.getBehind(), tabTitles[3]));
        getAdapter().setItems(compareItems);
        getAdapter().notifyDataSetChanged();
    }

    private void addVrItem(String vrUrl) {
        // A null or empty URL adds no VR item and no VR tab.
        if (!TextUtils.isEmpty(vrUrl)) {
            MultiTypeImageCompareParamsVRBean paramsBean = new MultiTypeImageCompareParamsVRBean();
            paramsBean.setVrUrl(vrUrl);
            paramsBean.setItemType(tabTitles[0]);
            compareItems.add(paramsBean);
            addTab(tabTitles[0]);
        }
    }

    private void addTab(String itemType) {
        // Each tab inflates its own custom layout, and the label is written into the TextView
        // inside it.
        TabLayout.Tab tab = view.mTabLayout.newTab().setCustomView(R.layout.carmodel_item_image_params_detail_tab);
        TextView tabTitle = (TextView) tab.getCustomView().findViewById(R.id.carmodel_tab_title);
        tabTitle.setText(itemType);
        view.mTabLayout.addTab(tab);
    }

    private List buildItems(List<CarImageParamsCompareBean> originBeans, List<CarImageParamsCompareBean> targetBeans, String itemType) {
        List result = new ArrayList();
        // Items pair origin and target by index, so a section is built only when both lists are
        // non-null, non-empty and the same length. Any mismatch returns an empty list and adds no
        // tab.
        if (originBeans != null && targetBeans != null
                && originBeans.size() == targetBeans.size() && originBeans.size() > 0) {
            // Each valid section rewrites the header with its first entries' car names, so the
            // last valid section processed decides what is shown.
            view.mCarVsText.setVisibility(View.VISIBLE);
            view.mOriginText.setText(originBeans.get(0).getCarName());
            view.mTargetText.setText(targetBeans.get(0).getCarName());
            for (int i = 0; i < originBeans.size(); i++) {
                MultiTypeImageCompareParamsBean paramsBean = new MultiTypeImageCompareParamsBean();
                paramsBean.setOrigin(originBeans.get(i));
                paramsBean.setTarget(targetBeans.get(i));
                paramsBean.setItemType(itemType);
                result.add(paramsBean);
            }
            addTab(itemType);
        }
        return result;
    }


    /**
     * Created on the first call, with both item classes registered before any items are set.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(MultiTypeImageCompareParamsBean.class, new ImageCompareAdapter(view));
            adapter.register(MultiTypeImageCompareParamsVRBean.class, new VrCompareAdapter(view));
        }
        return adapter;
    }

    public void scrollToItem(String itemType) {
        int pos = findItemPosition(itemType);
        // A result of -1 means no section with that title exists, and the list stays where it is.
        if (pos != -1) {
            view.mRecyclerView.scrollToPosition(pos);
        }
    }

    private int findItemPosition(String itemType) {
        // Reads the field directly, so getAdapter or showData must already have run; otherwise
        // adapter is null here.
        List items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            // Any item that is not a VR bean is cast to MultiTypeImageCompareParamsBean, so the
            // list must hold only these two types. The first item whose tag matches is returned.
            if (object instanceof MultiTypeImageCompareParamsVRBean) {
                MultiTypeImageCompareParamsVRBean typeBean = (MultiTypeImageCompareParamsVRBean) object;
                if (itemType.equals(typeBean.getItemType())) {
                    return i;
                }
            } else {
                MultiTypeImageCompareParamsBean bean = (MultiTypeImageCompareParamsBean) object;
                if (itemType.equals(bean.getItemType())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void onViewDetach() {

    }
}
