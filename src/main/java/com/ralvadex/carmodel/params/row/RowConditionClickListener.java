/*
 * Passes a click on a condition item to the condition adapter's onConditionClick, inside
 * instrumentation hooks. It supplies the view holder, a list and a condition captured at
 * construction, plus the clicked view.
 */
package com.ralvadex.carmodel.params.row;

import android.view.View;

import com.ralvadex.carmodel.bean.param.TableBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
final class RowConditionClickListener implements View.OnClickListener{
    /**
     * The list is raw-typed, so its element type is not checked here; the list given at
     * construction is handed back to the adapter unchanged.
     */
    private final List list;
    private final RowConditionAdapter adapter;
    private final RowConditionAdapter.ConditionViewHolder conditionItem;
    private final TableBean.Condition condition;

    RowConditionClickListener( RowConditionAdapter adapter, RowConditionAdapter.ConditionViewHolder conditionItem,
                                  List list, TableBean.Condition condition) {
        this.adapter = adapter;
        this.conditionItem = conditionItem;
        this.list = list;
        this.condition = condition;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Holder, list and condition are all fixed when the listener is built, so the handler sees
        // them as they were at that time.
        adapter.onConditionClick(conditionItem,list,condition,view);
        NBSActionInstrumentation.onClickEventExit();

    }
}
