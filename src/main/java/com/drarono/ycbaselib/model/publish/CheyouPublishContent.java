/*
 * Models one block of a post body, which is nothing, text or a photo, with content holding the
 * text or, for a photo, the local path plus pixel width and height. The constructors take a type
 * from the three constants, and the photo constructor always sets TYPE_PHOTO. appendContent builds
 * up text in place on an existing block.
 */
package com.drarono.ycbaselib.model.publish;

import android.support.annotation.IntDef;

import com.drarono.ycbaselib.tools.StringUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CheyouPublishContent implements Serializable {
    public final static int EACH_PHOTOS = 50;
    public final static int MAX_PHOTOS = 100;
    public final static int TYPE_NOTHING = 0;
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_PHOTO = 2;
    /**
     * Lists the three type constants in ascending order, so types[i] is the constant whose value
     * is i; for example, types[2] is TYPE_PHOTO.
     */
    public final static int[] types = new int[]{TYPE_NOTHING, TYPE_TEXT, TYPE_PHOTO};

    //内容类型
    public int type;
    //内容
    public String content;
    //如果是图片，图片的宽和高
    public int width;
    public int height;

    public CheyouPublishContent() {

    }

    public CheyouPublishContent(@CheyouPublishContentType int type) {
        this.type = type;
    }

    public CheyouPublishContent(@CheyouPublishContentType int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Photo blocks reuse content for the local file path; for a 720 by 480 image, width is 720 and
     * height 480.
     */
    public CheyouPublishContent(String localPath, int width, int height) {
        this.type = TYPE_PHOTO;
        this.content = localPath;
        this.width = width;
        this.height = height;
    }

    /**
     * 拼接内容。
     *
     * @param content
     */
    public void appendContent(String content) {
        // The current text and the argument are each swapped for "" when StringUtils.isEmpty
        // accepts them, then joined; with content "ab", appending "cd" gives "abcd".
        if (StringUtils.isEmpty(this.content)) {
            this.content = "";
        }
        content = StringUtils.isEmpty(content) ? "" : content;
        this.content += content;

    }

    /**
     * With SOURCE retention this is only a lint check on constructor arguments outside the three
     * constants; it does nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_NOTHING, TYPE_TEXT, TYPE_PHOTO})
    @interface CheyouPublishContentType {
    }
}
