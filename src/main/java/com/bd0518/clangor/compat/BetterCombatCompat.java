package com.bd0518.clangor.compat;

import com.bd0518.clangor.ClangorUtils;

import net.bettercombat.api.client.BetterCombatClientEvents;
import net.fabricmc.loader.api.FabricLoader;

public class BetterCombatCompat {
    /**
     * Without Better Combat this does nothing; with it, each attack plays the swing sound of the
     * attacking hand's stack.
     */
    public static void init() {
        if (!FabricLoader.getInstance().isModLoaded("bettercombat")) return;
        BetterCombatClientEvents.ATTACK_START.register((player, attackHand) -> ClangorUtils.playSwingSound(attackHand.itemStack()));
    }
}
