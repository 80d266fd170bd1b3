/*
 * Plugin entry point whose static fields hold the files, loaded YAML and maps that the commands
 * and listener share. onEnable fills serverData from config.yml, or from defaults when that file
 * is absent, and seeds Owner and Player prefixes when the prefixes file is absent. It then saves
 * all three files and loads prefix names, texts and priorities from the prefixes configuration.
 * Finally it maps players already online, builds the scoreboard if anyone is online, and registers
 * both command executors and the listener.
 */
package me.ralvoto.prefix.main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ralvoto.prefix.commands.AddPrefixCommand;
import me.ralvoto.prefix.commands.SetPrefixCommand;
import me.ralvoto.prefix.listener.Listener;
import me.ralvoto.prefix.utils.ScoreboardManager;
import me.ralvoto.prefix.utils.ServerData;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {


    /**
     * Set in onEnable and returned by getMain.
     */
    private static Main main;

    /**
     * The path is relative, so it is resolved against the server's working directory;
     * loadConfiguration on a missing file gives an empty configuration.
     */
    private File config = new File("plugins/PrefixPlugin/config.yml");
    private FileConfiguration configuration = YamlConfiguration.loadConfiguration(config);
    /**
     * Maps prefix name to prefix text; entries loaded here already have '&' turned into '§'.
     */
    public static HashMap<String, String> prefixe = new HashMap<>();
    /**
     * Maps each online player to the name of their prefix.
     */
    public static HashMap<Player, String> bind = new HashMap<>();
    public static File rangs = new File("plugins/PrefixPlugin/Prefixe.yml");
    public static FileConfiguration rangsconfig = YamlConfiguration.loadConfiguration(Main.rangs);
    public static HashMap<ServerData, String> serverData = new HashMap<>();
    /**
     * Maps each player to the prefix text shown before their name.
     */
    public static HashMap<Player, String> players = new HashMap<>();
    public static File playersfile = new File("plugins/PrefixPlugin/players.yml");
    public static FileConfiguration playerconfig = YamlConfiguration.loadConfiguration(Main.playersfile);
    /**
     * Ordered prefix names, mirrored in the prefixes file under "Ranks".
     */
    public static List<String> prefixload = new ArrayList<>();
    /**
     * Maps priority number to prefix name; AddPrefixCommand refuses a number already present.
     */
    public static HashMap<Integer, String> priority = new HashMap<>();

    public void onEnable() {

        main = this;

        // Defaults go into both the file and serverData. The key written here must keep the same
        // spelling as the key read in the else branch, or the add permission loads as null.
        if (config.exists() == false) {
            configuration.set("PluginPrefix", "&9[&4PrefixPlugin&9]");
            serverData.put(ServerData.PLUGIN_PREFIX, "§9[§4PrefixPlugin§9]");
            configuration.set("GivePrefixPermission", "prefix.set");
            serverData.put(ServerData.GIVE_PREFIX_PERMISSION, "prefix.set");
            configuration.set("AddPrefixPermissiom", "prefix.add");
            serverData.put(ServerData.ADD_PREFIX_PERMISSION, "prefix.add");

        } else {
            serverData.put(ServerData.PLUGIN_PREFIX, configuration.getString("PluginPrefix").replace('&', '§'));
            serverData.put(ServerData.GIVE_PREFIX_PERMISSION, configuration.getString("GivePrefixPermission"));
            serverData.put(ServerData.ADD_PREFIX_PERMISSION, configuration.getString("AddPrefixPermissiom"));
        }
        // Each seeded priority uses the name plus "pr" key that the loading loop reads.
        if (rangs.exists() == false) {
            prefixload.add("Owner");
            prefixload.add("Player");

            rangsconfig.set("Ranks", prefixload);
            rangsconfig.set("Owner", "&4&lOwner&b ");
            rangsconfig.set("Player", "&8Player&7 ");

            rangsconfig.set("Ownerpr", 0);
            rangsconfig.set("Playerpr", 99);

            priority.put(0, "Owner");
            priority.put(99, "Player");
        }

        // Saving creates any missing files, so later loads find them.
        try {
            configuration.save(config);
            rangsconfig.save(rangs);
            playerconfig.save(playersfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaces the seeded list with the one read back; the seeds come back too, because they
        // were written into rangsconfig first.
        prefixload = rangsconfig.getStringList("Ranks");
        // One prefix or fewer counts as none, so a file listing only "Player" loads no texts or
        // priorities.
        if (prefixload.isEmpty() == true || prefixload.size() <= 1) {
            Bukkit.getConsoleSender().sendMessage(serverData.get(ServerData.PLUGIN_PREFIX)+" Warning §c- §9no prefix was found!");
        } else {
            try {
                for (String rank : prefixload) {
                    // getInt returns 0 when the key is absent, so a prefix without a stored
                    // priority takes slot 0.
                    priority.put(rangsconfig.getInt(rank+"pr"), rank);
                    prefixe.put(rank, rangsconfig.getString(rank).replace('&', '§'));
                    Bukkit.getConsoleSender().sendMessage(serverData.get(ServerData.PLUGIN_PREFIX) +" loaded Prefix - "+rangsconfig.getString(rank).replace('&', '§'));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Bukkit.getConsoleSender().sendMessage(serverData.get(ServerData.PLUGIN_PREFIX)+" Error while loading...");
            }
        }
        for(Player current : Bukkit.getOnlinePlayers()) {
            // Covers players already online when the plugin is enabled, so their prefixes resolve
            // without a rejoin.
            players.put(current, prefixe.get(playerconfig.get(current.getName())));
            bind.put(current, playerconfig.getString(current.getName()));
        }
        if (Bukkit.getOnlinePlayers().size() != 0) {
            new ScoreboardManager().Scoreboard();
        }
        getCommand("pre").setExecutor(new SetPrefixCommand());
        getCommand("prefix").setExecutor(new AddPrefixCommand());

        getServer().getPluginManager().registerEvents(new Listener(), this);
    }


    public void onDisable() {

    }

    public static Main getMain() {
        return main;
    }
}
