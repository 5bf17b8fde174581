package com.drarono.router.service;

import android.util.Log;

import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;
import com.drarono.router.IModuleService;
import com.drarono.router.Router;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls a method of a module service: the service by its path (a loaded ModuleServiceTable
 * names its class), the method by the key of its @ServiceMethod, and each argument by the key
 * of its @Parameter. One instance of each service class is kept.
 */
public class ServiceBuilder {

    private static final String TAG = "ServiceBuilder";
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public MethodValueBuilder setServicePath(String servicePath) {
        return new MethodValueBuilder(servicePath);
    }

    /** A service chosen; pick the method (as often as needed). */
    public static class MethodValueBuilder {
        private final String servicePath;

        MethodValueBuilder(String servicePath) {
            this.servicePath = servicePath;
        }

        public MethodParamsBuilder setMethodValue(String methodKey) {
            return new MethodParamsBuilder(servicePath, methodKey);
        }
    }

    /** A method chosen; add its arguments and execute. */
    public static class MethodParamsBuilder {
        private final String servicePath;
        private final String methodKey;
        private final Map<String, Object> params = new HashMap<>();

        MethodParamsBuilder(String servicePath, String methodKey) {
            this.servicePath = servicePath;
            this.methodKey = methodKey;
        }

        public MethodParamsBuilder addMethodParams(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /**
         * The method's result (null for void methods, or when there is no such service or
         * method, or the call failed).
         */
        @SuppressWarnings("unchecked")
        public <T> T execute() {
            Class<? extends IModuleService> serviceClass = Router.getServiceClass(servicePath);
            if (serviceClass == null) {
                Log.w(TAG, "no service " + servicePath);
                return null;
            }
            try {
                Object service = service(serviceClass);
                for (Method method : serviceClass.getMethods()) {
                    ServiceMethod sm = method.getAnnotation(ServiceMethod.class);
                    if (sm != null && methodKey != null && methodKey.equals(first(sm.value(), sm.method(), sm.name()))) {
                        return (T) method.invoke(service, arguments(method));
                    }
                }
                Log.w(TAG, "no method " + methodKey + " in " + servicePath);
            } catch (Exception e) {
                Log.w(TAG, "call " + servicePath + " " + methodKey, e);
            }
            return null;
        }

        private Object[] arguments(Method method) {
            Class<?>[] types = method.getParameterTypes();
            Annotation[][] annotations = method.getParameterAnnotations();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String key = null;
                for (Annotation a : annotations[i]) {
                    if (a instanceof Parameter) {
                        Parameter p = (Parameter) a;
                        key = first(p.value(), p.name(), p.paramName());
                    }
                }
                Object value = key == null ? null : params.get(key);
                args[i] = value != null || !types[i].isPrimitive() ? value : zero(types[i]);
            }
            return args;
        }
    }

    private static synchronized Object service(Class<?> serviceClass) throws Exception {
        Object service = SERVICES.get(serviceClass);
        if (service == null) {
            service = serviceClass.newInstance();
            SERVICES.put(serviceClass, service);
        }
        return service;
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && v.length() > 0) {
                return v;
            }
        }
        return "";
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
