// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

/** What the game sends to the player's client (chat, drops it sees) goes to the output as a line. */
public class ServerPlayer extends Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
	public Connection connection;
	private final Consumer<String> output;
	private int containerCounter;

	public ServerPlayer(ServerLevel level, GameProfile gameProfile, Consumer<String> output) {
		super(level, gameProfile);
		this.output = output;
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	@Override
	public boolean isCreative() {
		return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
	}

	public boolean setGameMode(GameType gameType) {
		boolean changed = gameMode.changeGameModeForPlayer(gameType);
		if (connection != null)
			connection.playerInfo().setGameMode(gameType);
		return changed;
	}

	@Override
	public void sendSystemMessage(Component message) {
		output.accept("[chat] " + ChatFormatting.stripFormatting(message.getString()));
	}

	@Override
	public void drop(ItemStack stack, boolean includeThrowerName) {
		// Only logged; the game spawns an item entity.
		if (!stack.isEmpty())
			output.accept("[drop] " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount());
	}

	/** NeoForge's openMenu: the position is written as extra data for the client's menu. */
	public OptionalInt openMenu(MenuProvider menuProvider, BlockPos pos) {
		// Ignores shouldTriggerClientSideContainerClosingOnOpen, which in the game also closes the
		// client screen.
		if (containerMenu != null)
			doCloseContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = menuProvider.createMenu(containerCounter, getInventory(), this);
		if (menu == null)
			return OptionalInt.empty();
		containerMenu = menu;
		RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
		extraData.writeBlockPos(pos);
		connection.openScreen(menu.getType(), containerCounter, menuProvider.getDisplayName(), extraData);
		return OptionalInt.of(containerCounter);
	}

	public void doCloseContainer() {
		if (containerMenu != null)
			containerMenu.removed(this);
		containerMenu = null;
	}

	@Override
	public void closeContainer() {
		doCloseContainer();
		connection.closeScreen();
	}
}
