package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.asyncontroller.ControllerCallback;
import com.drarono.autoeasy.asyncontroller.SearchController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.SearchCarSeriesModel;
import com.drarono.ycbaselib.datebase.dao.SearchHistoryDao;
import com.drarono.ycbaselib.datebase.model.SearchSeriesHistoryModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * The series found for a keyword in the car search, PAGE_SIZE a page; the next page loads when the
 * list is scrolled to its end. Opening a series puts it into the search history, and the screen
 * then closes with RESULT_OK so the search page reloads its history.
 */
public class CarSeriesSearchResultActivity extends BaseFragmentActivity implements
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private static final int PAGE_SIZE = 20;
    private static final String KEY_KEYWORD = "keyword";
    private static final String KEY_LIST = "list";
    private static final String KEY_HAS_MORE = "hasMore";

    private String keyword;
    private final ArrayList<SearchCarSeriesModel.Item> list = new ArrayList<>();
    private boolean hasMore;
    private boolean loading;
    private int page = 1;
    private ResultAdapter adapter;

    public static void startForResult(Fragment fragment, String keyword,
                                      ArrayList<SearchCarSeriesModel.Item> list, boolean hasMore, int requestCode) {
        if (fragment == null || fragment.getActivity() == null) return;
        Intent intent = new Intent(fragment.getActivity(), CarSeriesSearchResultActivity.class);
        intent.putExtra(KEY_KEYWORD, keyword);
        intent.putParcelableArrayListExtra(KEY_LIST, list);
        intent.putExtra(KEY_HAS_MORE, hasMore);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_car_series_search_result);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        keyword = getIntent().getStringExtra(KEY_KEYWORD);
        hasMore = getIntent().getBooleanExtra(KEY_HAS_MORE, false);
        ArrayList<SearchCarSeriesModel.Item> items = getIntent().getParcelableArrayListExtra(KEY_LIST);
        if (items != null) {
            list.addAll(items);
        }
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(keyword == null ? "" : keyword);
        }
        ListView listView = (ListView) findViewById(R.id.result_listview);
        adapter = new ResultAdapter();
        adapter.setList(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchCarSeriesModel.Item item = list.get(position);
        BrandActivity.start(this, item.Csid, item.Title);
        SearchSeriesHistoryModel history = new SearchSeriesHistoryModel();
        history.setSeriesId(item.Csid);
        history.setSeriesName(item.Title);
        SearchHistoryDao.getInstance().save(history);
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            SearchController.searchCarSeries(keyword, page + 1, PAGE_SIZE, new MoreCallback());
        }
    }

    private class MoreCallback extends ControllerCallback<Map<String, String>> {

        @Override
        protected void onSuccess(int code, Map<String, String> data) {
            loading = false;
            SearchCarSeriesModel model = new Gson().fromJson(data.get("content"), SearchCarSeriesModel.class);
            if (model == null || model.CarList == null) {
                hasMore = false;
                return;
            }
            page++;
            hasMore = model.CarList.size() >= PAGE_SIZE;
            String cancelled = ResourceUtils.getString(R.string.state_cancel_auto);
            for (SearchCarSeriesModel.Item item : model.CarList) {
                if (!TextUtils.equals(item.CsSaleStatus, cancelled)) {
                    list.add(item);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onFailure(Throwable err) {
            loading = false;
        }
    }

    private static class ResultAdapter extends BaseListAdapter<SearchCarSeriesModel.Item> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_car_series_search_result, parent, false);
            }
            SearchCarSeriesModel.Item item = getItem(position);
            ((TextView) convertView.findViewById(R.id.series_title)).setText(item.Title);
            ((TextView) convertView.findViewById(R.id.series_price)).setText(item.RefPrice);
            ImageLoader2.getInstance().displayImage(item.ImgUrl, (ImageView) convertView.findViewById(R.id.series_image));
            return convertView;
        }
    }
}
