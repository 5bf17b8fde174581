/*
 * Retrofit converter factory built on one Gson instance. Requests are serialized into UTF-8 JSON
 * bodies. Responses are decoded by the raw target type. HttpResult envelopes are read field by
 * field with the instrumented JSONObject factory, and their data is parsed again into the declared
 * type argument. String, JSONObject and JSONArray are built from the body text, and anything else
 * goes through the Gson TypeAdapter. Any exception during decoding is rethrown as ParseError, an
 * IOException that can carry the raw JSON for the call adapter.
 */
package com.drarono.ycbaselib.net.retrofit2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.ycbaselib.model.network.HttpResult;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class YCGsonConverterFactory extends Converter.Factory {

    public static YCGsonConverterFactory create() {
        return new YCGsonConverterFactory(new Gson());
    }

    private final Gson gson;

    private YCGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up for every type, though only the last branch of parseTyped uses
        // it.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestConverter<>(gson, adapter);
    }

    static final class GsonRequestConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // Closing jsonWriter closes and flushes this writer, so all the bytes are in the
            // buffer before readByteString runs.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    @NBSInstrumented
    static final class GsonResponseConverter<T> implements Converter<ResponseBody, Object> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        Type type;

        GsonResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
            this.gson = gson;
            this.adapter = adapter;
            this.type = type;
        }

        @Override
        public Object convert(ResponseBody value) throws IOException {
            return parseBody(value);
        }


        public T parseBody(ResponseBody value) throws IOException {
            return parseTyped(type, value);
        }


        private T parseTyped(Type type, ResponseBody body) throws ParseError {
            T result;
            Class<?> rawType = getRawType(type);
            // origin is set only in the JSONObject and JSONArray branches, so ParseError carries
            // null JSON for the others.
            String origin = null;
            try {
                // The branches compare raw classes, so HttpResult<User> and HttpResult<List<User>>
                // both take this first branch.
                if (rawType == HttpResult.class) {
                    result = parseHttpResult(type, body);
                } else if (rawType == String.class) {
                    result = (T) body.string();
                } else if (rawType == JSONObject.class) {
                    origin = body.string();
                    result = (T) NBSJSONObjectInstrumentation.init(origin);
                } else if (rawType == JSONArray.class) {
                    origin = body.string();
                    result = (T) NBSJSONArrayInstrumentation.init(origin);
                } else {
                    JsonReader jsonReader = gson.newJsonReader(body.charStream());
                    try {
                        result = this.adapter.read(jsonReader);
                    } finally {
                        // Only the Gson branch closes the body here; the other branches read it
                        // whole with string().
                        body.close();
                    }
                }
            } catch (Exception e) {
                // Any exception, including the IllegalStateException and JSONException from
                // parseHttpResult, ends up as a ParseError.
                throw new ParseError("连接服务器失败", e).setJsonString(origin);
            }
            return result;
        }

        private T parseHttpResult(Type sourceType, ResponseBody body) throws IOException, JSONException {
            String origin = body.string();
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(origin);
            // getInt throws when status is missing or not numeric, and parseTyped turns that into
            // a ParseError.
            int status = jsonObject.getInt("status");
            // optString returns an empty string for absent keys and the JSON text for nested
            // values, so a data object {"id":1} comes back as the text {"id":1}, ready to be
            // parsed again below.
            String message = jsonObject.optString("message");
            String data = jsonObject.optString("data");

            HttpResult<T> rst = new HttpResult<T>();
            rst.status = status;
            rst.message = message;
            // originJsonString keeps the full response text, which the call adapter passes into
            // APIRuntimeError.
            rst.originJsonString = origin;

            // When the result is not a success, data is left unset and only status, message and
            // the raw text are filled in.
            if (rst.isSuccess()) {

                // A raw HttpResult return type has no type argument to parse data into, so it is
                // rejected.
                if (!(sourceType instanceof ParameterizedType)) {
                    throw new IllegalStateException("HttpResult need config fanxing");
                }

                // The upper bound turns HttpResult<? extends Foo> into Foo; a plain
                // HttpResult<Foo> gives Foo directly.
                Type innerType = getParameterUpperBound(0, ((ParameterizedType) sourceType));
                Class<?> rawInnerType = getRawType(innerType);
                // An explicit "data": null becomes null; a missing data key instead goes through
                // the branches below with an empty string.
                if (jsonObject.opt("data") == JSONObject.NULL) {
                    rst.data = null;
                } else if (rawInnerType == String.class) {
                    rst.data = (T) data;
                } else if (rawInnerType == JSONObject.class) {
                    rst.data = (T) NBSJSONObjectInstrumentation.init(data);
                } else if (rawInnerType == JSONArray.class) {
                    rst.data = (T) NBSJSONArrayInstrumentation.init(data);
                } else {
                    // Any other type, including collections such as List<Foo>, is parsed from the
                    // data text using the full generic innerType.
                    rst.data = gson instanceof Gson ? NBSGsonInstrumentation.fromJson((Gson) gson, data, innerType) : gson.fromJson(data, innerType);
                }
            }

            return (T) rst;
        }
    }

    public static class ParseError extends IOException implements JsonErrorHolder {

        private String jsonString;

        public ParseError(String message, Throwable throwable) {
            super(message, throwable);
        }

        /**
         * Returns this so the JSON can be set inside a throw expression, as parseTyped does.
         */
        public ParseError setJsonString(String jsonString) {
            this.jsonString = jsonString;
            return this;
        }

        @Override
        public String getJsonString() {
            return jsonString;
        }
    }
}
