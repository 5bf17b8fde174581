package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * Complete cars recommended to the user.
 */
public class Vehicle {
    public List<ZhengcheBean> zhengche;

    public static class ZhengcheBean {
        public String pic;
        public String title;
        public String word;
        public String markname1;
        public String markword1;
        public String markname2;
        public String markword2;
        public String markname3;
        public String markword3;
        public String URL;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getWord() {
            return word;
        }

        public String getMarkname1() {
            return markname1;
        }

        public String getMarkword1() {
            return markword1;
        }

        public String getMarkname2() {
            return markname2;
        }

        public String getMarkword2() {
            return markword2;
        }

        public String getMarkname3() {
            return markname3;
        }

        public String getMarkword3() {
            return markword3;
        }

        public String getURL() {
            return URL;
        }
    }
}
