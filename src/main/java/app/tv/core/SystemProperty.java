/*
 * A boolean flag with a name, which records every instance in a shared static list. Reading the
 * value stores the default on first use and returns that stored value from then on.
 */
package app.tv.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A named boolean flag that resolves to its default value.
 */
public class SystemProperty {

    public final String name;
    public final boolean defaultValue;
    public Boolean cached = null;

    /**
     * Every constructor call adds the new instance here, and nothing ever removes it.
     */
    public static final List<SystemProperty> instances = new ArrayList<>();

    public SystemProperty(String name, boolean defaultValue) {
        this.defaultValue = defaultValue;
        this.name = name;
        instances.add(this);
    }

    public boolean getValue() {
        // Nothing else sets cached, so getValue always returns defaultValue.
        if (cached == null) {
            cached = defaultValue;
        }
        return cached;
    }

    @Override
    public String toString() {
        return new StringBuilder("SystemProperty[").append(name).append("]=").append(getValue()).toString();
    }
}
