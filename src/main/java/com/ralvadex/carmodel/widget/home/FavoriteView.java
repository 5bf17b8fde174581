/*
 * Shows a horizontal row of car-model labels built from tracked or browsed models, taking data
 * from either a local list (setDataToView) or a network list (setNetDataToView). Each call merges
 * the new entries into the list held from earlier calls and caps it at 20. It then drops any entry
 * whose serial id is in featureIds and hides the whole view if nothing is left. The RecyclerView
 * is inflated from a ViewStub on the first non-empty result, and later calls only hand the list to
 * the existing adapter. The network path also writes the merged list, in reverse order, to
 * CacheManager as JSON.
 */
package com.ralvadex.carmodel.widget.home;

import presenter.CollectionUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.FavoriteLabelsAdapter;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.bean.NewCarHomePageBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description :关注/浏览过的车型标签
 */
@NBSInstrumented
public class FavoriteView extends RelativeLayout {
    /**
     * Shared by both setters; on the first call it is the argument list itself, not a copy, so
     * later merges and removals change that same list object.
     */
    private List<CarModelTrackBeen> favorites;
    private FavoriteLabelsAdapter adapter;
    /**
     * Serial ids already shown elsewhere; null means no entries are filtered out.
     */
    private String[] featureIds;
    /**
     * Inflated only once, together with the first adapter creation; a ViewStub cannot be inflated
     * a second time.
     */
    private ViewStub labelsStub;
    private Context context;

    public FavoriteView(@NonNull Context context) {
        this(context, null);
    }

