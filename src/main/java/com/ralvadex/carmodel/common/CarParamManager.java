/*
 * Holds six filter-parameter lists, each parsed separately from one JSON array of ConfigBean and
 * kept in a single lazily built shared instance. Lists 3 and 4 are reshaped by adjustOptionList
 * and lists 5 and 6 by removeExtraOption, while lists 1 and 2 stay as parsed. Callers mark a
 * key/value choice into list 1, 3 or 5 with markSelected and then open FiltrateSelectCarActivity,
 * passing the list type under KEY_WHERE. The static helpers that read instance need init or
 * getInstance to have run first. Other helpers replace entries, sync an "all" option, test whether
 * anything is selected and persist the last selection per list type.
 */
package com.ralvadex.carmodel.common;

import presenter.GsonProvider2;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.ralvadex.carmodel.CarModelApp;
import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.view.activity.FiltrateSelectCarActivity;
import com.ralvadex.libcommon.tools.CacheManager;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.library.ylog.YLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarParamManager {
    /**
     * The list types 1 to 6 choose which of the six lists replaceConfig edits. markSelected and
     * isSpecialType accept only types 1, 3 and 5.
     */
    public static final int LIST_TYPE_1 = 1;     //列表项类型
    public static final int LIST_TYPE_2 = 2;
    public static final int LIST_TYPE_3 = 3;
    public static final int LIST_TYPE_4 = 4;
    public static final int LIST_TYPE_5 = 5;
    public static final int LIST_TYPE_6 = 6;
    public static final String KEY_WHERE = "S_KEY_WHERE";   // 哪种类型的参数选择器

    /**
     * Each list is a separate parse of the same JSON, so the lists share no objects and editing
     * one never changes another.
     */
    public List<ConfigBean> mainConfigList;
    public List<ConfigBean> secondConfigList;
    public List<ConfigBean> thirdConfigList;
    public List<ConfigBean> fourthConfigList;
    public List<ConfigBean> fifthConfigList;
    public List<ConfigBean> sixthConfigList;

    private static volatile CarParamManager instance;

    /**
     * The JSON is parsed six times instead of copying one result, so every list gets its own
     * object graph.
     */
    private CarParamManager(String jsonString) {
        mainConfigList = GsonProvider2.getGson().fromJson(jsonString, new TypeToken<List<ConfigBean>>() {
        }.getType());
        secondConfigList = GsonProvider2.getGson().fromJson(jsonString, new TypeToken<List<ConfigBean>>() {
        }.getType());
        thirdConfigList = GsonProvider2.getGson().fromJson(jsonString, new TypeToken<List<ConfigBean>>() {
        }.getType());
        fourthConfigList = GsonProvider2.getGson().fromJson(jsonString, new TypeToken<List<ConfigBean>>() {
        }.getType());
        // The reshaping runs after parsing, and it assumes the array has at least four groups with
        // the indexes used below.
        adjustOptionList(thirdConfigList);
        adjustOptionList(fourthConfigList);

        fifthConfigList = GsonProvider2.getGson().fromJson(jsonString, new TypeToken<List<ConfigBean>>() {
        }.getType());
        sixthConfigList = GsonProvider2.getGson().fromJson(jsonString, new TypeToken<List<ConfigBean>>() {
        }.getType());
        removeExtraOption(fifthConfigList);
        removeExtraOption(sixthConfigList);
    }

    /**
     * Removes the second option of the third group (index 2). It throws IndexOutOfBoundsException
     * if that group or option is missing.
     */
    private void removeExtraOption(List<ConfigBean> list) {
        ConfigBean bean =  list.get(2);
        bean.optionList.remove(1);
    }

    /**
     * Reshapes a list in place. It drops the third option of group index 2, empties the choices of
     * the second option in group index 3, and inserts a driving-range option at index 2 of that
     * group's options. It then deletes options by their tip text and inserts a fuel-type option at
     * index 2.
     */
    private void adjustOptionList(List<ConfigBean> list) {
        ConfigBean bean =  list.get(2);
        bean.optionList.remove(2);
        // The option itself stays in the list but is left with no choices.
        ConfigBean.CarOptionBean seatOption = list.get(3).optionList.get(1);
        seatOption.optionDetailBeans.clear();

        List<ConfigBean.CarOptionBean> optionList = list.get(3).optionList;
        // 加个续航里程
        ConfigBean.CarOptionBean optionBean = new ConfigBean.CarOptionBean();
        // The range choices use "min-max" value strings, so "100-200" shows as "100-200km". The
        // last choice, "500-9999", carries the label for above 500 km.
        optionBean.tip = "续航里程";
        optionBean.spliteStr = ",";
        optionBean.isOnly = false;
        optionBean.inMore = false;
        optionBean.key = "bl";
        optionBean.optionDetailBeans = new ArrayList<>();
        optionBean.optionDetailBeans.add(new ConfigBean.CarOptionDetailBean("0-100", "100km以下", "", "", "", false, false, 0));
        optionBean.optionDetailBeans.add(new ConfigBean.CarOptionDetailBean("100-200", "100-200km", "", "", "", false, false, 0));
        optionBean.optionDetailBeans.add(new ConfigBean.CarOptionDetailBean("200-300", "200-300km", "", "", "", false, false, 0));
        optionBean.optionDetailBeans.add(new ConfigBean.CarOptionDetailBean("300-400", "300-400km", "", "", "", false, false, 0));
        optionBean.optionDetailBeans.add(new ConfigBean.CarOptionDetailBean("400-500", "400-500km", "", "", "", false, false, 0));
        optionBean.optionDetailBeans.add(new ConfigBean.CarOptionDetailBean("500-9999", "500km以上", "", "", "", false, false, 0));
        optionList.add(2, optionBean);

        // 删掉驱动、进气形式、燃料、排量、环保标准
        for (int i = optionList.size() - 1; i >= 0; i--) {
            // The loop walks from the end, so removing index i never shifts an entry that has not
            // been checked yet. The range option inserted above survives because its tip is not in
            // the deleted set.
            ConfigBean.CarOptionBean option =  optionList.get(i);
            if (option.tip.equals("驱动") ||option.tip.equals("进气形式") || option.tip.equals("燃料") || option.tip.equals("排量") || option.tip.equals("环保标准")) {
                optionList.remove(i);
            }
        }
        // 添加一个燃料类型
        ConfigBean.CarOptionBean fuelTypeOption = new ConfigBean.CarOptionBean();
        fuelTypeOption.tip = "燃料类型";
        fuelTypeOption.spliteStr = ",";
        fuelTypeOption.isOnly = false;
        fuelTypeOption.inMore = false;
        fuelTypeOption.key = "f";
        fuelTypeOption.optionDetailBeans = new ArrayList<>();
        fuelTypeOption.optionDetailBeans.add(new ConfigBean.CarOptionDetailBean("16", "纯电动", "", "", "", false, false, 0));
        fuelTypeOption.optionDetailBeans.add(new ConfigBean.CarOptionDetailBean("128", "插电混合", "", "", "", false, false, 0));
        fuelTypeOption.optionDetailBeans.add(new ConfigBean.CarOptionDetailBean("512", "增程式纯电动", "", "", "", false, false, 0));
        // The fuel-type option goes to index 2 of the list as it stands after the deletions.
        optionList.add(2, fuelTypeOption);
    }

    /**
     * Builds the instance from the given string only if none exists yet. Once init or getInstance
     * has built it, later calls are ignored.
     */
    public static void init(String jsonString) {
        if (instance == null ) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new CarParamManager(jsonString);
                }
            }
        }
    }
    /**
     * If init was never called, the lists are built from the bundled asset file, read through the
     * app's Application context.
     */
    public static CarParamManager getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    CarModelApp carModelApp = CarModelApp.getInstance();
                    instance = new CarParamManager(readParamConfig(carModelApp.getApplication()));
                }
            }
        }
        return instance;
    }

    /**
     * Reads the asset file whole. Line breaks are dropped because each line is appended with no
     * separator. On IOException it returns whatever was read so far, which can be empty.
     */
    public static String readParamConfig(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader buffreader = null;
        try {
            AssetManager assetManager = context.getAssets();
            buffreader = new BufferedReader(new InputStreamReader(assetManager.open("carmodel_param_config.json")));
            while (true) {
                String line = buffreader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
            }
            buffreader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (buffreader != null)
                try {
                    buffreader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return stringBuilder.toString();
    }

    /**
     * Parses on a new thread and then swaps the shared reference. Until that happens, readers
     * still see the old list.
     */
    public void refreshMainConfig(final String json) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                instance.mainConfigList = GsonProvider2.getGson().fromJson(json, new TypeToken<List<ConfigBean>>(){}.getType());

            }
        }).start();
    }

    /**
     * Applies the same reshaping as the constructor before publishing, so the shared field only
     * ever points to an adjusted list.
     */
    public void refreshThirdConfig(final String json) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ConfigBean> list = GsonProvider2.getGson().fromJson(json, new TypeToken<List<ConfigBean>>(){}.getType());
                adjustOptionList(list);
                instance.thirdConfigList = list;
            }
        }).start();
    }

    /**
     * As with refreshThirdConfig, the option is removed before the new list replaces the shared
     * one.
     */
    public void refreshFifthConfig(final String json) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ConfigBean> list = GsonProvider2.getGson().fromJson(json, new TypeToken<List<ConfigBean>>(){}.getType());
                removeExtraOption(list);
                instance.fifthConfigList = list;
            }
        }).start();
    }

    /**
     * Makes a deep copy by serializing to JSON and parsing it back, so changes to the result leave
     * the original untouched.
     */
    public static ConfigBean copyConfigBean(ConfigBean configBean) {
        String json = GsonProvider2.getGson().toJson(configBean);
        return GsonProvider2.getGson().fromJson(json, ConfigBean.class);
    }

    /**
     * Removing and then adding at the same index replaces one group in place. An index outside the
     * list throws, and an unknown type changes nothing.
     */
    public static void replaceConfig(int configType, int index, ConfigBean configBean) {
        switch (configType) {
            case LIST_TYPE_1:
                instance.mainConfigList.remove(index);
                instance.mainConfigList.add(index, configBean);
                break;
            case LIST_TYPE_2:
                instance.secondConfigList.remove(index);
                instance.secondConfigList.add(index, configBean);
                break;
            case LIST_TYPE_3:
                instance.thirdConfigList.remove(index);
                instance.thirdConfigList.add(index, configBean);
                break;
            case LIST_TYPE_4:
                instance.fourthConfigList.remove(index);
                instance.fourthConfigList.add(index, configBean);
                break;
            case LIST_TYPE_5:
                instance.fifthConfigList.remove(index);
                instance.fifthConfigList.add(index, configBean);
                break;
            case LIST_TYPE_6:
                instance.sixthConfigList.remove(index);
                instance.sixthConfigList.add(index, configBean);
                break;
            default:
                break;
        }
    }

    /**
     * 标记已选项
     *
     * @param k   选项k
     * @param v   选项v
     * @param tip 选项值(用于显示)
     * @param from 已选项来自哪里
     */
    public static void markSelected(String k, String v, String tip, int from) {
        // Empty input, or a manager that has not been built, is logged and ignored.
        if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v) || instance == null) {
            YLog.e("k/v/manager为空");
            return;
        }

        List<ConfigBean> carParamList = null;
        // Only types 1, 3 and 5 select a list. Any other value leaves carParamList null and the
        // method returns.
        switch (from) {
            case LIST_TYPE_1:
                carParamList = instance.mainConfigList;
                break;
            case LIST_TYPE_3:
                carParamList = instance.thirdConfigList;
                break;
            case LIST_TYPE_5:
                carParamList = instance.fifthConfigList;
                break;
        }
        if (carParamList == null) {
            return;
        }
        // Every option in every group whose key equals k is visited. Only the branches below that
        // return stop the search early.
        for (ConfigBean configBean : carParamList) {
            for (ConfigBean.CarOptionBean carOptionBean : configBean.optionList) {
                if (k.equals(carOptionBean.key)) {
                    List<ConfigBean.CarOptionDetailBean> carOptionDetailBeans = carOptionBean.optionDetailBeans;
                    // For price, every choice except the last is set to selected only if its value
                    // equals v, and cleared otherwise. The last choice is the slot for a typed
                    // price. Example: with choices [a, b, custom] and v equal to b's value, b is
                    // selected and a is cleared. With a v that matches nothing, a and b are
                    // cleared and custom takes v and tip and is selected.
                    if (TextUtils.equals(k, "p")) { // 如果是价格，特殊处理
                        boolean isNoSession = true;
                        for (int size = 0; size < carOptionDetailBeans.size() - 1; size++) {
                            ConfigBean.CarOptionDetailBean carOptionDetailBean = carOptionDetailBeans.get(size);
                            if (v.equals(carOptionDetailBean.value)) { //按选中价格区间查找
                                carOptionDetailBean.isSetelect = true;
                                isNoSession = false;
                            } else {
                                carOptionDetailBean.isSetelect = false;
                            }
                        }
                        if (isNoSession && carOptionBean.key.equals("p")) { //如果没有选中价格区间（价格手动输入）,则存到最后一项
                            ConfigBean.CarOptionDetailBean carOptionDetailBean = carOptionDetailBeans.get(carOptionDetailBeans.size() -1);
                            carOptionDetailBean.value = v;
                            carOptionDetailBean.tip = tip;
                            carOptionDetailBean.isSetelect = true;
                            return; // 直接退出
                        }
                    } else if (carOptionBean.key.equals("mid") && carOptionDetailBeans.size() <= 1) { //OptionDetailBeans.size不大于1时要手动添加
                        ConfigBean.CarOptionDetailBean optionBean = new ConfigBean.CarOptionDetailBean();
                        optionBean.tip = tip;
                        optionBean.value = v;
                        optionBean.isSetelect = true;
                        carOptionDetailBeans.add(optionBean);
                    } else {
                        // Selects the first flat choice, or the first sub-choice of a grouped
                        // choice, whose value equals v, then returns. Other choices keep their
                        // current state.
                        for (ConfigBean.CarOptionDetailBean carOptionDetailBean : carOptionDetailBeans) {
                            if (carOptionDetailBean == null) {
                                continue;
                            }
                            List<ConfigBean.CarOptionDetailBean> detailList = carOptionDetailBean.detailList;
                            if (detailList == null || detailList.isEmpty()) {
                                if (v.equals(carOptionDetailBean.value)) {
                                    carOptionDetailBean.isSetelect = true;
                                    return;
                                }
                            } else {
                                for (ConfigBean.CarOptionDetailBean optionDetailBean2 : detailList) {
                                    if (optionDetailBean2 == null) {
                                        continue;
                                    }
                                    if (v.equals(optionDetailBean2.value)) {
                                        optionDetailBean2.isSetelect = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 去细节参数选择页
     *
     * @param context
     * @param k       key
     * @param v       value
     * @param tip     显示的value
     * @param from    哪种类型的参数列表
     */
    public static void openFiltrateSelect(Context context, String k, String v, String tip, int from) {
        // Marking happens first so that the activity finds the choice already set in the shared
        // list.
        markSelected(k, v, tip, from);
        Intent intent = new Intent(context, FiltrateSelectCarActivity.class);
        intent.putExtra(KEY_WHERE, from);
        context.startActivity(intent);
    }

    // 将某一项的选中状态与‘全部’同步
    public static void syncAllOption(List<ConfigBean.CarOptionDetailBean> optionDetailBeans) {
        if (optionDetailBeans == null) {
            return;
        }
        ConfigBean.CarOptionDetailBean all = null;
        boolean isSync = true;
        for (ConfigBean.CarOptionDetailBean detailBean : optionDetailBeans) {
            if (detailBean == null) {
                continue;
            }
            if (detailBean.isAll) {
                all = detailBean;
            } else {
                if (!detailBean.isSetelect) {
                    isSync = false;
                    break;
                }
            }
        }
        if (all != null) {
            all.isSetelect = isSync;
        }
    }


    // 保存上一次进入的参数列表页的参数
    public static void saveLastParams(int from, List<ConfigBean> carParams) {
        if (hasSelection(carParams)) {
            CacheManager.getInstance(CarModelBundle.class).put("SP_KEY_LAST_PARAM" + from, GsonProvider2.getGson().toJson(carParams));
            CacheManager.getInstance(CarModelBundle.class).commit();
        } else {
            CacheManager.getInstance(CarModelBundle.class).put("SP_KEY_LAST_PARAM" + from, "");
            CacheManager.getInstance(CarModelBundle.class).commit();
        }
    }

    // 判断参数列表页是否选择了
    public static boolean hasSelection(List<ConfigBean> carParamList) {
        if (carParamList == null) {
            return false;
        }
        for (int i = 0; i< carParamList.size(); i++) {
            if (i == carParamList.size() - 1) { //最后一项不参与判断
                continue;
            }
            ConfigBean configBean = carParamList.get(i);
            if (configBean != null && configBean.optionList != null) {
                for (int j = 0; j < configBean.optionList.size(); j++) {
                    ConfigBean.CarOptionBean carOptionBean = configBean.optionList.get(j);
                    List<ConfigBean.CarOptionDetailBean> carOptionDetailBeans = carOptionBean.optionDetailBeans;
                    for (int k = 0; k < carOptionDetailBeans.size(); k++) {
                        ConfigBean.CarOptionDetailBean carOptionDetailBean = carOptionDetailBeans.get(
                                k);
                        if (carOptionDetailBean.detailList == null || carOptionDetailBean.detailList.isEmpty()) {
                            if (carOptionDetailBean.isSetelect && !carOptionDetailBean.tip.equals("不限价格")) {
                                return true;
                            }
                        } else {//组合项
                            for (int m = 0; m < carOptionDetailBean.detailList.size(); m++) {
                                ConfigBean.CarOptionDetailBean detailBean = carOptionDetailBean.detailList.get(m);
                                if (detailBean != null && detailBean.isSetelect) {
                                    if (!detailBean.isAll) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * True for the same three types that markSelected accepts: 1, 3 and 5.
     */
    public static boolean isSpecialType(int type) {
        return (LIST_TYPE_1 == type || LIST_TYPE_5 == type || LIST_TYPE_3 == type);
    }
}
