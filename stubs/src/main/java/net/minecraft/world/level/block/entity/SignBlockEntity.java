// Stand-in (not the game): the text of a sign, front and back, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();
    private boolean isWaxed;

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (tag.contains("front_text")) frontText = SignText.fromTag(tag.get("front_text"));
        if (tag.contains("back_text")) backText = SignText.fromTag(tag.get("back_text"));
        isWaxed = tag.getBoolean("is_waxed");
    }
}
