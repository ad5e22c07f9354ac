// Paper API stand-in.
package org.bukkit;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    public static final Map<String, World> worlds = new HashMap<>();
    public static final Map<String, PluginCommand> commands = new HashMap<>();
    private static final Server server = new Server();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final CommandSender console = new CommandSender() {
        public String getName() { return "CONSOLE"; }
        public void sendMessage(String message) { System.out.println(message); }
    };

    public static Server getServer() { return server; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static World getWorld(String name) { return worlds.get(name); }
    public static CommandSender getConsoleSender() { return console; }
    /**
     * The id is dropped here, while Paper's profile keeps it.
     */
    public static PlayerProfile createProfile(UUID id) { return new PlayerProfile(null); }
    public static PlayerProfile createProfile(String name) { return new PlayerProfile(name); }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        // Unknown commands are only printed and return true, while Bukkit returns false.
        System.out.println("[server] " + sender.getName() + " ran: " + commandLine);
        return true;
    }
}
