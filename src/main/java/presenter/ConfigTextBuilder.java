/*
 * Builds one display string from the car filter groups in a list of ConfigBean, naming a selected
 * condition once for each selection found and joining the names with two spaces. The callback is
 * passed to BasePresenter, and buildOptionText reads only its argument.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.bean.ConfigBean.CarOptionDetailBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.FiltrateCarModel;

import java.util.ArrayList;
import java.util.List;

public class ConfigTextBuilder extends BasePresenter<RequestCallback> {
    FiltrateCarModel filterModel = FiltrateCarModel.getsInstance();

    public ConfigTextBuilder(RequestCallback listener) {
        super(listener);
    }

    /**
     * Walks groups, then option rows, then details, in order. The last group is always skipped, as
     * is any null group or group without an option list. A detail with no sub-list is added when
     * it is selected and is not the one excluded tip; a detail with sub-items is added once for
     * each selected sub-item that is not an "all" item, so two such sub-items add its name twice.
     * An empty list returns "".
     */
    public String buildOptionText(List<ConfigBean> mTotalFilterData) {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < mTotalFilterData.size(); i++) {
            if (i == mTotalFilterData.size() - 1) { //跳过最后一项
                continue;
            }
            ConfigBean config = mTotalFilterData.get(i);
            if (config == null || config.optionList == null) {
                continue;
            }
            for (int j = 0; j < config.optionList.size(); j++) {
                List<CarOptionDetailBean> details = config.optionList.get(j).optionDetailBeans;
                for (int k = 0; k < details.size(); k++) {
                    CarOptionDetailBean bean = details.get(k);
                    String ConditionName;
                    // Only the first option row of the third group is renamed: the all tip takes
                    // one of three fixed labels when le is 1, 2 or 3, and keeps its tip for any
                    // other value.
                    if (i == 2 && j == 0) {
                        // “全部”按级别显示为车型名称
                        if (bean.tip.equals("全部") && bean.le == 1) {
                            ConditionName = "轿车";
                        } else if (bean.tip.equals("全部") && bean.le == 2) {
                            ConditionName = "SUV";
                        } else if (bean.tip.equals("全部") && bean.le == 3) {
                            ConditionName = "MPV";
                        } else {
                            ConditionName = bean.tip;
                        }
                    } else {
                        ConditionName = bean.tip;
                    }
                    if (bean.detailList == null || bean.detailList.isEmpty()) {
                        if (bean.isSetelect && !bean.tip.equals("不限价格")) {
                            selected.add(ConditionName);
                        }
                    } else {
                        for (int m = 0; m < bean.detailList.size(); m++) {
                            CarOptionDetailBean subbean = bean.detailList.get(m);
                            if (subbean != null
                                    && subbean.isSetelect && !subbean.isAll) {
                                selected.add(ConditionName);
                            }
                        }
                    }
                }
            }
        }
        StringBuilder allSelect = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {

            String con = selected.get(i);

            if (TextUtils.isEmpty(con)) {
                continue;
            }

            // True only while nothing has been appended yet, so the separator goes between names
            // and never comes first; for example, ["A", "", "B"] gives "A  B".
            if ("".contentEquals(allSelect)) {

                allSelect.append(con);
            } else {
                allSelect.append("  ")
                        .append(con);
            }
        }
        return allSelect.toString();
    }
}
