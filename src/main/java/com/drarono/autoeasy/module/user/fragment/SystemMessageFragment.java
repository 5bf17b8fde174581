/*
 * Lists system messages on the shared message-list base, supplying its message type, adapter,
 * empty hint and cache key. Tapping a message that carries a URL schema opens that schema with a
 * VIEW intent. For msgType 35 the tap also records a tracking event. Load failures do nothing
 * here.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.UserPrase;
import com.drarono.autoeasy.module.user.UserMessageListFragmentActivity;
import com.drarono.autoeasy.module.user.adapter.BaseMessageAdapter;
import com.drarono.autoeasy.module.user.adapter.SystemMessageAdapter;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class SystemMessageFragment extends MessageFragment {

    /**
     * Holds the row from the latest tap, which is null when the adapter returns no item.
     */
    private UserPrase selectedMessage;
    public static Fragment newInstance() {
        return new SystemMessageFragment();
    }

    @Override
    protected void onLoadFailed(Throwable e) {
        /* No operation */
    }

    @Override
    protected UserMessageListFragmentActivity.MessageType getMessageType() {
        return UserMessageListFragmentActivity.MessageType.TYPE_SYSTEM;
    }

    @Override
    protected BaseMessageAdapter createAdapter() {
        return new SystemMessageAdapter(mActivity);
    }


    @Override
    protected String getEmptyHint() {
        return ResourceUtils.getString(R.string.user_hint_message_empty);
    }

    @Override
    protected String getCacheKey() {
        return "user_message_system_lastupdate";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        selectedMessage = (UserPrase) (parent.getAdapter().getItem(position));
        // A null item ends the click here, but still closes the trace opened above so that enter
        // and exit stay paired.
        if (selectedMessage == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // A message without a URL schema does nothing on tap apart from the trace calls.
        if (!TextUtils.isEmpty(selectedMessage.getUrlSchema())) {
            // A parse or start failure, such as no app handling the schema, is printed and
            // swallowed. It also skips the tracking event, which is sent only after startActivity
            // returns.
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(selectedMessage.getUrlSchema())));
                if (selectedMessage.msgType == 35) {
                    Map<String, String> params = new HashMap<>();
                    params.put("receiveId", String.valueOf(selectedMessage.getReceiveId()));
                    // topicId is added only when it is positive, so a message without a topic
                    // sends only receiveId.
                    if (selectedMessage.topicId > 0) {
                        params.put("topicId", String.valueOf(selectedMessage.topicId));
                    }
                    EventTracker.onEvent(mActivity, "shequ-xtxiaoxi-tjzhuti-click", params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
