package com.ralvadex.libcommon.net;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import presenter.ApiObserver;
import presenter.DataCallback;
import presenter.LoadingCallback;
import presenter.RequestCallback;
import presenter.ResultCallback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Entry to the app's API. create(Class) gives a Retrofit service on the shared client of
 * NetClientManager; every call passes an absolute URL, so the base URL is only a placeholder.
 * request(observable) wraps an answer stream in a Request, which subscribes on the
 * io pool and hands results to a callback on the main thread.
 */
public class HttpClient {

    private static final String BASE_URL = "https://mapi.example/";
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Retrofit retrofit;
    private static ResultListener resultListener;
    private static boolean debug;

    /**
     * Told of every HttpResult that arrives from the network.
     */
    public interface ResultListener {
        void onResult(HttpResult<?> result);
    }

    public static void init(Application application, boolean debug, ResultListener listener, Interceptor... interceptors) {
        HttpClient.debug = debug;
        resultListener = listener;
        NetClientManager.getInstance().setInitInterceptors(interceptors);
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setEventListenerFactory(EventListener.Factory factory) {
        NetClientManager.getInstance().setEventListener(factory);
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callFactory(new okhttp3.Call.Factory() {
                        @Override
                        public okhttp3.Call newCall(okhttp3.Request request) {
                            return NetClientManager.getClient().newCall(request);
                        }
                    })
                    .addConverterFactory(new JsonConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <S> S create(Class<S> service) {
        return getRetrofit().create(service);
    }

    public static <T> Request<T> request(Observable<? extends T> observable) {
        return new Request<>(observable);
    }

    static void notifyResult(Object value) {
        ResultListener listener = resultListener;
        if (listener != null && value instanceof HttpResult) {
            try {
                listener.onResult((HttpResult<?>) value);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * One request. Settings are chained; the request starts at execute (or subscribe(callback))
     * or, when the chain ends at the callback, right after the current main-thread task. With a cache key and a type, the stored copy of the last answer is
     * delivered first (to deliver(key, value) when the callback has it), then the network answer,
     * which replaces the stored copy; a network failure is reported only when no stored copy was
     * delivered. The cache policy objects are kept as given; all requests follow that one rule.
     *
     * The callback is an rx Observer or Consumer, or one of the app's listeners: a ResultCallback
     * (its DataCallback kind takes the stored copy in deliver, its LoadingCallback kind hears the
     * start in onLoading), an ApiObserver, or a RequestCallback, which is handed HttpResult.data.
     * A listener that is not available (isAvailable, canReceive) is told nothing.
     */
    public static class Request<T> implements Disposable {

        private final Observable<? extends T> source;
        private String tag = "";
        private String cacheKey;
        private Type type;
        private Object policy;
        private Scheduler subscribeScheduler;
        private Scheduler observeScheduler;
        private String code;
        private Object callback;
        private Disposable disposable;
        private boolean started;
        private volatile boolean disposed;

        Request(Observable<? extends T> source) {
            this.source = source;
        }

        public Request<T> tag(String tag) {
            this.tag = tag == null ? "" : tag;
            return this;
        }

        public Request<T> cacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Request<T> cacheGroup(String group) {
            return this;
        }

        public Request<T> type(Type type) {
            this.type = type;
            return this;
        }

        public Request<T> cachePolicy(Object policy) {
            this.policy = policy;
            return this;
        }

        public Request<T> subscribeOn(Scheduler scheduler) {
            subscribeScheduler = scheduler;
            return this;
        }

        public Request<T> scheduler(Object scheduler) {
            if (scheduler instanceof Scheduler) observeScheduler = (Scheduler) scheduler;
            return this;
        }

        public Request<T> cacheScheduler(Scheduler scheduler) {
            return this;
        }

        public Request<T> withCode(String code) {
            this.code = code;
            return this;
        }

        public Request<T> callback(Object callback) {
            this.callback = callback;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    execute();
                }
            });
            return this;
        }

        public Request<T> subscribe(Object callback) {
            this.callback = callback;
            return execute();
        }

        public Disposable disposable() {
            return this;
        }

        public String getTag() {
            return tag;
        }

        public String getCode() {
            return code;
        }

        public Object getPolicy() {
            return policy;
        }

        private boolean cacheable() {
            return cacheKey != null && type != null;
        }

        public synchronized Request<T> execute() {
            if (started || disposed) return this;
            started = true;
            final Object target = callback;
            final boolean cacheable = cacheable();
            final AtomicBoolean cacheDelivered = new AtomicBoolean();

            Observable<Object[]> remote = source.map(new Function<T, Object[]>() {
                @Override
                public Object[] apply(T value) {
                    notifyResult(value);
                    if (cacheable) RxCacheManager.getInstance().put(cacheKey, value);
                    return new Object[]{value, Boolean.FALSE};
                }
            });
            Observable<Object[]> chain = remote;
            if (cacheable) {
                Observable<Object[]> stored = Maybe.fromCallable(new java.util.concurrent.Callable<Object>() {
                    @Override
                    public Object call() {
                        return RxCacheManager.getInstance().get(cacheKey, type);
                    }
                }).toObservable().map(new Function<Object, Object[]>() {
                    @Override
                    public Object[] apply(Object value) {
                        cacheDelivered.set(true);
                        return new Object[]{value, Boolean.TRUE};
                    }
                });
                chain = stored.concatWith(remote.onErrorResumeNext(new Function<Throwable, ObservableSource<Object[]>>() {
                    @Override
                    public ObservableSource<Object[]> apply(Throwable error) {
                        return cacheDelivered.get() ? Observable.<Object[]>empty() : Observable.<Object[]>error(error);
                    }
                }));
            }
            Callbacks.start(target, tag);
            if (target instanceof io.reactivex.Observer) {
                ((io.reactivex.Observer<?>) target).onSubscribe(this);
            }
            if (disposed) return this;
            disposable = chain.subscribeOn(subscribeScheduler != null ? subscribeScheduler : Schedulers.io())
                    .observeOn(observeScheduler != null ? observeScheduler : AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Object[]>() {
                        @Override
                        public void onNext(Object[] item) {
                            Callbacks.success(target, tag, item[0], (Boolean) item[1]);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Callbacks.fail(target, tag, e);
                        }

                        @Override
                        public void onComplete() {
                            Callbacks.complete(target);
                        }
                    });
            return this;
        }

        @Override
        public synchronized void dispose() {
            disposed = true;
            if (disposable != null) disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Hands a request's events to its callback by the callback's type (see Request).
     */
    static class Callbacks {

        static boolean available(Object target) {
            if (target instanceof ResultCallback) return ((ResultCallback<?>) target).isAvailable();
            if (target instanceof RequestCallback) return ((RequestCallback) target).canReceive();
            if (target instanceof ApiObserver) return ((ApiObserver) target).isAvailable();
            return target != null;
        }

        static void start(Object target, String tag) {
            if (!available(target)) return;
            if (target instanceof LoadingCallback) {
                ((LoadingCallback<?>) target).onLoading(tag);
            } else if (target instanceof RequestCallback) {
                ((RequestCallback) target).onRequestStart(tag);
            }
        }

        @SuppressWarnings("unchecked")
        static void success(Object target, String tag, Object value, boolean fromCache) {
            if (target instanceof io.reactivex.Observer) {
                ((io.reactivex.Observer<Object>) target).onNext(value);
            } else if (target instanceof Consumer) {
                try {
                    ((Consumer<Object>) target).accept(value);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else if (!available(target)) {
                return;
            } else if (fromCache && target instanceof DataCallback) {
                ((DataCallback<Object>) target).deliver(tag, value);
            } else if (target instanceof ResultCallback) {
                ((ResultCallback<Object>) target).onSuccess(tag, value);
            } else if (target instanceof RequestCallback) {
                // Its listeners take the data of the answer.
                Object data = value instanceof HttpResult ? ((HttpResult<?>) value).data : value;
                ((RequestCallback) target).onRequestSuccess(tag, data);
            } else if (target instanceof ApiObserver) {
                ((ApiObserver) target).onSuccess(tag, value);
            }
        }

        static void fail(Object target, String tag, Throwable error) {
            if (target instanceof io.reactivex.Observer) {
                ((io.reactivex.Observer<?>) target).onError(error);
            } else if (!available(target)) {
                return;
            } else if (target instanceof ResultCallback) {
                ((ResultCallback<?>) target).onFail(tag, error);
            } else if (target instanceof RequestCallback) {
                ((RequestCallback) target).onRequestFail(tag, error);
            } else if (target instanceof ApiObserver) {
                ((ApiObserver) target).onFail(tag, error);
            }
        }

        static void complete(Object target) {
            if (target instanceof io.reactivex.Observer) {
                ((io.reactivex.Observer<?>) target).onComplete();
            }
        }
    }

    /**
     * JSON through Gson. A String answer is the body text; an HttpResult keeps its raw JSON in
     * originJsonString.
     */
    static class JsonConverterFactory extends Converter.Factory {

        private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    try {
                        String text = body.string();
                        if (type == String.class) return text;
                        Object value = GSON.fromJson(text, type);
                        if (value instanceof HttpResult) {
                            ((HttpResult<?>) value).originJsonString = text;
                        }
                        return value;
                    } catch (com.google.gson.JsonParseException e) {
                        throw new IOException("parse error", e);
                    } finally {
                        body.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return RequestBody.create(JSON, GSON.toJson(value));
                }
            };
        }
    }
}
