/*
 * Drives a full-screen post-processing shader on the client that follows the drunk level. It loads
 * the shader while drunkenness is above a threshold and unloads it after a short idle period. A
 * render-stage listener reads the per-player shader opt-out and the shared drunk state each frame.
 * It keeps the static fields in step with the camera, window and dimension, and pushes strength
 * and oscillation values into the loaded chain as uniforms. The loaded flag and last-seen fields
 * persist across frames and are touched only from this render callback.
 */
package net.melsaza.shakycocktails.procedures;

import net.melsaza.shakycocktails.network.ShakycocktailsModVariables;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ProDrunkShaderProcedure {
    private static final ResourceLocation PIPELINE = ResourceLocation.parse("shaders/post/master.json");

    /**
     * Tracks whether this class believes its pipeline is the active effect; it is reset whenever
     * the renderer reports no effect, so a load is retried.
     */
    private static boolean loaded = false;
    private static long lastActiveMs = 0L;
    private static CameraType lastCam = null;
    /**
     * These start at values no real frame produces, so the first frame always counts as a change
     * and triggers a load.
     */
    private static int lastW = -1, lastH = -1, lastDimId = Integer.MIN_VALUE;

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onRender(RenderLevelStageEvent event) {
        // The event fires once per stage, so restricting it to one stage runs this logic once per
        // frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_WEATHER) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        var pv = mc.player.getData(ShakycocktailsModVariables.PLAYER_VARIABLES);

        if (!pv.clientAllowShaders) {
            forceShutdown(mc);
            return;
        }

        // With a menu open the active timestamp is not refreshed, so the shader unloads once the
        // grace period has passed.
        if (mc.screen != null) {
            maybeIdleUnload(mc, System.currentTimeMillis(), false);
            return;
        }

        DrunkStateProcedure s = DrunkStateProcedure.INSTANCE;
        // Example: a drunk value of 0.05 leaves the effect inactive, while 0.1 activates it.
        boolean active = s.drunk > 0.08f;
        long now = System.currentTimeMillis();
        if (active) lastActiveMs = now;

        CameraType cam = mc.options.getCameraType();
        int w = mc.getWindow().getWidth();
        int h = mc.getWindow().getHeight();
        // Only the hash of the dimension id is kept, so dimensions are compared by hash.
        int dimId = mc.level.dimension().location().hashCode();

        // camera mode, window size or dimension changes require reloading the post chain
        boolean needsReload = false;
        if (lastCam != cam) { needsReload = true; lastCam = cam; }
        if (lastW != w || lastH != h) { needsReload = true; lastW = w; lastH = h; }
        if (lastDimId != dimId) { needsReload = true; lastDimId = dimId; }

        PostChain chain = mc.gameRenderer.currentEffect();
        // Another component can clear the renderer's effect; dropping the flag here makes the
        // branch below load it again.
        if (loaded && chain == null) loaded = false;

        if (active && (!loaded || needsReload)) {
            if (chain != null) {
                try { mc.gameRenderer.shutdownEffect(); } catch (Exception ignored) {}
            }

            try {
                mc.gameRenderer.loadEffect(PIPELINE);
                // The flag reflects whether the renderer actually produced a chain, not just
                // whether the call returned.
                loaded = mc.gameRenderer.currentEffect() != null;
                chain = mc.gameRenderer.currentEffect();
            } catch (Exception e) {
                loaded = false;
                chain = null;
            }
        }

        if (!active) {
            maybeIdleUnload(mc, now, false);
            return;
        }

        if (loaded && chain != null) {
            try {
                chain.setUniform("DrunkStrength", s.drunk);
                chain.setUniform("TimeOsc", s.timeOsc);
            } catch (Exception ignored) {}
        } else {
            // If the effect is active but has no chain, clearing the flag makes the next frame
            // attempt the load again.
            loaded = false;
        }
    }

    private static void maybeIdleUnload(Minecraft mc, long now, boolean stillActive) {
        if (stillActive) return;
        if (!loaded) return;
        if (mc.gameRenderer.currentEffect() == null) return;

        // unload only after the effect has been inactive for a short grace period
        if (now - lastActiveMs > 750L) {
            try { mc.gameRenderer.shutdownEffect(); } catch (Exception ignored) {}
            loaded = false;
        }
    }

    private static void forceShutdown(Minecraft mc) {
        if (loaded && mc.gameRenderer.currentEffect() != null) {
            try { mc.gameRenderer.shutdownEffect(); } catch (Exception ignored) {}
        }
        loaded = false;
    }
}
