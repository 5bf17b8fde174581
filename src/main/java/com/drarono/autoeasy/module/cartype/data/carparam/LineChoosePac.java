/*
 * A row of type LINE_TYPE_CHOOSE_PAC holding text cells and an extra description string; its
 * same-data flag is always false.
 */
package com.drarono.autoeasy.module.cartype.data.carparam;

public class LineChoosePac extends Line<Cell.DefaultCell> {
    public String desc;

    public LineChoosePac(String desc, String title, int groupId, String groupName) {
        super(LINE_TYPE_CHOOSE_PAC, title, groupId, groupName);
        this.desc = desc;
    }

    @Override
    protected boolean setSameData() {
        return false;
    }
}
