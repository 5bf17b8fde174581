/*
 * Holds a sign-in response: the score earned and a Task. The Task carries today's date, the day
 * count, whether today is signed, a weekday index, the reward list, per-day signed records and a
 * tip to show. The JSON sample below shows the shape these fields mirror.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;
import java.util.List;

public class SignTask  implements Serializable {
    /*
    "score": 50,//签到赚取车币
    "task": {
        "taskId": 58,//任务编号
        "today": "2016-05-24",//今天
        "days": 15,//起始时间距离今天的天数
        "isSigned": false,//今天是否签到
        "dayOf": 3,//从周日开始计算
        "rewards": [100, 200, 30, 150, 150],
        "signedRecord": [
            {
                "day": 13,//第几天
                "isSigined": true,//是否签到，周期内
                "dayOf": 5,//星期几
                "reward": 350//周期完成获得的积分
            }
        ]
    }
    */
    public int score;
    public Task task;

    public static class Task  implements Serializable{
        /**
         * Date pattern that matches the format of the today field.
         */
        public static final String TODAY_TEMPLATE = "yyyy-MM-dd";
        /**
         * Fallback values for the cycle length and rewards; DEFAULT_MAX_REWARD and
         * DEFAULT_MIN_REWARD are both 100.
         */
        public static final int DEFAULT_DAYS_CYCLE=7;
        public static final int DEFAULT_MAX_REWARD=100;
        public static final int DEFAULT_MIN_REWARD=100;
        public int taskId;
        public String today;/*yyyy-MM-dd*/
        public int days;
        public boolean isSigned;
        public int dayOf;
        public List<Integer> rewards;
        public List<Day> signedRecord;
        /**
         * Optional tip; getFake builds a stand-alone sample of it.
         */
        public SignedTip tip;

        public static class SignedTipBTN implements Serializable{
            public String text;
            public String schema;
        }

        public static class SignedTip implements Serializable{
            public int awardtype; // 0.签到按钮渠道，无奖励 1.周期签到奖励
            public String tipimageurl;
            public String tiptitle;
            public String tipcontent;
            /**
             * Starts at 1 whenever no other value is assigned.
             */
            public int award = 1;
            public List<SignedTipBTN> tipschemalist;

            /**
             * Returns a sample tip with fixed text, awardtype 0 and the default award of 1;
             * tipimageurl and tipschemalist stay null.
             */
            public static SignedTip getFake(){
                SignedTip tip = new SignedTip();
                tip.awardtype = 0;
                tip.tiptitle = "恭喜获得20个车币";
                tip.tipcontent = "已经签到3天，再坚持7天就有奖励啦";
                return  tip;
            }
        }

        /**
         * One entry of signedRecord; the field spelling isSigined matches the key in the sample
         * above.
         */
        public static class Day  implements Serializable{
            public int day;
            public boolean isSigined;
            public int dayOf;
            public int reward;
        }
    }
}
