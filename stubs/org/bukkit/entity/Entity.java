// Paper API stand-in.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;

public class Entity {
    private final UUID id = UUID.randomUUID();
    private final Location location;
    private boolean dead;

    public Entity(Location location) { this.location = location; }

    public UUID getUniqueId() { return id; }
    /**
     * Returns the stored Location, while Bukkit returns a fresh copy.
     */
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public boolean isDead() { return dead; }
    public void remove() { dead = true; }
}
