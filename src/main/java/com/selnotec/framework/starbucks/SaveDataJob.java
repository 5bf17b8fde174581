/*
 * Writes a list of rows to LiteSql with insertOrIgnore when the framework switch is open, and
 * skips null or empty lists. createNet and the list constructor both just set that list.
 */
package com.selnotec.framework.starbucks;

import com.selnotec.framework.starbucks.easysqlite.LiteSql;
import com.selnotec.framework.starbucks.model.LogItem;

import java.util.List;

/**
 * 描述说明：数据库插入任务
 */

public class SaveDataJob implements Runnable {
    /**
     * This is a raw List, so element types are not checked here.
     */
    private List data;


    public SaveDataJob() {

    }

    public SaveDataJob(List input) {
        data = input;
    }

    public static SaveDataJob createNet(List<LogItem> items) {
        SaveDataJob job = new SaveDataJob();
        job.data = items;
        return job;
    }

    @Override
    public void run() {
        if (!Starbucks.isOpened()) {
            return;
        }


        if (null != data && !data.isEmpty()) {
            LiteSql sql = LiteSql.getInstance();
            sql.insertOrIgnore(data);
        }
    }

}
