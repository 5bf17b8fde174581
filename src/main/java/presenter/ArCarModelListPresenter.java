/*
 * Presenter for the AR car model list. filter sends a search word and the presenter's view to the
 * shared NewCarFiltrateModel and passes the result to subscribe. groupByBrand turns a flat series
 * list into brand header rows, each followed by that brand's series.
 */
package presenter;

import com.ralvadex.carmodel.bean.CarSerialArBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.NewCarFiltrateModel;
import com.ralvadex.carmodel.view.activity.ArCarModelListActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ArCarModelListPresenter extends BasePresenter<RequestCallback>{
    /**
     * Obtained from getsInstance, so every presenter works with the same model object.
     */
    NewCarFiltrateModel model=NewCarFiltrateModel.getsInstance();
    public ArCarModelListPresenter(ArCarModelListActivity context) {
        super(context);
    }

    public void filter(String word){
        subscribe(model.getArList(word, view));
    }

    /**
     * 按品牌归类
     * @param carSerialBeans
     */
    public List<CarSerialArBean> groupByBrand(List<CarSerialArBean> carSerialBeans){
        // Brands are output in order of first appearance; for example, input A1(Audi), B1(BMW),
        // A2(Audi) gives [Audi header, A1, A2, BMW header, B1], and an empty input gives an empty
        // list.
        List<CarSerialArBean> data=new ArrayList<>();

        LinkedHashMap<String,List<CarSerialArBean>> map=new LinkedHashMap<>();
        List<String> masterNameList=new ArrayList<>();
        for (CarSerialArBean bean:carSerialBeans){
            String masterName=bean.getMasterName();
            // A header bean is built on every pass but is only used the first time a masterName is
            // seen.
            CarSerialArBean brandCarSerialBean=new CarSerialArBean();
            // Changes the caller's beans in place, marking each series row as not a brand.
            bean.setBrand(false);
            if (!masterNameList.contains(masterName)){
                masterNameList.add(masterName);
                brandCarSerialBean.setBrand(true);
                // A header copies masterName and initial from the first series of its brand.
                brandCarSerialBean.setMasterName(bean.getMasterName());
                brandCarSerialBean.setInitial(bean.getInitial());
                List<CarSerialArBean> carSerialBeanList=new ArrayList<>();
                carSerialBeanList.add(brandCarSerialBean);
                map.put(masterName,carSerialBeanList);
            }
            if (map.containsKey(masterName)){
                List<CarSerialArBean> serials=map.get(masterName);
                serials.add(bean);
            }else {
                List<CarSerialArBean> serials=new ArrayList<>();
                serials.add(bean);
                map.put(masterName,serials);
            }
        }
        for (List<CarSerialArBean> serials:map.values()){
            data.addAll(serials);
        }
        return data;
    }
}
