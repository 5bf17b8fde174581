package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.db.model.SpecialNews;
import com.drarono.autoeasy.module.news.view.itemview.SpNormalView;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A special topic (专题): its cover, introduction and the articles it gathers.
 */
@ActivityRouter(path = "news.speciallist", name = "a_news_specialtopic")
public class SpecialTopicActivity extends BaseFragmentActivity {

    @IntentParam(key = "id")
    String id;
    @IntentParam(key = "title")
    String title;
    @IntentParam(key = "imageurl")
    String imageUrl;
    @IntentParam(key = "from")
    String from;
    @IntentParam(key = "tag")
    int tag;

    private TitleView titleView;
    private ImageView coverView;
    private TextView contentView;
    private TextView emptyView;
    private final List<SpecialNews> newsList = new ArrayList<>();
    private NewsAdapter adapter;

    public static void start(Context context, String id, int jumpFrom) {
        Intent intent = new Intent(context, SpecialTopicActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("tag", jumpFrom);
        context.startActivity(intent);
    }

    /**
     * tuijian is 1 for a recommended item, -1 otherwise.
     */
    public static void start(Context context, HeadNews news, int tuijian, int jumpFrom) {
        Intent intent = new Intent(context, SpecialTopicActivity.class);
        intent.putExtra("id", news.getNewsId());
        intent.putExtra("title", news.getTitle());
        intent.putExtra("imageurl", news.getPicCover());
        intent.putExtra("tag", jumpFrom);
        intent.putExtra("tuijian", tuijian);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_special_topic);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(title)) {
            title = intent.getStringExtra("title");
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = intent.getStringExtra("imageurl");
        }
        initViews();
        loadData();
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.special_title_view);
        titleView.setLayoutFlag(TitleView.LEFT_IMG_BTN | TitleView.CENTER_TITLE);
        titleView.setCenterTitieText(TextUtils.isEmpty(title) ? "" : title);
        titleView.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.special_empty);
        ListView listView = (ListView) findViewById(R.id.special_list);
        View header = getLayoutInflater().inflate(R.layout.news_special_topic_header, listView, false);
        coverView = (ImageView) header.findViewById(R.id.special_cover);
        contentView = (TextView) header.findViewById(R.id.special_content);
        showCover(imageUrl);
        listView.addHeaderView(header);
        adapter = new NewsAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                if (view instanceof SpNormalView) {
                    ((SpNormalView) view).goNewsDetail();
                }
            }
        });
    }

    private void showCover(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.getInstance().displayImage(url, coverView);
        }
    }

    private void loadData() {
        NewsController.getSpecialNewsDetail(id, new NetCallback<NewsController.SpecialNewsModel>() {
            @Override
            public void onSuccess(NewsController.SpecialNewsModel model) {
                if (isFinishing()) {
                    return;
                }
                if (model == null) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (!TextUtils.isEmpty(model.specialNewsPageTitle)) {
                    titleView.setCenterTitieText(model.specialNewsPageTitle);
                } else if (!TextUtils.isEmpty(model.specialNewsTitle)) {
                    titleView.setCenterTitieText(model.specialNewsTitle);
                }
                contentView.setText(model.specialNewsContent);
                showCover(TextUtils.isEmpty(model.specialNewsCover) ? model.specialNewsImg : model.specialNewsCover);
                newsList.clear();
                if (model.list != null) {
                    newsList.addAll(model.list);
                }
                emptyView.setVisibility(newsList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private class NewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return newsList.size();
        }

        @Override
        public SpecialNews getItem(int position) {
            return newsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpNormalView view = convertView instanceof SpNormalView ? (SpNormalView) convertView : new SpNormalView(parent.getContext());
            view.setmPosition(position);
            view.setDate(getItem(position), false);
            view.setType(getItem(position).getType());
            return view;
        }
    }
}
