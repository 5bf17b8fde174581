/*
 * Builds one row of a car-parameter comparison table, with one cell per car value. The parameter's
 * key picks plain text, price or body-colour cells. The constructor first derives the title from
 * the key's title and unit. It then checks whether the last car column is the placeholder add-car
 * entry, and only after that builds the cells. Each real cell is bound to a shared sample
 * container view and measured at one fixed column width, and the tallest result is kept in
 * minHeight so the whole row can share one height; setSameData reports whether the cells all equal
 * the first one.
 */
package com.drarono.autoeasy.module.cartype.data.carparam;

import android.text.TextUtils;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.domain.DataProcessor;
import com.drarono.autoeasy.module.cartype.model.CarParamValue;
import com.drarono.autoeasy.module.cartype.view.CellColorContainer;
import com.drarono.autoeasy.module.cartype.view.CellPriceContainer;
import com.drarono.autoeasy.module.cartype.view.CellTxtContainer;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LineParams extends Line {

    /**
     * Lower bound for the row height; minHeight starts here and only rises when a measured cell is
     * taller.
     */
    static final int CELL_MIN_HEIGHT = ResourceUtils.dp2px(24f);
    //用于比较的统一宽度
    static final int CELL_WIDTH_MEASURE_SPEC = View.MeasureSpec.makeMeasureSpec(ResourceUtils.getDimensionPixelSize(R.dimen.line_param_col_width), View.MeasureSpec.EXACTLY);
    /**
     * Height spec in AT_MOST mode, paired with the fixed width above, so each sample container
     * reports the height its content needs at that width.
     */
    static final int CELL_HEIGHT_MEASURE_SPEC = View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST);
    /**
     * Parameter keys that switch createCells away from the default text cells; the switch matches
     * them exactly, including case.
     */
    public static final String KEY_SPECIAL_AVERAGEPRICE = "AveragePrice";
    public static final String KEY_SPECIAL_BODYCOLORRGB = "Car_OutStat_BodyColorRGB";
    /**
     * Tallest measured cell height in pixels, never below CELL_MIN_HEIGHT; only the three cell
     * builders raise it.
     */
    public int minHeight;
    //尾部是空出列
    boolean hasEmptyColunm = false;

    public LineParams(DataProcessor.LineNetData lineNetData) {
        super(0, getTitle(lineNetData), lineNetData.groupId, lineNetData.groupName);
        minHeight = CELL_MIN_HEIGHT;
        if (!CollectionUtils.isEmpty(lineNetData.carSummaries)) {
            // Compared by reference with the shared placeholder summary, so only that exact
            // instance marks the trailing column as empty; this must be set before createCells
            // runs because every cell builder reads it.
            hasEmptyColunm = lineNetData.carSummaries.get(lineNetData.carSummaries.size() - 1) == CarSummary.FAKE_ADD_CAR_SUMMARY;
        }
        createCells(lineNetData);
    }

    private void createCells(DataProcessor.LineNetData lineNetData) {
        //首先检查key是不是特殊处理
        switch (lineNetData.key.key) {
            case KEY_SPECIAL_AVERAGEPRICE:
                setCells(priceCells(lineNetData));
                break;
            case KEY_SPECIAL_BODYCOLORRGB:
                setCells(colorCells(lineNetData));
                break;
            default:
                setCells(txtCells(lineNetData));
                break;
        }
    }

    private List txtCells(DataProcessor.LineNetData lineNetData) {
        List cells = new ArrayList();
        int valuesSize = lineNetData.values.size();
        for (int i = 0; i < valuesSize; i++) {
            // The last column gets the shared empty cell and is not measured, so it never affects
            // minHeight.
            if (i == (valuesSize - 1) && hasEmptyColunm) {
                cells.add(emptyCell());
            } else {
                CarParamValue value = lineNetData.values.get(i);
                Cell.DefaultCell cell = new Cell.DefaultCell();
                cell.setParamData(value.itemList);
                // One shared sample view is rebound for each value, so its measured height must be
                // read before the next bind overwrites it.
                CellTxtContainer.SAMPLE.bindData(cell);
                CellTxtContainer.SAMPLE.measure(CELL_WIDTH_MEASURE_SPEC, CELL_HEIGHT_MEASURE_SPEC);
                int measuredHeight = CellTxtContainer.SAMPLE.getMeasuredHeight();
                // Keeps the maximum: measured heights of 60, 90 and 72 px leave minHeight at 90
                // whenever 24 dp is smaller than that.
                if (measuredHeight > minHeight) {
                    minHeight = measuredHeight;
                }
                cells.add(cell);
            }
        }
        return cells;
    }

    private List<Cell> colorCells(DataProcessor.LineNetData lineNetData) {
        List<Cell> cells = new ArrayList<>(lineNetData.values.size());
        int valuesSize = lineNetData.values.size();
        for (int i = 0; i < valuesSize; i++) {
            if (i == (valuesSize - 1) && hasEmptyColunm) {
                cells.add(emptyCell());
            } else {
                CarParamValue value = lineNetData.values.get(i);
                Cell.ColorCell cell = new Cell.ColorCell();
                cell.setParamData(value.itemList);
                CellColorContainer.SAMPLE.bindData(cell);
                CellColorContainer.SAMPLE.measure(CELL_WIDTH_MEASURE_SPEC, CELL_HEIGHT_MEASURE_SPEC);
                int measuredHeight = CellColorContainer.SAMPLE.getMeasuredHeight();
                if (measuredHeight > minHeight) {
                    minHeight = measuredHeight;
                }
                cells.add(cell);
            }
        }
        return cells;
    }

    Cell emptyCell() {
        return Cell.getEmptyCell();
    }

    private List<Cell> priceCells(DataProcessor.LineNetData lineNetData) {
        List<Cell> cells = new ArrayList<>(lineNetData.values.size());
        int valuesSize = lineNetData.values.size();
        for (int i = 0; i < valuesSize; i++) {
            if (i == (valuesSize - 1) && hasEmptyColunm) {
                cells.add(emptyCell());
            } else {
                CarParamValue value = lineNetData.values.get(i);
                Cell.PriceCell cell = new Cell.PriceCell();
                cell.setParamData(value.itemList);
                // Price cells also carry the car summary at the same index, so carSummaries must
                // have at least as many entries as values.
                cell.setCarSummary(lineNetData.carSummaries.get(i));
                CellPriceContainer.SAMPLE.bindData(cell);
                CellPriceContainer.SAMPLE.measure(CELL_WIDTH_MEASURE_SPEC, CELL_HEIGHT_MEASURE_SPEC);
                int measuredHeight = CellPriceContainer.SAMPLE.getMeasuredHeight();
                if (measuredHeight > minHeight) {
                    minHeight = measuredHeight;
                }
                cells.add(cell);
            }
        }
        return cells;
    }

    /**
     * Appends the unit in brackets when present: title "Length" with unit "mm" gives "Length[mm]",
     * while an empty unit leaves the title unchanged.
     */
    private static String getTitle(DataProcessor.LineNetData netData) {
        String title = netData.key.title;
        if (!TextUtils.isEmpty(netData.key.unit)) {
            title = title + "[" + netData.key.unit + "]";
        }
        return title;
    }

    @Override
    protected boolean setSameData() {
        // An empty cell list counts as uniform and returns true.
        boolean isSame = true;
        if (!CollectionUtils.isEmpty(mCells)) {
            Object lastCell = mCells.get(0);
            // Set to false here, so a row with exactly one cell returns false, since the loop
            // below never runs for it.
            isSame = false;
            for (int i = 1, size = mCells.size(); i < size; i++) {
                // Each cell is compared with the first using equals, the trailing empty cell
                // included, and the first mismatch returns false: cells [A, A, A] give true, while
                // [A, B, A] stop at index 1.
                isSame = mCells.get(i).equals(lastCell);
                if (!isSame)
                    return isSame;
            }
        }
        return isSame;
    }
}
