/*
 * Starts with a Prefixe.yml that lists only one rank and checks that the start prints the
 * no-prefix warning.
 */
package me.ralvoto.prefix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NoPrefixTest {

    @Test
    void startWarnsWhenFewerThanTwoRanksAreListed() throws Exception {
        String started = TestServer.start("Prefixe.yml", "Ranks:\n- Owner\nOwner: '&4Owner '\nOwnerpr: 0\n");
        assertTrue(started.contains("§9[§4PrefixPlugin§9] Warning §c- §9no prefix was found!"));
    }
}
