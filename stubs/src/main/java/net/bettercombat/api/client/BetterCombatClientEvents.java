// Stand-in for Better Combat's client events: the start of an attack only.
package net.bettercombat.api.client;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.event.Publisher;
import net.minecraft.class_746;

public final class BetterCombatClientEvents {
    public static final Publisher<PlayerAttackStart> ATTACK_START = new Publisher<>();

    public interface PlayerAttackStart {
        void onPlayerAttackStart(class_746 player, AttackHand attackHand);
    }
}
