package nc.renaelcrepus.tna.clean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method with the lifecycle event it handles.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@SuppressWarnings("unused")
public @interface EventMapping {
    Lifecycle2.LifecycleEvent value();
}
