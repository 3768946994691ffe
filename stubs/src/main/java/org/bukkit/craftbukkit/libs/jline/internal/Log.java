// Stand-in for the Bukkit 1.8 API (not the real one): the server's copy of jline's log, handed on to jline itself.
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log {
    public static void info(Object... messages) {
        jline.internal.Log.info(messages);
    }

    public static void warn(Object... messages) {
        jline.internal.Log.warn(messages);
    }
}
