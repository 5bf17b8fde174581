package com.drarono.autoeasy.module.answer;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.TestViews;
import com.drarono.autoeasy.module.answer.fragment.LiveAnswerFragment;
import com.drarono.autoeasy.module.answer.model.LiveInfoModel;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.router.Router;
import com.tencent.rtmp.ITXLivePlayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import presenter.AppHolder;
import presenter.LoginEventPublisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live quiz, signed in: the quiz home's avatar opens the player's bonus page; in the quiz
 * room the stream's messages show a question, then its answer with the votes, and a player who
 * chose wrong only watches the next question.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAnswerQuizTest {

    private static void signIn() {
        UserModel user = new UserModel();
        user.userId = 5;
        user.UserName = "quizfan";
        user.NickName = "Quiz Fan";
        LoginEventPublisher.onLoginSuccess(user, UserModel.LoginType.DRARONO_LOGIN);
    }

    @Test
    public void theHomeAvatarOpensMyBonus() {
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://answer/liveanswer?from=news").go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the quiz link opens a page", intent);
        assertEquals(LiveAnswerPreviewActivity.class.getName(), intent.getComponent().getClassName());

        LiveAnswerPreviewActivity home = Robolectric.buildActivity(LiveAnswerPreviewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_headpic).getVisibility());
        home.findViewById(R.id.user_headpic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent bonus = shadowOf(home).getNextStartedActivity();
        assertNotNull("the avatar opens the bonus page", bonus);
        assertEquals(MyBonusActivity.class.getName(), bonus.getComponent().getClassName());

        MyBonusActivity page = Robolectric.buildActivity(MyBonusActivity.class, bonus).setup().get();
        assertEquals("Quiz Fan", ((TextView) page.findViewById(R.id.my_bouns_name)).getText().toString());
    }

    @Test
    public void aWrongChoicePutsThePlayerOut() throws Exception {
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        signIn();
        LiveInfoModel live = new LiveInfoModel();
        live.liveId = 9;
        live.online = 120;
        LiveInfoModel.StramInfo stream = new LiveInfoModel.StramInfo();
        stream.streamUrl = Collections.singletonList("rtmp://live.example/quiz");
        live.stream = Collections.singletonList(stream);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAnswerActivity.class);
        intent.putExtra(LiveAnswerActivity.KEY_LIVE_INFO, live);
        LiveAnswerActivity room = Robolectric.buildActivity(LiveAnswerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("120", ((TextView) room.findViewById(R.id.tv_user_count)).getText().toString());

        LiveAnswerFragment fragment = (LiveAnswerFragment) room.getSupportFragmentManager().findFragmentById(R.id.view_container);
        Field field = LiveAnswerFragment.class.getDeclaredField("playListener");
        field.setAccessible(true);
        ITXLivePlayListener player = (ITXLivePlayListener) field.get(fragment);

        streamMessage(player, "{\"questionId\":31,\"index\":1,\"title\":\"Which tyre grips on ice?\",\"options\":["
                + "{\"optionId\":1,\"content\":\"Summer\"},{\"optionId\":2,\"content\":\"Winter\"},{\"optionId\":3,\"content\":\"Racing\"}]}");
        View question = room.findViewById(R.id.viewQuestion);
        assertEquals(View.VISIBLE, question.getVisibility());
        assertNotNull(TestViews.findText(question, "1.Which tyre grips on ice?"));
        room.findViewById(R.id.sv_option1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("the question closes when its time is up", View.GONE, question.getVisibility());

        streamMessage(player, "{\"questionId\":31,\"correctOptionIds\":[2],\"options\":["
                + "{\"optionId\":1,\"selectedCount\":30},{\"optionId\":2,\"selectedCount\":12345},{\"optionId\":3,\"selectedCount\":0}]}");
        assertEquals(View.VISIBLE, question.getVisibility());
        assertNotNull("each option's votes", TestViews.findText(question, "1.2万"));
        assertNotNull(TestViews.findText(question, "30"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        streamMessage(player, "{\"questionId\":32,\"index\":2,\"title\":\"Next\",\"options\":[{\"optionId\":4,\"content\":\"Yes\"}]}");
        TextView tips = room.findViewById(R.id.tv_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("观战中，不能答题", tips.getText().toString());
    }

    private static void streamMessage(ITXLivePlayListener player, String json) throws Exception {
        Bundle param = new Bundle();
        param.putByteArray("EVT_GET_MSG", json.getBytes("UTF-8"));
        // handled at once on the main thread; idling here would run the countdown to its end
        player.onPlayEvent(2012, param);
    }
}
