package com.drarono.autoeasy.asyncontroller;

import android.os.Looper;

import com.drarono.autoeasy.model.CarOwnerListModel;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's cars stay in the local database when the car sync or the car list request fails. */
@RunWith(RobolectricTestRunner.class)
public class CarOwnerSyncTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void carsAreKeptWhenTheServerFails() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CheckViolationInfo car = new CheckViolationInfo();
        car.setOwner_id(7);
        car.setPlateNumber("京A12345");
        CarDbManager.getInstance().save(car);

        Failure sync = new Failure();
        UserAcountController.syncCarOwnerList(sync, CarDbManager.getInstance().getCarList());
        sync.await();
        assertTrue(paths.contains("/UseCar/SyncCarOwnerCards"));
        assertEquals(1, CarDbManager.getInstance().getCarList().size());

        Failure list = new Failure();
        UserAcountController.getCarList(list);
        list.await();
        assertTrue(paths.contains("/UseCar/GetCarOwnerCardList"));
        assertEquals("京A12345", CarDbManager.getInstance().getCarList().get(0).getPlateNumber());
    }

    private static class Failure extends NetCallback<List<CarOwnerListModel>> {
        final AtomicBoolean failed = new AtomicBoolean();

        @Override
        public void onError(Throwable e) {
            failed.set(true);
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 100 && !failed.get(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertTrue("the request failed", failed.get());
        }
    }
}
