/*
 * Turns a list of rich content items into one preview string for the expand hint, exposed as a
 * list item of type 17. Text items are joined in order, each image adds the placeholder tag, and
 * other item kinds add nothing.
 */
package com.drarono.autoeasy.module.cheyou.model;

import com.drarono.autoeasy.html2local.model.LImage;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.model.LText;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.ListItem;

import java.util.List;

/**
 * @desc 展开提示：把文字拼接起来，图片用占位文字代替
 */
public class EndExpandTextModel implements ListItem {
    private static final String IAMGE_TAG="[图]";
    public String content;
    /**
     * Not set by the constructor.
     */
    public int topicId;

    public EndExpandTextModel(List<LT> sourceItems) {
        // For the items text "Hi", image, text "there" the content is "Hi[图]there"; an empty list
        // gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (!CollectionUtils.isEmpty(sourceItems)) {
            for (LT listItem : sourceItems) {
                if (listItem instanceof LText) {
                    builder.append(((LText) listItem).text);
                }
                if(listItem instanceof LImage){
                    builder.append(IAMGE_TAG);
                }
            }
        }
        content = builder.toString();
    }

    @Override
    public int getListType() {
        return 17;
    }
}
