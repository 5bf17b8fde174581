package presenter;

import android.text.TextUtils;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.taoche.bean.TaoCheResBean;
import com.ralvadex.taoche.bean.TaoCheSelectBean;
import com.ralvadex.taoche.model.HomeTaoCheModel;
import com.ralvadex.taoche.view.activity.TaoCheScreenActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The used-car filter screen's state: the chosen filters (shown as chips in the same order), the
 * brand's master id, and the module's resource configuration that the screen loads.
 */
public class ScreenPresenter extends BasePresenter<TaoCheScreenActivity> {
    private final List<TaoCheSelectBean> selectList = new ArrayList<>();
    private String masterId = "";

    public ScreenPresenter(TaoCheScreenActivity view) {
        super(view);
    }

    /** Loads the module's resource configuration; the screen hands the answer to handleResult. */
    public void loadData(String tag) {
        addDisposable(HomeTaoCheModel.getsInstance().getTaoCheResConfig(tag, view));
    }

    /** Keeps the suggestion and clue texts of a loaded configuration; other answers are ignored. */
    public void handleResult(Object data) {
        Object result = data instanceof CacheResult ? ((CacheResult) data).getData() : data;
        if (!(result instanceof HttpResult) || !(((HttpResult) result).data instanceof TaoCheResBean)) {
            return;
        }
        TaoCheResBean bean = (TaoCheResBean) ((HttpResult) result).data;
        if (bean.getUsedSuggest() != null) {
            ResourceConfigManager.getInstance().setUsedSuggest(bean.getUsedSuggest());
        }
        if (bean.getUsedCarLiz() != null) {
            ResourceConfigManager.getInstance().setClueInfoList(bean.getUsedCarLiz());
        }
    }

    /** The chosen filters; the screen edits this list in place. */
    public List<TaoCheSelectBean> getSelectList() {
        return selectList;
    }

    /** The chips shown: the chosen filters themselves, so a chip's position is its filter's. */
    public List<TaoCheSelectBean> getDisplayList() {
        return selectList;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId == null ? "" : masterId;
    }

    /** "a,b" from a list and one more value; a value already in the list is not added twice. */
    public String joinValues(String values, String value) {
        if (TextUtils.isEmpty(values)) {
            return value;
        }
        if (TextUtils.isEmpty(value) || Arrays.asList(values.split(",")).contains(value)) {
            return values;
        }
        return values + "," + value;
    }

    /** The chosen filters as maps of type, name and value, the form the screen saves and reads back. */
    public List<Object> getParamList() {
        List<Object> list = new ArrayList<>();
        for (TaoCheSelectBean bean : selectList) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", bean.getType());
            map.put("name", bean.getName());
            map.put("value", bean.getValue());
            list.add(map);
        }
        return list;
    }
}
