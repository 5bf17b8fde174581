/*
 * Keeps the used-car resource config in one shared instance. loadResConfig starts a request whose
 * result comes back through onRequestSuccess, which stores a used-suggest bean and a list of clue
 * infos. The lookup methods then search that clue list by type, and clear drops both values and
 * disposes a request still in flight. The request and the callback are tied together by a fixed
 * tag, so results with any other tag are ignored.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.taoche.bean.ClueInfoBean;
import com.ralvadex.taoche.bean.TaoCheResBean;
import com.ralvadex.taoche.bean.TaoCheUsedSuggestBean;
import com.ralvadex.taoche.model.HomeTaoCheModel;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ResourceConfigManager implements RequestCallback {

    public static String NAME_KEY_1 = "name1";
    public static String NAME_KEY_2 = "name2";
    public static String NAME_KEY_4 = "name4";
    public static String NAME_KEY_3 = "name3";

    /**
     * Passed as the request tag and matched case-insensitively in onRequestSuccess.
     */
    private static final String RES_CONFIG_TAG = "S_TAG_RES_CONFIG";

    private List<ClueInfoBean> clueInfoList;
    private TaoCheUsedSuggestBean usedSuggest;

    private boolean requesting = false;
    private Disposable configRequest;

    public List<ClueInfoBean> getClueInfoList() {
        return clueInfoList;
    }

    public void setClueInfoList(List<ClueInfoBean> clueInfoList) {
        this.clueInfoList = clueInfoList;
    }

    public TaoCheUsedSuggestBean getUsedSuggest() {
        return usedSuggest;
    }

    public void setUsedSuggest(TaoCheUsedSuggestBean usedSuggest) {
        this.usedSuggest = usedSuggest;
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static final ResourceConfigManager INSTANCE = new ResourceConfigManager();
    }

    private ResourceConfigManager() {
    }

    public static ResourceConfigManager getInstance() {
        return ResourceConfigManager.SingletonHolder.INSTANCE;
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (RES_CONFIG_TAG.equalsIgnoreCase(tag)) {
            // Only a cached result wrapping an HttpResult whose data is a TaoCheResBean is used;
            // any other shape is dropped silently.
            if (result instanceof CacheResult) {
                CacheResult cacheResult = (CacheResult) result;
                if (cacheResult.getData() != null && cacheResult.getData() instanceof HttpResult) {
                    HttpResult httpResult = (HttpResult) cacheResult.getData();
                    if (httpResult.data instanceof TaoCheResBean) {
                        TaoCheResBean taoCheResBean = (TaoCheResBean) httpResult.data;
                        TaoCheUsedSuggestBean taoCheUsedSuggestBean = taoCheResBean.getUsedSuggest();
                        List<ClueInfoBean> clueInfoBeanList = taoCheResBean.getUsedCarLiz();
                        // Each part is stored only if present, so a response without it keeps the
                        // previous value.
                        if (taoCheUsedSuggestBean != null) {
                            ResourceConfigManager.getInstance().setUsedSuggest(taoCheUsedSuggestBean);
                        }
                        if (clueInfoBeanList != null) {
                            ResourceConfigManager.getInstance().setClueInfoList(clueInfoBeanList);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {

    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public boolean canReceive() {
        // Reports readiness whenever requesting is false; loadResConfig resets it to false before
        // each request.
        return !requesting;
    }

    public synchronized void loadResConfig() {
        requesting = false;
        // Keeps the Disposable so clear can cancel this request.
        configRequest = HomeTaoCheModel.getsInstance().getTaoCheResConfig(RES_CONFIG_TAG, this);
    }

    public synchronized String getNameByType(String type) {
        String name = "";
        // A null or empty type, or no match, returns an empty string; the first entry whose type
        // matches ignoring case wins.
        if (TextUtils.isEmpty(type)) {
            return name;
        }
        List<ClueInfoBean> list = getClueInfoList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ClueInfoBean clueInfoBean = list.get(i);
                if (clueInfoBean != null && type.equalsIgnoreCase(clueInfoBean.getType())) {
                    name = clueInfoBean.getName();
                    break;
                }
            }
        }
        return name;
    }

    public synchronized String getButtonNameByType(String type) {
        String name = "";
        if (TextUtils.isEmpty(type)) {
            return name;
        }
        List<ClueInfoBean> list = getClueInfoList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ClueInfoBean clueInfoBean = list.get(i);
                if (clueInfoBean != null && type.equalsIgnoreCase(clueInfoBean.getType())) {
                    // Same search as getNameByType, but returns the button name of the match.
                    name = clueInfoBean.getButtonname();
                    break;
                }
            }
        }
        return name;
    }

    public void clear() {
        clueInfoList = null;
        usedSuggest = null;
        // The handle is nulled only when it was still live; an already disposed one stays
        // referenced.
        if (configRequest != null && !configRequest.isDisposed()) {
            configRequest.dispose();
            configRequest = null;
        }
    }
}
