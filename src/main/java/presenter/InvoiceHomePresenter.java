/*
 * Drives the invoice home screen. It decides whether to show the header or the empty state, and it
 * starts the like-car and resource loads through the shared transaction price model, which reports
 * back to the view. Three lists are held for the view to read through getters.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.bean.InvoiceHomeHeaderBean;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.invoice.view.InvoiceHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHomePresenter extends BasePresenter<InvoiceHomeActivity> {

    /**
     * The getters hand out this same instance rather than a copy, so changes made through one
     * getter call are seen by later calls.
     */
    private List likeCars=new ArrayList();

    private List covers=new ArrayList();

    private List items=new ArrayList();

    TransactionPriceModel priceModel=TransactionPriceModel.getsInstance();

    public InvoiceHomePresenter(InvoiceHomeActivity view) {
        super(view);
    }


    public List getLikeCars(){
        return likeCars;
    }



    public List getCovers(){
        return covers;
    }



    public List getItems(){
        return items;
    }

    /**
     * Pulls the header out of the response and then applies the same rule as showHeaderBean. The
     * bean itself must be non-null.
     */
    public void showHeader(ResDraroNoCarBean bean){
        InvoiceHomeHeaderBean header=bean.getFapiaoJianew();
        // Only a cover count of exactly 8 passes this test; any other count, or a null header,
        // shows the empty state. The view null checks cover a presenter that outlives its screen.
        if (header!=null&&header.getCover().size()>0&&header.getCover().size()==8){
            if (view!=null){
                view.showContent();
                view.getHeaderView().bind("",header);
            }
        }else {
            if (view!=null) {
                view.showEmpty();
            }
        }
    }
    public void showHeaderBean(InvoiceHomeHeaderBean header){
        if (header!=null&&header.getCover().size()>0&&header.getCover().size()==8){
            if (view!=null){
                view.showContent();
                view.getHeaderView().bind("",header);
            }
        }else {
            if (view!=null) {
                view.showEmpty();
            }
        }
    }


    public void loadLikeCar(String cityId){
        addSubscription(priceModel.getLikeCar(cityId, AppInfoFacade.getFirstValue(),view));
    }

    public void loadResData(String cityId){

        // The second argument is 1 here, while InvoicePublishPresenter.loadInvoice sends 2 through
        // the same call.
        addSubscription(priceModel.getResData(cityId,1,view));
    }

}
