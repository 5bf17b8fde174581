/*
 * Holds the reply comments of an answer, in the field named replys.
 */
package com.drarono.autoeasy.module.cheyou.model;

import com.drarono.autoeasy.model.CheyouComment;

import java.util.List;

public class AnswerCommentModel {
    public List<CheyouComment> replys;
}
