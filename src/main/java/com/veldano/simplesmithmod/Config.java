/*
 * Defines the mod's settings with NeoForge's ModConfigSpec builder and copies the loaded values
 * into plain public static fields for the rest of the mod to read. The static block declares four
 * sections of values: skill, quality multiplier ranges, global scales and quality chances. Each
 * value gets a key, a default, an allowed range and a translation key, and then SPEC is built,
 * which the mod constructor registers as a common config. Each time a ModConfigEvent reaches
 * onLoad, every spec value is copied into its matching field; until then those fields hold zero.
 */
package com.veldano.simplesmithmod;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = Simplesmithmod.MODID)
public class Config {
    /**
     * Declared above the static block on purpose: static initializers run in source order, so
     * BUILDER already exists when the block starts calling push and define on it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * These are handles into the spec rather than values; they are final but assigned inside the
     * static block, so each must be assigned exactly once there for the class to compile.
     */
    private static final ModConfigSpec.IntValue MAX_FORGING_SKILL;
    private static final ModConfigSpec.IntValue SKILL_COST_DIVISOR;

    /**
     * Each quality gets a min and a max multiplier stored as separate entries; the spec checks
     * each one only against its own range, so nothing here keeps a min at or below its max.
     */
    private static final ModConfigSpec.DoubleValue LEGENDARY_MIN;
    private static final ModConfigSpec.DoubleValue LEGENDARY_MAX;
    private static final ModConfigSpec.DoubleValue EXCELLENT_MIN;
    private static final ModConfigSpec.DoubleValue EXCELLENT_MAX;
    private static final ModConfigSpec.DoubleValue GOOD_MIN;
    private static final ModConfigSpec.DoubleValue GOOD_MAX;
    private static final ModConfigSpec.DoubleValue NORMAL_MIN;
    private static final ModConfigSpec.DoubleValue NORMAL_MAX;
    private static final ModConfigSpec.DoubleValue FAILED_MIN;
    private static final ModConfigSpec.DoubleValue FAILED_MAX;

    /**
     * Scale factors, each limited to 0.0 to 1.0 by its range, so as multipliers they can keep or
     * shrink a value but never enlarge it.
     */
    private static final ModConfigSpec.DoubleValue ATTACK_DAMAGE_SCALE;
    private static final ModConfigSpec.DoubleValue ARMOR_SCALE;
    private static final ModConfigSpec.DoubleValue ARMOR_TOUGHNESS_SCALE;
    private static final ModConfigSpec.DoubleValue MINING_SPEED_SCALE;
    private static final ModConfigSpec.DoubleValue GEM_EFFECT_SCALE;
    private static final ModConfigSpec.DoubleValue MAX_DAMAGE_SCALE;

    /**
     * Chance values whose range runs up to 100000, so they are not limited to a 0 to 100
     * percentage; the legendary default is 110.
     */
    private static final ModConfigSpec.DoubleValue LEGENDARY_CHANCE;
    private static final ModConfigSpec.DoubleValue EXCELLENT_CHANCE;
    private static final ModConfigSpec.DoubleValue GOOD_CHANCE;
    private static final ModConfigSpec.DoubleValue NORMAL_CHANCE;

    /**
     * The finished spec, built once at the end of the static block and passed to
     * container.registerConfig by the mod constructor, which ties the config file to these value
     * handles.
     */
    public static final ModConfigSpec SPEC;

