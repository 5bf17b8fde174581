package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interaction.forum.service.ForumService;
import com.ralvadex.interactionbase.model.DetailContentBean;

import com.drarono.viewmodel.user.model.User;
import com.ralvadex.interaction.forum.service.PublishPostService;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ForumConfig;
import presenter.LoginConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing one's post from a forum page: the publish form opens with the post's title and text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PublishPostTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<String> posted = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    /** A signed-in user publishes from a forum's page: the typed title and text reach the server. */
    @Test
    public void aPublishedPostSendsWhatWasTyped() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_forum/api/usercenter/userStatus")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                if (path.startsWith("/app_forum/api/post/add")) {
                    posted.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":\"950\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        ForumConfig.initModule(false);
        User user = new User();
        user.uid = 5;
        LoginConfig.saveUser(user, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/forumDetail?forumId=55&forumName=Estates").go(from);
        ForumListActivity forum = Robolectric.buildActivity(ForumListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        forum.findViewById(R.id.forum_tv_publish).performClick();
        Intent intent = shadowOf(forum).getNextStartedActivity();
        assertNotNull("the publish button opens the form", intent);
        assertEquals(PublicPostActivity.class.getName(), intent.getComponent().getClassName());

        PublicPostActivity page = Robolectric.buildActivity(PublicPostActivity.class, intent).setup().visible().get();
        // The form sets up its post-type tabs at once and again when the server's types come,
        // rebuilding the editor rows: type after that.
        TabLayout types = page.findViewById(R.id.forum_model_tl);
        TabLayout.Tab first = types == null ? null : types.getTabAt(0);
        for (int i = 0; i < 100 && types != null && types.getTabAt(0) == first; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        EditText title = page.findViewById(R.id.interaction_community_et_title);
        assertNotNull("the title field is on the form", title);
        assertTrue("the title field says what it takes", title.getHint() != null && title.getHint().length() > 0);
        title.setText("Coast road in winter");
        // The first text field under the title is the editor's first text row, whose text is sent.
        EditText text = page.findViewById(R.id.forum_et_text);
        assertNotNull("the text field is on the form", text);
        assertTrue("the text field has room", text.getHeight() > 0);
        text.setText("Two days along the sea with snow chains");
        // The form speaks the app's words: its title and the submit button, no placeholder.
        View decor = page.getWindow().getDecorView();
        assertNotNull(TestViews.findText(decor, "发布帖子"));
        assertEquals("发布", ((TextView) page.findViewById(R.id.interaction_community_topic_submit)).getText().toString());
        assertNull("no placeholder word on the form", TestViews.findText(decor, "Text"));
        page.findViewById(R.id.interaction_community_topic_submit).performClick();
        Intent service = null;
        for (int i = 0; i < 100 && (service = shadowOf(page).getNextStartedService()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("submitting starts the publishing service: " + paths, service);
        Robolectric.buildIntentService(PublishPostService.class, service).create().handleIntent();
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the post was sent once: " + paths, 1, posted.size());
        String body = posted.get(0);
        assertTrue(body, body.contains("Coast road in winter"));
        assertTrue(body, body.contains("Two days along the sea with snow chains"));
        assertTrue(body, body.contains("\"forumId\":55"));
    }

    /** The picture rotation page that a photo row opens shows 确定, 取消 and 旋转; 取消 closes it. */
    @Test
    public void theRotationPageShowsItsButtons() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        PublicPostPicRotationActivity.start(form, "/nowhere/photo.jpg", form.getCacheDir() + "/turned.jpg", 3);
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(PublicPostPicRotationActivity.class.getName(), intent.getComponent().getClassName());

        PublicPostPicRotationActivity page = Robolectric.buildActivity(PublicPostPicRotationActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = page.getWindow().getDecorView();
        View confirm = TestViews.findText(decor, "确定");
        View turn = TestViews.findText(decor, "旋转");
        View cancel = TestViews.findText(decor, "取消");
        assertNotNull("确定 shows", confirm);
        assertNotNull("旋转 shows", turn);
        assertNotNull("取消 shows", cancel);
        assertTrue("确定 has room: " + confirm.getHeight(), confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0);
        TestViews.tap(turn);
        assertTrue("旋转 without a loaded picture keeps the page", !page.isFinishing());
        TestViews.tap(cancel);
        assertTrue("取消 closes the page", page.isFinishing());
    }

    /** The add-photo control opens the picker; a photo picked for a new post shows as a row, and a tap on its rotate control opens the picture rotation page. */
    @Test
    public void aPickedPhotoRowOpensTheRotationPage() throws Exception {
        // No post types come (404): the form keeps its built-in types and its editor rows.
        QueueDispatcher failing = new QueueDispatcher();
        failing.setFailFast(true);
        server.setDispatcher(failing);
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublicPostActivity.startPublish(from);
        PublicPostActivity page = Robolectric.buildActivity(PublicPostActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        // A finger on the add-photo control opens the image picker for the form's request code.
        TestViews.tap(page.findViewById(R.id.interaction_community_iv_select_photo));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the add-photo control opens the picker", picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(188, picker.requestCode);
        File photo = new File(page.getCacheDir(), "coast.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker hands back the picked file (request code 188, as the form asks for it).
        page.onActivityResult(188, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        View row = page.findViewById(R.id.interaction_community_iv_photo);
        assertNotNull("the photo row is in the editor", row);
        assertTrue("the photo has room: " + row.getHeight(), row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        TestViews.tap(page.findViewById(R.id.interaction_community_iv_xz));
        Intent rotation = shadowOf(page).getNextStartedActivity();
        assertNotNull("the rotate control opens a page", rotation);
        assertEquals(PublicPostPicRotationActivity.class.getName(), rotation.getComponent().getClassName());
        assertEquals("it turns the picked photo", photo.getPath(), rotation.getStringExtra("rotationSrcPath"));
    }

    @Test
    public void editingAPostFillsTheFormWithIt() {
        DetailContentBean text = new DetailContentBean();
        text.type = 1;
        text.message = "Day one on the coast road";
        ArrayList<DetailContentBean> contents = new ArrayList<>();
        contents.add(text);

        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        PublicPostActivity.startEditPost(forum, contents, "777", 55, "Estates", "My trip", 1);
        Intent intent = shadowOf(forum).getNextStartedActivity();
        assertNotNull("the forum page opens the publish form", intent);
        assertEquals(PublicPostActivity.class.getName(), intent.getComponent().getClassName());

        PublicPostActivity page = Robolectric.buildActivity(PublicPostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText title = page.findViewById(R.id.interaction_community_et_title);
        assertEquals("My trip", title.getText().toString());
        assertNotNull("the post's text is in the form",
                TestViews.findText(page.getWindow().getDecorView(), "Day one on the coast road"));
        TestViews.tap(page.findViewById(R.id.forum_iv_close));
        assertTrue("closing the filled form asks first", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Saving the draft from the exit dialog when the draft could not be read closes the form. */
    @Test
    public void savingAnActivityDraftWithoutStorageClosesTheForm() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublicActivityPostActivity page = Robolectric.buildActivity(PublicActivityPostActivity.class,
                PublicActivityPostActivity.createIntent(from)).setup().visible().get();
        // The next page hands back draft state whose data cannot be read.
        page.onActivityResult(PublicActivityPostActivity.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("draftId", 9L).putExtra("draftData", "").putExtra("haveData", true));
        shadowOf(Looper.getMainLooper()).idle();
        TestViews.tap(page.findViewById(R.id.forum_iv_close));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("closing asks first", dialog != null && dialog.isShowing());
        TestViews.tap(TestViews.findText(dialog.getWindow().getDecorView(), "保存草稿"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the form closes", page.isFinishing());
    }

    /** A picture with nothing to upload, then one already on the server: the post is sent. */
    @Test
    public void aPostWithAnUploadedImageAfterAnEmptyOneIsSent() throws Exception {
        TopicPhotoModel text = new TopicPhotoModel();
        text.type = 1;
        text.content = "Snow on the pass";
        TopicPhotoModel empty = new TopicPhotoModel();
        empty.type = 2;
        TopicPhotoModel uploaded = new TopicPhotoModel();
        uploaded.type = 2;
        uploaded.path = "/img/pass.jpg";
        uploaded.fullPath = "http://img.example/pass.jpg";
        publishThroughTheService(Arrays.asList(text, empty, uploaded), "Mountain pass", 1);
        assertEquals("the post was sent once: " + paths, 1, posted.size());
        assertTrue(posted.get(0), posted.get(0).contains("pass.jpg"));
    }

    /** A short question (post type 5) with no title is sent with its text. */
    @Test
    public void aShortPostWithoutATitleIsSent() throws Exception {
        TopicPhotoModel text = new TopicPhotoModel();
        text.type = 1;
        text.content = "Which tyres for snow?";
        publishThroughTheService(Arrays.asList(text), null, 5);
        assertEquals("the post was sent once: " + paths, 1, posted.size());
        assertTrue(posted.get(0), posted.get(0).contains("Which tyres for snow?"));
    }

    private void publishThroughTheService(List<TopicPhotoModel> items, String title, int postType) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_forum/")) paths.add(path);
                if (path.startsWith("/app_forum/api/post/add")) {
                    posted.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":\"951\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        ForumConfig.initModule(false);
        shadowOf(Looper.getMainLooper()).idle();
        ForumService.getInstance().setPhotoList(new ArrayList<>(items));
        ForumService.getInstance().setForumId(55);
        ForumService.getInstance().setTitle(title);
        ForumService.getInstance().setPostId(null);
        ForumService.getInstance().setPostType(postType);
        ForumService.getInstance().setActivityBean(null);
        Robolectric.buildIntentService(PublishPostService.class, new Intent()).create().handleIntent();
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
