/*
 * Drives the plugin end to end against the stub server. Before each test a fresh config.yml is
 * written with three heads: Tree (in world, x 3, speed 9, one say command), Nether (in a world
 * that never exists) and Odd (an invalid particle type and a 101-character texture). The plugin is
 * then enabled and the scheduler ticks twice. The say command and a logger filter both append to
 * log, so tests can check command output and warnings in one list.
 */
package jn.willfrydev.xheadturns;

import static org.bukkit.inventory.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.*;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.api.*;

class xHeadTurnsTest {
    static final Path CONFIG = Path.of("plugins/xHeadTurns/config.yml");
    /**
     * Creating this World registers it as world in Bukkit.worlds, which lets Tree and Odd resolve
     * while Nether does not.
     */
    final Player steve = new Player("Steve", new Location(new World("world"), 0, 64, 0));
    final List<String> log = new ArrayList<>();
    xHeadTurns plugin;

    @BeforeEach
    void enable() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "messages: {on-cooldown: '{time}s', create-success: '{name}!'}\nheads:\n Tree: {world: world, x: 3, speed: 9, commands: ["
                + "'say %player_name% %player_uuid%']}\n Nether: {world: nether}\n Odd: {world: world, particle-type: no, texture: " + "e".repeat(101) + "}");
        Bukkit.commands.put("say", new PluginCommand("say", ""));
        Bukkit.commands.get("say").setExecutor((sender, command, label, args) -> log.add(String.join(" ", args)));
        plugin = new xHeadTurns();
        // The filter returns true from log.add, so records are still logged after being captured.
        plugin.getLogger().setFilter(record -> log.add(record.getMessage()));
        plugin.onEnable();
        tick();
        tick();
    }

    void tick() {
        Bukkit.getScheduler().tick();
    }

    ArmorStand stand(String name) {
        return xHeadTurns.getApi().getHeadEntity(name).orElseThrow();
    }

    void click(Player player, EquipmentSlot hand) throws Exception {
        Bukkit.getServer().getPluginManager().callEvent(new PlayerInteractAtEntityEvent(player, stand("Tree"), hand));
    }

    @Test
    void enableCopiesDefaultConfigAndSpawnsHeads() throws Exception {
        assertTrue(log.contains("Location for head 'Nether' is invalid."));
        Files.delete(CONFIG);
        new xHeadTurns().onEnable();
        assertTrue(Files.readString(CONFIG).contains("reload-success"));
    }

    @Test
    void headSkinIsPlayerNameOrTexture() {
        assertEquals("Steve", stand("Tree").getEquipment().getHelmet().getItemMeta().getPlayerProfile().getName());
        assertEquals(1, stand("Odd").getEquipment().getHelmet().getItemMeta().getPlayerProfile().getProperties().size());
    }

    @Test
    void headsTurnWithParticles() {
        double y = stand("Tree").getHeadPose().getY();
        tick();
        // A speed of 9 turns the head 9 degrees per tick, stored in radians.
        assertEquals(Math.toRadians(9), stand("Tree").getHeadPose().getY() - y, 1e-9);
        assertTrue(steve.getWorld().particles.get(Particle.GLOW) > 0 && log.contains("Invalid particle type for head 'Odd'.") && stand("Odd").getHeadPose().getY() > 0);
    }

    @Test
    void mainHandClickRunsCommandsOnceACooldown() throws Exception {
        click(steve, OFF_HAND);
        click(steve, HAND);
        click(steve, HAND);
        // Steve's run filled in only %player_name%. Once PlaceholderAPI counts as enabled, Alex's
        // uuid is filled in as well.
        Bukkit.getServer().getPluginManager().enabled.add("PlaceholderAPI");
        Player alex = new Player("Alex", null);
        click(alex, HAND);
        assertTrue(log.contains("Steve %player_uuid%") && log.contains("Alex " + alex.getUniqueId()) && String.join("", steve.messages).matches("[12]s"));
    }

    @Test
    void createsDeletesAndReloadsByCommand() throws Exception {
        // Expected replies, in order: a create, a duplicate in other case, a delete in other case,
        // the same delete again, and no arguments, which prints the usage.
        for (String line : List.of("xhtc Lobby", "xheadturns create lobby", "xhtd tree", "xhtd Tree", "xheadturns")) Bukkit.dispatchCommand(steve, line);
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "xhtc Rock");
        assertEquals(List.of("Lobby!", "create-fail-exists", "delete-success", "head-not-found", "/xheadturns <create|delete|reload> [name]"), steve.messages);
        String saved = Files.readString(CONFIG);
        // 65.62 is Steve's y of 64 plus the stub's 1.62 eye height, so the saved position is the
        // creator's eye location.
        assertTrue(saved.contains("y: 65.62") && !saved.contains("Tree") && !saved.contains("Rock"));
        Files.writeString(CONFIG, "heads: {Rock: {world: world}}");
        Bukkit.dispatchCommand(steve, "xhtr");
        // Active heads are keyed in lower case.
        assertEquals(Set.of("rock"), plugin.getHeadManager().getActiveHeads().keySet());
    }

    @Test
    void tabCompletesSubcommandsAndNames() {
        assertEquals(List.of("delete"), Bukkit.commands.get("xheadturns").tabComplete(steve, "xheadturns", new String[] {"D"}));
        assertEquals(List.of("Tree"), Bukkit.commands.get("xhtd").tabComplete(steve, "xhtd", new String[] {"t"}));
    }

    @Test
    void apiFindsHeadsInAnyCase() {
        assertTrue(xHeadTurns.getApi().headExists("TREE") && xHeadTurns.getApi().getHeadLocation("tree").orElseThrow().getX() == 3);
    }

    @Test
    void disableRemovesHeads() {
        ArmorStand tree = stand("Tree");
        plugin.onDisable();
        assertTrue(tree.isDead());
    }
}
