// Stand-in for the Bukkit API: an online player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {

    private final String name;
    private String displayName;
    private boolean op;
    private Scoreboard scoreboard;

    public Player(String name) {
        this.name = name;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    // only an op, as no plugin declares the permissions
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        // Printed on the console and tagged with the name, not shown to a player.
        Bukkit.getConsoleSender().sendMessage("[to " + name + "] " + message);
    }

    public void kickPlayer(String reason) {
        Bukkit.getConsoleSender().sendMessage(name + " was kicked: " + reason);
        Bukkit.getServer().quit(this);
    }

    /**
     * Null until setScoreboard, unlike Bukkit, where a player starts on the main scoreboard.
     */
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
