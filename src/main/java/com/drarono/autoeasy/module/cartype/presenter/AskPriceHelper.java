package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.module.cartype.contract.AskPriceContract;
import com.drarono.autoeasy.module.cartype.data.AskPriceTipsModel;
import com.drarono.autoeasy.module.cartype.data.source.AskPriceTipsRepository;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * Presenter of the ask-price pages: registers itself with the view on construction and, on
 * start, loads the personal-info tip and shows it while the view is still active.
 */
public class AskPriceHelper implements AskPriceContract.AskPricePresenterContract {

    private final AskPriceContract.AskPriceView view;
    private final AskPriceTipsRepository repository = new AskPriceTipsRepository();

    public AskPriceHelper(AskPriceContract.AskPriceView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        repository.getTips(new NetCallback<AskPriceTipsModel>(view) {
            @Override
            public void onSuccess(AskPriceTipsModel data) {
                if (data != null && view.isActive()) {
                    view.showPersonalInfoTip(data.PersonalInfoTip);
                }
            }
        });
    }
}
