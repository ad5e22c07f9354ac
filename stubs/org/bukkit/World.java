// Paper API stand-in.
package org.bukkit;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import org.bukkit.entity.*;

public class World {
    public final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);
    private final String name;

    public World(String name) {
        this.name = name;
        Bukkit.worlds.put(name, this);
    }

    public String getName() { return name; }
    public CompletableFuture<?> getChunkAtAsync(Location location) { return CompletableFuture.completedFuture(null); }

    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> function) {
        // Always makes an ArmorStand whatever type is asked for, unlike Bukkit, which spawns that
        // class.
        T entity = type.cast(new ArmorStand(location));
        function.accept(entity);
        return entity;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        particles.merge(particle, count, Integer::sum);
    }
}
