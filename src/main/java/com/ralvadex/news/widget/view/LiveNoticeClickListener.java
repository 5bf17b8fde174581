/*
 * Forwards each click to the LiveNoticeView passed in at construction by calling its
 * onCloseClicked, between the instrumentation agent's enter and exit calls.
 */
package com.ralvadex.news.widget.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LiveNoticeClickListener implements View.OnClickListener {
  private final LiveNoticeView liveNoticeView;

  LiveNoticeClickListener(LiveNoticeView liveNoticeView) {
    this.liveNoticeView = liveNoticeView;
  }
  
  @Override public void onClick(View clicked) {
    NBSActionInstrumentation.onClickEventEnter(clicked, this);
    liveNoticeView.onCloseClicked(clicked);
    // There is no finally block, so this exit call is skipped if onCloseClicked throws.
    NBSActionInstrumentation.onClickEventExit();
  }
}
