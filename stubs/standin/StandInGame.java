// Stand-in for the game and NeoForge's loader: loads the mod as FML 4 does for 1.21.1 and plays its jobs.
package standin;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.serialization.JsonOps;
import com.veldano.simplesmithmod.Config;
import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.core.ModAttributes;
import com.veldano.simplesmithmod.core.ModDataComponents;

import dev.shadowsoffire.apotheosis.event.GetItemSocketsEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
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

    /** Starts the game with this mod and the given other mods, such as "apotheosis". */
    public static StandInGame start(String... otherMods) throws Exception {
        StandInGame game = running = new StandInGame();
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        Set<String> mods = new HashSet<>(List.of(otherMods));
        mods.add("simplesmithmod");
        ModList.set(new ModList(mods));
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
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(game.modBus, game.container);
        subscribers.forEach(game::subscribe);
        game.modBus.post(new RegisterEvent());
        game.attributes = game.modBus.post(new EntityAttributeModificationEvent());
        game.modBus.post(new ModConfigEvent.Loading());
        game.modBus.post(new RegisterPayloadHandlersEvent(game.payloads));
        game.modBus.post(new RegisterKeyMappingsEvent(game.keys));
        return game;
    }

    /** Each listener goes on the mod bus when its event is a mod-bus event, else on the game bus. */
    private void subscribe(Class<?> subscriber) {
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

    /** A player joins the server with the attributes that players were given. */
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

    /** A payload from the joined player's client reaches the server, whose main thread runs queued work at once. */
    public static void sendToServer(CustomPacketPayload payload) {
        running.payloads.sendToServer(payload, new IPayloadContext() {
            public Player player() {
                return running.player;
            }

            public CompletableFuture<Void> enqueueWork(Runnable task) {
                return CompletableFuture.runAsync(task, Runnable::run);
            }
        });
    }

    /** Sets one config value by its dotted path, as an edit of the file would, and reloads the configs. */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> void editConfig(String path, T value) {
        for (ModConfig config : container.getConfigs()) {
            ModConfigSpec.ConfigValue<T> entry = (ModConfigSpec.ConfigValue<T>) config.spec().getValue(List.of(path.split("\\.")));
            if (entry != null) {
                entry.set(value);
            }
        }
        modBus.post(new ModConfigEvent.Reloading());
    }

    /** The example: starts the game with the mod and Apotheosis and prints what each job did. */
    public static void main(String[] args) throws Exception {
        StandInGame game = start("apotheosis");
        System.out.println("Loaded mods " + ModList.get().modIds() + "; config: maxForgingSkill " + Config.maxForgingSkill
                + ", skillCostDivisor " + Config.skillCostDivisor + ", gemEffectScale " + Config.gemEffectScale);
        ItemStack legendary = new ItemStack(new Item());
        legendary.set(ModDataComponents.QUALITY.get(), new QualityData("legendary", 1.5));
        System.out.println("Quality saved as " + QualityData.CODEC.encodeStart(JsonOps.INSTANCE, legendary.get(ModDataComponents.QUALITY.get())).getOrThrow());
        System.out.println("Sockets of a legendary stack with 1 socket: " + NeoForge.EVENT_BUS.post(new GetItemSocketsEvent(legendary, 1)).getSockets());
        ServerPlayer player = game.join(5);
        game.pressKey(GLFW.GLFW_KEY_K);
        System.out.println("Level-up key pressed with 5 levels and skill 1: skill " + player.getAttribute(ModAttributes.FORGING_SKILL).getBaseValue()
                + ", levels left " + player.experienceLevel);
        game.editConfig("Global Scale Settings.GemEffectScale", 0.5);
        System.out.println("GemEffectScale edited in the config and reloaded: " + Config.gemEffectScale);
    }
}
