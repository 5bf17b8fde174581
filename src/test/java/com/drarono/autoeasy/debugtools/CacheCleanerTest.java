package com.drarono.autoeasy.debugtools;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Clearing the files folder leaves it empty, folders with files in them included. */
@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {

    @Test
    public void nestedFoldersAreCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getFilesDir(), "img/thumbs");
        assertTrue(nested.mkdirs());
        new FileOutputStream(new File(nested, "a.jpg")).close();
        new FileOutputStream(new File(context.getFilesDir(), "b.txt")).close();

        CacheCleaner.clearFiles(context);

        assertTrue(context.getFilesDir().isDirectory());
        assertEquals(0, context.getFilesDir().list().length);
    }
}
