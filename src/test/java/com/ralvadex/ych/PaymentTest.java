package com.ralvadex.ych;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarono.autoeasy.TestViews;
import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.ych.view.activity.YCHPaymentActivity;
import com.ralvadex.ych.view.activity.YCHPaymentDetailActivity;
import com.ralvadex.ych.view.activity.YCHPaymentSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment pages: the product link opens the product page with its parameters and shows the
 * product the server gives; the car style selector lists the product's styles and picking one
 * makes it the selection; a failed payment leaves the pay page with its tip and 继续支付.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class PaymentTest {

    private static final String PRODUCT = "{\"status\":1,\"message\":\"\",\"data\":{"
            + "\"appExtendLable\":\"Spring offer\",\"notice\":\"https://m.example/notice\","
            + "\"product\":{\"pbId\":7,\"pbName\":\"Test Sedan 1.5T\",\"pid\":3,\"carId\":11,\"serialId\":21,"
            + "\"typeId\":5,\"factoryPrice\":\"12.5\",\"salePrice\":\"11.8\",\"deposit\":\"999\","
            + "\"startTime\":0,\"endTime\":4102444800000,\"colorName\":\"White\"},"
            + "\"promotionList\":[{\"name\":\"Free service\",\"info\":\"Two years\"}],"
            + "\"carList\":[{\"pid\":3,\"carId\":11,\"carName\":\"2021款 Comfort\",\"factoryPrice\":\"12.5\"},"
            + "{\"pid\":4,\"carId\":12,\"carName\":\"Luxury\",\"years\":\"2021\",\"factoryPrice\":\"14.2\"}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theProductLinkOpensTheProductAndTheSelectorPicksAStyle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YCHPaymentDetailActivity page = openProduct();
        View root = page.getWindow().getDecorView();
        assertTrue("the product was asked for with the link's ids: " + paths,
                paths.toString().contains("pbId=7") && paths.toString().contains("cityId=201"));
        assertNotNull("the product card shows the product", findText(root, "Test Sedan 1.5T"));
        assertNotNull("the promotion shows", findText(root, "Free service"));
        assertEquals("Spring offer", ((TextView) page.findViewById(R.id.ych_tag)).getText().toString());

        // The promotion row and the order form's colour row are their tap targets: each holds its
        // texts and opens its bottom sheet.
        View saleRow = (View) findText(root, "Free service").getParent();
        assertEquals(R.id.ych_ll_click, saleRow.getId());
        assertTrue(saleRow.isShown() && saleRow.getHeight() > 0 && findText(saleRow, "Two years") != null);
        saleRow.performClick();
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("type", 0));
        RecyclerView cards = page.findViewById(R.id.recycler_view);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View colorRow = (View) findText(root, "White").getParent();
        assertEquals(R.id.ych_ll_color, colorRow.getId());
        assertTrue(colorRow.isShown() && colorRow.getHeight() > 0);
        colorRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("type", 0));
        cards.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        // The car style row opens the selector, which lists the product's styles.
        findText(root, "选择车款").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent selectorIntent = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (YCHPaymentSelectorActivity.class.getName().equals(next.getComponent().getClassName())) {
                selectorIntent = next;
            }
        }
        assertNotNull("the car style row opens the selector", selectorIntent);
        YCHPaymentSelectorActivity selector = Robolectric.buildActivity(YCHPaymentSelectorActivity.class, selectorIntent).setup().get();
        RecyclerView list = selector.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View selectorRoot = selector.getWindow().getDecorView();
        assertNotNull(findText(selectorRoot, "2021款 Comfort"));
        View luxury = findText(selectorRoot, "2021款 Luxury");
        assertNotNull("a style without 款 gets its year", luxury);
        ((View) luxury.getParent()).performClick();
        assertTrue(selector.isFinishing());
        assertEquals(12, com.ralvadex.ych.model.CarPaymentModel.getsInstance().getSelectorCar().getCarId());

        // 立即下单 below the list has room; a signed-out tap asks for login first
        TestViews.tap(findText(root, "立即下单"));
        assertNotNull("the order tap opens login", shadowOf(app).getNextStartedActivity());

        // the bar's back sits at the page's top with its art, and a finger on it closes the page
        View back = page.findViewById(R.id.ych_iv_back);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        TestViews.tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void aFailedAlipayPaymentShowsTheTipAndContinue() throws Exception {
        YCHPaymentDetailActivity product = openProduct();
        // As the product page opens it once the order is made.
        YCHPaymentActivity.start(product, "O88");
        YCHPaymentActivity page = Robolectric.buildActivity(YCHPaymentActivity.class, shadowOf(product).getNextStartedActivity()).setup().visible().get();
        CheckBox wechat = page.findViewById(R.id.cb_wechat), alipay = page.findViewById(R.id.cb_zfb);
        assertTrue("微信支付, which the page pays by when nothing is ticked, starts ticked", wechat.isChecked() && !alipay.isChecked());
        View tip = page.findViewById(R.id.tv_tip);
        assertFalse("the tip starts gone", tip.isShown());

        TestViews.tap(alipay);
        TextView pay = page.findViewById(R.id.carmodel_bottom_pay);
        TestViews.tap(pay);
        // The order string goes to the Alipay SDK, which (no Alipay here) answers it with a failure status.
        for (int i = 0; i < 100 && !"继续支付".contentEquals(pay.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("paid by Alipay for the order: " + paths, paths.toString().contains("payType=2&orderId=O88"));
        assertEquals("继续支付", pay.getText().toString());
        assertTrue("the tip shows above the button", tip.isShown() && tip.getHeight() > 0 && tip.getBottom() <= pay.getTop());
        assertFalse(page.isFinishing());
    }

    /** Opens the product page by its link, as after the splash screen, and waits for the product. */
    private YCHPaymentDetailActivity openProduct() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().startsWith("/app_carmodel/api/v1/yichehui/package/get_product_info")) {
                    return new MockResponse().setBody(PRODUCT);
                }
                if (request.getPath().startsWith("/app_carmodel/api/v1/yichehui/package/pay")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"orderInfo\":\"app_id=2021&biz_content=O88&sign=s\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // As after the splash screen: the agreement is given and the launch set-up has run.
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://draronoApp/xuanche/yichehuiproductdetail?pbId=7&cityid=201").go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(YCHPaymentDetailActivity.class.getName(), intent.getComponent().getClassName());

        YCHPaymentDetailActivity page = Robolectric.buildActivity(YCHPaymentDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Test Sedan 1.5T") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return page;
    }
}
