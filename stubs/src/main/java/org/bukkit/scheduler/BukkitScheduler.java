// Stand-in for the Bukkit API: runs tasks on the stand-in server's ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    // each task with the tick of its next run and its period
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, period});
        // Returns the task count here; Bukkit returns a unique task id.
        return tasks.size();
    }

    // An exception in a run is printed and the task goes on, as on a server
    public void tick() {
        for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
            if (task.getValue()[0] <= tick) {
                task.getValue()[0] = tick + task.getValue()[1];
                try {
                    task.getKey().run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        tick++;
    }
}
