/*
 * Holds the second step of a car-pick post: a title, body text and an ordered list of photos, each
 * with its local URI string and path, network URL, caption, pixel size and an uploaded flag. Both
 * classes are Serializable and override toString to print every field, with the outer toString
 * printing the list through each photo's own toString.
 */
package com.drarono.ycbaselib.model.publish;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheyouPickCar2thStep implements Serializable {
    public String title;
    public String content;
    /**
     * Starts as an empty ArrayList, so callers can add photos straight away without a null check.
     */
    public List<PhotoDescription> mPhotoDescriptionList = new ArrayList<>();

    @Override
    public String toString() {
        return "CheyouPickCar2thStep{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", mPhotoDescriptionList=" + mPhotoDescriptionList +
                '}';
    }

    public static class PhotoDescription implements Serializable {

        public String photoLocalUri;//uri的string类型
        public String photoLocalPath;//本地存储路径
        public String photoNetUrl;//图片网络路径
        public String description;//描述
        public int photoLocalWidth;
        public int photoLocalHeight;
        /**
         * Starts false for every new photo; nothing in this class changes it.
         */
        public boolean isUp = false;//是否上传

        @Override
        public String toString() {
            return "PhotoDescription{" +
                    "photoLocalUri='" + photoLocalUri + '\'' +
                    ", photoLocalPath='" + photoLocalPath + '\'' +
                    ", photoNetUrl='" + photoNetUrl + '\'' +
                    ", description='" + description + '\'' +
                    ", photoLocalWidth=" + photoLocalWidth +
                    ", photoLocalHeight=" + photoLocalHeight +
                    ", isUp=" + isUp +
                    '}';
        }
    }
}
