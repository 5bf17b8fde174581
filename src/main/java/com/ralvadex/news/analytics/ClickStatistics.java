package com.ralvadex.news.analytics;

/**
 * The clicks on banner items: a banner item by its link, block, type, id and 1-based position,
 * and the focus banner of the auto show tab.
 */
public class ClickStatistics {

    private ClickStatistics() {
    }

    public static void bannerClick(String schema, String block, int type, Object id, int position) {
        AnalyticsTracker.getInstance()
                .setBlock(block)
                .put("schema", schema)
                .setType(NewsTypeNames.typeName(type))
                .setId(id)
                .setPosition(position)
                .send();
    }

    public static void autoShowFocusClick() {
        AnalyticsTracker.getInstance()
                .setBlock("jiaodiantu")
                .setPageName("chezhan")
                .send();
    }
}
