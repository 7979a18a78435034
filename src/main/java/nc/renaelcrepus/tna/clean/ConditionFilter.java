package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function1;

/** Keeps the conditions whose remote switch is on (on by default). */
public final class ConditionFilter<T extends Condition2> implements Function1<T, Boolean> {
    @Override
    public Boolean invoke(T condition) {
        return RemoteConfig.getBoolean(true, condition.configKey);
    }
}
