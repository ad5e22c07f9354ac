/*
 * Keeps the live floating heads keyed by lowercased name, builds them from the "heads" section of
 * the config, and routes armor stand right-clicks to the matching head. Creation first writes a
 * config entry at the player's eye location, because each head reads its own settings back from
 * the config by name. Deletion removes the entity and task, then clears the entry and saves.
 * Reloading removes and cancels every live head before spawning them all again from the config.
 */
package jn.willfrydev.xheadturns.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import jn.willfrydev.xheadturns.object.FloatingHead;
import jn.willfrydev.xheadturns.xHeadTurns;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class HeadManager implements Listener {

    private final xHeadTurns plugin;
    /**
     * Keys are lowercased names so lookups ignore case, while each FloatingHead keeps the spelling
     * used in the config.
     */
    private final Map<String, FloatingHead> activeHeads = new HashMap<>();

    public HeadManager(xHeadTurns plugin) {
        this.plugin = plugin;
    }

    public void spawnAllHeads() {
        ConfigurationSection headsSection = plugin.getConfigManager().getConfig().getConfigurationSection("heads");
        if (headsSection == null) return;

        // getKeys(false) yields only the direct children of "heads", one key per configured head.
        for (String headName : headsSection.getKeys(false)) {
            FloatingHead head = new FloatingHead(plugin, headName);
            head.spawn();
            activeHeads.put(headName.toLowerCase(), head);
        }
        // Counts heads registered in the map; each armor stand appears later, once its chunk loads
        // and the main-thread task runs.
        plugin.getLogger().info(activeHeads.size() + " floating heads have been spawned.");
    }

    public void reloadAllHeads() {
        removeAllHeads();
        spawnAllHeads();
    }

    public void removeAllHeads() {
        // Each head cancels its rotation task and removes its armor stand before the map is
        // emptied.
        activeHeads.values().forEach(FloatingHead::remove);
        activeHeads.clear();
    }

    public void createHead(Player player, String name) {
        // The duplicate check is case-insensitive, so "Steve" is refused when "steve" already
        // exists.
        if (activeHeads.containsKey(name.toLowerCase())) {
            player.sendMessage(plugin.getConfigManager().getMessage("create-fail-exists"));
            return;
        }

        Location location = player.getEyeLocation();
        plugin.getConfigManager().createDefaultHeadConfig(name, location);
        plugin.getConfigManager().reloadConfig(); // Recarrega para reconhecer a nova entrada

        FloatingHead newHead = new FloatingHead(plugin, name);
        newHead.spawn();
        activeHeads.put(name.toLowerCase(), newHead);
        player.sendMessage(plugin.getConfigManager().getMessage("create-success").replace("{name}", name));
    }

    public void deleteHead(String name, CommandSender sender) {
        String lowerName = name.toLowerCase();
        if (!activeHeads.containsKey(lowerName)) {
            sender.sendMessage(plugin.getConfigManager().getMessage("head-not-found"));
            return;
        }

        // Removing by the lowercase key returns the head so its entity and rotation task can be
        // torn down.
        FloatingHead head = activeHeads.remove(lowerName);
        if (head != null) head.remove();

        // Uses the head's stored name rather than the argument so the config key matches the
        // spelling it was created with.
        plugin.getConfigManager().getConfig().set("heads." + head.getName(), null); // Remove do config
        plugin.getConfigManager().saveConfig();

        sender.sendMessage(plugin.getConfigManager().getMessage("delete-success").replace("{name}", name));
    }

    @EventHandler
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
        // Certifica-se de que o evento seja da mão principal para evitar execução dupla (uma para cada mão)
        if (!(event.getRightClicked() instanceof ArmorStand ) || !event.getHand().equals(EquipmentSlot.HAND)) {
            return;
        }

        // Heads whose armor stand has not spawned yet return a null UUID and are skipped by the
        // scan below.
        UUID clickedUUID = event.getRightClicked().getUniqueId();

        // Itera sobre as cabeças ativas para encontrar qual delas foi clicada
        for (FloatingHead head : activeHeads.values()) {
            if (head.getArmorStandUUID() != null && head.getArmorStandUUID().equals(clickedUUID)) {
                head.handleClick(event.getPlayer());
                event.setCancelled(true); // Previne outras interações com a armor stand
                return; // Encerra o loop após encontrar a cabeça
            }
        }
    }

    public Set<String> getHeadNames() {
        ConfigurationSection headsSection = plugin.getConfigManager().getConfig().getConfigurationSection("heads");
        // Returns config keys in their original spelling when the section exists, otherwise the
        // lowercased keys of the live map.
        return headsSection != null ? headsSection.getKeys(false) : activeHeads.keySet();
    }

    public Map<String, FloatingHead> getActiveHeads() {
        // Returns the live map itself, so callers see and can change the manager's state.
        return activeHeads;
    }
}
