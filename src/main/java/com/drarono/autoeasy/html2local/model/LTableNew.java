/*
 * Builds the layout model of a table card for a NewsTableViewNew. from() copies the row and column
 * counts and the cells, groups the cells into one TH per row, and calls changes() on each cell.
 * calculatorBoxs must then run with the available width. It sizes every row's unmerged cells and
 * then its merged cells, stacks the rows into a total height, and gathers all the cells' text
 * rectangles.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.html2local.netmodel.LayoutWithRect;
import com.drarono.autoeasy.html2local.netmodel.NewCardTable;
import com.drarono.autoeasy.html2local.netmodel.NewCell;
import com.drarono.autoeasy.html2local.widget.NewsTableViewNew;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class LTableNew implements LT {
    /**
     * 表格列数
     */
    public int cols;
    /**
     * 表格行数
     */
    public int rows;
	/**
	 * 图文混排数据
	 */
	public List<LayoutWithRect> allTextRects = new ArrayList<>();
	/**
	 * 单元格
	 */
	public List<NewCell> allCells;
	/**
	 * 行
	 */
	public List<TH> hangsData;

	/**
	 * 计算每个格子的坐标等信息
	 */
	public void calculatorBoxs(int contentWidth) {
		// Float division splits the width evenly, and then 2 is taken off each column. For
		// example, 600 over 3 columns gives 200, then 198.
		cellWidth = (float) contentWidth / cols;
		cellWidth -= 2;

		// With no cells, getHangsData left hangsData null, so this guard keeps the loops below off
		// it. In that case allHeight and allTextRects keep their previous values.
		if (!CollectionUtils.isEmpty(allCells)) { // 有单元格数据的情况下

			int s = hangsData.size();
			for (int i = 0; i < s; i++) {
				hangsData.get(i).jiSuanBenHangNoHeBing(cellWidth);
			}
			// The merged pass receives the whole row list, so it runs as a separate loop, only
			// after every row has done its unmerged pass.
			int s2 = hangsData.size();
			for (int i = 0; i < s2; i++) {
				hangsData.get(i).jiSuanBenHangHeBing(cellWidth, hangsData);
			}

			//定位每一行框框。
			int tp = 0;
			int size = hangsData.size();
			for (int i = 0; i < size; i++) {
				// Each row starts where the rows above it end. Heights 40 and 60 give Y values 0
				// and 40 and a table height of 100.
				TH temp = hangsData.get(i);
				temp.hangY = tp;
				tp += temp.getHangGao();
				temp.setRect(cellWidth, hangsData);
			}

			allHeight = tp;
            //table 中的文字区域
            allTextRects.clear();
            for (int i = 0; i < allCells.size(); i++) {
                allTextRects.addAll(allCells.get(i).mLayoutWithRects);
            }
		}
	}

	public int getAllHeight() {
		return (int) allHeight;
	}

	private float allHeight;
    public float cellWidth;

	public static LTableNew from(Card card) {
		NewCardTable data = card.tableData;
		LTableNew lt = new LTableNew();
		lt.cols = data.cols;
		lt.rows = data.rows;
		lt.allCells = data.gridList;
		// getHangsData clamps colspans against lt.cols, so cols must be assigned before this call.
		lt.hangsData = lt.getHangsData(data);
		if (!CollectionUtils.isEmpty(lt.allCells)) {
            int size = lt.allCells.size();
            for (int i = 0; i < size; i++) {
                NewCell cell = lt.allCells.get(i);
                cell.changes();
                if (CollectionUtils.isEmpty(cell.lts)) {
                }
            }
		}

		return lt;
	}


	/**
	 * 得到每行的情况，以便计算出合并与计算的情况。
	 */
	private List<TH> getHangsData(NewCardTable data) {
		int hangs = data.rows;
		if (CollectionUtils.isEmpty(data.gridList)) {
			return null;
		}
		List<TH> result = new ArrayList<TH>();
		for (int i = 0; i < hangs; i++) {
			result.add(new TH(i));
		}

		int size = data.gridList.size();
		for (int i = 0; i < size; i++) {
			NewCell temp = data.gridList.get(i);
			if (temp.row >= hangs) {
				ToastUtil.show("单元格坐标超过了行数");
				continue;
			}
			// Overlong spans are cut in the cell object itself. With 4 columns, col 2 and colspan
			// 3, 2 + 3 = 5 > 4, so colspan becomes 2.
			if (temp.col + temp.colspan > cols) {
				temp.colspan = cols - temp.col;
			}
			result.get(temp.row).addCell(temp);
		}

		return result;
	}

    @Override
    public View generateView(Context context, Object... params) {
        NewsTableViewNew ntv = new NewsTableViewNew(context);
        // A fifth parameter, if present, must be a Boolean that sets direct image loading; with
        // fewer parameters it is false.
        if (params.length > 4) {
            ntv.setDirectLoadImage((Boolean) params[4]);
        } else {
            ntv.setDirectLoadImage(false);
        }
        ntv.setData(this);
        return ntv;
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {
    }

    @Override
    public int compareTo(@NonNull LT another) {
        return getIndex() - another.getIndex();
    }
}
