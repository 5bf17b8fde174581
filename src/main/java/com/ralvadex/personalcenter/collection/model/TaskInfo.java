package com.ralvadex.personalcenter.collection.model;

import java.io.Serializable;

/**
 * A task's configuration from task/gettaskconfig: the coins that finishing it earns.
 */
public class TaskInfo implements Serializable {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
