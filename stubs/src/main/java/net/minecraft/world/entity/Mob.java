// Stand-in for Minecraft's Mob: an AI-driven entity that players interact with.
package net.minecraft.world.entity;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(Level level) {
        super(level);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Goes straight to mobInteract here, while Minecraft's Mob first checks leads and other
        // item interactions.
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    protected void customServerAiStep() {
    }

    @Override
    public void tick() {
        if (isAlive() && !level().isClientSide()) {
            customServerAiStep();
        }
    }
}
