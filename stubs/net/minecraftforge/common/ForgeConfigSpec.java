// Stand-in for Forge 52 (no registry here serves it).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Takes each value from the loaded file; a missing or invalid one keeps its default. */
    public void acceptConfig(UnmodifiableConfig config) {
        values.forEach(v -> v.accept(config.get(v.path)));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            // Comments are dropped; the real builder writes them into the config file.
            return this;
        }

        public IntValue defineInRange(String key, int def, int min, int max) {
            return add(key, new IntValue(def, raw -> raw instanceof Integer i && i >= min && i <= max ? i : null));
        }

        public DoubleValue defineInRange(String key, double def, double min, double max) {
            return add(key, new DoubleValue(def, raw -> raw instanceof Number n
                && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public BooleanValue define(String key, boolean def) {
            return add(key, new BooleanValue(def, raw -> raw instanceof Boolean b ? b : null));
        }

        private <V extends ConfigValue<?>> V add(String key, V value) {
            value.path.addAll(path);
            value.path.add(key);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        final List<String> path = new ArrayList<>();
        private final T def;
        private final Function<Object, T> check;
        private T value;

        ConfigValue(T def, Function<Object, T> check) {
            this.def = def;
            this.check = check;
            this.value = def;
        }

        void accept(Object raw) {
            T checked = raw == null ? null : check.apply(raw);
            value = checked == null ? def : checked;
        }

        /**
         * Returns the default before any config is loaded, where the real value throws.
         */
        public T get() {
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer def, Function<Object, Integer> check) {
            super(def, check);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Double def, Function<Object, Double> check) {
            super(def, check);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean def, Function<Object, Boolean> check) {
            super(def, check);
        }
    }
}
