/*
 * Decides how to wrap any observer object as a ResultCallback4 and caches that decision per class.
 * getObserverKind returns 2 when a generated adapter class, or adapters inherited from
 * ResultContainer supertypes, can be found, and stores their constructors in
 * generatedConstructors. Otherwise it returns 1, and records annotation info through
 * AnnotationInfoCache when a method carries EventMapping. adaptObserver first checks the
 * interfaces an object implements directly, then builds one or several adapters from the cached
 * constructors, and falls back to ReflectiveGenericLifecycleObserver.
 */
package nc.renaelcrepus.tna.clean;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifecycleAdapterFactory {
    /**
     * Kind per class, stored before each normal return so each class is examined only once.
     */
    public static Map<Class<?>, Integer> callbackKinds = new HashMap<>();
    /**
     * Constructors for classes of kind 2. A class without its own adapter gets the combined list
     * of its superclass and interfaces.
     */
    public static Map<Class<?>, List<Constructor<? extends ResultListener>>> generatedConstructors = new HashMap<>();

    // 1: callbacks are resolved by reflection, 2: generated adapter constructors are cached
    public static int getObserverKind(Class<?> cls) {
        Integer num = callbackKinds.get(cls);
        if (num != null) {
            return num.intValue();
        }
        int i = 1;
        // Classes without a canonical name, such as anonymous and local classes, go straight to
        // kind 1.
        if (cls.getCanonicalName() != null) {
            List list = null;
            Constructor constructor2;
            try {
                Package packageR = cls.getPackage();
                String canonicalName = cls.getCanonicalName();
                String name = packageR != null ? packageR.getName() : "";
                // The adapter is looked up in the same package, with the name built from the class
                // name relative to that package.
                String adapterName = adapterNameFor(name.isEmpty() ? canonicalName : canonicalName.substring(name.length() + 1));
                Constructor<?> constructor = Class.forName(!name.isEmpty() ? name + "." + adapterName : adapterName).getDeclaredConstructor(new Class[]{cls});
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
                constructor2 = constructor;
            } catch (ClassNotFoundException unused) {
                // A missing adapter class leads to the other checks, but an adapter that lacks a
                // constructor taking the observer class throws.
                constructor2 = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            if (constructor2 != null) {
                list = Collections.singletonList(constructor2);
                generatedConstructors.put(cls, list);
                i = 2;
            } else {
                AnnotationInfoCache annotationInfoCache = AnnotationInfoCache.instance;
                Boolean bool = annotationInfoCache.classHasAnnotations.get(cls);
                // The annotation scan result is cached in AnnotationInfoCache; one EventMapping
                // method is enough to keep the class at kind 1.
                if (bool == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = cls.getDeclaredMethods();
                    } catch (NoClassDefFoundError e2) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e2);
                    }
                    int length = declaredMethods.length;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= length) {
                            annotationInfoCache.classHasAnnotations.put(cls, false);
                            bool = false;
                            break;
                        } else if (declaredMethods[i2].getAnnotation(EventMapping.class) != null) {
                            annotationInfoCache.createInfo(cls, declaredMethods);
                            bool = true;
                            break;
                        } else {
                            i2++;
                        }
                    }
                }
                if (!bool.booleanValue()) {
                    Class<?> superclass = cls.getSuperclass();
                    // Without annotations, the class follows its ResultContainer supertypes: any
                    // supertype of kind 1 makes it kind 1, and otherwise their constructors are
                    // merged.
                    if (superclass != null && ResultContainer.class.isAssignableFrom(superclass)) {
                        if (getObserverKind(superclass) == 1) {
                            callbackKinds.put(cls, i);
                            return i;
                        }
                        // The list is copied so that adding interface constructors leaves the
                        // superclass's cached list unchanged.
                        list = new ArrayList(generatedConstructors.get(superclass));
                    }
                    for (Class<?> cls2 : cls.getInterfaces()) {
                        if (cls2 != null && ResultContainer.class.isAssignableFrom(cls2)) {
                            if (getObserverKind(cls2) == 1) {
                                callbackKinds.put(cls, i);
                                return i;
                            }
                            if (list == null) {
                                list = new ArrayList();
                            }
                            list.addAll(generatedConstructors.get(cls2));
                        }
                    }
                    // A list exists only when at least one ResultContainer supertype was of kind
                    // 2; otherwise the class stays at kind 1.
                    if (list != null) {
                        generatedConstructors.put(cls, list);
                        i = 2;
                    }
                }
            }
        }
        callbackKinds.put(cls, i);
        return i;
    }

    /**
     * An NdLifecycleObserver is wrapped, with the object also passed as a ResultCallback4 when it
     * implements both; a plain ResultCallback4 is returned unwrapped.
     */
    public static ResultCallback4 adaptObserver(Object obj) {
        boolean z = obj instanceof ResultCallback4;
        boolean z2 = obj instanceof NdLifecycleObserver;
        if (z && z2) {
            return new FullLifecycleObserverAdapter((NdLifecycleObserver) obj, (ResultCallback4) obj);
        }
        if (z2) {
            return new FullLifecycleObserverAdapter((NdLifecycleObserver) obj, null);
        }
        if (z) {
            return (ResultCallback4) obj;
        }
        // Only objects that implement neither interface reach the per-class lookup.
        Class<?> cls = obj.getClass();
        if (getObserverKind(cls) == 2) {
            List list = generatedConstructors.get(cls);
            // One constructor gives a single adapter; several, from merged supertypes, give a
            // composite in list order.
            if (list.size() == 1) {
                ResultListener resultListener = createAdapter((Constructor) list.get(0), obj);
                return new SingleGeneratedAdapterObserver(resultListener);
            }
            ResultListener[] resultListenerArr = new ResultListener[list.size()];
            for (int i = 0; i < list.size(); i++) {
                resultListenerArr[i] = createAdapter((Constructor) list.get(i), obj);
            }
            return new CompositeGeneratedAdaptersObserver(resultListenerArr);
        }
        return new ReflectiveGenericLifecycleObserver(obj);
    }

    /**
     * For example, Outer.Inner becomes Outer_Inner_LifecycleAdapter.
     */
    public static String adapterNameFor(String str) {
        return str.replace(".", "_") + "_LifecycleAdapter";
    }

    /**
     * Any reflective failure, including an exception thrown inside the adapter constructor, is
     * rethrown unchecked as a RuntimeException.
     */
    public static ResultListener createAdapter(Constructor<? extends ResultListener> constructor, Object obj) {
        try {
            return constructor.newInstance(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }
}
