/*
 * Fills a CheyouAnswerDetailActivity from launch extras. id and replyid become int fields, from
 * becomes a String, and model becomes an AnswerDetailModel. Every key is handled in its own try
 * block, so a failure is logged and only affects that one field.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;
import com.drarono.autoeasy.model.AnswerDetailModel;

public class CheyouAnswerDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    
    @Override
    public void inject(Object target) {
        
        CheyouAnswerDetailActivity t = (CheyouAnswerDetailActivity) target;
        Bundle bundle = t.getIntent().getExtras();
        
        // id accepts text such as "15", parsed to 15, or an Integer. Unparsable text, another type
        // or a missing key is caught, and answerId keeps its value.
        try {
            Object obj = bundle.get("id");
            if (obj instanceof String) {
                t.answerId = Integer.parseInt((String) obj);
            } else {
                t.answerId = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object obj = bundle.get("replyid");
            if (obj instanceof String) {
                t.replyId = Integer.parseInt((String) obj);
            } else {
                t.replyId = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A missing from key sets the field to null, since casting null to String succeeds. A
        // non-String value throws and keeps the old value.
        try {
            Object obj = bundle.get("from");
            if (obj instanceof String) {
                t.from = (String) obj;
            } else {
                t.from = (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a value that already is an AnswerDetailModel is stored. Any other type throws
        // ClassCastException, which is caught, and an absent key stores null.
        try {
            Object obj = bundle.get("model");
            if (obj instanceof String) {
                t.answerModel = (AnswerDetailModel) obj;
            } else {
                t.answerModel = (AnswerDetailModel) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        
    }
}
