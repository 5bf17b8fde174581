/*
 * Describes one answer block, text (type 1) or image (type 2), with content, a hint and a pixel
 * size, plus a nested model carrying only type and content.
 */
package com.drarono.ycbaselib.model.publish;

import android.support.annotation.Keep;

import java.io.Serializable;

public class PublishAnswerContent implements Serializable{
    public static final int MIN_LENGTH = 4;
    public static final int MAX_LENGTH = 10000;
    public static final int TEXT_TYPE = 1;
    public static final int IMAGE_TYPE = 2;
    public int type;//类型 1 文字 2 图片

    /**
     * Starts as an empty string rather than null.
     */
    public String content = "";
    public String hint;//图片描述，用于撑大位置以适苦恼

    public int width;
    public int height;

    public PublishAnswerContent() {

    }

    public PublishAnswerContent(int type) {
        this.type = type;
    }

    @Keep
    public static class PublishAnswerNetModel {
        public String type;//类型 1 文字 2 图片
        public String content = "";
        public PublishAnswerNetModel(int type, String content) {
            // String.valueOf turns TEXT_TYPE into "1" and IMAGE_TYPE into "2".
            this.type = String.valueOf(type);
            this.content = content;
        }
    }
}
