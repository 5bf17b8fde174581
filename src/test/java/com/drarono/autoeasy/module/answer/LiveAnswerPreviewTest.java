package com.drarono.autoeasy.module.answer;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live quiz's home page, signed out: it asks the user to sign in, and the prompt opens the login page. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnswerPreviewTest {

    @Test
    public void signedOutUserIsAskedToSignIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAnswerPreviewActivity.class);
        intent.putExtra("from", "news");
        LiveAnswerPreviewActivity page = Robolectric.buildActivity(LiveAnswerPreviewActivity.class, intent).setup().get();
        assertEquals("news", page.from);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_dologin).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.user_headpic).getVisibility());

        page.findViewById(R.id.tv_dologin).performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertNotNull("the prompt opens the login page", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.fl_back).performClick();
        assertTrue(page.isFinishing());
    }
}
