package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.widgets.navigation.DefaultTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.PrimaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.SecondaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TitleBarFactory;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.drag;
import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car images (车型图库), opened by the car model table's route: the picture kinds as tabs and each style's album of the first kind from the server. */
@RunWith(RobolectricTestRunner.class)
public class CarImagesTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheAlbums() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/api/album/photo/v2/getRelatedImageList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"albumName\":\"2024款 舒适版\",\"styleId\":\"101\",\"saleStatus\":\"在售\",\"photoCount\":2,\"list\":["
                            + "{\"photoId\":\"1\",\"photoUrl\":\"\",\"styleId\":\"101\",\"groupId\":\"6\"},{\"photoId\":\"2\",\"photoUrl\":\"\",\"styleId\":\"101\",\"groupId\":\"6\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.caralbum?ModelId=2593&carName=Aurora").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(CarImageVideoVrActivity.class.getName(), intent.getComponent().getClassName());
        CarImageVideoVrActivity page = Robolectric.buildActivity(CarImageVideoVrActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "2024款 舒适版") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the exterior pictures of the series were asked for: " + paths,
                paths.toString().contains("/api/album/photo/v2/getRelatedImageList?serialId=2593") && paths.toString().contains("groupId=6"));
        assertNotNull("the kinds", findText(root, "外观"));
        assertNotNull(findText(root, "超清VR"));
        assertNotNull("the style's album", findText(root, "2024款 舒适版"));

        // its bar holds back, the style title and share in one row; back closes the page
        View back = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_iv_back);
        View title = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_tv_clickable_title);
        View share = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_iv_share);
        assertTrue("the title shows", title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        assertTrue("back, title and share in one row", back.getParent() == title.getParent() && share.getParent() == back.getParent()
                && back.getRight() <= title.getLeft() && title.getRight() <= share.getLeft() && share.isShown());
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void wallpapersShowTheirPictures() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/api/album/photo/v2/getRelatedImageList") && path.contains("imageType=6")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"albumName\":\"2024款 壁纸\",\"styleId\":\"101\",\"photoCount\":2,\"list\":["
                            + "{\"photoId\":\"1\",\"photoUrl\":\"\",\"styleId\":\"101\"},{\"photoId\":\"2\",\"photoUrl\":\"\",\"styleId\":\"101\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.caralbum?ModelId=2593&carName=Aurora&tabType=IMAGE_WALL_PAGER").go(from);
        CarImageVideoVrActivity page = Robolectric.buildActivity(CarImageVideoVrActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "2024款 壁纸") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the wallpapers were asked for: " + paths, paths.toString().contains("imageType=6"));
        View album = findText(root, "2024款 壁纸");
        assertNotNull("the wallpaper album", album);
        List<View> pictures = new ArrayList<>();
        collect(root, com.ralvadex.carmodel.R.id.inner_image_view, pictures);
        assertEquals("both wallpapers are laid out", 2, pictures.size());
        for (View picture : pictures) {
            assertTrue("a wallpaper is shown", picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
        }
    }

    @Test
    public void videoGuidesAddTheNextPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app-video/api/v1/instruction/serial_all_video")) {
                    String page = path.contains("pageNum=1") ? "1" : "2";
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"instructionVideos\":["
                            + "{\"videos\":[{\"videoId\":" + page + "1,\"title\":\"第" + page + "页 空调\"}]},"
                            + "{\"videos\":[{\"videoId\":" + page + "2,\"title\":\"第" + page + "页 座椅\"}]}],\"standardVideos\":[]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.caralbum?ModelId=2593&carName=Aurora&tabType=TYPE_VIDEO").go(from);
        CarImageVideoVrActivity page = Robolectric.buildActivity(CarImageVideoVrActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "第1页 座椅") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the first page of guides", findText(root, "第1页 座椅"));

        // pulling up at the list's end adds the next page below the first one
        drag(page.findViewById(com.ralvadex.news.R.id.recycle_view));
        for (int i = 0; i < 100 && findText(root, "第2页 空调") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the next page was asked for: " + paths, paths.toString().contains("pageNum=2"));
        assertNotNull("the next page shows", findText(root, "第2页 空调"));
        assertNotNull("the first page stays", findText(root, "第1页 空调"));
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
        }
    }
}
