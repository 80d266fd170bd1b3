// Stand-in for a Bukkit server: starts the plugin that plugin.yml names, then reads console lines
// (see README.md) and runs 20 ticks of the scheduler after each.
package org.bukkit;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console;
    private final JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            server.handle(in.nextLine());
        }
        server.plugin.onDisable();
    }

    public Server(PrintStream out) throws ReflectiveOperationException {
        Bukkit.server = this;
        console = new ConsoleCommandSender(out);
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
        // Only onEnable runs here; a Bukkit server calls onLoad first.
        plugin.onEnable();
    }

    public void handle(String line) {
        String[] words = line.split(" ", 2);
        String[] chat = line.split(": ", 2);
        Player player = getPlayer(words[words.length - 1]);
        Player speaker = chat.length < 2 ? null : getPlayer(chat[0]);
        if (line.startsWith("/")) {
            dispatch(console, line.substring(1));
        } else if (line.startsWith("join ") && player == null) {
            player = new Player(words[1]);
            online.put(words[1].toLowerCase(), player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
            pluginManager.callEvent(event);
            // A join message set to null prints "null" here, while Bukkit broadcasts nothing; a
            // message that is not null reaches only the console, not the other players.
            console.sendMessage(event.getJoinMessage());
        } else if (line.startsWith("quit ") && player != null) {
            quit(player);
        } else if (line.startsWith("op ") && player != null) {
            player.setOp(true);
        } else if (line.equals("list")) {
            for (Player current : online.values()) {
                Team team = current.getScoreboard() == null ? null : current.getScoreboard().getEntryTeam(current.getName());
                console.sendMessage(current.getDisplayName() + (team == null ? "" : " [team " + team.getName() + ", prefix " + team.getPrefix() + "]"));
            }
        } else if (speaker != null && chat[1].startsWith("/")) {
            dispatch(speaker, chat[1].substring(1));
        } else if (speaker != null) {
            // The chat event fires here on the thread that reads the line, while a real server
            // fires AsyncPlayerChatEvent for player chat from a separate thread.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(speaker, chat[1]);
            pluginManager.callEvent(event);
            console.sendMessage(String.format(event.getFormat(), speaker.getDisplayName(), event.getMessage()));
        } else {
            console.sendMessage("Unknown line or player: " + line);
        }
        for (int i = 0; i < 20; i++) {
            scheduler.tick();
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            // The executor's result is dropped, while Bukkit's PluginCommand sends the command's
            // usage to the sender when the executor returns false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // As on a Bukkit server, a kicked player has left and PlayerQuitEvent has fired before kickPlayer returns
    public void quit(Player player) {
        online.remove(player.getName().toLowerCase());
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        console.sendMessage(event.getQuitMessage());
    }

    public Player getPlayer(String name) {
        return online.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return online.values();
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
