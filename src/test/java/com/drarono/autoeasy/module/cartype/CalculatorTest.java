package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.module.cheyou.adapter.CarCalculatorAdapter;
import com.drarono.autoeasy.widget.CarCalculatorHeadView;
import com.drarono.autoeasy.widget.item.CarCalCulatorItem;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The price calculator for a car: it asks for the car's subsidy by its id and shows it. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void calculatorShowsTheCarsSubsidy() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/GetCarStylePropertyById")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carID\":\"4321\","
                            + "\"carName\":\"1.5T Comfort\",\"carPrice\":150000,\"BsName\":\"Sagitar\","
                            + "\"SerName\":\"Dealer Plan\",\"CsName\":\"FAW\",\"PreferentialDesc\":\"3000 off\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CarCalculatorModel.CarMessage car = new CarCalculatorModel.CarMessage();
        car.carID = "4321";
        car.carName = "1.5T Comfort";
        car.carPrice = 150000;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CarCarCalculatorFragmentActivity.open(from, car);
        CarCarCalculatorFragmentActivity page = Robolectric.buildActivity(CarCarCalculatorFragmentActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        // the subsidy stands at the foot of the list: scrolled to as the user does
        ListView list = (ListView) page.findViewById(com.drarono.autoeasy.R.id.listview);
        for (int i = 0; i < 100 && findText(root, "3000 off") == null; i++) {
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the subsidy was asked for by the car's id: " + paths, paths.toString().contains("4321"));
        assertNotNull("the subsidy", findText(root, "Sagitar  Dealer Plan  FAW"));
        assertNotNull("its description", findText(root, "3000 off"));

        // the car row at the head holds the car's name, and a tap on it opens the car picker
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        View carRow = page.findViewById(com.drarono.autoeasy.R.id.ll_carname);
        assertTrue(carRow.isShown() && carRow.getWidth() > 0 && carRow.getHeight() > 0);
        assertNotNull(findText(carRow, "1.5T Comfort"));
        carRow.performClick();
        assertEquals(SelectCarByBrandFragmentActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the loan tab reads the checked term (36 by default); a tap on 12 months changes the monthly payment
        page.findViewById(com.drarono.autoeasy.R.id.change_to_loan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView term = (TextView) page.findViewById(com.drarono.autoeasy.R.id.tv_down_pay_monthterm);
        TextView monthly = (TextView) page.findViewById(com.drarono.autoeasy.R.id.tv_down_pay_monthyuan);
        assertEquals("贷款36期", term.getText().toString());
        String at36 = monthly.getText().toString();
        View twelve = page.findViewById(com.drarono.autoeasy.R.id.rb_down_pay_monthterm_1);
        assertTrue(twelve.isShown() && twelve.getWidth() > 0);
        twelve.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("贷款12期", term.getText().toString());
        assertEquals("12期", ((TextView) page.findViewById(com.drarono.autoeasy.R.id.month_term)).getText().toString());
        assertTrue("12 months pay more a month than 36: " + at36 + " " + monthly.getText(), !at36.equals(monthly.getText().toString()));
    }

    @Test
    public void insuranceTypeChangeReachesTheCar() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CarCalculatorModel.CarMessage car = new CarCalculatorModel.CarMessage();
        car.carID = "4321";
        car.carPrice = 150000;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CarCarCalculatorFragmentActivity.open(from, car);
        CarCarCalculatorFragmentActivity page = Robolectric.buildActivity(CarCarCalculatorFragmentActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        // as an insurance item's 基本险 button posts it
        EventBus.getDefault().post(new CarCalCulatorItem.CarCalculatorBaoXianTypeChangedEvent(CarCalculatorModel.TYPE_JI_BEN_XIAN));
        ExpandableListView list = (ExpandableListView) page.findViewById(com.drarono.autoeasy.R.id.listview);
        CarCalculatorAdapter adapter = (CarCalculatorAdapter) list.getExpandableListAdapter();
        assertEquals(CarCalculatorModel.TYPE_JI_BEN_XIAN, adapter.getCalculatorData().getCarCalculatorData().getBaoxianType());
    }

    @Test
    public void simpleHeadShowsTheCalculateButton() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CarCalculatorHeadView head = new CarCalculatorHeadView(page);
        head.changeToSimple(true);
        assertEquals(View.VISIBLE, head.findViewById(com.drarono.autoeasy.R.id.btn_jisuan).getVisibility());
        assertEquals("选择车款", ((TextView) head.findViewById(com.drarono.autoeasy.R.id.tv_brand_name)).getHint().toString());
        head.changeToSimple(false);
        assertEquals(View.GONE, head.findViewById(com.drarono.autoeasy.R.id.btn_jisuan).getVisibility());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
