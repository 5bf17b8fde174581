/*
 * Retrofit call-adapter factory that lets service methods return HttpResult directly. The call
 * runs synchronously, and transport, HTTP or parse failures, as well as unsuccessful API results,
 * are turned into runtime exceptions. Each outcome is first passed to ResultReporter.instance, and
 * any error the reporter throws is printed and swallowed so it cannot replace the original result.
 * APIRuntimeError carries the API status and raw JSON; ParseRunTimeError exposes the JSON held by
 * the converter's ParseError.
 */
package com.drarono.ycbaselib.net.retrofit2;

import com.drarono.ycbaselib.model.network.HttpResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class YCCallAdapter extends CallAdapter.Factory {

    public static YCCallAdapter create() {
        return new YCCallAdapter();
    }


    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Type responseType = getRawType(returnType);
        // Any other return type gets null, so Retrofit asks the next registered factory.
        if (!responseType.equals(HttpResult.class)) {
            return null;
        }

        // The full return type, for example HttpResult<User>, becomes the response type, so the
        // converter receives the parameterized type it needs.
        return new HttpResultCallAdapter<>(returnType, retrofit);
    }

    public static class HttpResultCallAdapter<T> implements CallAdapter<T, T> {

        Retrofit retrofit;
        Type type;

        public HttpResultCallAdapter(Type type, Retrofit retrofit) {
            this.retrofit = retrofit;
            this.type = type;
        }

        @Override
        public Type responseType() {
            return type;
        }

        @Override
        public T adapt(Call<T> call) {
            Response<T> response;
            try {
                // Blocks the calling thread until the response arrives.
                response = call.execute();
            } catch (IOException e) {
                RuntimeException runtimeException;
                // A ParseError from the converter keeps its JSON through ParseRunTimeError; any
                // other IOException is wrapped as a connection failure.
                if (e instanceof YCGsonConverterFactory.ParseError) {
                    runtimeException = new ParseRunTimeError(((YCGsonConverterFactory.ParseError) e), e.getCause());
                } else {
                    runtimeException = new RuntimeException(("连接服务器失败"), e);
                }
                reportFailure(call, runtimeException);
                throw runtimeException;
            }

            int status = response.code();
            // isSuccessful covers codes 200 to 299; a 404, for example, throws with the code
            // prefixed to the message and response.toString() as the cause.
            if (!response.isSuccessful()) {
                RuntimeException runtimeException = new RuntimeException(status + "连接服务器失败", new RuntimeException(response.toString()));
                reportFailure(call, runtimeException);
                throw runtimeException;
            }

            // 应经Gson类型检测，这里response.body() 必为HttpResult类型
            Object o = response.body();
            // A null body is not an HttpResult and is returned as is.
            if (o instanceof HttpResult) {
                HttpResult httpResult = (HttpResult) o;
                if (httpResult.isSuccess()) {
                    try {
                        ResultReporter.instance.reportSuccess(call, httpResult);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // Reporting runs before the throw so the reporter sees every API error.
                if (!httpResult.isSuccess()) {
                    // 根据状态结果分发
                    try {
                        ResultReporter.instance.reportApiError(call, httpResult);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    throw new APIRuntimeError(httpResult.message, httpResult.status, httpResult.originJsonString);
                }
            }
            return response.body();
        }

        /**
         * Reporter failures are only printed, so the caller still gets the original exception.
         */
        private void reportFailure(Call<T> call, Throwable error) {
            try {
                ResultReporter.instance.reportError(call, error);
            } catch (Throwable reportException) {
                reportException.printStackTrace();
            }

        }
    }


    public static class APIRuntimeError extends RuntimeException implements ApiStatusHolder {

        private int status;
        private String originJson;

        public APIRuntimeError(String message, int status, String originalJsonString) {
            super(message);
            this.status = status;
            this.originJson = originalJsonString;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public String getOriginJsonString() {
            return originJson;
        }

        @Override
        public String toString() {
            return "status:" + status + " message:" + getMessage();
        }
    }

    public static class ParseRunTimeError extends RuntimeException implements JsonErrorHolder {

        YCGsonConverterFactory.ParseError parseError;

        /**
         * Takes the ParseError's own cause rather than the ParseError itself, while getJsonString
         * reads through the stored ParseError.
         */
        public ParseRunTimeError(YCGsonConverterFactory.ParseError error, Throwable cause) {
            super("解析数据失败", cause);
            this.parseError = error;
        }

        @Override
        public String getJsonString() {
            return parseError.getJsonString();
        }
    }
}
