/*
 * Keeps the player maps in Main in step with joins and puts the player's prefix text in front of
 * their name in join, chat and quit messages. A joining player with a stored prefix name gets that
 * prefix's text. A new player is recorded under "Player" and the players file is saved. Every join
 * rebuilds the scoreboard.
 */
package me.ralvoto.prefix.listener;

import me.ralvoto.prefix.main.Main;
import me.ralvoto.prefix.utils.ScoreboardManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listener implements org.bukkit.event.Listener {
	
	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent e) {
        if(Main.playerconfig.contains(e.getPlayer().getName()) == true) {
            // The players map gets the displayed text, while bind keeps the prefix name the text
            // came from.
            Main.players.put(e.getPlayer(), Main.prefixe.get(Main.playerconfig.get(e.getPlayer().getName())).replace('&', '§'));
            Main.bind.put(e.getPlayer(), Main.playerconfig.getString(e.getPlayer().getName()));
        } else {
            Main.playerconfig.set(e.getPlayer().getName(), "Player");
            // The default relies on a "Player" entry in the ranks configuration, which Main seeds
            // when the prefixes file is first created.
            Main.players.put(e.getPlayer(), Main.rangsconfig.getString("Player").replace('&', '§'));
            Main.bind.put(e.getPlayer(), "Player");
            try {
                Main.playerconfig.save(Main.playersfile);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        e.setJoinMessage(Main.players.get(e.getPlayer()).replace('&', '§')+e.getPlayer().getName()+" has joined the game");
        new ScoreboardManager().Scoreboard();
    }

    @EventHandler
    public void onAsyncPlayerChatEvent(AsyncPlayerChatEvent e) {
        // setFormat treats its argument as a String.format pattern and the message is embedded in
        // it directly, so '%' is replaced to stop player text being read as a format specifier.
        e.setFormat(Main.players.get(e.getPlayer()).replace('&', '§')+e.getPlayer().getName()+" : §l"+e.getMessage().replace('%', '?'));
    }

    @EventHandler
    public void onPlayerQuitEvent(PlayerQuitEvent e) {
        // The player's entries in the maps are left in place after they quit.
        e.setQuitMessage(Main.players.get(e.getPlayer()).replace('&', '§')+e.getPlayer().getName()+" has left the game");
    }
}
