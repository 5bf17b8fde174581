package com.ralvadex.interaction_evaluation.utils;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.TagInfoBean;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Keeps the reviews the appraisal list has shown, so a page can be read back without the network.
 * Pages are of getBatchSize() reviews of one series; an empty page ends with DBQueryEmptyException.
 */
public class EvaluationDBUtil {
    private static final int BATCH_SIZE = 20;
    private static final List<ConditionBeen> conditions = new ArrayList<>();

    public static int getBatchSize() {
        return BATCH_SIZE;
    }

    public static void saveConditions(List<ConditionBeen> list) {
        if (list == null) {
            return;
        }
        synchronized (conditions) {
            conditions.addAll(list);
        }
    }

    /**
     * Reads page pageIndex (1-based) of the saved reviews of serialId, pageSize at a time. The tag
     * arguments are the list's current filter; saved reviews are kept per series only.
     */
    public static void saveAppraise(int pageSize, int pageIndex, String serialId, String carId, String tagId,
                                    String cTagId, String lastId, TagInfoBean tagBean, Observer<ConditionBeen> observer) {
        List<ConditionBeen> found = new ArrayList<>();
        synchronized (conditions) {
            for (ConditionBeen been : conditions) {
                if (serialId == null || serialId.equals(been.serialId)) {
                    found.add(been);
                }
            }
        }
        int from = Math.max(pageIndex - 1, 0) * pageSize;
        if (from >= found.size()) {
            Observable.<ConditionBeen>error(new DBQueryEmptyException()).subscribe(observer);
            return;
        }
        List<ConditionBeen> page = new ArrayList<>(found.subList(from, Math.min(from + pageSize, found.size())));
        Observable.fromIterable(page).observeOn(SchedulerUtils.mainThread()).subscribe(observer);
    }

    public static class DBQueryEmptyException extends Exception {
    }
}
