/*
 * Maps a message type code to a share-view class, builds it with a Context, and returns it wrapped
 * in a dynamic proxy that forwards every interface call to that instance. Any failure while
 * constructing or proxying is printed and turned into a RuntimeException.
 */
package com.ralvadex.rongyun.widgets;

import android.content.Context;

import com.ralvadex.rongyun.view.MsgAlbumShareView;
import com.ralvadex.rongyun.view.MsgNewsShareView;
import com.ralvadex.rongyun.view.MsgVideoShareView;
import com.ralvadex.rongyun.view.ShareView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DialogShareViewFactory {
    public static ShareView createShareView(String type, final Context context) {
        // type must be non-null: a switch on a null String throws NullPointerException before the
        // try block.
        final Class aClass = getViewClass(type);
        try {
            final Constructor constructor = (Constructor) aClass.getConstructor(Context.class);
            final Object target = constructor.newInstance(context);
            // The proxy implements only the interfaces the class declares directly, so the
            // ShareView cast works only if ShareView is among them or extended by one of them.
            return (ShareView) Proxy.newProxyInstance(aClass.getClassLoader(), aClass.getInterfaces(), new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    return method.invoke(target, args);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try block threw.
        throw new RuntimeException("Not support type!");
    }

    private static Class getViewClass(String type) {
        // Unlisted codes fall back to the news view: "4" gives the video view, "99" the news view.
        switch (type) {
            case "2":
            case "4":
                return MsgVideoShareView.class;
            case "20":
            case "21":
                return MsgNewsShareView.class;
            case "23":
                return MsgAlbumShareView.class;
        }
        return MsgNewsShareView.class;
    }

    public enum ShareType {
        SHARE_NEWS,
        SHARE_VIDEO,
        SHARE_LIVE,
        SHARE_CAR_MODEL,
        SHARE_SMALL_VIDEO,
        SHARE_TEXT,
        SHARE_ALBUM
    }
}
