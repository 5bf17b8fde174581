/*
 * Requests import-car conditions through the shared HomeImportModel and builds the flat lists that
 * pickers display. buildColorItems puts an all-colors entry before the given colors.
 * buildConditionItems optionally adds an "all" entry, then a year header for each non-null group
 * followed by that group's children, and marks the selected item.
 */
package presenter;

import com.ralvadex.carmodel.bean.ImportCarConditions;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.HomeImportModel;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImportConditionsPresenter extends BasePresenter<RequestCallback> {
    private HomeImportModel homeImportModel;

    public ImportConditionsPresenter(RequestCallback requestCallback) {
        super(requestCallback);
        homeImportModel = HomeImportModel.getsInstance();
    }

    public void loadConditions(String tag, String modelId, String carId, String exteriorColor) {
        // The presenter's view is passed as the result callback, and the returned disposable is
        // tracked.
        addDisposable(homeImportModel.getConditions(tag, modelId, carId, exteriorColor, view));
    }

    public List<String> buildColorItems(List<String> colors) {
        List<String> items = new ArrayList<>();
        items.add("全部颜色");
        // colors must be non-null, because addAll throws on null.
        items.addAll(colors);
        return items;
    }

    public List<ImportCarConditions.CarsBean.ChildBean> buildConditionItems(List<ImportCarConditions.CarsBean> conditions, boolean isShowAll, String selectedColor) {
        List<ImportCarConditions.CarsBean.ChildBean> items = new ArrayList<>();
        if (isShowAll) {
            // Synthetic "all" entry with every id and name set to empty; it is selected only when
            // no selectedColor is given.
            ImportCarConditions.CarsBean.ChildBean allItems = new ImportCarConditions.CarsBean.ChildBean();
            allItems.isAll = true;
            allItems.setBrandId("");
            allItems.setBrandName("");
            allItems.setCarId("");
            allItems.setCarName("");
            allItems.setGoodsType("");
            allItems.setGoodsTypeDesc("");
            allItems.setModelId("");
            allItems.setModelName("");
            allItems.setMakeId("");
            allItems.setMakeName("");
            if (StringUtils.isEmpty(selectedColor)) {
                allItems.isSelected = true;
            }
            items.add(allItems);
        }
        // conditions must be non-null. Every non-null group adds a year header, even when its
        // children are empty or null.
        for (ImportCarConditions.CarsBean condition : conditions) {
            if (condition == null) {
                continue;
            }
            String year = condition.getYear();
            ImportCarConditions.CarsBean.ChildBean yearItem = new ImportCarConditions.CarsBean.ChildBean();
            yearItem.isYear = true;
            yearItem.setYear(year);
            items.add(yearItem);
            List<ImportCarConditions.CarsBean.ChildBean> child = condition.getChild();
            if (child == null || child.isEmpty()) {
                continue;
            }
            for (ImportCarConditions.CarsBean.ChildBean it : child) {
                String carId = it.getCarId();
                // selectedColor is compared with carId, so a null carId throws when selectedColor
                // is set. Matches are marked in place on the caller's objects, and isSelected is
                // never cleared. For example, year 2019 with children A and B, where B's carId
                // equals selectedColor, gives [all?, 2019, A, B selected].
                if (!StringUtils.isEmpty(selectedColor) && carId.equals(selectedColor)) {
                    it.isSelected = true;
                }
                items.add(it);
            }
        }
        return items;
    }
}
