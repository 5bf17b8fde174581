/*
 * Shows the response side of one HttpTransaction as label and value rows. The transaction is read
 * from the "transition" argument, the same way RequestFragment does it. The rows are response
 * time, duration, each response header, content length and formatted body, in that order. Response
 * headers are stored as JSON and parsed by Gson into HttpHeader objects before becoming rows. The
 * other lifecycle overrides only wrap their super calls with instrumentation calls.
 */
package com.drarono.android.ychp.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.android.ychp.R;
import com.drarono.android.ychp.adapter.ResponseFragmentAdapter;
import com.drarono.android.ychp.model.HttpHeader;
import com.drarono.android.ychp.model.HttpTransaction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ResponseFragment extends Fragment {

    private RecyclerView recyclerView;
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onAttach(Context context) {
        // Adds nothing beyond the base attach.
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ResponseFragment.this.getClass().getName(), "com.drarono.android.ychp.view.ResponseFragment", container);
        View view = inflater.inflate(R.layout.ychp_fragment_response, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(ResponseFragment.this.getClass().getName(), "com.drarono.android.ychp.view.ResponseFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView)view.findViewById(R.id.response_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        // The adapter is set before any rows exist; it stays empty unless setRows is reached.
        ResponseFragmentAdapter adapter = new ResponseFragmentAdapter();
        recyclerView.setAdapter(adapter);

        // getArguments is null unless newInstance or setArguments supplied a bundle containing
        // this key.
        HttpTransaction transaction = (HttpTransaction)getArguments().getSerializable("transition");
        List<String[]> datas = new ArrayList<>();
        datas.add(new String[]{"Time", transaction.getResponseDateString()});
        datas.add(new String[]{"Duration", transaction.getDurationString()});
        Gson gson = new Gson();
        Type type = TypeToken.getParameterized(List.class, HttpHeader.class).getType();
        // Gson returns null for null or empty JSON text, which the next check handles.
        List<HttpHeader> headerList = (List<HttpHeader>) NBSGsonInstrumentation.fromJson(gson, transaction.getResponseHeaders(), type);
        if (headerList == null) {
            // This early return skips setRows and super.onViewCreated, so even the time and
            // duration rows built above never reach the adapter.
            return;
        }
        // One row per header, in stored order; duplicate names give duplicate rows.
        for (int i = 0; i < headerList.size(); i++) {
            HttpHeader header = headerList.get(i);
            datas.add(new String[]{header.getName(), header.getValue()});
        }
        // Concatenation renders the length as text, so 1024 becomes "1024".
        datas.add(new String[]{"ContentLength", transaction.getResponseContentLength() + ""});
        datas.add(new String[]{"Body", transaction.getFormattedResponseBody()});
        adapter.setRows(datas);
        super.onViewCreated(view, savedInstanceState);
    }

    public static ResponseFragment newInstance(Bundle data) {
        ResponseFragment fragment = new ResponseFragment();
        // Arguments survive fragment recreation, so the transaction is still there after the
        // system rebuilds the fragment.
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Tracing begins before super.onCreate so that the creation work falls inside the trace.
        NBSTraceEngine.startTracingInFragment(ResponseFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ResponseFragment.this.getClass().getName());
    }
    public void onPause()
    {
        NBSFragmentSession.getInstance().fragmentSessionPause(ResponseFragment.this.getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(ResponseFragment.this.getClass().getName(), "com.drarono.android.ychp.view.ResponseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.drarono.android.ychp.view.ResponseFragment");
    }

    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ResponseFragment.this.getClass().getName(), "com.drarono.android.ychp.view.ResponseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ResponseFragment.this.getClass().getName(), "com.drarono.android.ychp.view.ResponseFragment");
    }
}
