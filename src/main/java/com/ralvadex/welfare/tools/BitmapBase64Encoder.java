/*
 * Decodes an image file into a Bitmap, re-encodes it as JPEG and returns the bytes as one line of
 * Base64 text. It returns null when the file cannot be decoded or an IOException occurs.
 */
package com.ralvadex.welfare.tools;

import android.graphics.Bitmap;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

@NBSInstrumented
public class BitmapBase64Encoder {
    public static String encodeToBase64(File file) {
        Bitmap bitmapFile = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
        String result = null;
        ByteArrayOutputStream bos = null;
        try {
            if (bitmapFile != null) {
                bos = new ByteArrayOutputStream();
                bitmapFile.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示最高质量
                bos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray on the next line
                // still returns the full data.
                bos.close();
                // Base64.DEFAULT breaks the output into lines, so the newlines are removed on the
                // next line to give a single-line string.
                result = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                result = result.replaceAll("\n", "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
