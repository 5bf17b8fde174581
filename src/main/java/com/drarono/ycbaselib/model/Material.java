/*
 * Data holder for a nested settings payload: a res tree that leads to homepage header settings (an
 * image string, a dark flag and a color string), plus a list of NewActivityModel tags. Each class
 * only stores fields and exposes them through plain getters and setters, with no checks, so any
 * level stays null until it is set.
 */
package com.drarono.ycbaselib.model;

import com.drarono.ycbaselib.model.homepage.NewActivityModel;

import java.util.List;

public class Material {

    private ResBean res;
    private List<NewActivityModel> tags;

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public List<NewActivityModel> getTags() {
        return tags;
    }

    public void setTags(List<NewActivityModel> tags) {
        this.tags = tags;
    }

    public static class ResBean {

        private HomepageBean homepage;

        public HomepageBean getHomepage() {
            return homepage;
        }

        public void setHomepage(HomepageBean homepage) {
            this.homepage = homepage;
        }

        public static class HomepageBean {

            private HomepageHeaderSettingBean homepageHeaderSetting;

            public HomepageHeaderSettingBean getHomepageHeaderSetting() {
                return homepageHeaderSetting;
            }

            public void setHomepageHeaderSetting(HomepageHeaderSettingBean homepageHeaderSetting) {
                this.homepageHeaderSetting = homepageHeaderSetting;
            }

            /**
             * The innermost level of res → homepage → homepageHeaderSetting. Reaching it goes
             * through getRes().getHomepage().getHomepageHeaderSetting(), and each step may return
             * null.
             */
            public static class HomepageHeaderSettingBean {

                private String image;
                /**
                 * False unless it is set.
                 */
                private boolean dark;
                private String color;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public boolean isDark() {
                    return dark;
                }

                public void setDark(boolean dark) {
                    this.dark = dark;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }
            }
        }
    }
}
