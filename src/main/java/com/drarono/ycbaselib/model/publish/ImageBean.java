/*
 * Describes one image picked for a post: an id, its URI string and local path, whether it has been
 * uploaded, an isHigh flag and its pixel width and height; toString prints every field.
 */
package com.drarono.ycbaselib.model.publish;

import java.io.Serializable;

/**
 * 发帖图片bean类
 */

public class ImageBean implements Serializable{
    public String imageId;
    public String imageUri;//uri的string类型
    public String imagePath;//本地存储路径
    public boolean isUp;//是否上传
    public boolean isHigh;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "ImageBean{" +
                "imageId='" + imageId + '\'' +
                ", imageUri='" + imageUri + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", isUp=" + isUp +
                ", isHigh=" + isHigh +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
