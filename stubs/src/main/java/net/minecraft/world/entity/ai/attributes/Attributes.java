// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Unlike Minecraft's ranged attributes, which clamp values, these have no min or max.
 */
public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = new Holder<>(new Attribute("max_health", 20));
    public static final Holder<Attribute> ARMOR = new Holder<>(new Attribute("armor", 0));
    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>(new Attribute("attack_damage", 2));
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = new Holder<>(new Attribute("knockback_resistance", 0));
}
