/*
 * Builds comparison-table rows from a network result: one LineParams row per non-empty parameter
 * field, with one value per car, after four merge rules, followed by one row per option package.
 * Every row goes into the caller's lines list. diffLines gets the rows that are not the same for
 * every car, plus every package row. Package rows carry a fixed group id and name, so they form
 * their own group.
 */
package com.drarono.autoeasy.module.cartype.domain;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.drarono.autoeasy.module.cartype.data.carparam.Cell;
import com.drarono.autoeasy.module.cartype.data.carparam.HBChangKuanGao;
import com.drarono.autoeasy.module.cartype.data.carparam.HBHuoXiang;
import com.drarono.autoeasy.module.cartype.data.carparam.HBPaiLiang;
import com.drarono.autoeasy.module.cartype.data.carparam.HBXingLiXiang;
import com.drarono.autoeasy.module.cartype.data.carparam.Line;
import com.drarono.autoeasy.module.cartype.data.carparam.LineChoosePac;
import com.drarono.autoeasy.module.cartype.data.carparam.LineParams;
import com.drarono.autoeasy.module.cartype.model.CarParamValue;
import com.drarono.autoeasy.module.cartype.model.CarParamsChooseBag;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;
import com.drarono.autoeasy.module.cartype.model.CarParamsNetDetailModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.CarSummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DataProcessor {

    public static final String PACKAGE_GROUP_NAME = "选配包";
    /**
     * Group id given to every package row, alongside PACKAGE_GROUP_NAME.
     */
    public static final int PACKAGE_GROUP_ID = 74565;

    private static final String SELECTED_TITLE = "○ 选配";
    private static final String DASH = "-";

    /**
     * 根据网络获取的数据处理，生成UI显示需要的数据
     */
    public static void fillLines(NewParamsDataSource.ParamsNetResult params,
                                 List<Line> lines,
                                 List<Line> diffLines) {
        // If no rows are built, or either output list is null, the method returns before
        // addChoosePackages, so package rows are not added either. buildNetLines returns null when
        // keys, the parameter list or the car list is empty.
        List<LineNetData> lineNetData = buildNetLines(params.keys,
                params.paramList, params.carList);
        // 没有数据可填充。
        if (CollectionUtils.isEmpty((Collection<?>) lineNetData)
                || lines == null
                || diffLines == null) {
            return;
        }

        applyMergeRules(lineNetData);
        // Timing starts after the merge rules, so the logged time covers only the wrapping loop.
        long start = System.currentTimeMillis();
        int size = lineNetData.size();
        for(int i =0;i<size;i++){
            LineNetData line = lineNetData.get(i);
            LineParams lineParams = new LineParams(line);
            lines.add(lineParams);
            // 是否是相同的数据
            if (!lineParams.isSameData()) {
                // 只保存有差异的行
                diffLines.add(lineParams);
            }
        }

        Log.d("DataProcessor", "process: 结束" + (System.currentTimeMillis() - start));

        // 添加选配包行
        addChoosePackages(params, lines, diffLines);
    }

    /**
     * 做一些特殊合并merge的逻辑针对车款的。
     */
    public static void applyMergeRules(List<LineNetData> lines) {

        // Expects a non-null list; fillLines calls it only with a non-empty one. Each rule object
        // sees every row through check before any process call, and the process calls run in this
        // fixed order. Unlike CarParamsCombineDataUseCase.applyMergeRules, there is no
        // compression-ratio rewrite here.
        HBChangKuanGao mergeRuleChang = new HBChangKuanGao();
        HBHuoXiang mergeRuleKuan = new HBHuoXiang();
        HBPaiLiang mergeRuleGao = new HBPaiLiang();
        HBXingLiXiang mergeRuleLXX = new HBXingLiXiang();

        final int size = lines.size();
        for (int i = 0; i < size; i++) {
            mergeRuleChang.check(lines.get(i));
            mergeRuleKuan.check(lines.get(i));
            mergeRuleGao.check(lines.get(i));
            mergeRuleLXX.check(lines.get(i));
        }

        mergeRuleChang.process(lines);
        mergeRuleKuan.process(lines);
        mergeRuleGao.process(lines);
        mergeRuleLXX.process(lines);
    }

    private static List<LineNetData> buildNetLines(
            List<CarParamsKeyParseModel.GroupProperty> groups,
            List<CarParamsNetDetailModel> carDetail,
            List<CarSummary> carSummaries) {
        // Returns null when any input is empty. Skips null and field-less groups, the "基本数据" group
        // and keyless fields. Gives one value per car summary, in order, with EMPTY_ONE for a
        // missing detail. Drops a row only when every value is the EMPTY_ONE instance. Each row
        // also records the group's groupID.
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

                    LineNetData line = new LineNetData(group.groupID, group.name, field, carSummaries, cells);
                    lineInfos.add(line);
                }
            }
        }
        return lineInfos;
    }

    /**
     * Linear scan returning the first non-null detail whose carId, made into a string, equals the
     * summary's Car_ID; e.g. carId 88 matches "88". A null Car_ID never matches, because equals is
     * called on the detail's side. Returns null when nothing matches.
     */
    private static CarParamsNetDetailModel findModelForCar(CarSummary carSummary, List<CarParamsNetDetailModel> carDetail) {
        CarParamsNetDetailModel targetDetail = null;
        int size = carDetail.size();
        for (int i = 0; i < size; i++) {
            if (carDetail.get(i) == null) continue;
            if (("" + carDetail.get(i).carId).equals(carSummary.getCar_ID())) {
                targetDetail = carDetail.get(i);
                break;
            }
        }
        return targetDetail;
    }

    /**
     * values has one entry per car summary, in carSummaries order. Unlike the other LineNetData,
     * it records the group id and has no same-values flag.
     */
    @Keep
    public static class LineNetData {
        public int groupId;
        public String groupName;
        public CarParamsKeyParseModel.PropertyDetail key;
        public List<CarParamValue> values;
        public List<CarSummary> carSummaries;

        public LineNetData(
                int groupId,
                String groupName,
                CarParamsKeyParseModel.PropertyDetail key,
                List<CarSummary> carSummaries,
                List<CarParamValue> values) {

            this.groupId = groupId;
            this.groupName = groupName;
            this.key = key;
            this.carSummaries = carSummaries;
            this.values = values;
        }
    }

    private static void addChoosePackages(NewParamsDataSource.ParamsNetResult params,
                                          List<Line> lines,
                                          List<Line> diffLines) {
        // Needs both bags and parameter details. Columns are then lined up with params.carList,
        // with null for a car without a detail. carList is non-empty here, because fillLines only
        // gets this far when buildNetLines produced rows.
        if (CollectionUtils.isEmpty((Collection<?>) params.chooseBags)
                || CollectionUtils.isEmpty((Collection<?>) params.paramList))
            return;

        List<CarParamsNetDetailModel> orderedDetails = new ArrayList<>();
        for (CarSummary carSummary : params.carList) {
            orderedDetails.add(findModelForCar(carSummary, params.paramList));
        }

        int size = params.chooseBags.size();
        for (int i = 0; i < size; i++) {
            CarParamsChooseBag chooseBag = params.chooseBags.get(i);
            if (chooseBag == null) continue;
            LineChoosePac lineChoosePac = buildChoosePackageLine(chooseBag, orderedDetails);
            lines.add(lineChoosePac);
            // Package rows go into diffLines unconditionally, so they always appear in the
            // differences view.
            diffLines.add(lineChoosePac);
        }
    }

    /**
     * Makes one cell per details entry, in that order. With no car ids every column shows the
     * price. Otherwise only listed cars show it and the others show a dash.
     */
    private static LineChoosePac buildChoosePackageLine(CarParamsChooseBag chooseBag, List<CarParamsNetDetailModel> details) {
        LineChoosePac line = new LineChoosePac(
                chooseBag.getPackageDescription(),
                chooseBag.getPackageName(),
                PACKAGE_GROUP_ID,
                PACKAGE_GROUP_NAME
        );
        List<Cell.DefaultCell> cells = new ArrayList<>();

        int colSize = details.size();
        List<Integer> carIds = chooseBag.getCarIds();
        if (CollectionUtils.isEmpty((Collection<?>) carIds)) {
            for (int i = 0; i < colSize; i++) {
                cells.add(createPriceCell(chooseBag.getPackagePrice(), true));
            }
        } else {
            for (int i = 0; i < colSize; i++) {
                CarParamsNetDetailModel detailModel = details.get(i);
                // A null entry, for a car with no detail, counts as not listed and gets a dash.
                boolean isRequiredPackage = detailModel != null && carIds.contains(detailModel.carId);
                cells.add(createPriceCell(chooseBag.getPackagePrice(), isRequiredPackage));
            }
        }
        line.setCells(cells);
        return line;
    }

    /**
     * For price 1800 and isReqired true, the single item is created from "○ 选配" and "1800元"; for
     * false it is created from "-" and null.
     */
    private static Cell.DefaultCell createPriceCell(int price, boolean isReqired) {
        Cell.DefaultCell cell = new Cell.DefaultCell();
        cell.mCellItems = new ArrayList<>();
        Cell.CellItem item = isReqired
                ? Cell.CellItem.Create(SELECTED_TITLE, String.valueOf(price) + "元")
                : Cell.CellItem.Create(DASH, null);
        cell.mCellItems.add(item);
        return cell;
    }

}
