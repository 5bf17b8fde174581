package com.ralvadex.libcommon.locate.model;

/**
 * The answer of the server-side city lookup: the city found and the step that found it
 * (1 push id, 2 carrier, 3 IP).
 */
public class RalvadexLocation {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String cityId;
        private String cityName;
        private int stepCode;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getStepCode() {
            return stepCode;
        }

        public void setStepCode(int stepCode) {
            this.stepCode = stepCode;
        }
    }
}
