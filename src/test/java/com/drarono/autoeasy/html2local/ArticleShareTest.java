package com.drarono.autoeasy.html2local;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article's share panel (as the text menu's share opens it), with WeChat and QQ installed, offers every place to share to; its 收藏 item takes the tap. */
@RunWith(RobolectricTestRunner.class)
public class ArticleShareTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theArticlePanelShowsItsShareItems() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/news/GetStructYCNews")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":501,"
                            + "\"newstype\":1,\"title\":\"Spring test drive\",\"publishTime\":\"2024-04-01\","
                            + "\"shareData\":{\"newsId\":501,\"title\":\"Spring test drive\",\"link\":\"https://m.example/501\",\"img\":\"\"},"
                            + "\"content\":[{\"type\":1,\"content\":\"The first paragraph of the body.\"},"
                            + "{\"type\":1,\"content\":\"A second paragraph follows.\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralDetailActivity.launchById(list, "501");
        Intent intent = shadowOf(list).getNextStartedActivity();
        GeneralDetailActivity page = Robolectric.buildActivity(GeneralDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "A second paragraph follows.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "A second paragraph follows."));
        FrameSelector.ICopyShare article = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FrameSelector.ICopyShare) article = (FrameSelector.ICopyShare) f;
        }
        assertNotNull(article);
        article.share();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull("the share panel opened", panel);
        View sheet = panel.getWindow().getDecorView();
        for (String item : new String[]{"微信好友", "朋友圈", "新浪微博", "QQ好友", "QQ空间", "社区", "收藏"}) {
            View v = findText(sheet, item);
            assertNotNull(item, v);
            assertEquals(item, View.VISIBLE, v.getVisibility());
        }

        View fav = sheet.findViewById(com.drarono.autoeasy.R.id.dialog_share_fav);
        View favLabel = findText(sheet, "收藏");
        assertEquals("the 收藏 item holds its label", fav, favLabel.getParent());
        assertTrue("the 收藏 item is shown with a size", fav.isShown() && fav.getWidth() > 0 && fav.getHeight() > 0);
        fav.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // the panel opened again tells the article is collected
        panel.dismiss();
        article.share();
        shadowOf(Looper.getMainLooper()).idle();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull("the reopened panel says 已收藏", findText(again, "已收藏"));
    }
}
