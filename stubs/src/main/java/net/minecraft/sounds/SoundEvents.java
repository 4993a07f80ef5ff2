// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    /**
     * Keyless here, unlike Minecraft's registered holders.
     */
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = new Holder<>(null, new SoundEvent("minecraft:block.note_block.pling"));
    public static final Holder<SoundEvent> NOTE_BLOCK_HARP = new Holder<>(null, new SoundEvent("minecraft:block.note_block.harp"));
}
