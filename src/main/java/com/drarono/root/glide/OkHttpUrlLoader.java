/*
 * A Glide ModelLoader that fetches GlideUrl models over OkHttp. The Factory holds one
 * Call.Factory, by default OkHttpClientProvider.getClientFactory(), and passes it to each loader
 * it builds. Each loader wraps a requested URL in an OkHttpStreamFetcher.
 */
package com.drarono.root.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.drarono.root.image.OkHttpClientProvider;

import java.io.InputStream;

/**
 * An {@link ModelLoader} for translating {@link GlideUrl}s into
 * {@link InputStream} data using a {@link okhttp3.Call.Factory}.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream>{

    /**
     * Shared by all fetchers this loader creates, so they all use the same HTTP client settings.
     */
    private final okhttp3.Call.Factory callFactory;
    /**
     * Factory for {@link OkHttpUrlLoader}s.
     */
    
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final okhttp3.Call.Factory clientFactory;

        public Factory() {
            // Uses the app-wide client factory.
            this(OkHttpClientProvider.getClientFactory());
        }

        public Factory(@NonNull okhttp3.Call.Factory clientFactory){
            this.clientFactory = clientFactory;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Builds a new loader on each call, but every loader reuses the factory's single
            // Call.Factory.
            return new OkHttpUrlLoader(clientFactory);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    /**
     * @param factory The call factory to use.
     */
    public OkHttpUrlLoader(@NonNull okhttp3.Call.Factory factory){
        this.callFactory = factory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int width, int height,
                                               @NonNull Options options) {
        // The GlideUrl itself is the cache key; width, height and options do not change what is
        // fetched.
        return new LoadData<>(glideUrl, new OkHttpStreamFetcher(callFactory, glideUrl));
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        // Accepts every GlideUrl, so no URL falls through to another loader.
        return true;
    }
}
