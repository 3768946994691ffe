// Stand-in for the Bukkit 1.8 API (not the real one): tasks that run on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period);
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    /** Not in the API: how many tasks are still scheduled. */
    public int pendingTasks() {
        return tasks.size();
    }

    private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(++lastId, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task.id;
    }

    /** Not in the API: one tick, which runs the tasks that are due. */
    public void tick() {
        currentTick++;
        // A task cancelled by another task during this tick still runs from this copy, unlike
        // Bukkit, which skips cancelled tasks.
        for (Task task : new ArrayList<Task>(tasks)) {
            if (task.nextRun > currentTick) {
                continue;
            }
            if (task.period > 0) {
                task.nextRun += task.period;
            } else {
                tasks.remove(task);
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                System.out.println("Task #" + task.id + " for " + task.plugin.getName() + " generated an exception");
                e.printStackTrace(System.out);
            }
        }
    }

    private static class Task {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
