/*
 * Turns per-car parameter data into rows for a car comparison table, either synchronously through
 * collectLines or on a background thread through loadLinesAsync, which delivers the result on the
 * main thread. First one row is built per non-empty parameter field, with one value per car
 * summary. Then all-empty rows are dropped, the merge rules and a compression-ratio rewrite run,
 * and rows are marked as all-same or not. Each row is wrapped into an all-rows list and, unless it
 * is the same for every car, a diff list. Option-package rows are appended last to both lists.
 */
package com.drarono.autoeasy.module.cartype.domain;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.drarono.autoeasy.module.cartype.model.CarParamValue;
import com.drarono.autoeasy.module.cartype.model.CarParamsChooseBag;
import com.drarono.autoeasy.module.cartype.model.CarParamsDetail;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;
import com.drarono.autoeasy.module.cartype.model.CarParamsLineBaseData;
import com.drarono.autoeasy.module.cartype.model.CarParamsLineChoosePackageData;
import com.drarono.autoeasy.module.cartype.model.CarParamsNetDetailModel;
import com.drarono.autoeasy.module.cartype.model.CellBase;
import com.drarono.autoeasy.module.cartype.model.HebingChangKuanGao;
import com.drarono.autoeasy.module.cartype.model.HebingHuoXiang;
import com.drarono.autoeasy.module.cartype.model.HebingPaiLiang;
import com.drarono.autoeasy.module.cartype.model.HebingXingLiXiang;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.CarSummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CarParamsCombineDataUseCase {

    /**
     * Group name given to every option-package row built by buildChoosePackageLine.
     */
    public static final String PACKAGE_GROUP_NAME = "选配包";

    private static final String SELECTED_TITLE = "○ 选配";
    private static final String DASH = "-";

    /**
     * 车身颜色类别key
     */
    public static final String BODY_COLOR_RGB_KEY = "Car_OutStat_BodyColorRGB";

    public static final String AVERAGE_PRICE_KEY = "AveragePrice";



    /**
     * Appends to the caller's allLines and diffLines and never clears them first. The steps run in
     * a fixed order: markAllSame comes after the merge rules, so the same/different flag reflects
     * merged rows before fillLineData splits them. buildNetLines returns null when groups, details
     * or car summaries are empty, and each later step returns at once when CollectionUtils.isEmpty
     * reports its list empty.
     */
    public static void collectLines(
            final List<CarParamsKeyParseModel.GroupProperty> groups,
            final List<CarParamsNetDetailModel> details,
            final List<CarParamsChooseBag> packages,
            final List<CarSummary> carSummaries,
            List<CarParamsLineBaseData> allLines,
            List<CarParamsLineBaseData> diffLines) {

        List<LineNetData> lineNetData = buildNetLines(groups, details, carSummaries);

        removeEmptyLines(lineNetData);
        applyMergeRules(lineNetData);
        markAllSame(lineNetData);
        fillLineData(lineNetData, allLines, diffLines);

        // 添加选配包行
        if (!CollectionUtils.isEmpty((Collection<?>) packages) && !CollectionUtils.isEmpty((Collection<?>) details)
                && !CollectionUtils.isEmpty((Collection<?>) carSummaries)) {
            // Package columns follow carSummaries order, like the parameter lines.
            List<CarParamsNetDetailModel> orderedDetails = new ArrayList<>();
            for (int k = 0; k < carSummaries.size(); k++) {
                // A car with no matching detail adds null here, so the package columns still line
                // up one-to-one with carSummaries.
                orderedDetails.add(findModelForCar(carSummaries.get(k), details));
            }
            // Package rows go into diffLines as well as allLines, so they stay visible in the
            // differences view whatever their cells hold.
            int colSize = packages.size();
            for (int i = 0; i < colSize; i++) {
                CarParamsChooseBag chooseBag = packages.get(i);
                if (chooseBag == null) continue;
                CarParamsLineChoosePackageData lineChoosePack = buildChoosePackageLine(chooseBag, orderedDetails);
                allLines.add(lineChoosePack);
                diffLines.add(lineChoosePack);
            }
        }
    }


    /**
     * Returns without calling the callback when groups or car summaries are empty or the callback
     * is null, so the caller gets neither onResult nor onEmpty then. Otherwise a new thread runs
     * collectLines and posts the outcome to the main looper, so both callback methods run on the
     * main thread.
     */
    public static void loadLinesAsync(
            final List<CarParamsKeyParseModel.GroupProperty> groups,
            final List<CarParamsNetDetailModel> details,
            final List<CarParamsChooseBag> packages,
            final List<CarSummary> carSummaries,
            final ResultCallback callback) {
        if (CollectionUtils.isEmpty((Collection<?>) groups) || CollectionUtils.isEmpty((Collection<?>) carSummaries) || callback == null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<CarParamsLineBaseData> lines = new ArrayList<>();
                final List<CarParamsLineBaseData> diffLines = new ArrayList<>();

                collectLines(groups, details, packages, carSummaries, lines, diffLines);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // lines also holds package rows, so onEmpty is reached only when there are
                        // neither parameter rows nor package rows.
                        if (CollectionUtils.isEmpty((Collection<?>) lines)) {
                            callback.onEmpty();
                        } else {
                            callback.onResult(lines, diffLines);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Builds one cell per details entry, in that order. With no car ids in the bag every column
     * shows the price. Otherwise a column shows it only when its detail is non-null and its carId
     * is in the list, and the rest show a dash.
     */
    private static CarParamsLineChoosePackageData buildChoosePackageLine(CarParamsChooseBag chooseBag, List<CarParamsNetDetailModel> details) {
        CarParamsLineChoosePackageData line = new CarParamsLineChoosePackageData();
        line.desc = chooseBag.getPackageDescription();
        line.mLineTitle = chooseBag.getPackageName();
        line.mGroupName = PACKAGE_GROUP_NAME;
        line.mLineCells = new ArrayList<>();

        int colSize = details.size();
        List<Integer> carIds = chooseBag.getCarIds();
        if (CollectionUtils.isEmpty((Collection<?>) carIds)) {
            for (int i = 0; i < colSize; i++) {
                line.mLineCells.add(createPriceCell(chooseBag.getPackagePrice(), true));
            }
        } else {
            for (int i = 0; i < colSize; i++) {
                CarParamsNetDetailModel detailModel = details.get(i);
                boolean isRequiredPackage = detailModel != null && carIds.contains(detailModel.carId);
                line.mLineCells.add(createPriceCell(chooseBag.getPackagePrice(), isRequiredPackage));
            }
        }

        return line;
    }

    /**
     * For price 2500 and isReqired true, the single item is created from "○ 选配" and "2500元"; for
     * false it is created from "-" and null.
     */
    private static CellBase.DefaultCell createPriceCell(int price, boolean isReqired) {
        CellBase.DefaultCell cell = new CellBase.DefaultCell();
        cell.mCellItems = new ArrayList<>();
        CellBase.CellItem item = isReqired
                ? CellBase.CellItem.Create(SELECTED_TITLE, String.valueOf(price) + "元")
                : CellBase.CellItem.Create(DASH, null);
        cell.mCellItems.add(item);
        return cell;
    }

    /**
     * 构建所有line
     */
    public static List<LineNetData> buildNetLines(
            List<CarParamsKeyParseModel.GroupProperty> groups,
            List<CarParamsNetDetailModel> carDetail,
            List<CarSummary> carSummaries) {
        // Returns null, not an empty list, when any input is empty. Null groups, groups without
        // fields, the "基本数据" group and keyless fields are skipped. Each row holds one value per
        // car summary, in order, with EMPTY_ONE for a car without a detail. A row is kept when any
        // value is not the EMPTY_ONE instance; the test is by reference, so removeEmptyLines later
        // drops rows whose values are all compare code 0.
        List<LineNetData> lineInfos = null;
        if (!CollectionUtils.isEmpty((Collection<?>) groups)
                && !CollectionUtils.isEmpty((Collection<?>) carSummaries)
                && !CollectionUtils.isEmpty((Collection<?>) carDetail)) {
            lineInfos = new ArrayList<>();
            int groupSize = groups.size();
            for (int i = 0; i < groupSize; i++) {
                CarParamsKeyParseModel.GroupProperty group = groups.get(i);
                if (group == null || CollectionUtils.isEmpty((Collection<?>) group.fields)) continue;
                if ("基本数据".equals(group.name)) continue; // 跳过“基本数据”分组

                int lineCount = group.fields.size();
                for (int j = 0; j < lineCount; j++) {
                    CarParamsKeyParseModel.PropertyDetail field = group.fields.get(j);
                    if (field == null || TextUtils.isEmpty(field.key)) continue;

                    // 是否是一个空行
                    boolean isEmptyLine = true;

                    List<CarParamValue> cells = new ArrayList<>();
                    int carSummarieSize = carSummaries.size();

                    for (int k = 0; k < carSummarieSize; k++) {
                        CarParamsNetDetailModel o = findModelForCar(carSummaries.get(k), carDetail);
                        if (o != null) {
                            CarParamValue value = o.findValue(field);
                            if (value != CarParamValue.EMPTY_ONE) isEmptyLine = false;
                            cells.add(value);
                        } else {
                            // 数据缺失然后用空数据填充
                            cells.add(CarParamValue.EMPTY_ONE);
                        }
                    }

                    if (isEmptyLine) continue;

                    LineNetData line = new LineNetData(group.name, field, carSummaries, cells);
                    lineInfos.add(line);
                }


            }
        }
        return lineInfos;
    }

    /**
     * Linear scan returning the first non-null detail whose carId, made into a string, equals the
     * summary's Car_ID; e.g. carId 1024 matches "1024". Returns null for an empty Car_ID or no
     * match.
     */
    private static CarParamsNetDetailModel findModelForCar(CarSummary carSummary, List<CarParamsNetDetailModel> carDetail) {
        CarParamsNetDetailModel targetDetail = null;
        int size = carDetail.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(carSummary.getCar_ID()) || carDetail.get(i) == null) continue;

            if (carSummary.getCar_ID().equals("" + carDetail.get(i).carId)) {
                targetDetail = carDetail.get(i);
                break;
            }
        }
        return targetDetail;
    }


    /**
     * 做一些特殊合并merge的逻辑针对车款的。
     */
    public static void applyMergeRules(List<LineNetData> lines) {
        if (CollectionUtils.isEmpty((Collection<?>) lines)) {
            return;
        }

        // Each rule object sees every row through check before any process call gets the whole
        // list, and the process calls run in this fixed order.
        HebingChangKuanGao mergeRuleChang = new HebingChangKuanGao();
        HebingHuoXiang mergeRuleKuan = new HebingHuoXiang();
        HebingPaiLiang mergeRuleGao = new HebingPaiLiang();
        HebingXingLiXiang mergeRuleLXX = new HebingXingLiXiang();

        final int size = lines.size();
        for (int i = 0; i < size; i++) {
            mergeRuleChang.check(lines.get(i));
            mergeRuleKuan.check(lines.get(i));
            mergeRuleGao.check(lines.get(i));
            mergeRuleLXX.check(lines.get(i));
            LineNetData line = lines.get(i);
            try {
                // Compression-ratio rows lose their unit, and each car's first item title gets
                // ":1" appended in place, e.g. "10.5" becomes "10.5:1". This runs after the rules
                // have checked the row. Exceptions are printed and swallowed so one bad row does
                // not stop the loop.
                if ("Engine_CompressRat".equals(line.key.key)) {
                    if (!CollectionUtils.isEmpty((Collection<?>) line.values)) {
                        line.key.unit = null;
                        int lineSize = line.values.size();
                        for (int j = 0; j < lineSize; j++) {
                            if (j < 0 || j >= lineSize)
                                continue;
                            CarParamValue carParamValue = line.values.get(j);
                            if (carParamValue != null && !CollectionUtils.isEmpty((Collection<?>) carParamValue.itemList)) {
                                CarParamsDetail detail = carParamValue.itemList.get(0);
                                detail.title = detail.title + ":1";
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mergeRuleChang.process(lines);
        mergeRuleKuan.process(lines);
        mergeRuleGao.process(lines);
        mergeRuleLXX.process(lines);
    }

    /**
     * 移除空行和判相同行
     */
    public static void removeEmptyLines(List<LineNetData> lineNetData) {
        // A compare code of 0 counts as empty, and whether there is one car is decided from the
        // first row's value count. With one car, an empty row is removed and any other row gets
        // mAllSame false. With several cars, a row is removed only when every value is empty, and
        // mAllSame is not touched.
        if (CollectionUtils.isEmpty((Collection<?>) lineNetData))
            return;

        boolean isOnlyOneCar = lineNetData.get(0).values.size() == 1;
        Iterator<LineNetData> iterator = lineNetData.iterator();
        while (iterator.hasNext()) {
            LineNetData next = iterator.next();
            if (isOnlyOneCar) {
                if (next.values.get(0).getCompareCode() == 0) {
                    iterator.remove();
                } else {
                    next.mAllSame = false;
                }
            } else {
                // 判断此行是否所有列都为空
                boolean isAllEmpty = true;
                for (int v = 0; v < next.values.size(); v++) {
                    boolean isEmpty = next.values.get(v).getCompareCode() == 0;
                    if (!isEmpty) isAllEmpty = false;
                }
                if (isAllEmpty) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Repeats the single-car handling and the all-empty removal after the merge rules, then sets
     * mAllSame. Every value is compared with the first one's code, as prevCode is never updated.
     * For example, codes 7, 7, 7 give true, codes 7, 0, 7 give false, and codes 0, 0, 0 remove the
     * row.
     */
    public static void markAllSame(List<LineNetData> lineNetData) {
        if (CollectionUtils.isEmpty((Collection<?>) lineNetData))
            return;

        boolean isOnlyOneCar = lineNetData.get(0).values.size() == 1;
        Iterator<LineNetData> iterator = lineNetData.iterator();
        while (iterator.hasNext()) {
            LineNetData next = iterator.next();
            if (isOnlyOneCar) {
                if (next.values.get(0).getCompareCode() == 0) {
                    iterator.remove();
                } else {
                    next.mAllSame = false;
                }
            } else {

                // 判断此行是否所有列都为空、是否所有列都相等
                boolean isAllEmpty = true;
                boolean isAllSame = true;
                int prevCode = next.values.get(0).getCompareCode();
                for (int v = 0; v < next.values.size(); v++) {
                    int code = next.values.get(v).getCompareCode();
                    boolean isEmpty = code == 0;
                    if (!isEmpty) isAllEmpty = false;
                    if (code != prevCode) isAllSame = false;
                }
                if (isAllEmpty) {
                    iterator.remove();
                } else {
                    next.mAllSame = isAllSame;
                }
            }
        }


    }

    /**
     * 把行数据填充到全部行和差异行列表
     */
    public static void fillLineData(List<LineNetData> lines,
                                    List<CarParamsLineBaseData> allLines,
                                    List<CarParamsLineBaseData> diffLines) {
        // Adds nothing when lines is empty or either output list is null. Every row goes into
        // allLines in order; a row goes into diffLines only when its wrapper's isSameData is
        // false.
        if (CollectionUtils.isEmpty((Collection<?>) lines) || allLines == null || diffLines == null)
            return;

        int size = lines.size();
        for (int i = 0; i < size; i++) {
            CarParamsLineBaseData lineWrapper = CarParamsLineBaseData.newInstance(lines.get(i));
            allLines.add(lineWrapper);
            if (lineWrapper.isSameData()) {
                continue;
            } else {
                diffLines.add(lineWrapper);
            }
        }


    }

    /**
     * Raw values of one parameter field; values has one entry per car summary, in carSummaries
     * order, and mAllSame stays false until removeEmptyLines or markAllSame sets it.
     */
    @Keep
    public static class LineNetData {
        public String groupName;
        public CarParamsKeyParseModel.PropertyDetail key;
        public List<CarParamValue> values;
        public List<CarSummary> carSummaries;
        // 处理完数据后标记此行各列是否相同
        public boolean mAllSame;

        public LineNetData(String groupName,
                           CarParamsKeyParseModel.PropertyDetail key,
                           List<CarSummary> carSummaries,
                           List<CarParamValue> values) {
            this.groupName = groupName;
            this.key = key;
            this.carSummaries = carSummaries;
            this.values = values;
        }
    }

    /**
     * loadLinesAsync calls both methods on the main thread; diffLines passed to onResult can hold
     * package rows even when no parameter row differs.
     */
    public interface ResultCallback {
        void onResult(List<CarParamsLineBaseData> allLines, List<CarParamsLineBaseData> diffLines);

        void onEmpty();
    }
}
