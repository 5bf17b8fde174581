/*
 * Sorts a list of ItemListModel into four menu sections by type code and reports whether all four
 * were found.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.autoeasy.tool.CollectionUtils;

import java.util.List;

public class UserCenterMenu {
    /**
     * Type codes matched in the constructor: 25 for normal-member rights, 26 for gold-member
     * rights, 27 for the toolbar and 17 for the bottom menu.
     */
    private static final int KEY_NORMAL_RIGHT = 25;
    private static final int KEY_GOLD_RIGHT = 26;
    private static final int KEY_TOOL_BAR = 27;
    private static final int KEY_BOTTOM_MENU = 17;
    public ItemListModel normalMember;
    public ItemListModel goldMember;
    public ItemListModel toolbar;
    public ItemListModel bottomMenus;

    /**
     * An empty list returns early and leaves all four fields null. Other types are ignored, and
     * when a type repeats the last one wins, so types 25, 17, 25 keep the second 25 item. Every
     * element must be non-null because getType is called on it.
     */
    public UserCenterMenu(List<ItemListModel> itemListModelList) {
        if (CollectionUtils.isEmpty(itemListModelList)) {
            return;
        }
        for (int i = 0; i < itemListModelList.size(); i++) {
            ItemListModel listModel = itemListModelList.get(i);
            if (listModel.getType() == KEY_NORMAL_RIGHT) {
                this.normalMember = listModel;
            } else if (listModel.getType() == KEY_GOLD_RIGHT) {
                this.goldMember = listModel;
            } else if (listModel.getType() == KEY_TOOL_BAR) {
                this.toolbar = listModel;
            } else if (listModel.getType() == KEY_BOTTOM_MENU) {
                this.bottomMenus = listModel;
            }
        }
    }

    /**
     * Returns false if any section is missing. For example, a list with only types 25, 26 and 27
     * gives false because bottomMenus stays null.
     */
    public boolean isAvailable() {
        return normalMember != null && goldMember != null && toolbar != null && bottomMenus != null;
    }
}
