package me.ralvoto.prefix;

import static me.ralvoto.prefix.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LaterStartTest {

    @Test
    void laterStartReadsTheFilesEditedByHand() throws Exception {
        // These files exist before the start, so the plugin must read them rather than write its
        // defaults.
        String started = TestServer.start(
                "config.yml", "PluginPrefix: '&2[Ranks]'\nGivePrefixPermission: ranks.give\nAddPrefixPermissiom: ranks.make\n",
                "Prefixe.yml", "Ranks:\n- Admin\n- Player\nAdmin: '&cAdmin '\nAdminpr: 1\nPlayer: '&7'\nPlayerpr: 50\n",
                "players.yml", "Bob: Admin\n");
        assertTrue(started.contains("§2[Ranks] loaded Prefix - §cAdmin \n§2[Ranks] loaded Prefix - §7\n"));
        assertTrue(run("join Bob").contains("§cAdmin Bob has joined the game"));
        assertTrue(run("list").contains("§cAdmin Bob [team 001, prefix §cAdmin ]"));
        // Kim is not op, so each refusal names the permission set in config.yml.
        assertTrue(run("join Kim", "Kim: /prefix remove").contains("[to Kim] §2[Ranks] Needed permission: §6ranks.make"));
        assertTrue(run("Kim: /pre list").contains("[to Kim] §2[Ranks] Needed permission: §6ranks.give"));
    }
}
