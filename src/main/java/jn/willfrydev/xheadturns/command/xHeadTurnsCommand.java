/*
 * Runs the plugin's commands and their tab completion from one word list per call. In that list,
 * the short commands xhtc, xhtd and xhtr put their implied subcommand ahead of the typed
 * arguments. onCommand routes reload, delete and create to the config and head managers.
 * onTabComplete suggests subcommands for the first word, then head names after delete.
 */
package jn.willfrydev.xheadturns.command;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import jn.willfrydev.xheadturns.xHeadTurns;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class xHeadTurnsCommand implements CommandExecutor, TabCompleter {

    private final xHeadTurns plugin;

    public xHeadTurnsCommand(xHeadTurns plugin) {
        this.plugin = plugin;
    }

    /**
     * Other command names, such as the main one, look up to null, which Stream.ofNullable drops.
     * So xhtd with args [Tree] gives [delete, Tree], the same list as the main command with args
     * [delete, Tree].
     */
    private List<String> words(Command command, String[] args) {
        String subcommand = Map.of("xhtc", "create", "xhtd", "delete", "xhtr", "reload").get(command.getName());
        return Stream.concat(Stream.ofNullable(subcommand), Arrays.stream(args)).toList();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        List<String> words = words(command, args);
        String subcommand = words.isEmpty() ? "" : words.get(0).toLowerCase();
        if (subcommand.equals("reload")) {
            plugin.getConfigManager().reloadConfig();
            plugin.getHeadManager().reloadAllHeads();
            sender.sendMessage(plugin.getConfigManager().getMessage("reload-success"));
        } else if (words.size() < 2 || !List.of("create", "delete").contains(subcommand)) {
            // An unknown subcommand or a missing name returns false, which makes the server send
            // the command's usage text.
            return false;
        } else if (subcommand.equals("delete")) {
            plugin.getHeadManager().deleteHead(words.get(1), sender);
        } else if (sender instanceof Player player) {
            // Only a player can create a head, because createHead takes the Player itself.
            plugin.getHeadManager().createHead(player, words.get(1));
        } else {
            sender.sendMessage(plugin.getConfigManager().getMessage("player-only"));
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> words = words(command, args);
        Collection<String> options = words.size() == 1 ? List.of("create", "delete", "reload")
                : words.size() == 2 && words.get(0).equalsIgnoreCase("delete") ? plugin.getHeadManager().getHeadNames() : List.of();
        // With no words, neither size test matches and the options are empty, so the filter never
        // reads a word and no index error occurs.
        return options.stream().filter(option -> option.toLowerCase().startsWith(words.get(words.size() - 1).toLowerCase())).toList();
    }
}
