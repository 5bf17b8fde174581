/*
 * Shows the short id of a group that was just created and a button that opens that group's
 * conversation. Both values come from the "groupId" and "shortId" argument strings. The lifecycle
 * overrides wrap each super call with fragment session tracing calls.
 */
package com.ralvadex.msgcenter.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.msgcenter.R;
import com.ralvadex.rongyun.activity.ConversationGroupActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class CreateGroupSuccessFragment extends BPBaseFragment {
   /**
    * The bundle should carry "groupId" and "shortId" strings for initViews.
    */
   public static CreateGroupSuccessFragment newInstance(Bundle args) {
      CreateGroupSuccessFragment fragment = new CreateGroupSuccessFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.msgcenter.fragment.CreateGroupSuccessFragment", container);
      // Inflated without attaching; the container only supplies layout parameters.
      ViewGroup view = (ViewGroup) inflater.inflate(R.layout.msg_fragment_create_group_success, container,
            false);
      initViews(view);
      NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.msgcenter.fragment.CreateGroupSuccessFragment");
      return view;
   }

   @SuppressLint("SetTextI18n")
   private void initViews(ViewGroup group) {
      TextView idTv = group.findViewById(R.id.groupSuccessIdTv);
      Bundle args = getArguments();
      // Without arguments, the id text keeps its layout value and the button gets no listener.
      if (args != null) {
         // Captured for the click listener and passed as is, so a missing key reaches the
         // conversation screen as null.
         String groupId = args.getString("groupId");
         // A missing short id is concatenated as the text "null".
         idTv.setText("ID " + args.getString("shortId"));
         // Found by the id groupChatCreateButton inside this fragment's own success layout.
         Button goBtn = group.findViewById(R.id.groupChatCreateButton);
         goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               NBSActionInstrumentation.onClickEventEnter(v, this);
               ConversationGroupActivity.start(getContext(), groupId);
               NBSActionInstrumentation.onClickEventExit();
            }
         });
      }
   }

   public NBSTraceUnit _nbs_trace;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Tracing starts before super.onCreate and the end mark follows it, so the span covers the
      // base class's work.
      NBSTraceEngine.startTracingInFragment(getClass().getName());
      super.onCreate(savedInstanceState);
      NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
   }

   @Override
   public void onPause() {
      // Passes current visibility so the pause is recorded with that state.
      NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
      super.onPause();
   }

   @Override
   public void onResume() {
      // Begin and end marks bracket super.onResume.
      NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.msgcenter.fragment.CreateGroupSuccessFragment");
      super.onResume();
      NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.msgcenter.fragment.CreateGroupSuccessFragment");
   }

   @Override
   public void onStart() {
      // The session start mark comes before super.onStart and the end mark after it.
      NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.msgcenter.fragment.CreateGroupSuccessFragment");
      super.onStart();
      NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.msgcenter.fragment.CreateGroupSuccessFragment");
   }
}
