package com.drarono.viewmodel.interaction.zone;

import java.io.Serializable;

/**
 * One change a detail page made: its kind (action) and the new value as text (result).
 */
public class PageSynActionModel implements Serializable {

    /**
     * The like count changed; result is the count.
     */
    public static final int ACTION_TYPE_PRAISE = 1;
    /**
     * The user liked or unliked; result is "true" or "false".
     */
    public static final int ACTION_TYPE_PRAISE_STATUS = 2;
    /**
     * The comment count changed; result is the count.
     */
    public static final int ACTION_TYPE_COMMENT = 3;
    /**
     * The content was edited; result is "true".
     */
    public static final int ACTION_TYPE_MODIFY = 4;
    /**
     * The content was deleted; result is "true".
     */
    public static final int ACTION_TYPE_DELETE = 5;

    public int action;
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getPraiseCount() {
        return ZoneParseUtils.parseInt(result);
    }

    public boolean getPraiseStatus() {
        return Boolean.parseBoolean(result);
    }

    public int getCommentCount() {
        return ZoneParseUtils.parseInt(result);
    }

    public boolean getIsModify() {
        return Boolean.parseBoolean(result);
    }

    public boolean getIsDelete() {
        return Boolean.parseBoolean(result);
    }
}
