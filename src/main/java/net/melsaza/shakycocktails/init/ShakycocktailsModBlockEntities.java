/*
 * Declares the block entity types of the shakycocktails namespace through a deferred register,
 * then attaches an item-handler capability to each of them. Each type is built lazily from a
 * constructor reference and the matching block holder in ShakycocktailsModBlocks, so nothing is
 * created until the register fires on the mod event bus. registerCapabilities runs later, on the
 * capability event, and calls get() on every holder, so it relies on these types having been
 * registered by then. Every capability exposes the block entity's own inventory, seen as a
 * WorldlyContainer, through a sided wrapper.
 */
package net.melsaza.shakycocktails.init;

import net.melsaza.shakycocktails.block.entity.CoffeBeanCrop0BlockEntity;
import net.melsaza.shakycocktails.block.entity.CoffeBeanCrop1BlockEntity;
import net.melsaza.shakycocktails.block.entity.CoffeBeanCrop2BlockEntity;
import net.melsaza.shakycocktails.block.entity.CoffeBeanCrop3BlockEntity;
import net.melsaza.shakycocktails.block.entity.FermenterBlockEntity;
import net.melsaza.shakycocktails.block.entity.GrapeBushStage0BlockEntity;
import net.melsaza.shakycocktails.block.entity.GrapeBushStage1BlockEntity;
import net.melsaza.shakycocktails.block.entity.GrapeBushStage2BlockEntity;
import net.melsaza.shakycocktails.block.entity.GrapeBushStage3BlockEntity;
import net.melsaza.shakycocktails.block.entity.LemonBushStage0BlockEntity;
import net.melsaza.shakycocktails.block.entity.LemonBushStage1BlockEntity;
import net.melsaza.shakycocktails.block.entity.LemonBushStage2BlockEntity;
import net.melsaza.shakycocktails.block.entity.LemonBushStage3BlockEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ShakycocktailsModBlockEntities {
	/**
	 * Collects block entity types under the shakycocktails namespace; entries are created only
	 * once this register is attached to the mod event bus and the block entity type registry is
	 * filled.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "shakycocktails");

	/**
	 * Each holder uses the same path as its block, for example grape_bush_stage_0 both here and in
	 * ShakycocktailsModBlocks; calling a holder's get() before registration has run throws instead
	 * of returning a value.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GrapeBushStage0BlockEntity>> GRAPE_BUSH_STAGE_0 = register("grape_bush_stage_0", ShakycocktailsModBlocks.GRAPE_BUSH_STAGE_0, GrapeBushStage0BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GrapeBushStage1BlockEntity>> GRAPE_BUSH_STAGE_1 = register("grape_bush_stage_1", ShakycocktailsModBlocks.GRAPE_BUSH_STAGE_1, GrapeBushStage1BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GrapeBushStage2BlockEntity>> GRAPE_BUSH_STAGE_2 = register("grape_bush_stage_2", ShakycocktailsModBlocks.GRAPE_BUSH_STAGE_2, GrapeBushStage2BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GrapeBushStage3BlockEntity>> GRAPE_BUSH_STAGE_3 = register("grape_bush_stage_3", ShakycocktailsModBlocks.GRAPE_BUSH_STAGE_3, GrapeBushStage3BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LemonBushStage0BlockEntity>> LEMON_BUSH_STAGE_0 = register("lemon_bush_stage_0", ShakycocktailsModBlocks.LEMON_BUSH_STAGE_0, LemonBushStage0BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LemonBushStage1BlockEntity>> LEMON_BUSH_STAGE_1 = register("lemon_bush_stage_1", ShakycocktailsModBlocks.LEMON_BUSH_STAGE_1, LemonBushStage1BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LemonBushStage2BlockEntity>> LEMON_BUSH_STAGE_2 = register("lemon_bush_stage_2", ShakycocktailsModBlocks.LEMON_BUSH_STAGE_2, LemonBushStage2BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LemonBushStage3BlockEntity>> LEMON_BUSH_STAGE_3 = register("lemon_bush_stage_3", ShakycocktailsModBlocks.LEMON_BUSH_STAGE_3, LemonBushStage3BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FermenterBlockEntity>> FERMENTER = register("fermenter", ShakycocktailsModBlocks.FERMENTER, FermenterBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CoffeBeanCrop0BlockEntity>> COFFE_BEAN_CROP_0 = register("coffe_bean_crop_0", ShakycocktailsModBlocks.COFFE_BEAN_CROP_0, CoffeBeanCrop0BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CoffeBeanCrop1BlockEntity>> COFFE_BEAN_CROP_1 = register("coffe_bean_crop_1", ShakycocktailsModBlocks.COFFE_BEAN_CROP_1, CoffeBeanCrop1BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CoffeBeanCrop2BlockEntity>> COFFE_BEAN_CROP_2 = register("coffe_bean_crop_2", ShakycocktailsModBlocks.COFFE_BEAN_CROP_2, CoffeBeanCrop2BlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CoffeBeanCrop3BlockEntity>> COFFE_BEAN_CROP_3 = register("coffe_bean_crop_3", ShakycocktailsModBlocks.COFFE_BEAN_CROP_3, CoffeBeanCrop3BlockEntity::new);
	
	/**
	 * Cuts a registration down to a name, a block holder and a constructor; the returned holder is
	 * typed to the concrete block entity class, so callers can use it without casts.
	 */
	private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> register(String registryname, DeferredHolder<Block, Block> block, BlockEntityType.BlockEntitySupplier<T> supplier) {
		// block.get() sits inside the supplier so the block is resolved when the type is built,
		// not when this class loads; the type is valid only on that one block, and build(null)
		// supplies no data fixer type.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.of(supplier, block.get()).build(null));
	}
	
	/**
	 * Registers one provider per type; the provider runs each time something queries the item
	 * handler of a block entity of that type, with the queried side as context.
	 */
	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// The cast throws ClassCastException if the block entity class does not implement
		// WorldlyContainer; SidedInvWrapper uses the side to limit which slots are visible and
		// whether inserting and extracting are allowed.
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, GRAPE_BUSH_STAGE_0.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, GRAPE_BUSH_STAGE_1.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, GRAPE_BUSH_STAGE_2.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, GRAPE_BUSH_STAGE_3.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, LEMON_BUSH_STAGE_0.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, LEMON_BUSH_STAGE_1.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, LEMON_BUSH_STAGE_2.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, LEMON_BUSH_STAGE_3.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		// The fermenter is wrapped the same way as the crop stages, so any code that queries the
		// capability reaches its slots only as its WorldlyContainer side rules allow.
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, FERMENTER.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, COFFE_BEAN_CROP_0.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, COFFE_BEAN_CROP_1.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, COFFE_BEAN_CROP_2.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, COFFE_BEAN_CROP_3.get(), (blockEntity, context) -> new SidedInvWrapper((WorldlyContainer) blockEntity, context));
	}
}