    static {
        // Each section is pushed before its values are defined so they land inside it
        BUILDER.push("Skill Settings");
        BUILDER.translation("simplesmithmod.config.skill_settings");

        // defineInRange sets both the default and the accepted bounds; a stored value outside 1 to
        // 1000 is treated as invalid and corrected when the file is loaded.
        MAX_FORGING_SKILL = BUILDER
                .comment("Maximum forging skill level (Default: 50)")
                .translation("simplesmithmod.config.max_forging_skill")
                .defineInRange("maxForgingSkill", 50, 1, 1000);

        // The lower bound of 1 keeps the divisor from being zero in the cost formula this entry
        // describes.
        SKILL_COST_DIVISOR = BUILDER
                .comment("Divisor for calculating XP cost (Default: 10). Cost = Current Level / Divisor + 1")
                .translation("simplesmithmod.config.skill_cost_divisor")
                .defineInRange("skillCostDivisor", 10, 1, 1000);

        BUILDER.pop();

        BUILDER.push("Quality Multipliers");
        BUILDER.translation("simplesmithmod.config.quality_multiplier");

        LEGENDARY_MIN = BUILDER
                .comment("Minimum multiplier for 'Legendary' quality (Default: 2.0)")
                .translation("simplesmithmod.config.legendary_min")
                .defineInRange("legendaryMin", 2.0, 1.0, 100.0);
        LEGENDARY_MAX = BUILDER
                .comment("Maximum multiplier for 'Legendary' quality (Default: 3.0)")
                .translation("simplesmithmod.config.legendary_max")
                .defineInRange("legendaryMax", 3.0, 1.0, 100.0);

        EXCELLENT_MIN = BUILDER
                .comment("Minimum multiplier for 'Excellent' quality (Default: 1.5)")
                .translation("simplesmithmod.config.excellent_min")
                .defineInRange("excellentMin", 1.5, 1.0, 100.0);
        EXCELLENT_MAX = BUILDER
                .comment("Maximum multiplier for 'Excellent' quality (Default: 2.0)")
                .translation("simplesmithmod.config.excellent_max")
                .defineInRange("excellentMax", 2.0, 1.0, 100.0);

        GOOD_MIN = BUILDER
                .comment("Minimum multiplier for 'Good' quality (Default: 1.1)")
                .translation("simplesmithmod.config.good_min")
                .defineInRange("goodMin", 1.1, 1.0, 100.0);
        GOOD_MAX = BUILDER
                .comment("Maximum multiplier for 'Good' quality (Default: 1.5)")
                .translation("simplesmithmod.config.good_max")
                .defineInRange("goodMax", 1.5, 1.0, 100.0);

        NORMAL_MIN = BUILDER
                .comment("Minimum multiplier for 'Normal' quality (Default: 1.0)")
                .translation("simplesmithmod.config.normal_min")
                .defineInRange("normalMin", 1.0, 1.0, 100.0);
        NORMAL_MAX = BUILDER
                .comment("Maximum multiplier for 'Normal' quality (Default: 1.1)")
                .translation("simplesmithmod.config.normal_max")
                .defineInRange("normalMax", 1.1, 1.0, 100.0);

        // Unlike the other qualities, the failed pair is bounded to 0.0 to 1.0, so a failed
        // result's multiplier cannot exceed 1.
        FAILED_MIN = BUILDER
                .comment("Minimum multiplier for 'Failed' quality (Default: 1.0)")
                .translation("simplesmithmod.config.failed_min")
                .defineInRange("failedMin", 0.8, 0.0, 1.0);
        FAILED_MAX = BUILDER
                .comment("Maximum multiplier for 'Failed' quality (Default: 1.1)")
                .translation("simplesmithmod.config.failed_max")
                .defineInRange("failedMax", 0.3, 0.0, 1.0);

        BUILDER.pop();

        BUILDER.push("Global Scale Settings");
        BUILDER.translation("simplesmithmod.config.global_scale_settings");

        ATTACK_DAMAGE_SCALE = BUILDER
                .comment("Attack damage scale multiplier (Default: 1.0)")
                .translation("simplesmithmod.config.attack_damage_scale")
                .defineInRange("AttackDamageScale", 1.0, 0.0, 1.0);

        ARMOR_SCALE = BUILDER
                .comment("Armor scale multiplier (Default: 1.0)")
                .translation("simplesmithmod.config.armor_scale")
                .defineInRange("ArmorScale", 1.0, 0.0, 1.0);

        ARMOR_TOUGHNESS_SCALE = BUILDER
                .comment("Armor toughness scale multiplier (Default: 1.0)")
                .translation("simplesmithmod.config.armor_toughness_scale")
                .defineInRange("ArmorToughnessScale", 1.0, 0.0, 1.0);

        MINING_SPEED_SCALE = BUILDER
                .comment("Block break speed scale multiplier (Default: 1.0)")
                .translation("simplesmithmod.config.mining_speed_scale")
                .defineInRange("MiningSpeedScale", 0.5, 0.0, 1.0);

        GEM_EFFECT_SCALE = BUILDER
                .comment("Gem effect scale multiplier (Default: 1.0)")
                .translation("simplesmithmod.config.gem_effect_scale")
                .defineInRange("GemEffectScale", 1.0, 0.0, 1.0);

        MAX_DAMAGE_SCALE = BUILDER
                .comment("Maximum damage scale multiplier (Default: 1.0)")
                .translation("simplesmithmod.config.max_damage_scale")
                .defineInRange("MaxDamageScale", 1.0, 0.0, 1.0);

        BUILDER.pop();

        BUILDER.push("Configure changes to quality control settings");
        BUILDER.translation("simplesmithmod.config.configure_changes");

        LEGENDARY_CHANCE = BUILDER
                .comment("Configure changes legendary chance")
                .translation("simplesmithmod.config.legend_chance")
                .defineInRange("LegendaryChance", 110.0, 0.0, 100000.0);

        EXCELLENT_CHANCE = BUILDER
                .comment("Configure changes excellent chance")
                .translation("simplesmithmod.config.excellent_chance")
                .defineInRange("ExcellentChance", 80.0, 0.0, 100000.0);

        GOOD_CHANCE = BUILDER
                .comment("Configure changes good chance")
                .translation("simplesmithmod.config.good_chance")
                .defineInRange("GoodChance", 60.0, 0.0, 100000.0);

        NORMAL_CHANCE = BUILDER
                .comment("Configure changes normal chance")
                .translation("simplesmithmod.config.normal_chance")
                .defineInRange("NormalChance", 10.0, 0.0, 100000.0);

        BUILDER.pop();

        // build() must come after the last pop and after every define; a value defined after this
        // call would not belong to SPEC.
        SPEC = BUILDER.build();
    }

