package com.drarono.bundleforhost;

import android.app.Application;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.PriorityQueue;

/**
 * Reads the bundle configuration: one JSON object (a BundleConfig) per file in assets/bundles,
 * queued by priority.
 */
public class BundleParser {
    private static final String DIR = "bundles";

    public static PriorityQueue<BundleInfo2> parse(Application application) {
        PriorityQueue<BundleInfo2> queue = new PriorityQueue<>();
        String[] files;
        try {
            files = application.getAssets().list(DIR);
        } catch (Exception e) {
            BundleLog.log("no bundle configuration: " + e);
            return queue;
        }
        if (files == null) {
            return queue;
        }
        Gson gson = new Gson();
        for (String file : files) {
            if (!file.endsWith(".json")) {
                continue;
            }
            try (InputStream in = application.getAssets().open(DIR + "/" + file)) {
                BundleConfig config = gson.fromJson(new InputStreamReader(in, "UTF-8"), BundleConfig.class);
                if (config != null) {
                    queue.add(new BundleInfo2(config));
                }
            } catch (Exception e) {
                BundleLog.log("bad bundle configuration " + file + ": " + e);
            }
        }
        return queue;
    }
}
