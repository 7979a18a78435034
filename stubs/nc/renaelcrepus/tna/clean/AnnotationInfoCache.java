// Stand-in for androidx lifecycle's ClassesInfoCache (package-private in the served lifecycle-common) under the renamed types: per class, which methods handle which event (@EventMapping), with those of its super types.
package nc.renaelcrepus.tna.clean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnotationInfoCache {
    public static AnnotationInfoCache instance = new AnnotationInfoCache();

    private static final int CALL_TYPE_NO_ARG = 0;
    private static final int CALL_TYPE_PROVIDER = 1;
    private static final int CALL_TYPE_PROVIDER_ANY = 2;

    public final Map<Class<?>, CallbackInfo> callbackMap = new HashMap<>();
    public final Map<Class<?>, Boolean> classHasAnnotations = new HashMap<>();

    public CallbackInfo getInfo(Class<?> cls) {
        CallbackInfo existing = callbackMap.get(cls);
        if (existing != null) {
            return existing;
        }
        return createInfo(cls, null);
    }

    public CallbackInfo createInfo(Class<?> cls, Method[] declaredMethods) {
        Map<MethodReference, Lifecycle2.LifecycleEvent> handlers = new HashMap<>();
        Class<?> superclass = cls.getSuperclass();
        if (superclass != null) {
            handlers.putAll(getInfo(superclass).handlerToEvent);
        }
        for (Class<?> intrfc : cls.getInterfaces()) {
            handlers.putAll(getInfo(intrfc).handlerToEvent);
        }
        Method[] methods = declaredMethods != null ? declaredMethods : cls.getDeclaredMethods();
        boolean hasLifecycleMethods = false;
        for (Method method : methods) {
            EventMapping annotation = method.getAnnotation(EventMapping.class);
            if (annotation == null) {
                continue;
            }
            hasLifecycleMethods = true;
            Class<?>[] params = method.getParameterTypes();
            Lifecycle2.LifecycleEvent event = annotation.value();
            int callType = CALL_TYPE_NO_ARG;
            if (params.length > 0) {
                callType = CALL_TYPE_PROVIDER;
                if (!params[0].isAssignableFrom(Provider.class)) {
                    throw new IllegalArgumentException("invalid parameter type. Must be one and instanceof LifecycleOwner");
                }
            }
            if (params.length > 1) {
                callType = CALL_TYPE_PROVIDER_ANY;
                if (!params[1].isAssignableFrom(Lifecycle2.LifecycleEvent.class)) {
                    throw new IllegalArgumentException("invalid parameter type. second arg must be an event");
                }
                if (event != Lifecycle2.LifecycleEvent.ON_ANY) {
                    throw new IllegalArgumentException("Second arg is supported only for ON_ANY value");
                }
            }
            if (params.length > 2) {
                throw new IllegalArgumentException("cannot have more than 2 params");
            }
            handlers.put(new MethodReference(callType, method), event);
        }
        CallbackInfo info = new CallbackInfo(handlers);
        callbackMap.put(cls, info);
        classHasAnnotations.put(cls, hasLifecycleMethods);
        return info;
    }

    public static class CallbackInfo {
        final Map<Lifecycle2.LifecycleEvent, List<MethodReference>> eventToHandlers = new HashMap<>();
        final Map<MethodReference, Lifecycle2.LifecycleEvent> handlerToEvent;

        CallbackInfo(Map<MethodReference, Lifecycle2.LifecycleEvent> handlerToEvent) {
            this.handlerToEvent = handlerToEvent;
            for (Map.Entry<MethodReference, Lifecycle2.LifecycleEvent> entry : handlerToEvent.entrySet()) {
                List<MethodReference> methodReferences = eventToHandlers.get(entry.getValue());
                if (methodReferences == null) {
                    methodReferences = new ArrayList<>();
                    eventToHandlers.put(entry.getValue(), methodReferences);
                }
                methodReferences.add(entry.getKey());
            }
        }

        void invokeCallbacks(Provider source, Lifecycle2.LifecycleEvent event, Object target) {
            invokeMethodsForEvent(eventToHandlers.get(event), source, event, target);
            invokeMethodsForEvent(eventToHandlers.get(Lifecycle2.LifecycleEvent.ON_ANY), source, event, target);
        }

        private static void invokeMethodsForEvent(List<MethodReference> handlers, Provider source,
                                                  Lifecycle2.LifecycleEvent event, Object target) {
            if (handlers != null) {
                for (int i = handlers.size() - 1; i >= 0; i--) {
                    handlers.get(i).invokeCallback(source, event, target);
                }
            }
        }
    }

    static final class MethodReference {
        final int callType;
        final Method method;

        MethodReference(int callType, Method method) {
            this.callType = callType;
            this.method = method;
            this.method.setAccessible(true);
        }

        void invokeCallback(Provider source, Lifecycle2.LifecycleEvent event, Object target) {
            try {
                switch (callType) {
                    case CALL_TYPE_NO_ARG:
                        method.invoke(target);
                        break;
                    case CALL_TYPE_PROVIDER:
                        method.invoke(target, source);
                        break;
                    case CALL_TYPE_PROVIDER_ANY:
                        method.invoke(target, source, event);
                        break;
                }
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MethodReference)) {
                return false;
            }
            MethodReference that = (MethodReference) o;
            return callType == that.callType && method.getName().equals(that.method.getName());
        }

        @Override
        public int hashCode() {
            return 31 * callType + method.getName().hashCode();
        }
    }
}
