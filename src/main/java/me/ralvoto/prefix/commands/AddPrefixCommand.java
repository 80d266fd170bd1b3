/*
 * Handles the prefix management command. After checking the sender against the configured add
 * permission, it branches on the first argument. "add" creates a prefix and "rename" rewrites the
 * text of an existing one; both update the static state in Main and write the same values into the
 * ranks configuration before saving it to its file. "remove" only points the sender at config.yml.
 * Any exception, such as a missing argument or a non-numeric priority, ends in the usage message
 * from the outer catch.
 */
package me.ralvoto.prefix.commands;

import me.ralvoto.prefix.main.Main;
import me.ralvoto.prefix.utils.ServerData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AddPrefixCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        try{
            // The permission node is read from serverData, which Main.onEnable fills, so the
            // plugin must be enabled before this command can do more than fail into the catch.
            if (!sender.hasPermission(Main.serverData.get(ServerData.ADD_PREFIX_PERMISSION))) {
                sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX)+" Needed permission: §6"+ Main.serverData.get(ServerData.ADD_PREFIX_PERMISSION));
            } else {
                if (args[0].equalsIgnoreCase("add")) {
                    // Names are matched case-sensitively through List.contains, so "Mod" and "mod"
                    // count as different prefixes.
                    if (Main.prefixload.contains(args[1])) {
                        sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX) +" This Prefix already exist!");
                        return true;
                    }
                    // Integer.valueOf throws NumberFormatException for a non-numeric priority,
                    // which lands in the outer catch. Each priority number may belong to only one
                    // prefix.
                    if(Main.priority.containsKey(Integer.valueOf(args[2]))){
                        sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX)+" There is already a prefix with this priority!");
                        return true;
                    }
                    // Joins every argument from index 3 onward and puts a space after each word.
                    // For example, "/prefix add Mod 5 &aMod" gives "&aMod ", and the trailing
                    // space separates the prefix from the player name when the listener prints
                    // them together.
                    StringBuilder b = new StringBuilder();
                    for (int i = 3; i < args.length; i++) {
                        if (i == args.length) {
                            b.append(args[i]);
                        } else {
                            b.append(args[i] +" ");
                        }
                    }
                    // The name is added to the list before "Ranks" is written, so the saved list
                    // includes the new prefix.
                    Main.prefixload.add(args[1]);
                    Main.rangsconfig.set("Ranks", Main.prefixload);
                    Main.rangsconfig.set(args[1], b.toString());
                    // The priority is stored under the name plus "pr", for example "Modpr", which
                    // is the key Main reads back with getInt on load.
                    Main.rangsconfig.set(args[1]+"pr", Integer.valueOf(args[2]));
                    Main.priority.put(Integer.valueOf(args[2]), args[1]);
                    // The in-memory text keeps the raw '&' codes here; only the confirmation
                    // message below has them turned into '§' colour codes.
                    Main.prefixe.put(args[1], b.toString());
                    String prefix = b.toString().replace('&', '§');
                    Main.rangsconfig.save(Main.rangs);
                    sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX)+" The "+args[1]+" prefix was created successfully > "+prefix);
                } else if(args[0].equalsIgnoreCase("remove")){
                    // This branch changes nothing; removal is left to editing the file by hand.
                    sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX)+" Delete the prefix in the \"config.yml\"");
                } else if (args[0].equalsIgnoreCase("rename")) {
                    // Renaming requires the name to exist already; unlike add, it neither checks
                    // nor updates the priority map.
                    if (!Main.prefixload.contains(args[1])) {
                        sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX)+" This Prefix was not found §c(type /pre list)");
                        return true;
                    }
                    StringBuilder b = new StringBuilder();
                    for (int i = 3; i < args.length; i++) {
                        if (i == args.length) {
                            b.append(args[i]);
                        } else {
                            b.append(args[i] +" ");
                        }
                    }
                    // Removing and re-adding the name moves it to the end of the list, so the
                    // saved "Ranks" order changes after a rename.
                    Main.prefixload.remove(args[1]);
                    Main.prefixload.add(args[1]);
                    Main.rangsconfig.set("Ranks", Main.prefixload);
                    Main.rangsconfig.set(args[1], b.toString());
                    Main.rangsconfig.set(args[1]+"pr", args[2]);
                    // This integer write replaces the string value written on the line above,
                    // under the same key.
                    Main.rangsconfig.set(args[1]+"pr", Integer.valueOf(args[2]));
                    Main.prefixe.put(args[1], b.toString());
                    String prefix = b.toString().replace('&', '§');
                    Main.rangsconfig.save(Main.rangs);
                    sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX) + " The prefix "+args[1] +" was changed successfully > "+prefix);
                } else {
                    sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX)+" §c/prefix §b<add/remove/rename> §c(<name> <Priority> <Prefix>) (type add/remove)");
                }
            }
        } catch (Exception e) {
            // This catch also covers ArrayIndexOutOfBoundsException when fewer arguments are given
            // than a branch reads.
            sender.sendMessage(Main.serverData.get(ServerData.PLUGIN_PREFIX) +" §c/prefix §c<add/remove/rename> §c(<name> <Priority> <Prefix>)");
        }
        return true;
    }
}
