/*
 * Hosts the question-and-answer content as a child fragment in the carmodel_qa container and
 * forwards refresh and tab-selection events to it through ModuleRouter. onCreate reads the serial
 * id and cache flag. It then keeps the child findAttachedChild returns, or builds one from the
 * serial id parsed as an integer and adds it. onViewCreated restores the reference that
 * onDestroyView clears, and refresh and selection act on the child only while that reference is
 * set.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarModelIntroduceQAPresenter;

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
 * 车型详情页二级tab：问答
 */
public class CarModelIntroduceQAFragment extends CarModelIntroduceBaseFragment {
    /**
     * Set only when the base class returns a non-null root view.
     */
    Unbinder unbinder4;

    @Override
    public BasePresenter createPresenter() {
        // Each call builds a new presenter, so createPresenter and getPresenter do not share one
        // instance.
        return createQAPresenter();
    }

    @Override
    public Object getPresenter() {
        return createQAPresenter();
    }



    /**
     * Unlike the evaluation tab, no serial name is passed. The serial id must be a decimal integer
     * string, because the child is built from Integer.parseInt of it.
     */
    public static CarModelIntroduceQAFragment newInstance(String serialId, boolean cacheControl) {
        CarModelIntroduceQAFragment fragment = new CarModelIntroduceQAFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putBoolean("cacheControl", cacheControl);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            unbinder4 = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_summarize_qa;
    }

    /**
     * The presenter is given this fragment, which receives the request callbacks below; they are
     * empty here.
     */
    public CarModelIntroduceQAPresenter createQAPresenter() {
        return new CarModelIntroduceQAPresenter(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentFragment == null) {
            // After onDestroyView has cleared the field, the existing child is found again instead
            // of being rebuilt, so it is not added twice.
            contentFragment = findAttachedChild(R.id.carmodel_qa);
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


    /**
     * Runs from onCreate. A non-null lookup result returns early, so an attached child is kept
     * rather than replaced.
     */
    private void getPendingIndexes() {
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            cacheControl = getArguments().getBoolean("cacheControl");
        }
        try {
            //车型详情页二级tab问答的fragment
            contentFragment = findAttachedChild(R.id.carmodel_qa);
            if (contentFragment != null) {
                return;
            }
            // For example, serialId "1234" passes 1234 as the second argument. A null or
            // non-numeric id throws NumberFormatException, which the catch prints, so no child is
            // added and refresh and selection then do nothing.
            contentFragment = ModuleRouter.getQaPageInCarIntroduceFragment(0, Integer.parseInt(serialId), 0, cacheControl);
            if (contentFragment != null){
                getChildFragmentManager().beginTransaction().add(R.id.carmodel_qa,contentFragment).commit();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        // The flag is read from the arguments again on each refresh. Data loads only when the flag
        // is true and the child is added.
        cacheControl = getArguments().getBoolean("cacheControl");
        if (cacheControl && contentFragment != null && contentFragment.isAdded()) {
            ModuleRouter.loadQaFragmentData(contentFragment);
        }
    }


    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        // The selection callback fires only for the id this tab returns from getSerialId.
        if ("CarModel_Question".equals(serialId) && contentFragment != null) {
            ModuleRouter.qaSelected(contentFragment);
        }
    }

    @Override
    public void onTabSelected2(int index) {

    }

    @Override
    public String getSerialId() {
        return "CarModel_Question";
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
