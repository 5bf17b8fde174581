package com.ralvadex.interaction_evaluation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction_evaluation.R;

public class CarPublishDetailAdapter$CarPublishHeaderTitleHolder_ViewBinding<T extends CarPublishDetailAdapter.CarPublishHeaderTitleHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CarPublishDetailAdapter$CarPublishHeaderTitleHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.carmodelTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.car_model_tvHeaderTitle, "field 'carmodelTvHeaderTitle'", TextView.class);
        target.carmodelEtTittle = Utils.findRequiredViewAsType(source, R.id.carmodel_et_tittle, "field 'carmodelEtTittle'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carmodelTvHeaderTitle = null;
        target.carmodelEtTittle = null;

        this.target = null;
    }
}
