/*
 * Feed item holding the data for one interaction card: user image, sign-in state, greeting strings
 * for each time of day, violation count, car weather and resource config. It reports view type 9
 * and group type 0, and its nested classes are plain public field holders.
 */
package com.ralvadex.news.model;

import android.support.annotation.Keep;

public class InteractionModel extends INewsData {

    public String mUserImage;
    public SigninInfo signed;
    public Greet greeting;
    public Violation violation;

    public MyCarWeather weather;

    public NewsResConfig newsResConfig;

    @Override
    public int getViewType() {
        return 9;
    }

    @Override
    public int getViewGroupType() {
        return 0;
    }

    public static class SigninInfo {
        public boolean isSigned;
        public boolean hasSinged;
        public String description;
    }

    public static class Violation {
        public int violationcount;
    }

    public static class Greet {
        public String goodmorning;
        public String unlogin;
        public String weehour;
        public String noon;
        public String forenoon;
        public String afternoon;
        public String goodevening;
    }

    public static class MyCarWeather {

        public LiveIndex liveIndex;
        public Condition condition;
        public Limit limit;

        @Keep
        public static class Condition {
            public String conditionId;
            public String condition;
        }

        @Keep
        public static class Limit {
            public String date;
            public String prompt;
        }

        @Keep
        public static class LiveIndex {

            public int code;
            public String status;
            public String name;
            public String level;
            public String day;
            public String desc;
            public String updatetime;
        }
    }
}
