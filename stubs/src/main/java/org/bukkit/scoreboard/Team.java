// Stand-in for the Bukkit API: a scoreboard team.
package org.bukkit.scoreboard;

import org.bukkit.entity.Player;

public class Team {

    private final String name;
    private final Scoreboard scoreboard;
    private String prefix = "";

    Team(String name, Scoreboard scoreboard) {
        this.name = name;
        this.scoreboard = scoreboard;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Accepts null as well; Bukkit's setPrefix throws on null.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void addPlayer(Player player) {
        scoreboard.entries.put(player.getName(), this);
    }
}
