/*
 * Shows the request side of one HttpTransaction as a list of label and value rows. The transaction
 * arrives as a Serializable under "transition" in the arguments bundle set by newInstance.
 * onViewCreated builds rows in this order: URL, method, response code, request time, each request
 * header, content type, body, and an error row when one is present. It then hands them to the
 * adapter. Headers are stored as JSON text and parsed by Gson into HttpHeader objects. The other
 * lifecycle overrides only wrap their super calls with instrumentation calls.
 */
package com.drarono.android.ychp.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.drarono.android.ychp.adapter.RequestFragmentAdapter;
import com.drarono.android.ychp.model.HttpHeader;
import com.drarono.android.ychp.model.HttpTransaction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RequestFragment extends Fragment {

    private RecyclerView recyclerView;
    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(RequestFragment.this.getClass().getName(), "com.drarono.android.ychp.view.RequestFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.ychp_fragment_request, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(RequestFragment.this.getClass().getName(), "com.drarono.android.ychp.view.RequestFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.request_rv);
        // The adapter is attached while still empty; rows reach it only through setRows at the end
        // of this method.
        final RequestFragmentAdapter adapter = new RequestFragmentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // getArguments returns null unless arguments were set, as newInstance does, and the key
        // must match the one the sender used.
        HttpTransaction transaction = (HttpTransaction)getArguments().getSerializable("transition");
        List<String[]> datas = new ArrayList();

        datas.add(new String[]{"URL", transaction.getUrl()});
        datas.add(new String[]{"Method", transaction.getMethod()});
        // Concatenating with an empty string turns the code into text, so 404 becomes "404".
        datas.add(new String[]{"Response", transaction.getResponseCode()+""});
        datas.add(new String[]{"Time", transaction.getRequestDateString()});
        Gson gson = new Gson();
        // A parameterised List<HttpHeader> type makes Gson build HttpHeader objects instead of
        // generic maps, which it would do because of type erasure.
        Type type = TypeToken.getParameterized(List.class, HttpHeader.class).getType();
        List<HttpHeader> headerList = (List<HttpHeader>) NBSGsonInstrumentation.fromJson(gson, transaction.getRequestHeaders(), type);
        // Each header becomes one row in its stored order, so repeated header names show as
        // separate rows.
        for (int i = 0; i < headerList.size(); i++) {
            HttpHeader header = headerList.get(i);
            datas.add(new String[]{header.getName(), header.getValue()});
        }
        datas.add(new String[]{"ContentType", transaction.getRequestContentType()});
        datas.add(new String[]{"RequestBody", transaction.getRequestBody()});
        String error = transaction.getError();
        // TextUtils.isEmpty covers both null and "", so the Error row appears only for real error
        // text.
        if (!TextUtils.isEmpty(error)) {
            datas.add(new String[]{"Error", error});
        }
        adapter.setRows(datas);
        super.onViewCreated(view, savedInstanceState);
    }

    public static RequestFragment newInstance(Bundle data) {
        RequestFragment fragment = new RequestFragment();
        // Passing the data as arguments lets the system rebuild the fragment with the same bundle
        // after it is recreated.
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Tracing starts before super.onCreate so that the whole creation is measured.
        NBSTraceEngine.startTracingInFragment(RequestFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(RequestFragment.this.getClass().getName());
    }
    public void onPause()
    {
        NBSFragmentSession.getInstance().fragmentSessionPause(RequestFragment.this.getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(RequestFragment.this.getClass().getName(), "com.drarono.android.ychp.view.RequestFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.drarono.android.ychp.view.RequestFragment");
    }

    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(RequestFragment.this.getClass().getName(), "com.drarono.android.ychp.view.RequestFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(RequestFragment.this.getClass().getName(), "com.drarono.android.ychp.view.RequestFragment");
    }
}
