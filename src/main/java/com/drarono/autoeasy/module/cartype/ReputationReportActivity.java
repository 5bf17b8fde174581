package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.ReputationReportInfo;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The reputation report of a car series ("serialid" extra): what its owners say, one section per
 * topic (title, the owners' tags and a summary).
 */
public class ReputationReportActivity extends BaseFragmentActivity {

    private static final String URL_REPORT = "http://carapi.appsvc.example/koubei/GetKoubeiReport";

    private final List<ReputationReportInfo> sections = new ArrayList<>();
    private ArrayAdapter<ReputationReportInfo> adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_reputation_report);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.reputation_report_title);
        }
        ListView listView = (ListView) findViewById(R.id.reputation_report_list);
        emptyView = (TextView) findViewById(R.id.reputation_report_empty);
        adapter = new ArrayAdapter<ReputationReportInfo>(this, android.R.layout.simple_list_item_2, android.R.id.text1, sections) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ReputationReportInfo info = getItem(position);
                String tags = TextUtils.isEmpty(info.getTags()) ? "" : info.getTags() + "\n";
                ((TextView) view.findViewById(android.R.id.text1)).setText(info.getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(tags + (info.getContent() == null ? "" : info.getContent()));
                return view;
            }
        };
        listView.setAdapter(adapter);
        load(getIntent().getStringExtra("serialid"));
    }

    private void load(String serialId) {
        NetCallback<List<ReputationReportInfo>> callback = new NetCallback<List<ReputationReportInfo>>(this) {
            @Override
            public void onSuccess(List<ReputationReportInfo> data) {
                sections.clear();
                if (data != null) {
                    sections.addAll(data);
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable e) {
                emptyView.setVisibility(View.VISIBLE);
            }
        };
        callback.setType(new TypeReference<List<ReputationReportInfo>>() {
        });
        HttpClient.execute(RequestBuilder.get().param("serialid", serialId).url(URL_REPORT), callback);
    }
}
