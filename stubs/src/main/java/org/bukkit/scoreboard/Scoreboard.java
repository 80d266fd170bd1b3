// Stand-in for the Bukkit API: a scoreboard's teams and their players.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {

    private final Map<String, Team> teams = new HashMap<>();
    final Map<String, Team> entries = new HashMap<>();

    public Team registerNewTeam(String name) {
        // A taken name is replaced here; Bukkit throws.
        Team team = new Team(name, this);
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public Team getEntryTeam(String entry) {
        return entries.get(entry);
    }
}
