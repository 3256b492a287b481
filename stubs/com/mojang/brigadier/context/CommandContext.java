// Stand-in for Brigadier (no registry here serves it).
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S source, Map<String, Object> args) {
    public S getSource() {
        return source;
    }
}
