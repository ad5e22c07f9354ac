/*
 * Gives other plugins read-only lookups over the floating heads held by a HeadManager. The name
 * check goes through the manager's name set, ignoring case. The location and entity lookups fetch
 * the live head by its lowercased name and wrap its possibly null armor stand data in an Optional.
 */
package jn.willfrydev.xheadturns.api;

import java.util.Optional;
import java.util.Set;

import jn.willfrydev.xheadturns.manager.HeadManager;
import jn.willfrydev.xheadturns.object.FloatingHead;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.jetbrains.annotations.NotNull;

public class xHeadTurnsAPI {

    private final HeadManager headManager;

    public xHeadTurnsAPI(HeadManager headManager) {
        this.headManager = headManager;
    }

    public boolean headExists(@NotNull String name) {
        return headManager.getHeadNames().stream().anyMatch(headName -> headName.equalsIgnoreCase(name));
    }

    public Set<String> getHeadNames() {
        return headManager.getHeadNames();
    }

    public Optional<Location> getHeadLocation(@NotNull String name) {
        FloatingHead head = getFloatingHead(name);
        return head != null ? Optional.ofNullable(head.getLocation()) : Optional.empty();
    }

    public Optional<ArmorStand> getHeadEntity(@NotNull String name) {
        FloatingHead head = getFloatingHead(name);
        return head != null ? Optional.ofNullable(head.getArmorStand()) : Optional.empty();
    }

    /**
     * Lowercases the name because HeadManager keys live heads by lowercase name, and returns null
     * when no head is registered under it.
     */
    private FloatingHead getFloatingHead(String name) {
        return headManager.getActiveHeads().get(name.toLowerCase());
    }
}
