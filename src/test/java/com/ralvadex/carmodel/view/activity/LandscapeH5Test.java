package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landscape 3D page (3d看车), opened by its route with no url given: it opens blank, and its back closes it. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeH5Test {

    @Test
    public void routeWithoutUrlOpensThePage() throws Exception {
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/xuanche/abbrcar").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(LandscapeH5Activity.class.getName(), intent.getComponent().getClassName());
        LandscapeH5Activity page = Robolectric.buildActivity(LandscapeH5Activity.class, intent).setup().get();
        assertTrue("the page stays open", !page.isFinishing());
        tap(page.findViewById(R.id.carmodel_iv_back));
        assertTrue("back closes the page", page.isFinishing());
    }
}
