package com.drarono.autoeasy.module.cartype.chat;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralvadex.rongyun.activity.UpdateNoticeGroupChatActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group chat about a car: the chat is titled with the group the server gives for its "id",
 * and the group's intro page shows that group: name, short id, notice, owner and first members (a
 * group the lookup answers with an error status gets the empty state).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> posts = new CopyOnWriteArrayList<>();
    private final List<String> lookups = new CopyOnWriteArrayList<>();

    @Before
    public void afterTheSplash() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if ("POST".equals(request.getMethod()) && path.startsWith("/provider-rong-cloud/")) { // not the app's start-up reports
                    posts.add(path + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":true}");
                }
                if (path.startsWith("/provider-rong-cloud/group/getgroup")) {
                    lookups.add(path);
                }
                if (path.startsWith("/provider-rong-cloud/group/getgroup") && path.contains("g-9")) {
                    return new MockResponse().setBody("{\"status\":0,\"message\":\"群已解散\",\"data\":null}");
                }
                if (path.startsWith("/provider-rong-cloud/group/getgroup") && path.contains("g-7")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"groupId\":\"g-7\","
                            + "\"groupName\":\"Sedan owners\",\"groupLogo\":\"\",\"userCount\":3,\"shortId\":\"100234\","
                            + "\"notice\":\"Meet on Sunday\",\"creator\":{\"userId\":\"501\",\"rongId\":\"r-501\","
                            + "\"showName\":\"Owner Li\",\"avatarPath\":\"\"}}}");
                }
                if (path.startsWith("/provider-rong-cloud/group/queryUserpaged") && path.contains("g-7")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"admins\":[],"
                            + "\"totalElements\":3,\"users\":{\"content\":["
                            + "{\"userId\":501,\"rongId\":\"r-501\",\"userInfo\":{\"showName\":\"Owner Li\",\"avatarPath\":\"\"}},"
                            + "{\"userId\":502,\"rongId\":\"r-502\",\"userInfo\":{\"showName\":\"Driver Wang\",\"avatarPath\":\"\"}},"
                            + "{\"userId\":503,\"rongId\":\"r-503\",\"userInfo\":{\"showName\":\"Zhao\",\"avatarPath\":\"\"}}]}}}");
                }
                if (path.startsWith("/provider-rong-cloud/group/getgroup") && path.contains("g-8")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"groupId\":\"g-8\","
                            + "\"groupName\":\"Wagon owners\",\"groupLogo\":\"\",\"userCount\":2,\"shortId\":\"100235\",\"notice\":\"\"}}");
                }
                if (path.startsWith("/provider-rong-cloud/group/queryUserpaged") && path.contains("g-8")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"admins\":["
                            + "{\"userId\":502,\"admin\":true,\"userInfo\":{\"showName\":\"Driver Wang\",\"avatarPath\":\"\"}}],"
                            + "\"totalElements\":2,\"users\":{\"content\":["
                            + "{\"userId\":502,\"rongId\":\"r-502\",\"userInfo\":{\"showName\":\"Driver Wang\",\"avatarPath\":\"\"}},"
                            + "{\"userId\":503,\"rongId\":\"r-503\",\"userInfo\":{\"showName\":\"Zhao\",\"avatarPath\":\"\"}}]}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theIntroPageShowsTheGroupTheServerGives() throws Exception {
        Intent intent = new Intent().putExtra("group_id", "g-7");
        intent.setClassName("com.drarono.autoeasy", GroupChatIntroActivity.class.getName());
        GroupChatIntroActivity page = Robolectric.buildActivity(GroupChatIntroActivity.class, intent).setup().get();
        NoScrollGridView members = page.findViewById(R.id.member_gridview);
        for (int i = 0; i < 100 && (members.getAdapter() == null || members.getAdapter().getCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Sedan owners", ((TextView) page.findViewById(R.id.chat_title)).getText().toString());
        assertEquals("100234", ((TextView) page.findViewById(R.id.short_id)).getText().toString());
        assertEquals("Meet on Sunday", ((TextView) page.findViewById(R.id.group_notice)).getText().toString());
        assertEquals("Owner Li", ((TextView) page.findViewById(R.id.owner_name)).getText().toString());
        assertEquals(3, members.getAdapter().getCount());
        android.view.View second = members.getAdapter().getView(1, null, members);
        assertEquals("Driver Wang", ((TextView) second.findViewById(R.id.member_name)).getText().toString());
        assertNull("a found group shows no empty state", findText(page.getWindow().getDecorView(), "暂无数据"));

        // A group the lookup answers with an error status: the page says so, and a tap asks again.
        intent = new Intent().putExtra("group_id", "g-9");
        intent.setClassName("com.drarono.autoeasy", GroupChatIntroActivity.class.getName());
        GroupChatIntroActivity gone = Robolectric.buildActivity(GroupChatIntroActivity.class, intent).setup().get();
        android.view.View root = gone.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "暂无数据") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        android.view.View empty = findText(root, "暂无数据");
        assertNotNull("the empty state shows", empty);
        assertTrue("the empty state is laid out", empty.isShown() && empty.getHeight() > 0);
        assertTrue("the back button stays", gone.findViewById(R.id.back_view).isShown());
        ((android.view.View) empty.getParent()).performClick();
        for (int i = 0; i < 100 && lookups.stream().filter(l -> l.contains("g-9")).count() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("a tap asks for the group again: " + lookups, 2, lookups.stream().filter(l -> l.contains("g-9")).count());
    }

    @Test
    public void aGroupWithoutAnOwnerShowsItsAdmins() throws Exception {
        Intent intent = new Intent().putExtra("group_id", "g-8");
        intent.setClassName("com.drarono.autoeasy", GroupChatIntroActivity.class.getName());
        GroupChatIntroActivity page = Robolectric.buildActivity(GroupChatIntroActivity.class, intent).setup().get();
        NoScrollGridView members = page.findViewById(R.id.member_gridview);
        for (int i = 0; i < 100 && (members.getAdapter() == null || members.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, members.getAdapter().getCount());
        NoScrollGridView admins = page.findViewById(R.id.manager_gridview);
        assertEquals(1, admins.getAdapter().getCount());
        android.view.View admin = admins.getAdapter().getView(0, null, admins);
        assertEquals("Driver Wang", ((TextView) admin.findViewById(R.id.member_name)).getText().toString());
    }

    @Test
    public void theGroupChatIsTitledWithTheGroupTheServerGives() throws Exception {
        Intent intent = new Intent().putExtra("id", "g-7");
        intent.setClassName("com.drarono.autoeasy", ConversationGroupActivity.class.getName());
        ConversationGroupActivity page = Robolectric.buildActivity(ConversationGroupActivity.class, intent).setup().get();
        TitleView title = page.findViewById(R.id.base_title);
        for (int i = 0; i < 100 && !"Sedan owners(3)".equals(title.getCenterTitieText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Sedan owners(3)", title.getCenterTitieText());
    }

    @Test
    public void allMembersAreListedWithTheOwnerFirst() throws Exception {
        GroupChatIntroModel.Creator owner = new GroupChatIntroModel.Creator();
        owner.userId = "501";
        owner.showName = "Owner Li";
        Intent intent = new Intent().putExtra("group_id", "g-7").putExtra("page_type", 3).putExtra("creator", owner);
        intent.setClassName("com.drarono.autoeasy", GroupChatUsersActivity.class.getName());
        GroupChatUsersActivity page = Robolectric.buildActivity(GroupChatUsersActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Owner Li", ((TextView) list.getChildAt(0).findViewById(R.id.member_name)).getText().toString());
        assertEquals("Driver Wang", ((TextView) list.getChildAt(1).findViewById(R.id.member_name)).getText().toString());
    }

    private GroupChatIntroActivity openIntro() throws Exception {
        Intent intent = new Intent().putExtra("group_id", "g-7");
        intent.setClassName("com.drarono.autoeasy", GroupChatIntroActivity.class.getName());
        GroupChatIntroActivity page = Robolectric.buildActivity(GroupChatIntroActivity.class, intent).setup().get();
        TextView owner = page.findViewById(R.id.owner_name);
        for (int i = 0; i < 100 && !"Owner Li".equals(owner.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return page;
    }

    @Test
    public void aMemberWhoLeavesQuitsTheGroup() throws Exception {
        GroupChatIntroActivity page = openIntro();
        page.findViewById(R.id.dissolve_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && posts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[/provider-rong-cloud/group/quit {\"groupId\":\"g-7\"}]", posts.toString());
    }

    @Test
    public void theOwnerEditsTheNoticeOnItsPage() throws Exception {
        presenter.LoginConfig.setUserData("{\"uid\":501,\"username\":\"li\",\"showname\":\"Owner Li\"}");
        GroupChatIntroActivity page = openIntro();
        assertEquals("the owner may edit the notice", android.view.View.VISIBLE, page.findViewById(R.id.notice_edit).getVisibility());
        page.findViewById(R.id.group_notice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateNoticeGroupChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Meet on Sunday", next.getStringExtra("notice_content"));
    }
}
