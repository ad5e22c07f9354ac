/*
 * Drives one rotating head display, reading its location, texture, speed, particle, cooldown and
 * commands from the config under "heads.<name>". Spawning runs in stages: async chunk load, then
 * an invisible gravity-free armor stand spawned on the main thread, then a profile lookup that
 * sets the helmet later, again on the main thread. Until the spawn task runs, the armor stand
 * field stays null, and the getters return null. Once spawned, a per-tick task spins the head
 * pose, while clicks passed in by the manager are rate-limited per player and run the configured
 * commands as the console.
 */
package jn.willfrydev.xheadturns.object;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import jn.willfrydev.xheadturns.xHeadTurns;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

public class FloatingHead {

    private final xHeadTurns plugin;
    private final String name;
    private ArmorStand armorStand;
    private BukkitRunnable rotationTask;
    /**
     * Maps each player's UUID to the time in milliseconds of their last click that ran the
     * commands.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    public FloatingHead(xHeadTurns plugin, String name) {
        this.plugin = plugin;
        this.name = name;
    }

    public void spawn() {
        Location location = plugin.getConfigManager().getLocation("heads." + name);
        // On a bad location the head stays registered but never gets an armor stand, so it neither
        // rotates nor answers clicks.
        if (location == null) {
            plugin.getLogger().severe("Location for head '" + name + "' is invalid.");
            return;
        }

        // Load the chunk asynchronously, then spawn the ArmorStand on the main thread
        location.getWorld().getChunkAtAsync(location).thenAccept(chunk -> {
            Bukkit.getScheduler().runTask(plugin, () -> {
                // The consumer configures the stand before it is added to the world, so players
                // never see it in its default state.
                this.armorStand = location.getWorld().spawn(location, ArmorStand.class, stand -> {
                    stand.setGravity(false);
                    stand.setCanPickupItems(false);
                    stand.setCustomNameVisible(false);
                    stand.setVisible(false);
                    // A non-marker stand keeps its full hitbox, which the manager's right-click
                    // handler relies on.
                    stand.setMarker(false);
                    stand.setInvulnerable(true);
                });

                // Both calls need the armorStand field, so they run only after it is assigned.
                setHeadItem();
                startRotationTask();
            });
        });
    }

    private void setHeadItem() {
        // The default "Steve" is under 100 characters, so getProfile treats it as a player name to
        // look up.
        String texture = plugin.getConfigManager().getConfig().getString("heads." + name + ".texture", "Steve");

        ItemStack headItem = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta skullMeta = (SkullMeta) headItem.getItemMeta();
        if (skullMeta == null) return;

        // Build the profile from raw texture data, or fetch it asynchronously for player names
        getProfile(texture).thenAccept(profile -> {
            // Run on main thread to update the entity
            Bukkit.getScheduler().runTask(plugin, () -> {
                skullMeta.setPlayerProfile(profile);
                headItem.setItemMeta(skullMeta);

                // The stand may have been removed while the profile lookup ran, so the helmet is
                // only set on a live entity.
                if (armorStand != null && !armorStand.isDead()) {
                    armorStand.getEquipment().setHelmet(headItem);
                }
            });
        });
    }

    private CompletableFuture<PlayerProfile> getProfile(String texture) {
        // If the texture is a long Base64 string, it's raw texture data
        if (texture.length() > 100) {
            // A random UUID gives the raw-texture profile an identity without any lookup; the
            // already-completed future makes the callback run at once.
            PlayerProfile profile = Bukkit.createProfile(UUID.randomUUID());
            profile.getProperties().add(new ProfileProperty("textures", texture));
            return CompletableFuture.completedFuture(profile);
        } else {
            // Otherwise, assume it's a player name and fetch asynchronously
            return Bukkit.createProfile(texture).update();
        }
    }

    private void startRotationTask() {
        // Speed is degrees per tick: the default 2.5 at 20 ticks per second gives 50 degrees per
        // second, a full turn every 7.2 seconds.
        double speed = plugin.getConfigManager().getConfig().getDouble("heads." + name + ".speed", 2.5);
        // Garante que a partícula seja tratada como final para uso na tarefa
        final Particle finalParticle;
        Particle particle = null;
        try {
            // Upper-casing lets "glow" match GLOW; an unknown name throws, is logged, and leaves
            // the particle null so none are shown.
            particle = Particle.valueOf(plugin.getConfigManager().getConfig().getString("heads." + name + ".particle-type", "GLOW").toUpperCase());
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Invalid particle type for head '" + name + "'.");
        }
        finalParticle = particle; // Atribui o valor validado (ou null) à variável final

        rotationTask = new BukkitRunnable() {
            @Override
            public void run() {
                // The task cancels itself once the stand is gone, even when it was removed outside
                // remove().
                if (armorStand == null || armorStand.isDead()) {
                    this.cancel();
                    return;
                }

                EulerAngle pose = armorStand.getHeadPose();
                // Rotacionar o eixo Y.
                armorStand.setHeadPose(pose.add(0, Math.toRadians(speed), 0));


                // Spawna a partícula se ela foi definida e validada
                if (finalParticle != null) {
                    // Spawns one particle 1.75 blocks above the stand's base, spread up to 0.2 on
                    // each axis, with zero extra speed.
                    armorStand.getWorld().spawnParticle(finalParticle, armorStand.getLocation().clone().add(0, 1.75, 0), 1, 0.2, 0.2, 0.2, 0);
                }
            }
        };
        // Executa a tarefa a cada tick (20 vezes por segundo)
        rotationTask.runTaskTimer(plugin, 0L, 1L);
    }

    public void handleClick(Player player) {
        // The config value is in seconds (default 1), converted to milliseconds; zero or less
        // turns the cooldown off.
        long cooldownTime = plugin.getConfigManager().getConfig().getLong("heads." + name + ".click-cooldown", 1) * 1000;
        if (cooldownTime > 0) {
            long currentTime = System.currentTimeMillis();
            long lastUse = cooldowns.getOrDefault(player.getUniqueId(), 0L);

            if (currentTime - lastUse < cooldownTime) {
                String message = plugin.getConfigManager().getMessage("on-cooldown");
                // Integer division plus one rounds the seconds left up: with a 1000 ms cooldown
                // and a click 400 ms after the last, 600/1000 + 1 shows "1".
                player.sendMessage(message.replace("{time}", String.valueOf((lastUse + cooldownTime - currentTime) / 1000 + 1)));
                return;
            }
            // Only accepted clicks record a time, so clicks refused during the cooldown do not
            // extend it.
            cooldowns.put(player.getUniqueId(), currentTime);
        }

        List<String> commands = plugin.getConfigManager().getConfig().getStringList("heads." + name + ".commands");
        // Checked on each click, so a PlaceholderAPI enabled after startup is still used.
        boolean papiEnabled = plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI");

        for (String command : commands) {
            // Without PlaceholderAPI only %player_name% is replaced; other placeholders pass
            // through unchanged.
            String parsedCommand = papiEnabled ? PlaceholderAPI.setPlaceholders(player, command) : command.replace("%player_name%", player.getName());
            // Executa o comando no console.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), parsedCommand);
        }
    }

    public void remove() {
        // Either field can be null if spawning failed or has not finished, so each is checked
        // separately.
        if (rotationTask != null) rotationTask.cancel();
        if (armorStand != null) armorStand.remove();
    }

    /**
     * Returns null until the spawn task has assigned the armor stand.
     */
    public UUID getArmorStandUUID() {
        return armorStand != null ? armorStand.getUniqueId() : null;
    }

    public Location getLocation() {
        return armorStand != null ? armorStand.getLocation() : null;
    }

    public String getName() {
        return name;
    }

    public ArmorStand getArmorStand() {
        return armorStand;
    }
}