    /**
     * Plain copies of the spec values, filled only by onLoad; they are public and non-final, so
     * reads elsewhere see whatever the last load or reload wrote.
     */
    public static int maxForgingSkill;
    public static int skillCostDivisor;

    public static double legendaryMin, legendaryMax;
    public static double excellentMin, excellentMax;
    public static double goodMin, goodMax;
    public static double normalMin, normalMax;
    public static double failedMin, failedMax;

    public static double attackDamageScale;
    public static double armorScale;
    public static double armorToughnessScale;
    public static double miningSpeedScale;
    public static double gemEffectScale;
    public static double maxDamageScale;

    public static double legendaryChance;
    public static double excellentChance;
    public static double goodChance;
    public static double normalChance;

    /**
     * Subscribes to the base ModConfigEvent, so both the first load and later reloads of the file
     * refresh the fields. Values are read here rather than in the static block because a spec
     * value's get() is only valid once the config has been loaded.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {

        maxForgingSkill = MAX_FORGING_SKILL.get();
        skillCostDivisor = SKILL_COST_DIVISOR.get();

        legendaryMin = LEGENDARY_MIN.get();
        legendaryMax = LEGENDARY_MAX.get();
        excellentMin = EXCELLENT_MIN.get();
        excellentMax = EXCELLENT_MAX.get();
        goodMin = GOOD_MIN.get();
        goodMax = GOOD_MAX.get();
        normalMin = NORMAL_MIN.get();
        normalMax = NORMAL_MAX.get();
        failedMin = FAILED_MIN.get();
        failedMax = FAILED_MAX.get();

        attackDamageScale = ATTACK_DAMAGE_SCALE.get();
        armorScale = ARMOR_SCALE.get();
        armorToughnessScale = ARMOR_TOUGHNESS_SCALE.get();
        miningSpeedScale = MINING_SPEED_SCALE.get();
        gemEffectScale = GEM_EFFECT_SCALE.get();
        maxDamageScale = MAX_DAMAGE_SCALE.get();

        legendaryChance = LEGENDARY_CHANCE.get();
        excellentChance = EXCELLENT_CHANCE.get();
        goodChance = GOOD_CHANCE.get();
        normalChance = NORMAL_CHANCE.get();
    }
}
