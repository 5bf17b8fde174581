package com.drarono.autoeasy.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.Campaign;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.ralvadex.libcommon.tools.Router2;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动广场 (route "a_user_campaign"): the campaigns of NewsController.getActivitySquare, each with
 * its cover, title and period; a campaign opens its urlSchema.
 */
public class CampaignActivity extends BaseFragmentActivity {

    private final List<Campaign> mCampaigns = new ArrayList<>();
    private CampaignAdapter mAdapter;
    private TextView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.user_activity_campaign);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitieText(R.string.user_campaign);
        ListView listView = (ListView) findViewById(R.id.campaign_list);
        mEmptyView = (TextView) findViewById(R.id.campaign_empty);
        mAdapter = new CampaignAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Campaign campaign = mCampaigns.get(position);
                if (!TextUtils.isEmpty(campaign.urlSchema)) {
                    Router2.build(campaign.urlSchema).go(CampaignActivity.this);
                }
            }
        });
        NewsController.getActivitySquare(new NetCallback<NewsController.CampaignsModel>(this) {
            @Override
            public void onSuccess(NewsController.CampaignsModel data) {
                mCampaigns.clear();
                if (data != null && data.ActivityList != null) {
                    mCampaigns.addAll(data.ActivityList);
                }
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mCampaigns.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                mEmptyView.setVisibility(mCampaigns.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private class CampaignAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCampaigns.size();
        }

        @Override
        public Campaign getItem(int position) {
            return mCampaigns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_campaign, parent, false);
            }
            Campaign campaign = getItem(position);
            ((TextView) convertView.findViewById(R.id.campaign_title)).setText(campaign.title);
            ((TextView) convertView.findViewById(R.id.campaign_time)).setText(
                    getString(R.string.user_campaign_time, campaign.beginTime, campaign.endTime));
            int isNew = 0;
            try {
                isNew = Integer.parseInt(campaign.isNew);
            } catch (NumberFormatException e) {
                // not a number: not new
            }
            convertView.findViewById(R.id.campaign_new).setVisibility(isNew > 0 ? View.VISIBLE : View.GONE);
            ImageLoader2.getInstance().displayImage(campaign.coverImg, (ImageView) convertView.findViewById(R.id.campaign_cover));
            return convertView;
        }
    }
}
