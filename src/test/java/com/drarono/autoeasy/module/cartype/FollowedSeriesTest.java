package com.drarono.autoeasy.module.cartype;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.router.Router;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import presenter.AppHolder;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The followed-series page (its link): an empty page asks to follow cars; followed series are listed by name. */
@RunWith(RobolectricTestRunner.class)
public class FollowedSeriesTest {

    @Test
    public void showsTheFollowedSeriesOrAskToFollow() {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        SeriesCollectDao.getInstance().clear();

        View page = open();
        assertNotNull(findText(page, "把感兴趣的车都收进来吧~"));
        assertNull(findText(page, "宝马3系"));

        SeriesCollectDao.getInstance().save(new SeriesCollectModel("2593", "宝马3系", ""), "1");
        page = open();
        assertNotNull("a followed series is listed", findText(page, "宝马3系"));
        assertEquals(View.GONE, page.findViewById(com.drarono.autoeasy.R.id.v_no_data_view).getVisibility());
    }

    private static View open() {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://selectcar/selectcarlist").go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(SelectCarListActivity.class.getName(), intent.getComponent().getClassName());
        SelectCarListActivity page = Robolectric.buildActivity(SelectCarListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page.getWindow().getDecorView();
    }
}
