package com.drarono.autoeasy.module.cartype.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.data.AskPriceTipsModel;

/**
 * The ask-price pages (one dealer or several): the presenter loads the personal-info tip shown
 * above the submit button and hands it to the view.
 */
public interface AskPriceContract {

    interface AskPriceView {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void showPersonalInfoTip(AskPriceTipsModel.PersonalInfoTipBean tip);
    }

    interface AskPricePresenterContract extends BasePresenter {
    }
}
