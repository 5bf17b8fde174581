/*
 * Inflates the calculator head layout and has empty data and view setup. At attach it requires the
 * host activity to implement OnFragmentInteractionListener and keeps it until detach.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.NewBaseFragment;

public class CarCalculatorHeadFragment extends NewBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private OnFragmentInteractionListener listener;

    /**
     * Stores both strings in the arguments under ARG_PARAM1 and ARG_PARAM2.
     */
    public static CarCalculatorHeadFragment newInstance(String param1, String param2) {
        CarCalculatorHeadFragment fragment = new CarCalculatorHeadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CarCalculatorHeadFragment() {
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_calculator_head_view, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface causes a ClassCastException whose message
        // names the activity.
        try {
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity between detach and the next
        // attach.
        listener = null;
    }

    /**
     * Callback with a Uri that the host activity must provide.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
