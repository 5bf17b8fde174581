package com.ralvadex.news.newstruct;

import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * Sizes of a table in an article body.
 */
public class TableMetrics {
    /** Side margin of the article body, dp. */
    private static final int PAGE_SIDE_MARGIN_DP = 20;
    /** Padding inside a cell, dp. */
    private static final int CELL_PADDING_DP = 8;
    /** Text size in a cell, sp. */
    private static final int CELL_TEXT_SIZE_SP = 14;

    /** The width a table takes when its parent does not fix one: the screen less the page margins. */
    public static int getDefaultWidth() {
        return DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(PAGE_SIDE_MARGIN_DP) * 2;
    }

    public static int getCellPadding() {
        return DensityUtils2.dp2px(CELL_PADDING_DP);
    }

    public static int getCellTextSize() {
        return DensityUtils2.sp2px(CELL_TEXT_SIZE_SP);
    }
}
