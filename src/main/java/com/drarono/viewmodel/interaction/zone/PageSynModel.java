package com.drarono.viewmodel.interaction.zone;

import java.io.Serializable;
import java.util.List;

/**
 * What a detail page changed on a content (id, type), handed back to the list it was opened
 * from so the list can show the same state: one action per kind, the latest last.
 */
public class PageSynModel implements Serializable {

    public String id;
    public int type;
    public List<PageSynActionModel> actionList;
}
