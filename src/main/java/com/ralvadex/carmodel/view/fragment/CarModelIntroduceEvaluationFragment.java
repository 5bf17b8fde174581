/*
 * Hosts the evaluation content as a child fragment and forwards refresh and tab-selection events
 * to it through ModuleRouter. onCreate reads the serial id, name and cache flag from the
 * arguments. It then keeps whatever findAttachedChild returns for the carmodel_other_evalution
 * container, or builds a new child and adds it there. onViewCreated restores the reference that
 * onDestroyView clears, and refresh and selection act on the child only while that reference is
 * set.
 */
package com.ralvadex.carmodel.view.fragment;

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

/**
 * 车型详情页二级tab：点评
 */
public class CarModelIntroduceEvaluationFragment extends CarModelIntroduceBaseFragment {
    /**
     * Set only when the base class returns a non-null root view; otherwise it stays null.
     */
    Unbinder unbinder3;

    @Override
    public Object getPresenter() {
        // Delegates to createPresenter, which returns null here, so this tab has no presenter.
        return createPresenter();
    }



    /**
     * The argument keys written here are the ones getPendingIndexes and onRefresh read back, so
     * renaming a key on one side alone loses that value.
     */
    public static CarModelIntroduceEvaluationFragment newInstance(String serialId, String serialName, boolean cacheControl) {
        CarModelIntroduceEvaluationFragment fragment = new CarModelIntroduceEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putString("serialName", serialName);
        bundle.putBoolean("cacheControl", cacheControl);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            unbinder3 = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_other_evalution;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After onDestroyView has cleared the field, the child is looked up in its container again
        // instead of being rebuilt, so a second copy is not added.
        if (contentFragment == null) {
            contentFragment = findAttachedChild(R.id.carmodel_other_evalution);
        }
    }


    private String serialId;
    private String serialName;
    private BPBaseFragment contentFragment;
    private boolean cacheControl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPendingIndexes();
    }

    public BPBaseFragment getFragment() {
        return contentFragment;
    }

    /**
     * Runs from onCreate. When the lookup finds a child, the method returns early and never
     * replaces it with a new one.
     */
    private void getPendingIndexes() {
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            serialName = getArguments().getString("serialName");
            cacheControl = getArguments().getBoolean("cacheControl");
        }
        try {
            //车型详情页二级tab点评的fragment
            contentFragment = findAttachedChild(R.id.carmodel_other_evalution);
            if (contentFragment != null) {
                return;
            }
            // Any exception from the lookup, the creation or the commit is printed and swallowed.
            // That can leave contentFragment null or not added, and later refreshes then skip the
            // load.
            contentFragment = ModuleRouter.getCacheControlEvaluationFragment(serialId, serialName, cacheControl);
            if (contentFragment != null){
                getChildFragmentManager().beginTransaction().add(R.id.carmodel_other_evalution,contentFragment).commit();
            }
        } catch (Exception ignore) {
                ignore.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        // The flag is read from the arguments again on every refresh. Data loads only when the
        // flag is true and the child is added, so a false flag makes refresh do nothing.
        cacheControl = getArguments().getBoolean("cacheControl");
        if (cacheControl && contentFragment != null && contentFragment.isAdded()) {
            ModuleRouter.loadEvaluationFragmentData(contentFragment);
        }
    }


    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        // Only the id this tab reports from getSerialId triggers the selection callback; any other
        // id only reaches the base class.
        if ("CarModel_Appraise".equals(serialId) && contentFragment != null) {
            ModuleRouter.evaluationSelected(contentFragment);
        }
    }

    @Override
    public void onTabSelected2(int index) {

    }

    @Override
    public String getSerialId() {
        return "CarModel_Appraise";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

    }

    @Override
    public void onRequestFail(String tag, Throwable error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The child is looked up again when the view is created again, so refresh and selection do
        // nothing until then.
        if (contentFragment != null) {
            contentFragment = null;
        }
    }
}
