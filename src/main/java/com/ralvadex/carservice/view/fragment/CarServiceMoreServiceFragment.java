/*
 * Shows a grid of car services grouped by category and sends a tapped entry to its destination.
 * After the activity is created, the presenter loads the service list and hands it back through
 * onServicesLoaded. The list is then flattened into header, entry and footer rows for
 * MoreServiceAdapter. A tap reads query parameters from the entry's URL scheme and records the
 * click. It may then pass through a login guide before opening the target through the presenter, a
 * violation check route or Router2. Lifecycle callbacks are wrapped in tracing session calls.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.BasePresenter4;
import presenter.BuriedPointTracker;
import presenter.FullServicePresenter;
import presenter.HeaderListener;
import presenter.LoginRouter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.carservice.CarServiceRouter;
import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.adapter.MoreServiceAdapter;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.ServiceView2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarServiceMoreServiceFragment extends CarServiceBaseFragment implements ServiceView2 {

    /**
     * User id sent with click tracking. It is set when the list is shown and refreshed after a
     * login through the guide, so clicks made after logging in carry the new id.
     */
    private int trackId;
    @BindView(R2.id.carservice_rv_full_service)
    RecyclerView   mFsRv;
    @BindView(R2.id.carservice_cl_loading)
    ViewGroup mLoadingCl;
    public NBSTraceUnit _nbs_trace;

    /**
     * Each call builds a fresh FullServicePresenter, and the casts of mPresenter elsewhere in this
     * class assume it is of that type.
     */
    @Override
    public BasePresenter4 createPresenter() {
        return newPresenter();
    }

    public Object createPresenterRaw() {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The tracing begin and end calls bracket the inflation so that its time is measured.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceMoreServiceFragment", container);
        View view = inflateView(inflater, R.layout.carservice_more_serviec_fragment, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceMoreServiceFragment");
        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The loading container must already be bound here, since it is handed to the loading view
        // setup.
        initLoadingView(mLoadingCl);
        setupRecyclerView();

    }

    /**
     * Loading starts here rather than in onViewCreated. The result comes back through
     * onServicesLoaded, and a retry repeats the same call.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FullServicePresenter) mPresenter).loadFullService();
    }

    private void setupRecyclerView() {
        // Five columns per row.
        mFsRv.setLayoutManager(new GridLayoutManager(mContext, 5));
    }

    public static CarServiceMoreServiceFragment newInstance() {
        CarServiceMoreServiceFragment fragment = new CarServiceMoreServiceFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public FullServicePresenter newPresenter() {
        return new FullServicePresenter(this);
    }

    /**
     * A null list shows the error view instead of the grid. Each category with at least one tag
     * becomes a header row (itemType 1), then its tags with categoryTitle set to the category
     * title, then a footer row (itemType 2). A category with a null or empty tag list adds
     * nothing. For example, categories with 3 and 0 tags give 5 rows: header, 3 tags, footer.
     */
    private void showServiceList(List<FullServiceBean> list) {
        if (list == null) {
            showErrorView("", "");
            return;
        }
        final List<FullServiceBean.Tagslist> items = new ArrayList<>();
        for (FullServiceBean bean : list) {
            if (null != bean.getTagslist() && bean.getTagslist().size() >= 1) {
                // header item of the category
                FullServiceBean.Tagslist headerBean = new FullServiceBean().new Tagslist();
                headerBean.categoryTitle = bean.getTitle();
                headerBean.itemType = 1;
                items.add(headerBean);
                for (FullServiceBean.Tagslist tagslist : bean.getTagslist()) {
                    tagslist.categoryTitle = bean.getTitle();
                    items.add(tagslist);
                }
                // footer item of the category
                FullServiceBean.Tagslist footerBean = new FullServiceBean().new Tagslist();
                footerBean.categoryTitle = bean.getTitle();
                footerBean.itemType = 2;
                items.add(footerBean);
            }

        }
        MoreServiceAdapter moreServiceAdapter = new MoreServiceAdapter(mContext, items);
        mFsRv.setAdapter(moreServiceAdapter);
        // Read once when the list is shown, and reused by the click handler below.
        trackId = LoginRouter.getUserId();
        moreServiceAdapter.setOnItemClickListener(new HeaderListener() {
            @Override
            public void onHeaderBind(View view, int i) {
                // The position indexes the flattened list, so it counts header and footer rows
                // too.
                final String urlschema = items.get(i).getUrlschema();
                Uri uri = Uri.parse(urlschema);
                // isneedlogin, source and button are query parameters of the entry's scheme, and
                // any that are absent come back null.
                String isneedlogin = uri.getQueryParameter("isneedlogin");
                final String source = uri.getQueryParameter("source");

                String title = uri.getQueryParameter("button");
                BuriedPointTracker.trackClick(title, trackId);
                //判断是否需要login
                if ("1".equals(isneedlogin)) {
                    // Only entries marked isneedlogin=1 tapped by a user who is not logged in go
                    // through the login guide. Its subscription joins the presenter's disposables,
                    // and the target opens only once the guide emits an Intent.
                    if (!LoginRouter.isLoggedIn()) {
                        LoginRouter.checkLoginGuide(mContext, new LoginRouter.IntentCallback<Intent>() {
                            @Override
                            public void onSubscribe2(Disposable d) {
                                ((FullServicePresenter) mPresenter).addDisposable(d);
                            }

                            @Override
                            public void onNext2(Intent data) {
                                trackId = LoginRouter.getUserId();
                                openSchema(urlschema, source);
                            }

                            @Override
                            public void onError2() {

                            }
                        });
                    } else {
                        openSchema(urlschema, source);
                    }
                } else {
                    openSchema(urlschema, source);
                }
            }

            @Override
            public boolean onHeaderTouch(View view, int i) {
                return false;
            }
        });

    }

    /**
     * The checks run in order. Source 9 makes the presenter load the inspection flow whatever the
     * scheme. Otherwise a scheme containing the violation check address takes the violation route,
     * whose disposable the presenter holds. Anything else is opened by Router2.
     */
    private void openSchema(String urlschema, String source) {
        if ("9".equals(source)) {
            ((FullServicePresenter) mPresenter).loadInspection();
        } else if (urlschema.contains("ralvadex.yicheapp://drarono.app/postmarket.checkviolation")) {
            ((FullServicePresenter) mPresenter).addDisposable(CarServiceRouter.violationCandySkip(mContext));
        } else {
            Router2.build(urlschema).go(mContext);
        }
    }

    /**
     * Reloads the whole list after the base class handles the retry.
     */
    @Override
    protected void onLoadingRetry(Loading.Status status) {
        super.onLoadingRetry(status);
        ((FullServicePresenter) mPresenter).loadFullService();
    }

    /**
     * The raw list is passed on unchecked as FullServiceBean items.
     */
    @Override
    public void onServicesLoaded(List list) {
        showServiceList(list);
    }

    /**
     * Opens url through WebViewLauncher using this fragment's context.
     */
    @Override
    public void openWebPage(String url) {
        WebViewLauncher.open(mContext, url);

    }

    /**
     * Tracing starts before super.onCreate so the whole creation falls inside the traced session.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * The pause is reported together with whether the fragment is visible, before the base class
     * pauses.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceMoreServiceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.CarServiceMoreServiceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceMoreServiceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceMoreServiceFragment");
    }
}
