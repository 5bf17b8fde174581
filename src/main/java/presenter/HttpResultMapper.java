/*
 * Rx mapping step that unwraps an HttpResult: a successful result yields its data, and a failed
 * one becomes an APIRuntimeError.
 */
package presenter;

import io.reactivex.functions.Function;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.annotations.NonNull;

@NBSInstrumented
public class HttpResultMapper<T> implements Function {
    @Override
    public Object apply(@NonNull Object object) throws Exception {
        // The input is cast unchecked, so anything that is not an HttpResult fails here with a
        // ClassCastException.
        return unwrap((HttpResult<T>) object);
    }

    public T unwrap(@NonNull HttpResult<T> result) throws Exception {
        // On failure it throws with the result's message, its status and the whole result as JSON.
        // On success it returns data as is, which may be null.
        if (!result.isSuccess()) {
            Gson gson = new Gson();
            throw new YCCallAdapter.APIRuntimeError(result.message, result.status, gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result));
        }
        return result.data;
    }
}
