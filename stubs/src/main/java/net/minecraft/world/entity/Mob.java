// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Mob extends Entity {
    private final EntityType<?> type;
    private final Set<String> tags = new LinkedHashSet<>();
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private Component customName;
    private float health = 20;
    private boolean persistenceRequired;

    public Mob(EntityType<? extends Mob> type, Level level) {
        this.type = type;
    }

    public Set<String> entityTags() {
        return tags;
    }

    /**
     * Unlike Minecraft, which refuses a new tag once an entity has 1024, this stub has no limit.
     */
    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    /**
     * Empty here, so position and rotation are never set, unlike Minecraft.
     */
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Any attribute gets an instance at its default value, while Minecraft returns null for
        // attributes the mob lacks.
        return attributes.computeIfAbsent(attribute, key -> new AttributeInstance(key.value().defaultValue()));
    }

    public void setHealth(float health) {
        // Clamps only from above; Minecraft also clamps at zero.
        this.health = Math.min(health, (float) getAttribute(Attributes.MAX_HEALTH).getValue());
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.get(slot);
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public String toString() {
        StringBuilder text = new StringBuilder(BuiltInRegistries.ENTITY_TYPE.getKey(type) + " \""
                + customName.getString() + "\" " + tags + (persistenceRequired ? " persistent" : "")
                + ": health " + health);
        attributes.forEach((attribute, value) -> text.append(", " + attribute.value().name() + " " + value.getValue()));
        equipment.forEach((slot, item) -> text.append(", " + slot + " " + BuiltInRegistries.ITEM.getKey(item.getItem())
                + " drop " + dropChances.get(slot)));
        return text.toString();
    }
}
