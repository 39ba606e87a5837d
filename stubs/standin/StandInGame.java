// Stand-in for the game and NeoForge's loader: loads the mod as FML 4 does for 1.21.1 and plays its jobs.
package standin;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.serialization.JsonOps;
import com.veldano.simplesmithmod.Config;
import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.core.ModAttributes;
import com.veldano.simplesmithmod.core.ModDataComponents;

import dev.shadowsoffire.apotheosis.event.GetItemSocketsEvent;
import dev.shadowsoffire.apotheosis.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.socket.gem.Purity;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.AttributeBonus;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.EnchantmentBonus;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.MultiAttrBonus;
import dev.shadowsoffire.apothic_attributes.modifiers.StackAttributeModifiersEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInGame {
    private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final ModContainer container = new ModContainer();
    private final PayloadRegistrar payloads = new PayloadRegistrar();
    private final List<KeyMapping> keys = new ArrayList<>();
    private static StandInGame running;
    private EntityAttributeModificationEvent attributes;
    private ServerPlayer player;

    /** Starts the game with this mod and the given other mods. */
    public static StandInGame start(String... otherMods) throws Exception {
        StandInGame game = running = new StandInGame();
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        ModList.set(new ModList(Stream.concat(Stream.of("simplesmithmod"), Stream.of(otherMods)).toList()));
        // The mod file is the class root that holds neoforge.mods.toml; its classes are read, not loaded.
        Path root = Path.of(StandInGame.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.desc.equals(Type.getDescriptor(Mod.class))) {
                        modClass = Class.forName(Type.getObjectType(node.name).getClassName());
                    } else if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class))) {
                        subscribers.add(Class.forName(Type.getObjectType(node.name).getClassName()));
                    }
                }
            }
        }
        // Needs a constructor taking exactly the bus and container; FML also accepts fewer of
        // these, other orders and a side parameter.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(game.modBus, game.container);
        subscribers.forEach(game::subscribe);
        game.modBus.post(new RegisterEvent());
        game.attributes = game.modBus.post(new EntityAttributeModificationEvent());
        game.modBus.post(new ModConfigEvent.Loading());
        game.modBus.post(new RegisterPayloadHandlersEvent(game.payloads));
        game.modBus.post(new RegisterKeyMappingsEvent(game.keys));
        return game;
    }

    /** Listeners of mod-bus events go on the mod bus, the others on the game bus. */
    private void subscribe(Class<?> subscriber) {
        // Every subscriber is registered whatever sides its annotation names; FML registers one
        // only when the running side is among them.
        for (Method method : subscriber.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                Class<? extends Event> type = method.getParameterTypes()[0].asSubclass(Event.class);
                method.setAccessible(true);
                (IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(type, event -> {
                    try {
                        method.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    /** A player joins with the attributes given to players. */
    public ServerPlayer join(int experienceLevels) {
        player = new ServerPlayer(attributes.getAttributes(EntityType.PLAYER));
        player.experienceLevel = experienceLevels;
        return player;
    }

    /** The client's player presses a key, then the client ticks. */
    public void pressKey(int key) {
        keys.forEach(mapping -> mapping.click(key));
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** The player hovers a stack, whose tooltip is about to be drawn. */
    public void hover(ItemStack stack) {
        NeoForge.EVENT_BUS.post(new RenderTooltipEvent.Pre(stack));
    }

    /** A payload from the client reaches the server, whose main thread runs queued work at once. */
    public static void sendToServer(CustomPacketPayload payload) {
        // The player is the last one to join, whoever sent the payload; NeoForge gives the player
        // of the connection it came on.
        running.payloads.sendToServer(payload, new IPayloadContext() {
            public Player player() {
                return running.player;
            }

            public CompletableFuture<Void> enqueueWork(Runnable task) {
                return CompletableFuture.runAsync(task, Runnable::run);
            }
        });
    }

    /** Sets a config value by its dotted path, as a file edit would, and reloads the configs. */
    @SuppressWarnings("unchecked")
    public <T> void editConfig(String path, T value) {
        for (ModConfig config : container.getConfigs()) {
            ModConfigSpec.ConfigValue<T> entry = (ModConfigSpec.ConfigValue<T>) config.spec().getValue(List.of(path.split("\\.")));
            if (entry != null) {
                entry.set(value);
            }
        }
        modBus.post(new ModConfigEvent.Reloading());
    }

    /** The example: starts the game with Apotheosis and prints what each job did. */
    public static void main(String[] args) throws Exception {
        StandInGame game = start("apotheosis");
        System.out.println("Loaded " + ModList.get().modIds() + " with maxForgingSkill " + Config.maxForgingSkill
                + ", skillCostDivisor " + Config.skillCostDivisor + ", gemEffectScale " + Config.gemEffectScale);
        ServerPlayer player = game.join(5);
        game.pressKey(GLFW.GLFW_KEY_K);
        System.out.println("Level-up key pressed with 5 levels and skill 1: skill "
                + player.getAttribute(ModAttributes.FORGING_SKILL).getBaseValue() + ", levels " + player.experienceLevel);
        ItemStack stack = new ItemStack(new Item());
        stack.set(ModDataComponents.QUALITY.get(), new QualityData("legendary", 1.5));
        System.out.println("Quality " + QualityData.CODEC.encodeStart(JsonOps.INSTANCE, stack.get(ModDataComponents.QUALITY.get())).getOrThrow()
                + " turns 1 socket into " + NeoForge.EVENT_BUS.post(new GetItemSocketsEvent(stack, 1)).getSockets());
        GemInstance gem = new GemInstance(Purity.NORMAL);
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("example", "gem");
        AttributeBonus attribute = new AttributeBonus(id, ModAttributes.FORGING_SKILL, Map.of(Purity.NORMAL, 4.0));
        MultiAttrBonus multi = new MultiAttrBonus(id, List.of(new MultiAttrBonus.ModifierInst(ModAttributes.FORGING_SKILL, Map.of(Purity.NORMAL, 2.0))));
        EnchantmentBonus enchanting = new EnchantmentBonus(Holder.direct(new Enchantment()), Map.of(Purity.NORMAL, 3));
        StackAttributeModifiersEvent modifiers = new StackAttributeModifiersEvent(stack);
        attribute.addModifiers(gem, modifiers);
        multi.addModifiers(gem, modifiers);
        ItemEnchantments.Mutable levels = new ItemEnchantments.Mutable();
        enchanting.getEnchantmentLevels(gem, new GetEnchantmentLevelEvent(stack, levels));
        game.hover(stack);
        System.out.println("Gems of +4, +2 and +3 levels on it apply " + modifiers.getModifiers(ModAttributes.FORGING_SKILL) + " and "
                + levels.keySet().stream().map(levels::getLevel).toList() + " levels; its tooltip: " + attribute.getSocketBonusTooltip(gem)
                + " | " + multi.getSocketBonusTooltip(gem) + " | " + enchanting.getSocketBonusTooltip(gem));
    }
}
