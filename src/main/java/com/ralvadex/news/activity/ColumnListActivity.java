package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.ColumnListModel;
import com.ralvadex.news.model.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

import presenter.ColumnListContract;
import presenter.ColumnListPresenter;

/**
 * All the columns, by category: each category's name over its programs; a program opens its
 * page. Opened with a category id, the list starts at that category.
 */
public class ColumnListActivity extends BaseNewsFragmentActivity implements ColumnListContract.ColumnListView {

    private static final String EXTRA_CATEGORY_ID = "categoryId";

    private final List<Object> rows = new ArrayList<>();
    private RecyclerView recyclerView;
    private View progressView;
    private ColumnListPresenter presenter;
    private String categoryId;

    public static void start(Context context, String categoryId) {
        Intent intent = new Intent(context, ColumnListActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_column_list);
        setTitleBack(ResourceUtils.getColor(R.color.news_comm_color_FFFFFF), true);
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        findViewById(R.id.news_column_list_back).setOnClickListener(v -> finish());
        progressView = findViewById(R.id.news_column_list_progress);
        recyclerView = (RecyclerView) findViewById(R.id.news_column_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ColumnAdapter());
        presenter = new ColumnListPresenter(this);
        presenter.loadColumns();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.refreshColumns();
        }
        super.onDestroy();
    }

    @Override
    public void showColumns(List<ColumnListModel> result) {
        hideLoading();
        rows.clear();
        int start = 0;
        for (ColumnListModel column : result) {
            if (column == null) {
                continue;
            }
            if (!TextUtils.isEmpty(categoryId) && TextUtils.equals(categoryId, column.id)) {
                start = rows.size();
            }
            rows.add(column);
            if (!CollectionUtils.isEmpty(column.list)) {
                rows.addAll(column.list);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(start, 0);
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    private class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof ColumnListModel ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(viewType == 0 ? 17 : 15);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            Object row = rows.get(position);
            if (row instanceof ColumnListModel) {
                view.setText(((ColumnListModel) row).name);
                view.setOnClickListener(null);
            } else {
                final ProgramInfo program = (ProgramInfo) row;
                view.setText(program.name);
                view.setOnClickListener(v -> ProgramDetailActivity.start(v.getContext(), program.id));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
