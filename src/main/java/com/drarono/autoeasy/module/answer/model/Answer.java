/*
 * Holds one question's answer: the correct option ids and the selection count for each option,
 * which caculate turns into shares of the total.
 */
package com.drarono.autoeasy.module.answer.model;

import com.drarono.autoeasy.tool.CollectionUtils;

import java.util.List;

public class Answer {
    public int questionId;
    public String type;
    public List<Integer> correctOptionIds;
    public List<AnswerOpt> options;

    public void caculate() {
        if (!CollectionUtils.isEmpty(options)) {
            int totalCount = 0;
            for (AnswerOpt opt : options) {
                totalCount += opt.selectedCount;
            }
            // A zero total leaves totalCount and rate untouched. Counts of 1 and 3 give a total of
            // 4 and rates of 0.25 and 0.75.
            if (totalCount != 0) {
                for (AnswerOpt opt:options) {
                    opt.totalCount = totalCount;
                    opt.rate = (float) opt.selectedCount / totalCount;
                }
            }
        }
    }

}
