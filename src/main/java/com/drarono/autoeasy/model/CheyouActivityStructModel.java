/*
 * Wraps an LT value as a ListItem whose type code 10 sets it apart from CheyouComment (1) and
 * CheyouHotComment (9).
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.tool.ListItem;

public class CheyouActivityStructModel implements ListItem {
    public LT lt;

    @Override
    public int getListType() {
        return 10;
    }
}
