// Stand-in for Forge 52 (no registry here serves it).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
    /** Registers each {@link SubscribeEvent} method of {@code target}, called with the events its parameter takes. */
    void register(Object target);

    void post(Object event);

    static IEventBus create() {
        List<Object> targets = new ArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Object target) {
                targets.add(target);
            }

            @Override
            public void post(Object event) {
                for (Object target : List.copyOf(targets)) {
                    // Scans only the target's own declared methods, so passing a Class registers
                    // none of its static handlers, unlike Forge.
                    for (Method m : target.getClass().getDeclaredMethods()) {
                        if (!m.isAnnotationPresent(SubscribeEvent.class) || !m.getParameterTypes()[0].isInstance(event)) continue;
                        try {
                            m.setAccessible(true);
                            m.invoke(target, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                        }
                    }
                }
            }
        };
    }
}
