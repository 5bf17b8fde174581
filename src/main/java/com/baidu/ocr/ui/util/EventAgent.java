/*
 * Reports two click analytics events through Eventor, each a CLICK carrying a single ctitle entry:
 * one when a picture is confirmed and one when it is cancelled.
 */
package com.baidu.ocr.ui.util;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

public class EventAgent {
    public static void confirmPicClickEvent() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("ctitle","tianjiaaichequeren");
        Eventor.onEvent(Eventor.Type.CLICK,params);
    }
    public static void cancelPicClickEvent() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("ctitle","tianjiaaichequxiao");
        Eventor.onEvent(Eventor.Type.CLICK,params);
    }
}
