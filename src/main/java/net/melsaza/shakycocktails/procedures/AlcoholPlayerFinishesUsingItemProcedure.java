/*
 * Given the level, an entity and the stack it used, raises that entity's distAlcohol player
 * variable by a per-drink amount, syncs the variables, and, unless the entity is in creative mode,
 * takes one durability point from the stack on the server. Each drink has its own if block with
 * the same three steps, differing only in the amount added. The added amount is undigested
 * alcohol: BloodAlcoholConcentrationProcedure drains distAlcohol into concAlcohol every player
 * tick, so these values set how much concentration a drink eventually produces.
 */
package net.melsaza.shakycocktails.procedures;

import net.melsaza.shakycocktails.init.ShakycocktailsModItems;
import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;

public class AlcoholPlayerFinishesUsingItemProcedure {
	/**
	 * The itemstack is dereferenced without a check, so it must not be null. Amounts are: alcohol
	 * and gin 1, vodka and whiskey 2, tequila 2.5, and every other listed drink 0.5.
	 */
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// Returning here on a null entity comes before any getData call on it.
		if (entity == null)
			return;
		// The blocks are separate ifs, not else-if, so every item check is evaluated in turn, and
		// a stack runs whichever block names its item.
		if (itemstack.getItem() == ShakycocktailsModItems.ALCOHOL.get()) {
			{
				// Takes the attachment object, writes the new total into its field, then syncs;
				// the getData call on the next line reads the attachment again for the current
				// value.
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				// Example: a distAlcohol of 1.25 becomes 2.25 after one unit of alcohol.
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 1;
				// Pushes the updated variables so the other side sees the new total.
				_vars.syncPlayerVariables(entity);
			}
			// getEntityGameType returns null for non-players and for a client player missing from
			// the connection's player list; null is not CREATIVE, so those cases still take
			// durability.
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					// Only a ServerLevel gets the damage call; on a client level the stack is left
					// unchanged.
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
		if (itemstack.getItem() == ShakycocktailsModItems.VODKA.get()) {
			{
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 2;
				_vars.syncPlayerVariables(entity);
			}
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
		if (itemstack.getItem() == ShakycocktailsModItems.WINE.get()) {
			{
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 0.5;
				_vars.syncPlayerVariables(entity);
			}
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
		if (itemstack.getItem() == ShakycocktailsModItems.WHISKEY.get()) {
			{
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 2;
				_vars.syncPlayerVariables(entity);
			}
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
		if (itemstack.getItem() == ShakycocktailsModItems.AMARETTO.get()) {
			{
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 0.5;
				_vars.syncPlayerVariables(entity);
			}
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
		if (itemstack.getItem() == ShakycocktailsModItems.GIN.get()) {
			{
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 1;
				_vars.syncPlayerVariables(entity);
			}
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
		if (itemstack.getItem() == ShakycocktailsModItems.TEQUILA.get()) {
			{
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				// Tequila adds the most of any block here: a player at 0 who drinks tequila and
				// then wine ends at 3.0.
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 2.5;
				_vars.syncPlayerVariables(entity);
			}
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
		if (itemstack.getItem() == ShakycocktailsModItems.CHAMPAGNE.get()) {
			{
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 0.5;
				_vars.syncPlayerVariables(entity);
			}
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
		if (itemstack.getItem() == ShakycocktailsModItems.RUM.get()) {
			{
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 0.5;
				_vars.syncPlayerVariables(entity);
			}
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
		// Four liqueurs share this block and its 0.5 amount, so another liqueur can be added to
		// the condition without a new block.
		if (itemstack.getItem() == ShakycocktailsModItems.TRIPLE_SEC.get() || itemstack.getItem() == ShakycocktailsModItems.CHOCOLATE_LIQUEUR.get() || itemstack.getItem() == ShakycocktailsModItems.COFFE_LIQUEUR.get()
				|| itemstack.getItem() == ShakycocktailsModItems.LIMONCELLO.get()) {
			{
				ShakycocktailsModVariables.PlayerVariables _vars = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);
				_vars.distAlcohol = entity.getData(ShakycocktailsModVariables.PLAYER_VARIABLES).distAlcohol + 0.5;
				_vars.syncPlayerVariables(entity);
			}
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
					if (world instanceof ServerLevel _level)
						itemstack.hurtAndBreak(1, _level, null, _stkprov -> {});
			}
		}
	}

	/**
	 * Reads the game mode from a server player's game-mode manager, or, on a client level, from
	 * the network connection's entry for the player's profile id.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer serverPlayer)
			return serverPlayer.gameMode.getGameModeForPlayer();
		else if (entity instanceof Player player && player.level().isClientSide()) {
			// Reached only when the player's level is client-side.
			PlayerInfo playerInfo = Minecraft.getInstance().getConnection().getPlayerInfo(player.getGameProfile().getId());
			if (playerInfo != null)
				return playerInfo.getGameMode();
		}
		// Non-players, and client players with no list entry, fall through to null.
		return null;
	}
}
