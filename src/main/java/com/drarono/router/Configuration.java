package com.drarono.router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * How the router starts: debug logging and the modules whose tables it loads.
 */
public class Configuration {

    private final boolean debuggable;
    private final List<String> modules;

    private Configuration(Builder builder) {
        this.debuggable = builder.debuggable;
        this.modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public List<String> getModules() {
        return modules;
    }

    public static class Builder {
        private boolean debuggable;
        private final List<String> modules = new ArrayList<>();

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder registerModules(String... modules) {
            if (modules != null) {
                this.modules.addAll(Arrays.asList(modules));
            }
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
