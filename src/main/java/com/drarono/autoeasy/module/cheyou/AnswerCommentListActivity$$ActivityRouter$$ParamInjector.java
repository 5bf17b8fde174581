/*
 * Fills an AnswerCommentListActivity's topicId, topicMode and replyId from the launch extras
 * topic_id, topic_mode and reply_id. Each key is read in its own try, so a bad or missing value
 * leaves only that field at its previous value.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class AnswerCommentListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    
    @Override
    public void inject(Object target) {
        
        AnswerCommentListActivity t = (AnswerCommentListActivity) target;
        Bundle bundle = t.getIntent().getExtras();
        
        // Accepts the id either as text, parsed with Integer.parseInt ("7" gives 7), or as an
        // Integer that is unboxed. Any other type, unparsable text, an absent key or absent extras
        // throws and is caught.
        try {
            Object obj = bundle.get("topic_id");
            if (obj instanceof String) {
                t.topicId = Integer.parseInt((String) obj);
            } else {
                t.topicId = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same rule as topic_id. A failure here still lets reply_id below be read.
        try {
            Object obj = bundle.get("topic_mode");
            if (obj instanceof String) {
                t.topicMode = Integer.parseInt((String) obj);
            } else {
                t.topicMode = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            Object obj = bundle.get("reply_id");
            if (obj instanceof String) {
                t.replyId = Integer.parseInt((String) obj);
            } else {
                t.replyId = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }
}
