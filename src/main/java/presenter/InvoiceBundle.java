/*
 * Registers the invoice module with the router and caches an icon image fetched as remote
 * material. It also relays host bundle events onto EventBus as sticky car-model events. All state
 * is static, so init is expected to run once at application start, before any screen reads
 * InvoiceIconHolder.emptyText.
 */
package presenter;

import io.reactivex.functions.Consumer;

import android.app.Application;

import com.ralvadex.carmodel.bean.event.CarModelCityChangeEvent;
import com.ralvadex.carmodel.bean.event.CarModelLoginInEvent;
import com.ralvadex.invoice.bean.InvoiceIconRes;
import com.ralvadex.invoice.model.ResourceApiKey;
import com.ralvadex.libcommon.config.finals.CommonMaterialLoader;
import com.google.gson.reflect.TypeToken;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;
import com.drarono.router.Router;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class InvoiceBundle {

    /**
     * Holds the icon subscription; it is only assigned and never disposed in this class.
     */
    private static Disposable invoiceIconDisposable;

    public static boolean enabled;

    public static void init(Application application, final boolean isDebug) {
        enabled = isDebug;
        YLog.d("InvoiceBundle bind");
        enabled = isDebug;

        // Registers the "invoice" module name with Router.
        Router.addModules("invoice");

        loadInvoiceIcon();
    }

    private static void loadInvoiceIcon() {
        TypeToken<ArrayList<InvoiceIconRes>> typeToken = new TypeToken<ArrayList<InvoiceIconRes>>() {
        };
        // The raw ArrayList type parameter is needed here, which is why each element is cast to
        // InvoiceIconRes before use.
        invoiceIconDisposable = CommonMaterialLoader.<ArrayList>getMaterial(ResourceApiKey.luochejiashangchuanxuanfuicon, typeToken.getType())
                .subscribe(new Consumer<ArrayList>() {
                    @Override
                    public void accept(ArrayList iconReses) {
                        // Only the first element's image is used; a null or empty list leaves
                        // emptyText unchanged.
                        if (iconReses != null && iconReses.size() > 0) {
                            InvoiceIconRes invoiceIconRes = (InvoiceIconRes) iconReses.get(0);
                            InvoiceIconHolder.emptyText = invoiceIconRes.image;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Load errors are dropped, so emptyText keeps whatever value it had before.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    public static void onBundleEvent(BundleEvent bundleEvent) {
        bundleEvent.getExtra();
        // 1004: city changed, 1001: logged in
        if (bundleEvent.getEventCode() == 1004) {
            // postSticky keeps the latest event, so a subscriber that registers later still
            // receives it.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CarModelCityChangeEvent());
        } else if (bundleEvent.getEventCode() == 1001) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CarModelLoginInEvent());
        }
    }
}
