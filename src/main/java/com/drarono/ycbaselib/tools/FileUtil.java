package com.drarono.ycbaselib.tools;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.drarono.ycbaselib.component.YcBaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Writes lists as JSON text into a file in the app's private files folder.
 */
public class FileUtil {

    private FileUtil() {
    }

    public static boolean saveList(String fileName, List<?> list) {
        Context context = YcBaseApplication.getInstance();
        if (context == null || fileName == null) {
            return false;
        }
        File file = new File(context.getFilesDir(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(JSON.toJSONString(list).getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
