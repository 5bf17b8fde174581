/*
 * Blurs a bitmap with RenderScript's intrinsic blur and, if RenderScript throws, falls back to
 * FastBlur.blur.
 */
package com.drarono.root.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurHelper {

    /**
     * 用 RenderScript 模糊 bitmap，失败时退回到 FastBlur
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blur(Context context, Bitmap bitmap,int radius) throws RSRuntimeException{
        RenderScript rs = null;
        try{
            rs = RenderScript.create(context);
            // Input and output allocations share one type, so the output has the bitmap's exact
            // size and pixel layout. The U8_4 element needs a 4-byte-per-pixel bitmap such as
            // ARGB_8888; a mismatch throws a RenderScript exception and leads to the fallback.
            Allocation overlayAlloc = Allocation.createFromBitmap( rs, bitmap,Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT );
            Allocation blurOutputAlloc = Allocation.createTyped( rs, overlayAlloc.getType() );

            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setInput( overlayAlloc );
            // Radii outside 1..25 make setRadius throw an exception caught below, so radius 30 is
            // blurred by FastBlur instead.
            blurScript.setRadius(radius);

            blurScript.forEach(blurOutputAlloc);

            // Writes the result back into the caller's bitmap, so on success the input object
            // itself is changed and returned.
            blurOutputAlloc.copyTo(bitmap);
        }catch(RSRuntimeException e){
            bitmap = FastBlur.blur(bitmap,radius,true);
        }finally{
            if (rs != null) {
                // Runs on success and on failure, so the RenderScript context is released either
                // way.
                rs.destroy();
            }
        }

        return bitmap;
    }
}
