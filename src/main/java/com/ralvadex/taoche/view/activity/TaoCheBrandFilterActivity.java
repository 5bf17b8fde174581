package com.ralvadex.taoche.view.activity;

import presenter.ApiUrls;
import presenter.HttpRequests;
import presenter.RequestCallback;
import presenter.TaoCheApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.adapter.BrandItemClickListener;
import com.ralvadex.taoche.adapter.BrandViewBinder;
import com.ralvadex.taoche.adapter.FilterSerialAdapter;
import com.ralvadex.taoche.bean.TaoCheBrandBean;
import com.ralvadex.taoche.bean.TaoCheFilterSerialBean;
import com.ralvadex.taoche.bean.TaoCheSerialGroupBean;
import com.ralvadex.taoche.model.HomeTaoCheModel;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.GsonProvider;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the brand, and optionally one of its series, that the used-car list is filtered by. The
 * choice goes back as JSON under the two keys given: the brand (TaoCheBrandBean) and the series
 * (TaoCheFilterSerialBean); a key left out means none. "不限品牌" sends back neither.
 */
public class TaoCheBrandFilterActivity extends BPBaseActivity implements RequestCallback, BrandItemClickListener {
    private static final String KEY_BRAND_KEY = "key_brand_key";
    private static final String KEY_SERIAL_KEY = "key_serial_key";
    private static final String KEY_BRAND = "key_brand";
    private static final String TAG_BRAND_LIST = "S_TAG_BRAND_LIST";
    private static final String TAG_SERIAL_LIST = "S_TAG_SERIAL_LIST";

    private String brandKey;
    private String serialKey;
    private TaoCheBrandBean selectedBrand;
    private MultiTypeAdapter brandAdapter;
    private MultiTypeAdapter serialAdapter;
    private View serialLayout;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable serialDisposable;

    /** brandBean and serialBean are the current choice; the brand's series open at once. */
    public static Intent createIntent(Activity activity, String brandKey, String serialKey,
                                      TaoCheBrandBean brandBean, TaoCheFilterSerialBean serialBean) {
        Intent intent = new Intent(activity, TaoCheBrandFilterActivity.class);
        intent.putExtra(KEY_BRAND_KEY, brandKey);
        intent.putExtra(KEY_SERIAL_KEY, serialKey);
        if (brandBean != null) {
            intent.putExtra(KEY_BRAND, GsonProvider.newGson().toJson(brandBean));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoche_activity_taoche_brand_filter);
        brandKey = getIntent().getStringExtra(KEY_BRAND_KEY);
        serialKey = getIntent().getStringExtra(KEY_SERIAL_KEY);
        findViewById(R.id.taoche_brand_filter_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.taoche_brand_filter_unlimited).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finishWith(null, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.taoche_brand_filter_all_serial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finishWith(selectedBrand, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        serialLayout = findViewById(R.id.taoche_brand_filter_serial_layout);

        RecyclerView brandList = (RecyclerView) findViewById(R.id.taoche_brand_filter_brand_list);
        brandList.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new MultiTypeAdapter();
        brandAdapter.register(TaoCheBrandBean.class, new BrandViewBinder(this, this));
        brandList.setAdapter(brandAdapter);

        RecyclerView serialList = (RecyclerView) findViewById(R.id.taoche_brand_filter_serial_list);
        serialList.setLayoutManager(new LinearLayoutManager(this));
        serialAdapter = new MultiTypeAdapter();
        serialAdapter.register(TaoCheFilterSerialBean.class, new FilterSerialAdapter(this, this));
        serialList.setAdapter(serialAdapter);

        disposables.add(HomeTaoCheModel.getsInstance().getBrandList(TAG_BRAND_LIST, this));
        String brandJson = getIntent().getStringExtra(KEY_BRAND);
        if (brandJson != null) {
            openBrand(GsonProvider.newGson().fromJson(brandJson, TaoCheBrandBean.class));
        }
    }

    /** Shows the series of this brand. */
    private void openBrand(TaoCheBrandBean brand) {
        if (brand == null) {
            return;
        }
        selectedBrand = brand;
        ((TextView) findViewById(R.id.taoche_brand_filter_serial_title)).setText(brand.getMasterName());
        serialAdapter.setItems(new ArrayList<>());
        serialAdapter.notifyDataSetChanged();
        serialLayout.setVisibility(View.VISIBLE);
        ParamsBuilder params = new ParamsBuilder().put("masterId", brand.getMasterId()).put("cityId", AppConfigStrings.getCityId());
        if (serialDisposable != null) {
            disposables.remove(serialDisposable);
        }
        serialDisposable = HttpRequests.subscribeTaggedSimple(TAG_SERIAL_LIST,
                ApiClient.create(TaoCheApi.class).getSerialGroupList(ApiUrls.brandListUrl, params.getParams()), this);
        disposables.add(serialDisposable);
    }

    private void finishWith(TaoCheBrandBean brand, TaoCheFilterSerialBean serial) {
        Intent data = new Intent();
        if (brand != null) {
            data.putExtra(brandKey, GsonProvider.newGson().toJson(brand));
        }
        if (serial != null) {
            data.putExtra(serialKey, GsonProvider.newGson().toJson(serial));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onItemClick(int clickType, Object data, View view, int position) {
        if (data instanceof TaoCheBrandBean) {
            openBrand((TaoCheBrandBean) data);
        } else if (data instanceof TaoCheFilterSerialBean) {
            finishWith(selectedBrand, (TaoCheFilterSerialBean) data);
        }
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (TAG_BRAND_LIST.equals(tag)) {
            Object data = result instanceof CacheResult ? ((CacheResult) result).getData() : result;
            if (data instanceof HttpResult && ((HttpResult) data).data instanceof List) {
                brandAdapter.setItems((List<?>) ((HttpResult) data).data);
                brandAdapter.notifyDataSetChanged();
            }
        } else if (TAG_SERIAL_LIST.equals(tag) && result instanceof List) {
            List<Object> serials = new ArrayList<>();
            for (Object group : (List<?>) result) {
                if (group instanceof TaoCheSerialGroupBean && !CollectionUtils.isEmpty(((TaoCheSerialGroupBean) group).getSerialList())) {
                    serials.addAll(((TaoCheSerialGroupBean) group).getSerialList());
                }
            }
            serialAdapter.setItems(serials);
            serialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
    }

    @Override
    public boolean canReceive() {
        return !isFinishing();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
