// Stand-in (not the game): Minecraft's GameTestHelper, written from the mod's calls.
package net.minecraft.gametest.framework;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    public boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos absolutePos(BlockPos pos) {
        return origin.offset(pos.getX(), pos.getY(), pos.getZ());
    }

    public Vec3 absoluteVec(Vec3 vec) {
        return vec.add(origin.getX(), origin.getY(), origin.getZ());
    }

    public void setBlock(BlockPos pos, Block block) {
        setBlock(pos, block.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        level.setBlock(absolutePos(pos), state, 3);
    }

    public Player makeMockPlayer(GameType gameType) {
        Player player = new Player(level, origin, 0.0F, new GameProfile(UUID.randomUUID(), "test-mock-player")) {
            @Override
            public boolean isSpectator() {
                return gameType == GameType.SPECTATOR;
            }

            @Override
            public boolean isCreative() {
                return gameType == GameType.CREATIVE;
            }
        };
        player.getAbilities().instabuild = gameType == GameType.CREATIVE;
        return player;
    }

    public void useBlock(BlockPos pos, Player player) {
        BlockPos abs = absolutePos(pos);
        BlockState state = level.getBlockState(abs);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(abs), Direction.NORTH, abs, true);
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemInteractionResult result = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
        // The game's helper goes on to call the held item's useOn when neither useItemOn nor
        // useWithoutItem consumes the action; this stub stops after useWithoutItem and drops its
        // result, so item-only uses never happen here.
        if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            state.useWithoutItem(level, player, hit);
        }
    }

    public <E extends Entity> E spawn(EntityType<E> type, BlockPos pos) {
        E entity = type.create(level);
        if (entity == null) {
            throw new GameTestAssertException("Failed to create entity " + BuiltInRegistries.ENTITY_TYPE.getKey(type));
        }
        if (entity instanceof Mob mob) {
            mob.setPersistenceRequired();
        }
        entity.setPos(Vec3.atBottomCenterOf(absolutePos(pos)));
        level.addFreshEntity(entity);
        return entity;
    }

    public void assertBlockPresent(Block block, BlockPos pos) {
        BlockState state = level.getBlockState(absolutePos(pos));
        if (!state.is(block)) {
            throw new GameTestAssertException("Expected " + BuiltInRegistries.BLOCK.getKey(block) + " at " + pos
                    + ", got " + BuiltInRegistries.BLOCK.getKey(state.getBlock()));
        }
    }

    public <T extends Comparable<T>> void assertBlockProperty(BlockPos pos, Property<T> property, T value) {
        T actual = level.getBlockState(absolutePos(pos)).getValue(property);
        if (!actual.equals(value)) {
            throw new GameTestAssertException("Expected " + property + " = " + value + " at " + pos
                    + ", got " + actual);
        }
    }

    public void assertItemEntityPresent(Item item, BlockPos pos, double range) {
        AABB box = new AABB(absolutePos(pos)).inflate(range);
        boolean found = level.getEntitiesOfClass(ItemEntity.class, box).stream()
                .anyMatch(e -> e.isAlive() && e.getItem().is(item));
        if (!found) {
            throw new GameTestAssertException("Expected " + BuiltInRegistries.ITEM.getKey(item) + " item entity within "
                    + range + " of " + pos);
        }
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new GameTestAssertException(message);
        }
    }

    public void assertFalse(boolean condition, String message) {
        assertTrue(!condition, message);
    }

    public void succeed() {
        succeeded = true;
    }
}
