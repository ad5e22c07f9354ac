package jn.willfrydev.xheadturns;

import jn.willfrydev.xheadturns.api.xHeadTurnsAPI;
import jn.willfrydev.xheadturns.command.xHeadTurnsCommand;
import jn.willfrydev.xheadturns.manager.ConfigManager;
import jn.willfrydev.xheadturns.manager.HeadManager;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class xHeadTurns extends JavaPlugin {

    private ConfigManager configManager;
    private HeadManager headManager;
    /**
     * Static so other plugins can call getApi(). It is null until onEnable has run.
     */
    private static xHeadTurnsAPI api; // Campo para a instância da API

    @Override
    public void onEnable() {
        // 1. Inicializar todos os Managers (Gerenciadores)
        this.configManager = new ConfigManager(this);
        // The ConfigManager must exist before spawnAllHeads, because each head reads its location
        // and settings through it.
        this.headManager = new HeadManager(this);

        // Inicializar a API, passando o HeadManager que ela precisa para operar
        api = new xHeadTurnsAPI(this.headManager);

        // 2. Registrar Eventos
        getServer().getPluginManager().registerEvents(headManager, this);

        // 3. Spawnar todas as cabeças definidas no config.yml
        headManager.spawnAllHeads();

        // 4. Registrar Comandos e seus Aliases
        xHeadTurnsCommand commandExecutor = new xHeadTurnsCommand(this);
        // All four names share one executor. Each name must be declared in plugin.yml, and a
        // missing one is logged and skipped without stopping the others.
        registerCommand("xheadturns", commandExecutor);
        registerCommand("xhtc", commandExecutor); // Alias para create
        registerCommand("xhtd", commandExecutor); // Alias para delete
        registerCommand("xhtr", commandExecutor); // Alias para reload

        getLogger().info("xHeadTurns plugin has been enabled!");
    }

    public static xHeadTurnsAPI getApi() {
        return api;
    }

    /**
     * Método utilitário para registrar um comando e seu Tab Completer de forma segura.
     * @param commandName O nome do comando no plugin.yml.
     * @param executor A instância do CommandExecutor/TabCompleter.
     */
    private void registerCommand(String commandName, xHeadTurnsCommand executor) {
        PluginCommand command = getCommand(commandName);
        if (command != null) {
            command.setExecutor(executor);
            command.setTabCompleter(executor);
        } else {
            getLogger().severe("Command '" + commandName + "' not found in plugin.yml.");
        }
    }

    @Override
    public void onDisable() {
        // Remover todas as cabeças e suas tarefas de rotação
        if (headManager != null) {
            // Cancels the rotation tasks and removes the stands, so the next enable spawns them
            // again from the config.
            headManager.removeAllHeads();
        }

        getLogger().info("xHeadTurns plugin has been disabled!");
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public HeadManager getHeadManager() {
        return headManager;
    }
}
