/*
 * Builds a fresh scoreboard with one team per priority, each team's prefix taken from Main.prefixe
 * with & turned into §. It then moves every online player into the team for their bound prefix and
 * gives them that scoreboard. After the first start, a repeating task does this once a second.
 */
package me.ralvoto.prefix.utils;

import java.util.HashMap;
import java.util.Map;

import me.ralvoto.prefix.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager
{

	/**
	 * Static, so only the first call on any instance schedules the task.
	 */
	private static boolean started;
	private Scoreboard sc;
	private HashMap<String, Integer> priorities = new HashMap<String, Integer>();

	@SuppressWarnings("deprecation")
	public void Scoreboard()
	{
		// Rebuilds the scoreboard teams every 20 ticks and reassigns all online players
		if(started)
			return;
		started = true;
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getMain(), new Runnable()
		{

			@Override
			public void run()
			{
				sc = Main.getMain().getServer().getScoreboardManager().getNewScoreboard();
				for(Map.Entry<Integer, String> entry : Main.priority.entrySet())
				{
					// Team names are "00" plus the priority, so priority 3 gives team "003".
					sc.registerNewTeam("00" + entry.getKey()).setPrefix(Main.prefixe.get(entry.getValue()).replace('&', '§'));
					priorities.put(entry.getValue(), entry.getKey());
				}
				for(Player current : Bukkit.getOnlinePlayers())
					setPrefix(current);
			}
		}, 0, 20);
	}

	@SuppressWarnings("deprecation")
	private void setPrefix(Player current)
	{
		// This uses the same "00" naming as the teams, so the name resolves to the team built for
		// the player's bound prefix.
		String team = "00" + priorities.get(Main.bind.get(current));
		sc.getTeam(team).addPlayer(current);
		current.setDisplayName(sc.getTeam(team).getPrefix().replace('&', '§') + current.getName());
		current.setScoreboard(sc);

	}
}
