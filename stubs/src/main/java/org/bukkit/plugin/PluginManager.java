// Stand-in for the Bukkit 1.8 API (not the real one): hands each event to the listeners' handlers whose parameter fits it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Handler> handlers = new ArrayList<Handler>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    public void callEvent(Event event) {
        // Handlers run in registration order, ignoring EventHandler priority and ignoreCancelled;
        // Bukkit runs them from LOWEST to MONITOR priority and skips ignoreCancelled ones for
        // cancelled events.
        for (Handler handler : new ArrayList<Handler>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                System.out.println("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName());
                e.getCause().printStackTrace(System.out);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class Handler {
        final Listener listener;
        final Method method;
        final Plugin plugin;

        Handler(Listener listener, Method method, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }
    }
}
