// Stand-in (not the game): net.minecraft.world.item.Tiers, written from the mod's calls.
package net.minecraft.world.item;

/**
 * Unlike the game, this stub has no WOOD or GOLD tier.
 */
public enum Tiers implements Tier {
    STONE(131, 4.0f, 1.0f),
    IRON(250, 6.0f, 2.0f),
    DIAMOND(1561, 8.0f, 3.0f),
    NETHERITE(2031, 9.0f, 4.0f);

    private final int uses;
    private final float speed;
    private final float damage;

    Tiers(int uses, float speed, float damage) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
    }

    @Override
    public int getUses() {
        return uses;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public float getAttackDamageBonus() {
        return damage;
    }
}
