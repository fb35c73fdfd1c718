// The host (see README): loads the mod as NeoForge would and plays the player's actions; it names no class of the mod.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays the server with one player and the client beside it. Actions come one a line; what the
 * game would show the player comes back as lines: [chat], [drop], [effect], [tooltip], and so on.
 */
public class Host {
	private static boolean loaded;
	public final MinecraftServer server;
	public final ServerLevel level;
	public final ServerPlayer player;
	public final Minecraft client;
	private final Consumer<String> out;

	public static void main(String[] args) throws Exception {
		Path world = null;
		long seed = 0;
		String file = null;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--world" -> world = Path.of(args[++i]);
				case "--seed" -> seed = Long.parseLong(args[++i]);
				default -> file = args[i];
			}
		}
		loadMod();
		Host host = new Host(world != null ? world : Files.createTempDirectory("world"), seed, System.out::println);
		try (BufferedReader in = file == null ? new BufferedReader(new InputStreamReader(System.in)) : Files.newBufferedReader(Path.of(file))) {
			for (String line; (line = in.readLine()) != null;) {
				if (!line.isBlank() && !line.startsWith("#")) {
					System.out.println("> " + line);
					host.perform(line);
				}
			}
		}
		host.save();
	}

	/**
	 * Loads the mod once a JVM, as NeoForge does: the @Mod class named in neoforge.mods.toml gets
	 * the mod bus, the @EventBusSubscriber classes are registered, then the registry events (blocks,
	 * items, the rest), common setup, payloads, capabilities and screens.
	 */
	public static synchronized void loadMod() throws Exception {
		if (loaded)
			return;
		loaded = true;
		ClassLoader loader = Host.class.getClassLoader();
		URL toml = loader.getResource("META-INF/neoforge.mods.toml");
		String text;
		try (InputStream in = toml.openStream()) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher modIdMatch = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
		if (!modIdMatch.find())
			throw new IllegalStateException("No modId in " + toml);
		String modId = modIdMatch.group(1);
		Path root = new File(toml.toURI()).toPath().getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path path : files.filter(p -> p.toString().endsWith(".class")).toList()) {
				String name = root.relativize(path).toString().replace(File.separatorChar, '.');
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
			}
		}
		Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
				.orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
		// The game's own blocks, items, effects and registries are there before any mod.
		List.of(Blocks.AIR, Items.AIR, MobEffects.LUCK, NeoForgeRegistries.ATTACHMENT_TYPES);
		IEventBus modBus = BusBuilder.builder().build();
		modClass.getConstructor(IEventBus.class).newInstance(modBus);
		for (Class<?> c : classes) {
			EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId)))
				(subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
		}
		for (Registry<?> registry : BuiltInRegistries.REGISTRY)
			modBus.post(new RegisterEvent(registry));
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new RegisterMenuScreensEvent());
	}

	/** A world in the given folder (what was saved there is loaded), its player logged in. */
	public Host(Path worldFolder, long seed, Consumer<String> out) throws IOException {
		this.out = out;
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
		server = new MinecraftServer(worldFolder, seed);
		level = server.overworld();
		player = new ServerPlayer(level, profile, out);
		level.players().add(player);
		client = new Minecraft(new ClientPacketListener(player));
		client.level = new ClientLevel(seed);
		client.player = new LocalPlayer(client, client.level, profile);
		player.connection = new Connection(client, out);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void save() throws IOException {
		for (ServerLevel each : server.getAllLevels())
			each.save();
	}

	public void perform(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			switch (a[0]) {
				case "hold" -> player.setItemInHand(hand(a[1]), new ItemStack(item(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
				case "select" -> player.getInventory().selected = Integer.parseInt(a[1]);
				case "sneak" -> player.setShiftKeyDown(a[1].equals("on"));
				case "mode" -> player.setGameMode(GameType.valueOf(a[1].toUpperCase()));
				case "use" -> use();
				case "click" -> click(pos(a));
				case "setblock" -> level.setBlockAndUpdate(pos(a), block(a[4]).defaultBlockState());
				case "tick" -> {
					for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--)
						tick();
				}
				case "wake" -> NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(player, false, true));
				case "tooltip" -> player.getItemInHand(hand(a[1])).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.Default.NORMAL)
						.forEach(c -> out.accept("[tooltip] " + ChatFormatting.stripFormatting(c.getString())));
				case "insert" -> insert(pos(a), new ItemStack(item(a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 1));
				case "extract" -> extract(pos(a), Integer.parseInt(a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 64);
				case "inv" -> inventory();
				case "effects" -> player.getActiveEffects().forEach(e -> out.accept("[effect] " + BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value()) + " amplifier " + e.getAmplifier() + " duration " + e.getDuration()));
				case "vars" -> out.accept("[vars] " + variables(player));
				case "block" -> block(pos(a));
				case "client" -> client();
				default -> out.accept("[error] unknown action " + a[0]);
			}
		} catch (RuntimeException e) {
			out.accept("[error] " + e);
		}
	}

	private static InteractionHand hand(String name) {
		return name.equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
	}

	private static Item item(String id) {
		Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
		if (item == null)
			throw new IllegalArgumentException("unknown item " + id);
		return item;
	}

	private static Block block(String id) {
		Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id));
		if (block == null)
			throw new IllegalArgumentException("unknown block " + id);
		return block;
	}

	private static BlockPos pos(String[] a) {
		return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
	}

	/** Right-click in the air: a use that starts (a drink) runs to its end. */
	private void use() {
		ItemStack stack = player.getMainHandItem();
		InteractionResultHolder<ItemStack> result = stack.use(level, player, InteractionHand.MAIN_HAND);
		if (result.getObject() != stack)
			player.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
		player.completeUsingItem();
	}

	/** Right-click on the top of a block: the event, the block with the item, the block alone, then the item. */
	private void click(BlockPos pos) {
		BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false);
		// Only cancellation is read here; NeoForge also honours the event's separate choices to
		// deny the block's use or the item's use.
		if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)).isCanceled()) {
			out.accept("[cancelled]");
			return;
		}
		ItemStack stack = player.getMainHandItem();
		BlockState state = level.getBlockState(pos);
		if (!player.isShiftKeyDown() || (stack.isEmpty() && player.getOffhandItem().isEmpty())) {
			// Only the main hand is tried; the game goes on to the off hand when the main hand
			// does not consume the click.
			ItemInteractionResult result = state.useItemOn(stack, level, player, InteractionHand.MAIN_HAND, hit);
			if (result.consumesAction() || (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && state.useWithoutItem(level, player, hit).consumesAction()))
				return;
		}
		// The game skips this while the item is on cooldown; no cooldown is checked here.
		if (!stack.isEmpty())
			stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
	}

	/** One game tick on the server, then the client's player tick and one frame. */
	private void tick() {
		server.getAllLevels().forEach(ServerLevel::tick);
		client.player.tick();
		PostChain before = client.gameRenderer.currentEffect();
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_WEATHER));
		PostChain after = client.gameRenderer.currentEffect();
		if (after != before)
			out.accept(after == null ? "[effect] shut down" : "[effect] loaded " + after.getName());
	}

	private IItemHandler handler(BlockPos pos, Direction side) {
		IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, side);
		if (handler == null)
			throw new IllegalStateException("no item handler at " + pos);
		return handler;
	}

	/** As a hopper above the block: into the first slots that take it. */
	private void insert(BlockPos pos, ItemStack stack) {
		IItemHandler handler = handler(pos, Direction.UP);
		int count = stack.getCount();
		for (int slot = 0; slot < handler.getSlots() && !stack.isEmpty(); slot++)
			stack = handler.insertItem(slot, stack, false);
		out.accept("[insert] " + (count - stack.getCount()) + " in, " + stack.getCount() + " left");
	}

	/** As a hopper below the block. */
	private void extract(BlockPos pos, int slot, int count) {
		ItemStack stack = handler(pos, Direction.DOWN).extractItem(slot, count, false);
		out.accept("[extract] " + (stack.isEmpty() ? "nothing" : describe(stack)));
	}

	private void inventory() {
		out.accept("[main] " + describe(player.getMainHandItem()));
		out.accept("[off] " + describe(player.getOffhandItem()));
		for (int i = 0; i < 36; i++)
			if (!player.getInventory().getItem(i).isEmpty())
				out.accept("[slot " + i + "] " + describe(player.getInventory().getItem(i)));
	}

	private void block(BlockPos pos) {
		BlockEntity blockEntity = level.getBlockEntity(pos);
		StringBuilder line = new StringBuilder("[block] " + level.getBlockState(pos));
		if (blockEntity instanceof Container container)
			for (int i = 0; i < container.getContainerSize(); i++)
				if (!container.getItem(i).isEmpty())
					line.append(" | ").append(i).append(": ").append(describe(container.getItem(i)));
		out.accept(line.toString());
	}

	private void client() {
		out.accept("[client] vars " + variables(client.player));
		PostChain effect = client.gameRenderer.currentEffect();
		out.accept("[client] effect " + (effect == null ? "none" : effect.getName() + " " + effect.getUniforms()));
		out.accept("[client] screen " + (client.screen == null ? "none" : client.screen.getTitle().getString()));
	}

	/** Every serializable attachment of the player, as saved. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static String variables(Player player) {
		StringBuilder line = new StringBuilder();
		for (ResourceLocation id : NeoForgeRegistries.ATTACHMENT_TYPES.keySet()) {
			AttachmentType type = NeoForgeRegistries.ATTACHMENT_TYPES.get(id);
			if (type.isSerializable())
				line.append(id).append(' ').append(((INBTSerializable) player.getData(() -> type)).serializeNBT(player.registryAccess()));
		}
		return line.toString();
	}

	public static String describe(ItemStack stack) {
		if (stack.isEmpty())
			return "empty";
		StringBuilder line = new StringBuilder(stack.getItem() + " x" + stack.getCount() + " \"" + ChatFormatting.stripFormatting(stack.getHoverName().getString()) + "\"");
		if (stack.isDamageableItem())
			line.append(" damage ").append(stack.getDamageValue()).append('/').append(stack.getMaxDamage());
		if (stack.has(DataComponents.CUSTOM_DATA))
			line.append(" data ").append(stack.get(DataComponents.CUSTOM_DATA));
		PotionContents potion = stack.get(DataComponents.POTION_CONTENTS);
		if (potion != null) {
			line.append(" potion");
			potion.potion().ifPresent(p -> line.append(' ').append(p.value().getName()));
			potion.customColor().ifPresent(color -> line.append(String.format(" color #%06X", color)));
			for (MobEffectInstance e : potion.getAllEffects())
				line.append(' ').append(BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value())).append('/').append(e.getAmplifier()).append('/').append(e.getDuration());
		}
		return line.toString();
	}
}
