package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * The user's car coins (coin/countandlist): the balance, the coins about to expire and one page of
 * the coin records.
 */
public class CarCoinInfo {
    public int count;
    public int expire_coins;
    public String expire_time;
    public List<RecordsBean> records;

    public int getCount() {
        return count;
    }

    public int getExpire_coins() {
        return expire_coins;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One record: trade type 1 earns coins, 2 spends them.
     */
    public static class RecordsBean {
        public String description;
        public String create_time;
        public int remain_coins;
        public int occur_coins;
        public int trade_type;

        public String getDescription() {
            return description;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getRemain_coins() {
            return remain_coins;
        }

        public int getOccur_coins() {
            return occur_coins;
        }

        public int getTrade_type() {
            return trade_type;
        }
    }
}
