// Paper API stand-in.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Runnable> once = new ArrayList<>();
    final List<BukkitRunnable> timers = new ArrayList<>();

    public void runTask(JavaPlugin plugin, Runnable task) { once.add(task); }

    /**
     * Time moves only when this is called, and tasks queued by runTask run at the next call.
     */
    public void tick() {
        List<Runnable> due = new ArrayList<>(once);
        once.clear();
        due.forEach(Runnable::run);
        timers.removeIf(timer -> timer.cancelled);
        new ArrayList<>(timers).forEach(Runnable::run);
    }
}
