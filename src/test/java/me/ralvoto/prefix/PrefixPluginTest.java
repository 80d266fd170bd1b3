package me.ralvoto.prefix;

import static me.ralvoto.prefix.TestServer.file;
import static me.ralvoto.prefix.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// One server from a first start; each test has its own players and ranks
class PrefixPluginTest {

    /**
     * Output of the start, kept so that whichever test JUnit runs can still check what was printed
     * when the plugin was enabled.
     */
    private static String started;

    @BeforeAll
    static void start() throws Exception {
        started = TestServer.start();
    }

    @Test
    void firstStartWritesTheFilesAndLoadsTheRanks() throws Exception {
        // With no files written beforehand, the start loads the two default ranks, Owner and then
        // Player.
        assertTrue(started.contains("§9[§4PrefixPlugin§9] loaded Prefix - §4§lOwner§b \n§9[§4PrefixPlugin§9] loaded Prefix - §8Player§7 \n"));
        assertTrue(file("config.yml").contains("PluginPrefix: '&9[&4PrefixPlugin&9]'\nGivePrefixPermission: prefix.set\nAddPrefixPermissiom: prefix.add"));
        assertTrue(file("Prefixe.yml").contains("Ownerpr: 0\nPlayerpr: 99"));
        // Only read, so the test fails with an exception if the start did not write players.yml.
        file("players.yml");
    }

    @Test
    void joinGivesANewPlayerThePlayerRank() throws Exception {
        assertTrue(run("join Ann").contains("§8Player§7 Ann has joined the game"));
        assertTrue(file("players.yml").contains("Ann: Player"));
    }

    @Test
    void chatLineCarriesThePrefix() {
        // Server.handle fills the event's format with String.format, passing the display name and
        // the message as arguments, so the expected line is whatever format the plugin set.
        assertTrue(run("join Cat", "Cat: 100% sure").contains("§8Player§7 Cat : §l100? sure\n"));
    }

    @Test
    void quitMessageCarriesThePrefix() {
        assertTrue(run("join Dom", "quit Dom").contains("§8Player§7 Dom has left the game"));
    }

    @Test
    void scoreboardPutsEachPlayerOnTheTeamOfTheirRank() {
        // list prints each online player's display name and, when their scoreboard puts them on a
        // team, that team's name and prefix.
        assertTrue(run("join Eli", "list").contains("§8Player§7 Eli [team 0099, prefix §8Player§7 ]"));
        run("join Ivy");
        assertTrue(Bukkit.getScheduler().scheduleSyncRepeatingTask(null, () -> { }, 0, 20) == 2);
    }

    @Test
    void addSavesANewRankThatIsListedAtOnce() throws Exception {
        // add takes a name, a priority and the prefix words; the file keeps & codes with a
        // trailing space, while the reply shows § codes.
        assertTrue(run("/prefix add VIP 5 &aVery Important").contains("The VIP prefix was created successfully > §aVery Important "));
        assertTrue(file("Prefixe.yml").contains("VIP: '&aVery Important '\nVIPpr: 5"));
        // The new rank is listed at once, with no restart.
        assertTrue(run("/pre list").contains("§7Prefix: VIP §8> §aVery Important "));
    }

    @Test
    void renameSavesANewPrefix() throws Exception {
        // Mod is added first so that rename has an existing rank to change.
        assertTrue(run("/prefix add Mod 7 &e", "/prefix rename Mod 7 &cMod").contains("The prefix Mod was changed successfully > §cMod "));
        assertTrue(file("Prefixe.yml").contains("Mod: '&cMod '"));
    }

    @Test
    void removeSaysRanksAreDeletedInTheFile() {
        // remove deletes nothing; it only replies with where ranks are deleted.
        assertTrue(run("/prefix remove").contains("Delete the prefix in the \"config.yml\""));
    }

    @Test
    void prefixRefusalsAndUsage() {
        // Owner already exists, and priority 99 already belongs to Player, so both adds are
        // refused.
        assertTrue(run("/prefix add Owner 42 &1X").contains("This Prefix already exist!"));
        assertTrue(run("/prefix add New 99 &1X").contains("There is already a prefix with this priority!"));
        assertTrue(run("/prefix rename New 3 &1X").contains("This Prefix was not found"));
        assertTrue(run("/prefix grant New 3 &1X").contains("§c/prefix §b<add/remove/rename> §c(<name> <Priority> <Prefix>) (type add/remove)"));
        // Three malformed commands (no arguments, too few, a priority that is not a number) each
        // print the usage line once, so splitting on it gives four pieces.
        assertTrue(run("/prefix", "/prefix add New", "/prefix add New high &1X").split("§c/prefix §c<add/remove/rename>").length == 4);
    }

    @Test
    void listShowsEachRankWithItsPrefix() {
        assertTrue(run("/pre list").contains("§7Prefix: Owner §8> §4§lOwner§b \n"));
    }

    @Test
    void setSavesTheRankAndKicksThePlayer() throws Exception {
        String answered = run("join Steve", "/pre Steve set Owner");
        assertTrue(answered.contains("§9[§4PrefixPlugin§9] You have successfully given §8Player§7 Steve the prefix §4§lOwner§b "));
        // A successful set must not be followed by the usage line.
        assertFalse(answered.contains("/pre <player> <set> <prefix>"));
        assertTrue(answered.contains("Steve was kicked: ") && answered.contains("§4§lOwner§b Steve\n§cplease come back"));
        assertTrue(file("players.yml").contains("Steve: Owner"));
    }

    @Test
    void setRefusals() {
        run("join Fay");
        // Gus never joined, so he counts as offline; an unknown rank points to /pre list, and any
        // verb other than set points to set.
        assertTrue(run("/pre Gus set Owner").contains("The Player Gus seems to be offline"));
        assertTrue(run("/pre Fay set Nobody").contains("§c(type §8- §c/pre list)"));
        assertTrue(run("/pre Fay give Owner").contains("§c(type §8- §cset)"));
        assertTrue(run("/pre").contains("§c/pre <player> <set> <prefix>"));
    }

    @Test
    void commandsNeedTheirPermissionUnlessOp() {
        assertTrue(run("join Hal", "Hal: /prefix remove").contains("[to Hal] §9[§4PrefixPlugin§9] Needed permission: §6prefix.add"));
        assertTrue(run("Hal: /pre list").contains("Needed permission: §6prefix.set"));
        assertTrue(run("op Hal", "Hal: /pre list").contains("[to Hal] §7Prefix: Owner"));
    }
}
