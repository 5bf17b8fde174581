/*
 * Adapts an AdapterView item click for RefuelBottomListDialog. Parent, view, position and id go to
 * the dialog's onItemClick together with the stored ItemClickListener, which is passed on rather
 * than called here. The item-click instrumentation calls record the clicked position around the
 * forward.
 */
package com.ralvadex.carservice.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelListItemClickListener implements AdapterView.OnItemClickListener {

    private final RefuelBottomListDialog               dialog;
    private final RefuelBottomListDialog.ItemClickListener listener;

    RefuelListItemClickListener(RefuelBottomListDialog dialog, RefuelBottomListDialog.ItemClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        dialog.onItemClick(listener, parent, view, position, id);
        NBSActionInstrumentation.onItemClickExit();
    }

}
