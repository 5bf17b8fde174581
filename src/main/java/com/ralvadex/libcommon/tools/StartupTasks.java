package com.ralvadex.libcommon.tools;

/**
 * The common library's work after start-up. Nothing is left to run after the set-up in
 * AppInitializer.init.
 */
public class StartupTasks {

    public static void run() {
    }
}
