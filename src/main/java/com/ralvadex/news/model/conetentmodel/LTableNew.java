/*
 * Models a table of cells and lays it out for NewsTableViewNew. from() copies the table's size and
 * cells, gives every cell an lts list, and builds one TH per row index, handing each cell to the
 * TH of its row. calculatorBoxs() must then run with the available width: it sizes the rows,
 * stacks their heights into Y offsets, and collects every cell's text rectangles into
 * allTextRects. getAllHeight() returns 0 until that call has finished.
 */
package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.model.cardmodel.Card;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.LayoutWithRect;
import com.ralvadex.news.model.cardmodel.NewCardTable;
import com.ralvadex.news.model.cardmodel.NewCell;
import com.ralvadex.news.newstruct.contentitemview.NewsTableViewNew;

import java.util.ArrayList;
import java.util.List;

public class LTableNew implements INewDetailData {

    public int cols;
    public int rows;
    public List<NewCell> allCells;
    /**
     * Cleared and refilled on each calculatorBoxs() call, so repeated layouts do not pile up
     * duplicate rectangles.
     */
    public List<LayoutWithRect> allTextRects = new ArrayList<>();
    public float cellWidth;
    public List<TH> hangsData;
    /**
     * 计算了宽度之后  才会计算的高度
     */
    private float allHeight;

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        NewsTableViewNew newsTableView = new NewsTableViewNew(context);
        boolean directLoadImage = false;
        if (objects.length > 4 && (Boolean) objects[4]) {
            directLoadImage = true;
        }
        newsTableView.setDirectLoadImage(directLoadImage);
        newsTableView.setData(this);
        return newsTableView;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }

    public void calculatorBoxs(int width) {
        // An even split minus 2 pixels; for example, width 400 over 4 cols gives 100 - 2 = 98.
        cellWidth = (float) width / cols;
        cellWidth = cellWidth - 2;

        // With no cells only cellWidth changes, and allHeight keeps its earlier value.
        if (CollectionUtils.isEmpty(allCells)) {
            return;
        }
        //计算每个grid的高度
        int size = hangsData.size();
        for (int i = 0; i < size; i++) {
            TH th = hangsData.get(i);
            th.jiSuanBenHangNoHeBing(cellWidth);
        }

        // The second pass receives the full row list, so it runs only after every row has finished
        // jiSuanBenHangNoHeBing.
        int size1 = hangsData.size();
        for (int i = 0; i < size1; i++) {
            TH th = hangsData.get(i);
            th.jiSuanBenHangHeBing(cellWidth, hangsData);
        }

        // Each row's hangY is the running total of earlier row heights, truncated to int at every
        // step. For example, heights 20.6 and 30.6 give offsets 0 and 20 and a total height of 50.
        int hangY = 0;
        int rowCount = hangsData.size();
        for (int i = 0; i < rowCount; i++) {
            TH th = hangsData.get(i);
            th.hangY = hangY;
            float hangGao = th.getHangGao();
            hangY = (int) (hangY + hangGao);
            th.setRect(cellWidth, hangsData);
        }
        allHeight = hangY;

        //计算完成 开始组装 rect
        allTextRects.clear();
        int cellCount = allCells.size();
        for (int i = 0; i < cellCount; i++) {
            NewCell newCell = allCells.get(i);
            allTextRects.addAll(newCell.mLayoutWithRects);
        }
    }

    public int getAllHeight() {
        return (int) allHeight;
    }

    public static LTableNew from(Card cardData, String from, int refid) {
        NewCardTable tableData = cardData.tableData;
        LTableNew result = new LTableNew();
        // cols must be assigned before getHangsData() runs, because that method clips colspan
        // against this field.
        result.cols = tableData.cols;
        result.rows = tableData.rows;
        result.allCells = tableData.gridList;
        result.hangsData = result.getHangsData(tableData);
        if (!CollectionUtils.isEmpty(result.allCells)) {
            int size = result.allCells.size();
            for (int i = 0; i < size; i++) {
                NewCell tCell = result.allCells.get(i);
                tCell.changes(from, refid);
                // After from(), lts is never null for any cell in allCells.
                if (CollectionUtils.isEmpty(tCell.lts)) {
                    tCell.lts = new ArrayList<>();
                }
            }
        }

        return result;
    }

    private List<TH> getHangsData(NewCardTable tableData) {
        // Returns null when there are no cells; calculatorBoxs() returns early in that same case,
        // before it reads hangsData.
        if (CollectionUtils.isEmpty(tableData.gridList)) {
            return null;
        }
        List<TH> res = null;
        int i;
        int rows = tableData.rows;
        res = new ArrayList<TH>();
        for (i = 0; i < rows; i++) {
            res.add(new TH(i));
        }
        int size = tableData.gridList.size();
        for (i = 0; i < size; i++) {
            NewCell grid = tableData.gridList.get(i);
            // A cell whose row index is past the declared row count is reported with a toast and
            // gets no row.
            if (grid.row >= rows) {
                //行号越界超过了
                ToastUtils.show("单元格坐标超过了行数");
                continue;
            }

            // A span that runs past the last column is clipped; for example, col 3 with colspan 3
            // in a 4-column table becomes colspan 1.
            if (grid.col + grid.colspan > cols) {
                //列数越界了
                grid.colspan = cols - grid.col;
            }
            res.get(grid.row).addCell(grid);
        }

        return res;
    }
}
