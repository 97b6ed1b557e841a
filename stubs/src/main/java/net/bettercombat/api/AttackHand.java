// Stand-in for Better Combat's AttackHand: only the stack that attacks.
package net.bettercombat.api;

import net.minecraft.class_1799;

public record AttackHand(class_1799 itemStack) {
}