    public FavoriteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.carmodel_view_favorite, this);
        labelsStub = (ViewStub) findViewById(R.id.viewstub_labels);
        // Stays hidden until a setter supplies at least one entry that survives filtering.
        setVisibility(GONE);
    }

    /**
     * 首页关注区域显示
     */
    public void setDataToView(List<CarModelTrackBeen> trackFavoriteBeanList) {
        if (trackFavoriteBeanList == null || trackFavoriteBeanList.isEmpty()) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        //对原有数据进行合并去重
        if (favorites == null) {
            // Merge order differs between the two setters: here the new list comes first, so old
            // [A,B] plus new [B,C] gives [B,C,A], while setNetDataToView would give [A,B,C].
            favorites = trackFavoriteBeanList;
        } else {
            favorites = mergeFavorites(trackFavoriteBeanList, favorites);
        }
        // Runs after the merge, so a featured id is removed even if the new data brought it back.
        removeFeatureItems();//删除已作为推荐展示的车型
        // 没有剩余数据时不显示
        if (favorites.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        // The adapter doubles as the flag that the stub has already been inflated.
        if (adapter == null) {
            labelsStub.inflate();
            RecyclerView labels = (RecyclerView) findViewById(R.id
                    .carmodel_home_newcar_favorite_labels);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            labels.setLayoutManager(layoutManager);
            adapter = new FavoriteLabelsAdapter(context);
            labels.setAdapter(adapter);
            adapter.setLabels(favorites);
        } else {
            adapter.setLabels(favorites);
        }
    }

    /**
     * 删除已经展示的推荐
     */
    private void removeFeatureItems() {
        // For each feature id, at most the first matching entry is removed, compared
        // case-insensitively with arg_serial_id; with featureIds ["12"] and two entries with id
        // "12", only the first goes.
        if (featureIds != null && favorites != null) {
            for (String featureId : featureIds) {
                Iterator<CarModelTrackBeen> it = favorites.iterator();
                boolean isFind = false;
                while (it.hasNext() && !isFind) {
                    CarModelTrackBeen item = it.next();
                    if (featureId != null && item != null && featureId.equalsIgnoreCase(item.arg_serial_id)) {
                        it.remove();
                        isFind = true;
                    }
                }
            }
        }
    }

    /**
     * 浏览记录显示
     */
    public void setNetDataToView(List<NewCarHomePageBean.FavoriteBean> trackFavoriteBeanList) {
        if (trackFavoriteBeanList == null || trackFavoriteBeanList.isEmpty()) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        List<CarModelTrackBeen> browse = toTrackBeans(trackFavoriteBeanList);
        List<CarModelTrackBeen> temp = new ArrayList<>();
        //对原有数据进行合并去重
        if (favorites == null) {
            favorites = browse;
        } else {
            // Once 20 entries are held, the call returns here, before saving, filtering or
            // refreshing the adapter.
            if (favorites.size()>= 20){
                return;
            }
            favorites = mergeFavorites(favorites, browse);
        }
        //浏览记录倒序保存
        if (!CollectionUtils.isEmpty(favorites)) {
            // Copies favorites from last to first, so [A,B,C] is saved as [C,B,A].
            for (int i = favorites.size() - 1; i >= 0; i--) {
                temp.add(favorites.get(i));
            }

            Gson gson = new Gson();
            String browsRecord = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, (temp)) : gson.toJson(temp);
            // Saved only when the list is non-empty; an empty merge leaves the stored record as it
            // was.
            CacheManager.getInstance(CarModelBundle.class).putString("CAR_MODEL_SP_CAR_INDEX_FOOT", browsRecord);
            CacheManager.getInstance(CarModelBundle.class).commit();
        }

        // Filtering happens after saving, so the stored record still contains the featured models.
        removeFeatureItems();
        if (favorites.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        if (adapter == null) {
            labelsStub.inflate();
            RecyclerView labels = (RecyclerView) findViewById(R.id
                    .carmodel_home_newcar_favorite_labels);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            labels.setLayoutManager(layoutManager);
            adapter = new FavoriteLabelsAdapter(context);
            labels.setAdapter(adapter);
            adapter.setLabels(favorites);
        } else {
            adapter.setLabels(favorites);
        }
    }

    /**
     * 数据格式转换
     */
    private List<CarModelTrackBeen> toTrackBeans(List<NewCarHomePageBean.FavoriteBean> trackFavoriteBeanList) {
        List<CarModelTrackBeen> carModelTrackBeanList = new ArrayList<>();
        for (NewCarHomePageBean.FavoriteBean trackFavoriteBean : trackFavoriteBeanList) {
            CarModelTrackBeen carModelTrackBean = new CarModelTrackBeen();
            carModelTrackBean.arg_serial_name = trackFavoriteBean.getCsShowName();
            carModelTrackBean.arg_serial_id = String.valueOf(trackFavoriteBean.getCsId());
            carModelTrackBean.arg_serial_icon = String.valueOf(trackFavoriteBean.getImage());
            carModelTrackBean.arg_serial_dealerPrice = String.valueOf(trackFavoriteBean.getDealerPrice());
            carModelTrackBean.arg_master_logo = String.valueOf(trackFavoriteBean.getMasterLogo());
            carModelTrackBeanList.add(carModelTrackBean);
        }
        return carModelTrackBeanList;
    }

    /**
     * 将source中不重复的数据追加到cache，最多保留20条
     */
    private List<CarModelTrackBeen> mergeFavorites(List<CarModelTrackBeen> cache, List<CarModelTrackBeen> source) {
        // Appends each source entry not already in cache, as judged by CarModelTrackBeen equality,
        // changing cache in place.
        for (CarModelTrackBeen sourceBean : source) {
            if (!cache.contains(sourceBean)) {
                cache.add(sourceBean);
            }
        }
        // Example: 18 cached plus 5 new unique entries gives 23, and only the first 20 are kept;
        // the result is a subList view backed by cache.
        if (cache.size() >= 20) {
            // 浏览记录最多保留20条
            return cache.subList(0, 20);
        }
        return cache;
    }

    public List<CarModelTrackBeen> getList() {
        return favorites;
    }

    /**
     * Takes effect on the next setter call; the list already shown is not filtered again.
     */
    public void setFearureIds(String[] serialIds) {
        featureIds = serialIds;
    }
}
