/*
 * Handles a tap on a row of the owner-task list. For an unfinished task it navigates using the
 * item's schema, reports the item to the activity and then finishes the activity. Finished tasks
 * and null items are ignored. Trace calls mark the start and end of the handler.
 */
package com.drarono.autoeasy.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.module.user.model.UserCenterTaskItemData;
import com.ralvadex.libcommon.tools.Router2;

@NBSInstrumented
class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final CarOwnerTaskDialogActivity activity;

    TaskItemClickListener(CarOwnerTaskDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The cast assumes the adapter returns UserCenterTaskItemData for every position.
        UserCenterTaskItemData item = (UserCenterTaskItemData) adapterView.getItemAtPosition(position);
        if (item != null) {
            if(!item.done){
                // Order matters here. Navigation starts from the activity and onTaskItemClick runs
                // while the activity is still alive, before finish closes it.
                Router2.build(item.schema).go(activity);
                activity.onTaskItemClick(item);
                activity.finish();
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
