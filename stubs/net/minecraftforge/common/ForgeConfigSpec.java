// Stand-in for Forge's ForgeConfigSpec: entries with defaults and comments, kept in a night-config TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    // Entries missing from the file get their defaults and comments, and the file is written.
    public void open(Path path) {
        file = CommentedFileConfig.builder(path).sync().build();
        file.load();
        for (ConfigValue<?> value : values) {
            // Only missing entries are filled in; an entry of the wrong type or value stays as it
            // is, where Forge corrects it to the default.
            if (!file.contains(value.path)) {
                file.set(value.path, stored(value.defaultValue));
                file.setComment(value.path, value.comment);
            }
        }
        file.save();
    }

    // An enum is kept by its name.
    private static Object stored(Object value) {
        return value instanceof Enum<?> constant ? constant.name() : value;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue);
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
            return add(new EnumValue<>(), name, defaultValue);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> definer) {
            T defined = definer.apply(this);
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(value -> value.spec = spec);
            return Pair.of(defined, spec);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.defaultValue = defaultValue;
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        List<String> path;
        T defaultValue;
        String comment;
        ForgeConfigSpec spec;

        @SuppressWarnings("unchecked")
        public T get() {
            // Reads the file on every call with no check, where Forge throws if the config is not
            // loaded yet.
            return (T) spec.file.get(path);
        }

        public void set(T value) {
            spec.file.set(path, stored(value));
        }

        public void save() {
            spec.file.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        @Override
        public T get() {
            return Enum.valueOf(defaultValue.getDeclaringClass(), spec.file.get(path));
        }
    }
}
