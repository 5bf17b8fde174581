package com.ralvadex.personalcenter;

import android.os.Looper;

import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.personalcenter.tools.DraftBoxManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drafts saved as a publish page saves them (through the personal.core route's insertDataToDraftBox): each save hands back its own draft's id. */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {

    @Test
    public void aSavedDraftGetsItsOwnId() {
        long first = ModuleRouter.saveDraft(-1, "", "Snow chains", "On the pass", "{}", "forum");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        long second = ModuleRouter.saveDraft(-1, "", "Winter wipers", "Which ones", "{}", "forum");

        assertEquals("Snow chains", DraftBoxManager.getInstance().queryById(first).getTitle());
        assertEquals("the second save gets the second draft's id", "Winter wipers", DraftBoxManager.getInstance().queryById(second).getTitle());
    }
}
