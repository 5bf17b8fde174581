/*
 * Lists column entries with an image and title each; setModels swaps the list on the shared
 * message handler and refreshes the view there. A click reads the row position from the root's
 * tag, routes to the entry's url when it has one, then reports analytics either by the url or by
 * the url's button query parameter, depending on the click listener's mode.
 */
package com.ralvadex.news.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ItemModel;
import com.ralvadex.news.model.NewsToolsModel;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OriginalColumnAdapter extends BaseAdapter implements View.OnClickListener{
    private List<NewsToolsModel> models = new ArrayList<>();
    /**
     * Read only for getMode in onClick; when null, tracking falls through to the ItemModel branch.
     */
    private NewsItemActions clickListener;

    /**
     * Until the posted Runnable runs, getCount, getView and onClick still see the previous list.
     */
    public void setModels(final List<NewsToolsModel> models) {
        // The refresh is posted to the shared handler instead of running inline. models is
        // replaced together with the refresh when it runs.
        NewsBundle.mMsgHandler.post(new Runnable() {
            @Override
            public void run() {
                OriginalColumnAdapter.this.models = models;
                notifyDataSetChanged();
            }
        });

    }

    public void setClickListener(NewsItemActions clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(models)?0:models.size();
    }

    @Override
    public Object getItem(int position) {
        return CollectionUtils.isEmpty(models) ? null : models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row, so convertView is never reused.
        View view = ResourceUtils.inflate(parent.getContext(), R.layout.news_adapter_original_column, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_iv);
        TextView titlieTv = (TextView) view.findViewById(R.id.item_tv);
        NewsToolsModel model = models.get(position);
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.colum_root);
        root.setOnClickListener(this);
        // The Integer position tag is what onClick uses to find the model.
        root.setTag(position);

        ImageLoader.load(model.getImage(), 0,imageView);

        titlieTv.setText(model.getTitle());
        return view;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int position = (int) v.getTag();

        // Guards against a tag from a row bound before the list shrank or emptied.
        if(CollectionUtils.isEmpty(models) || position >=models.size()){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NewsToolsModel model = models.get(position);
        String url = model.getUrl();
        // An empty url skips navigation, but the tracking below still runs.
        if(!TextUtils.isEmpty(url)){
            Router2.build(url).go(v.getContext());
        }

        // mode 1007 reports the url itself, otherwise the "button" query parameter is tracked
        if(clickListener!=null && clickListener.getMode() == NewsItemActions.MODE_1007){
            NewsAnalytics.trackUriTitle(url);
        }else if(model instanceof ItemModel){
            try {
                Uri uri = Uri.parse(url);
                // For a url ending in ?button=share the title sent is tangdou_share; with no
                // button parameter the concatenation yields tangdou_null.
                String tag = uri.getQueryParameter("button");
                AnalyticsTracker.getInstance().title("tangdou_" + tag).send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
