/*
 * Hosts a news list fragment that ModuleRouter builds from the series id and cache flag, placed in
 * R.id.carmodel_other_news. onCreate reads the arguments and attaches that child once, reusing one
 * already attached; onDestroyView drops the reference and onViewCreated finds it again.
 * setSerialId tells the child whether it is selected by comparing the key with this fragment's own
 * key, and onRefresh forwards initial data loading only when cacheControl is set. Lifecycle
 * overrides wrap their super calls with NBS session calls.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.NewsTabPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.libcommon.BPBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class CarmodelIntroduceNewsTabFragment extends CarModelIntroduceBaseFragment {


    /**
     * Both presenter methods build a new NewsTabPresenter on every call; no instance is kept.
     */
    @Override
    public BasePresenter createPresenter(){
        return newPresenter();
    }
    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    public static CarmodelIntroduceNewsTabFragment newInstance(String serialId,boolean cacheControl) {
        CarmodelIntroduceNewsTabFragment nextFragment = new CarmodelIntroduceNewsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putBoolean("cacheControl", cacheControl);
        nextFragment.setArguments(bundle);
        return nextFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_other_news;
    }
    Unbinder unbinder13;
    public NBSTraceUnit traceUnit;
    public NewsTabPresenter newPresenter(){
        return new NewsTabPresenter(this);
    }



    private BPBaseFragment newsFragment;

    private String serialId;
    private boolean cacheControl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the child is attached, so child
        // setup falls inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        loadNewsFragment();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    public BPBaseFragment getNewsFragment() {
        return newsFragment;
    }

    private void loadNewsFragment() {
        //获取传递参数
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            cacheControl = getArguments().getBoolean("cacheControl");
            // A null serialId becomes "" before it reaches ModuleRouter; with no arguments at all
            // serialId stays null and cacheControl false.
            if(serialId == null)serialId="";
        }
        try {
            // A child restored from saved state is kept rather than added a second time.
            newsFragment = findAttachedChild(R.id.carmodel_other_news);
            if( newsFragment!=null){
                return;
            }
            // If the router returns null, nothing is added and getNewsFragment returns null.
            newsFragment = ModuleRouter.getCarModelNewsFragment(serialId,cacheControl);
            if( newsFragment!=null){
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.carmodel_other_news, newsFragment)
                        .commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    //加载数据
    @Override
    public void onRefresh() {
        cacheControl = getArguments().getBoolean("cacheControl");
        // With cacheControl false nothing happens; with true the child is processed only once it
        // is added to the manager.
        if(cacheControl){
            if( newsFragment!=null && newsFragment.isAdded()){
                ModuleRouter.processCarModelNewsInitData(newsFragment);
            }
        }

    }

    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        // Every key other than this fragment's own counts as unselected, so a held child gets one
        // of the two calls on each setSerialId.
        if("CarModel_NewsDetail".equals(serialId)){
            if( newsFragment!=null ){
                ModuleRouter.onCarModelNewsSelected(newsFragment);
            }
        }else{
            if( newsFragment!=null ){
                ModuleRouter.onCarModelNewsUnSelected(newsFragment);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the reference dropped in onDestroyView when the view is rebuilt; a reference
        // still held from onCreate is kept.
        if(newsFragment==null){
            newsFragment = findAttachedChild(R.id.carmodel_other_news);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ralvadex.carmodel.view.fragment.CarmodelIntroduceNewsTabFragment",container);
        // The view comes from the base class; ButterKnife binds only a non-null view, and
        // unbinder13 holds that binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            this.unbinder13 = ButterKnife.bind(this, view);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ralvadex.carmodel.view.fragment.CarmodelIntroduceNewsTabFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(newsFragment!=null){
            // After the view is destroyed, onRefresh and setSerialId do nothing until the view is
            // created again and the attached child is found.
            newsFragment = null;
        }
    }

    @Override
    public void onRequestSuccess(String apiCode, Object data) {

    }

    @Override
    public void onRequestFail(String apiCode, Throwable error) {

    }

    @Override
    public void onRequestStart(String apiCode) {

    }

    @Override
    public void onTabSelected2(int flag) {

    }

    @Override
    public String getSerialId() {
        return "CarModel_NewsDetail";
    }

    @Override
    public void onPause() {
        // Pause is reported before super.onPause, together with whether the fragment is currently
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ralvadex.carmodel.view.fragment.CarmodelIntroduceNewsTabFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarmodelIntroduceNewsTabFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.carmodel.view.fragment.CarmodelIntroduceNewsTabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralvadex.carmodel.view.fragment.CarmodelIntroduceNewsTabFragment");
    }
}
