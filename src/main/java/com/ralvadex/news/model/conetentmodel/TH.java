package com.ralvadex.news.model.conetentmodel;

import com.ralvadex.news.model.cardmodel.NewCell;

import java.util.ArrayList;
import java.util.List;

/**
 * One table row ("行"): the cells that start in it and its height. First every row takes the
 * height of its single-row cells (jiSuanBenHangNoHeBing); then a cell spanning rows stretches its
 * last row when the spanned rows are too short for it (jiSuanBenHangHeBing); setRect then places
 * the cells once hangY is known.
 */
public class TH {

    public int index;
    public int hangY;
    private float hangGao;
    public List<NewCell> cells = new ArrayList<>();

    public TH(int index) {
        this.index = index;
    }

    public void addCell(NewCell cell) {
        cells.add(cell);
    }

    public float getHangGao() {
        return hangGao;
    }

    /** Row height from the cells that do not span rows. */
    public void jiSuanBenHangNoHeBing(float cellWidth) {
        hangGao = 0;
        for (NewCell cell : cells) {
            int height = cell.measure(cellWidth);
            if (cell.getRowSpan() == 1 && height > hangGao) {
                hangGao = height;
            }
        }
    }

    /** Cells spanning rows: the last spanned row grows by what the cell lacks. */
    public void jiSuanBenHangHeBing(float cellWidth, List<TH> hangs) {
        for (NewCell cell : cells) {
            if (cell.getRowSpan() > 1) {
                int last = Math.min(index + cell.getRowSpan(), hangs.size()) - 1;
                float lack = cell.getContentHeight() - getSpanHeight(cell, hangs);
                if (lack > 0) {
                    hangs.get(last).hangGao += lack;
                }
            }
        }
    }

    public void setRect(float cellWidth, List<TH> hangs) {
        for (NewCell cell : cells) {
            cell.place(cell.col * cellWidth, hangY, cell.getColSpan() * cellWidth, getSpanHeight(cell, hangs));
        }
    }

    private float getSpanHeight(NewCell cell, List<TH> hangs) {
        float height = 0;
        int end = Math.min(index + cell.getRowSpan(), hangs.size());
        for (int i = index; i < end; i++) {
            height += hangs.get(i).hangGao;
        }
        return height;
    }
}
