/*
 * Click handler that is created with a fragment, a list bean and a position, and passes all three
 * together with the clicked view to the fragment's onSerialClick.
 */
package com.ralvadex.carmodel.view.fragment;

import android.view.View;

import com.ralvadex.carmodel.bean.Vr5gListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final
class ItemClickListener implements View.OnClickListener {

    private final VR5gFragment fragment;
    private final Vr5gListBean bean;
    private final int position;

    ItemClickListener(VR5gFragment _fragment, Vr5gListBean _bean, int _position) {
        fragment = _fragment;
        bean = _bean;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the forwarded click so the instrumentation agent can
        // record it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onSerialClick(bean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
