/*
 * Copies the answerId, questionId and questionTitle intent extras into the same-named fields of a
 * SaveAnswerActivity, casting each value to String.
 */
package com.ralvadex.libinteraction_qa.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SaveAnswerActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        SaveAnswerActivity t = (SaveAnswerActivity) target;
        // With no extras, getExtras() returns null; each get below then throws inside its own try,
        // printing the error and leaving that field unchanged.
        Bundle savedInstanceState = t.getIntent().getExtras();
        try {
            t.answerId = (java.lang.String) savedInstanceState.get("answerId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.questionId = (java.lang.String) savedInstanceState.get("questionId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.questionTitle = (java.lang.String) savedInstanceState.get("questionTitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
