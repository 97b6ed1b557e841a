/*
 * Boots without bettercombat, so no attack listener registers, and attacking with an iron sword
 * plays nothing.
 */
package com.bd0518.clangor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BetterCombatAbsentTest extends GameTest {
    @Test
    void withoutBetterCombatAnAttackPlaysNothing() throws Exception {
        boot();
        assertEquals("[]", sounds("hold minecraft:iron_sword", "attack"));
    }
}
