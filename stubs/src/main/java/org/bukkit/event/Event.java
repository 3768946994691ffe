// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
