/*
 * Callback that footprints list items use to report a tap on a news entry together with its
 * position in the list.
 */
package com.drarono.autoeasy.module.user.view;

import com.drarono.ycbaselib.datebase.model.HeadNews;

public interface FootprintsClickEventListener {
    void click(HeadNews mNews, int positionInList);
}
