/*
 * Handles /pre, which either lists every loaded prefix with its colour codes translated, or gives
 * a named online player a prefix. Giving a prefix records the prefix name in the players
 * configuration, updates the in-memory player map and kicks the player so the prefix applies when
 * they rejoin. The players file is saved after every call, even when the permission check fails.
 */
package me.ralvoto.prefix.commands;

import java.util.Map;

import me.ralvoto.prefix.main.Main;
import me.ralvoto.prefix.utils.ServerData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SetPrefixCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        try {
            if (!sender.hasPermission(Main.serverData.get(ServerData.GIVE_PREFIX_PERMISSION))) {
                sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX) +" Needed permission: §6"+ Main.serverData.get(ServerData.GIVE_PREFIX_PERMISSION));
            } else {
                // The save below runs whether or not the sender had permission.
                prefixhandle(sender, args);
            }
            try {
                Main.playerconfig.save(Main.playersfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Reached for missing arguments, or when a call on an offline player throws.
            sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX)+" §c/pre <player> <set> <prefix>");
        }
        return true;
    }

    private void prefixhandle(CommandSender sender, String[] args) {
        if (args[0].equalsIgnoreCase("list")) {
            for (Map.Entry<String, String> prefix : Main.prefixe.entrySet()) {
                sender.sendMessage("§7Prefix: " + prefix.getKey() +" §8> " + prefix.getValue().replace('&', '§'));
            }
        } else if (Main.players.containsKey(Bukkit.getPlayer(args[0])) == true) {
            // args[2] must be a loaded prefix name; if it is absent, the index throws and the
            // outer usage message is shown.
            if(Main.prefixload.contains(args[2])) {
                if (args[1].equalsIgnoreCase("set")) {
                    // The confirmation is sent before setPrefix, because setPrefix kicks the
                    // target.
                    sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX) +" You have successfully given "+Bukkit.getPlayer(args[0]).getDisplayName()+" the prefix "+Main.prefixe.get(args[2]).replace('&', '§'));
                    setPrefix(args[0], args[2]);
                    try{
                        Main.playerconfig.save(Main.playersfile);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX) +" §c/pre <player> §b<set> §c<prefix> §c(type §8- §cset)");
                }
            } else {
                sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX)+" §c/pre <player> §c<set> §b<prefix> §c(type §8- §c/pre list)");
            }
        } else {
            sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX)+" The Player "+args[0]+" seems to be offline");
        }
    }

    /**
     * Stores the prefix name under the player's name in the players configuration and puts the
     * prefix text into the players map, then kicks the player with a message showing the prefix in
     * front of their name. It calls Bukkit.getPlayer on the name, so the caller must already have
     * confirmed the player is online.
     */
    private void setPrefix(String name, String prefix) {
        Main.playerconfig.set(name, prefix);
        Main.players.put(Bukkit.getPlayer(name), Main.prefixe.get(prefix));
        Bukkit.getPlayer(name).kickPlayer("§8---------------[§6PrefixPlugin§8]---------------\n§cYou have received the prefix \n"+Main.prefixe.get(prefix).replace('&', '§')+name+"\n§cplease come back\nto get the prefix\n§8---------------[§6PrefixPlugin§8]---------------");
    }
}
