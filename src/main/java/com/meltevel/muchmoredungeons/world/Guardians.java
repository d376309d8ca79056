/*
 * Creates and equips dungeon guardians, and restores main-hand items recorded in mob tags. spawn
 * builds the mob from the dungeon's Guardian spec, places it on the marker, tags it, overrides its
 * attributes and equipment, then adds it with its passengers. restoreWeapon is run when an entity
 * joins a server level and equips the item named in each matching tag, removing the tag. Both
 * paths share equip, which ignores empty item ids.
 */
package com.meltevel.muchmoredungeons.world;

import com.meltevel.muchmoredungeons.MuchMoreDungeons;
import com.meltevel.muchmoredungeons.dungeon.Dungeon;
import com.meltevel.muchmoredungeons.dungeon.Guardian;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ServerLevelAccessor;

public final class Guardians {
    /**
     * Every guardian gets this tag plus a second one suffixed with its dungeon id, e.g.
     * "muchmoredungeons.guardian.dungeon_t2".
     */
    public static final String TAG = "muchmoredungeons.guardian";
    /** Tag prefix naming a main-hand item to re-equip. */
    private static final String MAINHAND_TAG = "muchmoredungeons.mainhand=";

    private Guardians() {
    }

    /** Spawns the dungeon's guardian at a template marker, armed and tagged. */
    public static void spawn(Dungeon dungeon, ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        Guardian spec = dungeon.guardian();
        Entity entity = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(spec.entity())).create(
                level.getLevel(), EntitySpawnReason.STRUCTURE);
        // A null result from create also fails this check, so the spawn is skipped with a warning.
        if (!(entity instanceof Mob mob)) {
            MuchMoreDungeons.LOG.warn("Guardian {} of {} is not a mob", spec.entity(), dungeon.id());
            return;
        }
        // Centres the mob on the marker block and gives it a random facing.
        mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, random.nextFloat() * 360F, 0);
        mob.setCustomName(Component.literal(spec.name()));
        mob.setCustomNameVisible(true);
        mob.setPersistenceRequired();
        mob.addTag(TAG);
        mob.addTag(TAG + "." + dungeon.id());
        base(mob, Attributes.MAX_HEALTH, spec.health());
        base(mob, Attributes.ARMOR, spec.armor());
        base(mob, Attributes.ATTACK_DAMAGE, spec.attack());
        base(mob, Attributes.KNOCKBACK_RESISTANCE, 0.5);
        // Health is set after the max-health base is raised, since a health value above the
        // current maximum would be capped.
        mob.setHealth(spec.health());
        // A main-hand drop chance of 2 is above any unit roll, while 0 keeps the armour pieces
        // from dropping by chance.
        equip(mob, EquipmentSlot.MAINHAND, spec.mainhand(), 2F);
        equip(mob, EquipmentSlot.HEAD, spec.head(), 0F);
        equip(mob, EquipmentSlot.CHEST, spec.chest(), 0F);
        level.addFreshEntityWithPassengers(mob);
    }

    /** Re-equips each main-hand item recorded in a tag, removing the tag. */
    public static void restoreWeapon(Entity entity) {
        if (!(entity instanceof Mob mob)) {
            return;
        }
        // Iterates a copy because removeTag changes the live tag set; e.g.
        // "muchmoredungeons.mainhand=minecraft:bow" equips a bow, and with several matching tags
        // the last one processed wins.
        for (String tag : List.copyOf(mob.entityTags())) {
            if (tag.startsWith(MAINHAND_TAG)) {
                mob.removeTag(tag);
                equip(mob, EquipmentSlot.MAINHAND, tag.substring(MAINHAND_TAG.length()), 2F);
            }
        }
    }

    /**
     * A mob without the attribute is left unchanged rather than failing.
     */
    private static void base(Mob mob, Holder<Attribute> attribute, double value) {
        AttributeInstance instance = mob.getAttribute(attribute);
        if (instance != null) {
            instance.setBaseValue(value);
        }
    }

    private static void equip(Mob mob, EquipmentSlot slot, String item, float dropChance) {
        // An empty id leaves the slot as it was, so specs with blank head or chest keep the mob's
        // own gear.
        if (item.isEmpty()) {
            return;
        }
        mob.setItemSlot(slot, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(item))));
        mob.setDropChance(slot, dropChance);
    }
}
