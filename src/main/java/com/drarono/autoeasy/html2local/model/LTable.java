/*
 * Lays out a table card as rows of cells with pixel rectangles for `NewsTableView` to draw.
 * `transform` turns the card's cell grid and format entries into rows. It applies spans and
 * colors, pads spanned positions with placeholders so a cell's position equals its grid column,
 * records coordinates, then drops the placeholders. `calculatorBoxs` needs `hangsData` holding
 * such rows and `cols` set. It measures row heights, stretches rows under merged cells, stacks the
 * rows and fills each cell's rect. `getHeight` and `toListData` read the same rows.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.html2local.netmodel.CardTable;
import com.drarono.autoeasy.html2local.widget.NewsTableView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LTable implements LT {


    public List<HANG> hangsData;
    public int rows;
    public int cols;
    public float boxWidth;
    private float allHeight;

    /**
     * Returns an empty table; `hangsData`, `cols` and the other fields are left for the caller to
     * fill.
     */
    public static LTable from(Card card) {
        LTable appTableData = new LTable();
        return appTableData;
    }

    @Override
    public View generateView(Context c, Object... args) {
        NewsTableView newsTableView = new NewsTableView(c);
        newsTableView.setData(this);
        return newsTableView;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams MLP) {

    }

    @Override
    public int getViewType() {
        return 2;
    }


    public void calculatorBoxs(int width) {
        // Column width is the integer division of the width by `cols`, so 1000 px over 3 columns
        // gives 333.0.
        boxWidth = ((width / cols) * 1.0f);
        int hangCount = hangsData.size();
        //按单行单元格计算行高
        for (int i = 0; i < hangCount; i++) {
            HANG hang = hangsData.get(i);
            hang.calculatorHangGaoFirst(boxWidth);
        }

        int hangCount2 = hangsData.size();
        //根据多行单元格微调行高
        for (int i = 0; i < hangCount2; i++) {
            HANG hang = hangsData.get(i);
            hang.calculatorHangGaoSecond();
        }

        int hangCount3 = hangsData.size();
        //计算每行Y坐标, 用于明确box的rect
        float tempY = 0;
        for (int i = 0; i < hangCount3; i++) {
            HANG hang = hangsData.get(i);
            hang.hangY = tempY;
            // Each row starts where the previous one ended, e.g. heights 20 and 30 give Y values 0
            // and 20, and a third row starts at 50.
            tempY += hang.hangGao;
        }

        //确定每个元素的box
        int hangCount4 = hangsData.size();
        for (int i = 0; i < hangCount4; i++) {
            HANG hang = hangsData.get(i);
            hang.onBoxMinHeightChanged(i);
        }
    }

    public List<CardTable.CardTableBox> toListData() {
        ArrayList<CardTable.CardTableBox> list = new ArrayList<>();
        int len = hangsData.size();
        for (int i = 0; i < len; i++) {
            list.addAll(hangsData.get(i).data);
        }
        return list;
    }

    public int getHeight() {
        // The total is cached on the first call; a table whose rows sum to 0 is recomputed on
        // every call.
        if (allHeight == 0) {
            float allHeight = 0;
            int count = hangsData.size();
            for (int i = 0; i < count; i++) {
                allHeight += hangsData.get(i).getHangGao();
            }
            this.allHeight = allHeight;
        }
        return (int) allHeight;
    }

    /**
     * Works on the card's cell lists in place: spans and colors are written onto the boxes, and
     * placeholders are inserted and later removed.
     */
    public List<HANG> transform(CardTable cardTable) {
        List<List<CardTable.CardTableBox>> lists = cardTable.content;
        List<CardTable.CardTableFormat> formatList = cardTable.format;
        // 合并单元格,背景色
        int ff = formatList.size();
        for (int i = 0; i < ff; i++) {
            CardTable.CardTableFormat format = formatList.get(i);
            lists.get(format.row).get(format.col).colspan = format.colspan;
            lists.get(format.row).get(format.col).rowspan = format.rowspan;

            // Only backgrounds starting with # are parsed into a color; others leave `BC` as it
            // was.
            if (format.background != null && format.background.startsWith("#")) {
                lists.get(format.row).get(format.col).BC = Color.parseColor(format.background);
            }
        }

        int len = lists.size();
        for (int hang = 0; hang < len; hang++) {
            List<CardTable.CardTableBox> list = lists.get(hang);
            int size = list.size();
            // The bound is re-read on each pass because placeholders are inserted into this row
            // while it is walked; the `isZhanwei` check skips them.
            for (int i = 0; i < list.size(); i++) {
                CardTable.CardTableBox cardTableBox = list.get(i);
                size = list.size();
                if (!cardTableBox.isZhanwei()) {
                    //修整边界矫正错误数据, 需先于占位判断执行
                    //修整底部边界纵向合并,占位数据设置 rowspan为 1
                    if (hang + cardTableBox.rowspan > len) {
                        // E.g. with 4 rows, a cell on row 2 with rowspan 5 is cut to rowspan 2.
                        cardTableBox.rowspan = len - hang;
                    }
                    //修整右边界横向合并，colspan,占位数据设置正确的colspan
                    if (i == size - 1 && (cardTableBox.colspan + i > cardTable.cols)) {
                        // Only the last cell in a row is clamped, e.g. with 4 columns, a last cell
                        // at position 3 with colspan 3 gets colspan 1.
                        cardTableBox.colspan = cardTable.cols - i;
                    }

                    //单元格占位
                    if (cardTableBox.colspan == 1 && cardTableBox.rowspan == 1) {
                        continue;
                    }
                    if (cardTableBox.rowspan == 1) {
                        // A colspan of n adds n-1 placeholders right after the cell, e.g.
                        // [A(colspan 2), B] becomes [A, P, B], so B sits at column 2.
                        putHangZhanwei(i + 1, cardTableBox.colspan - 1, list);
                    } else {
                        putHangZhanwei(i + 1, cardTableBox.colspan - 1, list);
                        for (int rs = 1; rs < cardTableBox.rowspan; rs++) {
                            // Each later row the cell spans gets colspan placeholders at the
                            // cell's own position, e.g. A with rowspan 2 and colspan 2 turns row
                            // 1's [C] into [P, P, C].
                            putHangZhanwei(i, cardTableBox.colspan, lists.get(hang + rs));
                        }
                    }
                }
            }
        }

        //删除占位,设置行列坐标
        ArrayList<HANG> hangArrayList = new ArrayList<>();
        int l = lists.size();
        for (int hang = 0; hang < l; hang++) {
            List<CardTable.CardTableBox> list = lists.get(hang);
            int size = list.size();
            for (int col = 0; col < size; col++) {
                CardTable.CardTableBox cardTableBox = list.get(col);
                if (!cardTableBox.isZhanwei()) {
                    // `x` holds the row and `y` the column, counted while placeholders are still
                    // present, so `y` is the grid column.
                    cardTableBox.x = hang;
                    cardTableBox.y = col;
                    cardTableBox.processText();
                }
            }
            // Placeholders are removed only after coordinates are set, so `HANG.data` keeps only
            // real cells.
            for (Iterator<CardTable.CardTableBox> iterator = list.iterator(); iterator.hasNext(); ) {
                CardTable.CardTableBox boxData = iterator.next();
                if (boxData.isZhanwei()) {
                    iterator.remove();
                }
            }
            HANG hang1 = new HANG();
            hang1.index = hang;
            hang1.data = list;
            hangArrayList.add(hang1);
        }


        return hangArrayList;
    }

    /**
     * Inserts count references to the shared `zhanweiData` marker at point; a count of 0 inserts
     * nothing.
     */
    private static void putHangZhanwei(int point, int count, List<CardTable.CardTableBox> pointList) {
        List<CardTable.CardTableBox> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(CardTable.CardTableBox.zhanweiData);
        }
        pointList.addAll(point, list);
    }


    /**
     * One table row: its real cells, its position in `hangsData`, its height and its top Y. It
     * reads the outer table's `hangsData` and `boxWidth`.
     */
    private final class HANG {
        List<CardTable.CardTableBox> data;
        int index = -1;
        float hangGao;
        public float hangY;


        public void calculatorHangGaoFirst(float boxWidth) {
            int count = data.size();
            int hangGao = 0;
            for (int i = 0; i < count; i++) {
                CardTable.CardTableBox CardTableBox = data.get(i);
                // Every cell is measured, but only cells spanning a single row set the row height,
                // which becomes the tallest of them.
                int hang_gao_temp = CardTableBox.calculatorTextHeight(boxWidth);
                if (CardTableBox.rowspan > 1) {
                    continue;
                }
                if (hang_gao_temp <= hangGao) {
                    continue;
                }
                hangGao = hang_gao_temp;
            }
            this.hangGao = hangGao;
        }

        /**
         * 根据多行单元格调整本行高度
         */
        public void calculatorHangGaoSecond() {
            int count = data.size();
            for (int i = 0; i < count; i++) {
                CardTable.CardTableBox cardTableBox = data.get(i);
                if (cardTableBox.rowspan <= 1) continue;
                calculatorHeBing(cardTableBox);
            }
        }

        /**
         * If the merged cell's text is taller than the rows it spans, all those rows are scaled by
         * the same ratio, e.g. rows of 20 and 30 under a 75-high cell grow by 1.5 to 30 and 45.
         */
        private void calculatorHeBing(CardTable.CardTableBox boxData) {
            float hangGao = this.hangGao;
            for (int i = 1; i < boxData.rowspan; i++) {
                hangGao += hangsData.get(index + i).hangGao;
            }//合并行总高度
            float boxTextHeight = boxData.getTextHeight();
            if (boxTextHeight > hangGao) {
                float bili = boxTextHeight / hangGao;
                this.hangGao *= bili;
                for (int i = 1; i < boxData.rowspan; i++) {
                    hangsData.get(index + i).hangGao *= bili;
                }
            }
        }

        public void onBoxMinHeightChanged(int hang) {
            int count = data.size();
            for (int i = 0; i < count; i++) {
                CardTable.CardTableBox CardTableBox = data.get(i);

                // E.g. with `boxWidth` 100, a cell in column 1 with colspan 2 gets x 100 and right
                // 299.
                float x = CardTableBox.y * boxWidth;//从一开始
                float y = hangY;
                // Edges at 0 are moved to 1 px, so cells in the first row or column start one
                // pixel in.
                if (x == 0) x = 1;
                if (y == 0) y = 1;
                float right = x + (CardTableBox.colspan * boxWidth);
                float bottom = y + hangGao;
                if (CardTableBox.rowspan > 1) {
                    for (int h = 1; h < CardTableBox.rowspan; h++) {
                        bottom += hangsData.get(hang + h).hangGao;
                    }
                }
                // The rect is pulled in by 1 px on the right and 2 px at the bottom.
                right = right - 1;
                bottom = bottom - 2;
                CardTableBox.rect.set(x, y, right, bottom);

            }

        }

        public float getHangGao() {
            return hangGao;
        }
    }

    @Override
    public int compareTo(@NonNull LT another) {
        return getIndex() - another.getIndex();
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
