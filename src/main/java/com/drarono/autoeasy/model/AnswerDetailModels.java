/*
 * Groups the rows of an answer detail list: a content row wrapping one LT item and an error row
 * with a message. Each row reports its code from LIST_TYPE, which lets the list tell them apart.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.tool.ListItem;

public class AnswerDetailModels {
    public static class LIST_TYPE {
        public static final int STRUCT_CONTENT = 1;
        public static final int ERROR = 2;
    }

    public static class StructModel implements ListItem {

        public LT lt;

        @Override
        public int getListType() {
            return LIST_TYPE.STRUCT_CONTENT;
        }
    }

    public static class ErrorModel implements ListItem {

        public String errorMsg;

        @Override
        public int getListType() {
            return LIST_TYPE.ERROR;
        }
    }
}
