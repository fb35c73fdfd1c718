/*
 * Shows a client-side, searchable and scrollable list of cocktail entries read from the client
 * cocktail cache, with a detailed tooltip for the hovered row. The constructor loads the full
 * list, and init builds the search box and scroll buttons, then filters that list into
 * filteredCocktails. Each search edit filters again and resets scroll and selection. Drawing,
 * clicks and tooltips all read filteredCocktails through scrollOffset and share one row layout:
 * rows start at topPos + 45, are 24 px apart and span x 8..140. Changing that layout in one of the
 * three methods and not the others would put hit boxes out of line with what is drawn.
 */
package net.melsaza.shakycocktails.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.melsaza.shakycocktails.init.ShakycocktailsModScreens;
import net.melsaza.shakycocktails.network.CocktailSyncPacket;
import net.melsaza.shakycocktails.procedures.WorldCocktailRegistryProcedure;
import net.melsaza.shakycocktails.world.inventory.CocktailListGuiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CocktailListGuiScreen extends AbstractContainerScreen<CocktailListGuiMenu> implements ShakycocktailsModScreens.ScreenAccessor {
    private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set to true and back to false inside updateMenuState with nothing in between, so it reads
	 * false at any other time.
	 */
	private boolean menuStateUpdateActive = false;
    
    /**
     * filteredCocktails is always a new list built by filterCocktails, so the screen never changes
     * allCocktails itself.
     */
    private List<WorldCocktailRegistryProcedure.CocktailEntry> allCocktails;
    private List<WorldCocktailRegistryProcedure.CocktailEntry> filteredCocktails;
    /**
     * Index in filteredCocktails of the top visible row; scrollDown caps it at size minus
     * maxVisibleEntries, so with 10 entries it runs from 0 to 6.
     */
    private int scrollOffset = 0;
    /**
     * Four rows of 24 px from topPos + 45 fill the list area down to about topPos + 141.
     */
    private final int maxVisibleEntries = 4;
    private EditBox searchBox;
    /**
     * Compared by reference in renderCocktailList, so the highlight shows only while that same
     * entry object is in filteredCocktails.
     */
    private WorldCocktailRegistryProcedure.CocktailEntry selectedCocktail = null;
    
    Button button_scroll_up;
    Button button_scroll_down;

	/**
	 * Runs before init, so allCocktails is filled by the time init filters it; searchBox is still
	 * null here.
	 */
	public CocktailListGuiScreen(CocktailListGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Match the texture size, because renderBg passes these values both as the drawn region
		// and as the texture dimensions.
		this.imageWidth = 176;
		this.imageHeight = 166;
        loadCocktails();
	}
	
	/**
	 * Nothing happens between setting and clearing the flag, so this call has no effect on the
	 * screen.
	 */
	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		
		menuStateUpdateActive = false;
	}
    private static final ResourceLocation texture = ResourceLocation.parse("shakycocktails:textures/screens/cocktail_list_gui.png");
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The list and the hover tooltip are drawn after super.render, so they are painted over
        // the background texture and the widgets.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        
        // Render cocktail entries
        renderCocktailList(guiGraphics, mouseX, mouseY);
        
        // Render tooltips for cocktails
        renderCocktailTooltip(guiGraphics, mouseX, mouseY);
        
        // This is the container's own slot tooltip, drawn after the cocktail tooltip.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
    @Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The shader colour is reset so a tint left by earlier drawing does not colour the
		// texture; blending is on only for this blit so its transparent pixels show through.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
        guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        RenderSystem.disableBlend();
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // The focused search box gets the key first, so typing in it never triggers screen
        // shortcuts. The default handler closes the screen on the inventory key, and keeping every
        // key but Escape from it keeps that key from closing the screen while the user is typing.
        if (searchBox != null && searchBox.isFocused()) {
            // Consumes the key if the box handled it or if it is anything other than Escape, so
            // only Escape falls through to the close branch below.
            if (searchBox.keyPressed(key, scanCode, modifiers) || key != 256) {
                return true;
            }
        }
        
        if (key == 256) { // ESC key
            // Closes through the player's container close rather than only dropping the screen.
            this.minecraft.player.closeContainer();
            return true;
        }
        return super.keyPressed(key, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        // Typed characters go to the focused search box first; anything it refuses passes to the
        // default handler.
        if (searchBox != null && searchBox.isFocused()) {
            if (searchBox.charTyped(character, modifiers)) {
                return true;
            }
        }
        return super.charTyped(character, modifiers);
    }

	@Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // renderLabels coordinates are relative to the panel corner, unlike the list drawing,
        // which adds leftPos and topPos itself.
        guiGraphics.drawString(this.font, "Cocktail Database", 8, 6, 0xFFD700, false);
        
        // Show total count
        if (filteredCocktails != null) {
            // Counts the filtered list, so the number shrinks while a search is active.
            String countText = filteredCocktails.size() + " cocktails";
            guiGraphics.drawString(this.font, countText, 8, this.imageHeight - 15, 0xFFAAAAAA, false);
        }
    }

    @Override
    public void init() {
        // super.init sets leftPos and topPos, which every widget position below depends on.
        super.init();
        
        // Create search box
        this.searchBox = new EditBox(this.font, this.leftPos + 8, this.topPos + 20, 120, 12, Component.literal("Search..."));
        this.searchBox.setMaxLength(50);
        // The responder runs on each text change, so the list is filtered again as the user types.
        this.searchBox.setResponder(this::onSearchChanged);
        this.addRenderableWidget(this.searchBox);
        
        // Create scroll buttons
    this.button_scroll_up = Button.builder(Component.literal("▲"), e -> scrollUp())
            .bounds(this.leftPos + 150, this.topPos + 50, 22, 18).build();
        this.addRenderableWidget(this.button_scroll_up);
        
    this.button_scroll_down = Button.builder(Component.literal("▼"), e -> scrollDown())
            .bounds(this.leftPos + 150, this.topPos + 110, 22, 18).build();
        this.addRenderableWidget(this.button_scroll_down);
        
        // Load current cocktails
        filterCocktails();
    }

    private void loadCocktails() {
        // Load directly from client cache
        this.allCocktails = CocktailSyncPacket.ClientCocktailCache.getCachedCocktails();
        
        // This branch has no body; an empty cache leaves the list empty until refreshCocktailData
        // is called.
        if (this.allCocktails.isEmpty() && this.world.isClientSide()) {
            // Cache is empty, wait for sync
        }
    }

    /**
     * Reloads from the cache and filters again with the current search text; scroll position and
     * selection are left as they are.
     */
    public void refreshCocktailData() {
        loadCocktails();
        filterCocktails();
    }

    private void onSearchChanged(String searchText) {
        filterCocktails();
        // Without this reset, a shorter result could leave the offset past the end: with offset 6
        // and 2 matches the row count is min(4, 2 - 6), which is negative, and no rows are drawn.
        this.scrollOffset = 0; // Reset scroll when searching
        this.selectedCocktail = null; // Clear selection when searching
    }

    private void filterCocktails() {
        if (this.allCocktails == null) {
            return;
        }
        
        // Before init runs, searchBox is null and this falls back to an empty search, which copies
        // the whole list.
        String searchText = this.searchBox != null ? this.searchBox.getValue().toLowerCase() : "";
        
        if (searchText.isEmpty()) {
            this.filteredCocktails = new java.util.ArrayList<>(this.allCocktails);
        } else {
            // A case-insensitive substring match on name, discoverer or any raw ingredient id; ids
            // are not reformatted first, so "triple sec" with a space does not match "triple_sec".
            this.filteredCocktails = this.allCocktails.stream()
                .filter(cocktail -> 
                    cocktail.name.toLowerCase().contains(searchText) ||
                    cocktail.discoveredBy.toLowerCase().contains(searchText) ||
                    cocktail.ingredients.stream().anyMatch(ing -> ing.toLowerCase().contains(searchText))
                )
                .collect(Collectors.toList());
        }
    }

    private void scrollUp() {
        // Stops at 0, so scrolling up at the top does nothing.
        if (this.scrollOffset > 0) {
            this.scrollOffset--;
        }
    }

    private void scrollDown() {
        if (this.filteredCocktails != null) {
            // With 10 entries maxScroll is 6; with 3 entries it is 0, so scrolling down is a no-op
            // until there are more than four.
            int maxScroll = Math.max(0, this.filteredCocktails.size() - maxVisibleEntries);
            if (this.scrollOffset < maxScroll) {
                this.scrollOffset++;
            }
        }
    }

    private void renderCocktailList(GuiGraphics graphics, int mouseX, int mouseY) {
        if (this.filteredCocktails == null) {
            return;
        }
        
        // The empty-list message replaces the rows and also shows when a search matches nothing.
        if (this.filteredCocktails.isEmpty()) {
            graphics.drawString(this.font, "No cocktails discovered yet!", this.leftPos + 10, this.topPos + 60, 0xFFAAAAAA, false);
            graphics.drawString(this.font, "Create cocktails to build", this.leftPos + 10, this.topPos + 75, 0xFFAAAAAA, false);
            graphics.drawString(this.font, "the database!", this.leftPos + 10, this.topPos + 90, 0xFFAAAAAA, false);
            return;
        }
        
        int startY = this.topPos + 45;
        int entryHeight = 24;
        
        // The row count is min(4, size - offset): 6 entries at offset 2 give 4 rows, 5 entries at
        // offset 3 give 2.
        for (int i = 0; i < Math.min(maxVisibleEntries, this.filteredCocktails.size() - this.scrollOffset); i++) {
            WorldCocktailRegistryProcedure.CocktailEntry cocktail = this.filteredCocktails.get(this.scrollOffset + i);
            int y = startY + (i * entryHeight);
            
            // Background for entry
            boolean isHovered = mouseX >= this.leftPos + 8 && mouseX <= this.leftPos + 140 && 
                               mouseY >= y && mouseY <= y + entryHeight - 2;
            boolean isSelected = cocktail == this.selectedCocktail;
            
            // Selection takes precedence over hover, so a selected row keeps its colour under the
            // mouse.
            int bgColor = isSelected ? 0xFF404040 : (isHovered ? 0xFF303030 : 0xFF1A1A1A);
            graphics.fill(this.leftPos + 8, y, this.leftPos + 140, y + entryHeight - 2, bgColor);
            
            // Cocktail name
            int alcoholStrength = calculateAlcoholStrength(cocktail.ingredients);
            int nameColor = getStrengthColor(alcoholStrength);
            
            graphics.drawString(this.font, cocktail.name, this.leftPos + 10, y + 4, nameColor, false);
            
            // Discoverer info
            graphics.drawString(this.font, "by " + cocktail.discoveredBy, this.leftPos + 10, y + 14, 0xFFAAAAAA, false);
            
            // Crafted count
            graphics.drawString(this.font, cocktail.timesCrafted + "x", this.leftPos + 120, y + 9, 0xFF888888, false);
        }
    }
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button (0) can select a row.
        if (button == 0) { // Left click
            // Check if clicking on a cocktail entry
            if (this.filteredCocktails != null) {
                int startY = this.topPos + 45;
                int entryHeight = 24;
                
                for (int i = 0; i < Math.min(maxVisibleEntries, this.filteredCocktails.size() - this.scrollOffset); i++) {
                    int y = startY + (i * entryHeight);
                    
                    if (mouseX >= this.leftPos + 8 && mouseX <= this.leftPos + 140 && 
                        mouseY >= y && mouseY <= y + entryHeight - 2) {
                        // The selection lasts until the search text changes.
                        this.selectedCocktail = this.filteredCocktails.get(this.scrollOffset + i);
                        return true; // Only consume the event if we clicked on an entry
                    }
                }
            }
        }
        // Clicks outside any row reach the default handler, so the search box and scroll buttons
        // still receive them.
        return super.mouseClicked(mouseX, mouseY, button);
    }
    private void renderCocktailTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        // An empty list has no rows to hover.
        if (this.filteredCocktails == null || this.filteredCocktails.isEmpty()) {
            return;
        }
        
        int startY = this.topPos + 45;
        int entryHeight = 24;
        
        for (int i = 0; i < Math.min(maxVisibleEntries, this.filteredCocktails.size() - this.scrollOffset); i++) {
            WorldCocktailRegistryProcedure.CocktailEntry cocktail = this.filteredCocktails.get(this.scrollOffset + i);
            int y = startY + (i * entryHeight);
            
            // Check if mouse is hovering over this entry
            if (mouseX >= this.leftPos + 8 && mouseX <= this.leftPos + 140 && 
                mouseY >= y && mouseY <= y + entryHeight - 2) {
                
                // Create detailed tooltip
                List<Component> tooltipLines = new java.util.ArrayList<>();
                
                // Title
                int alcoholStrength = calculateAlcoholStrength(cocktail.ingredients);
                int nameColor = getStrengthColor(alcoholStrength);
                tooltipLines.add(Component.literal(cocktail.name).withColor(nameColor));
                
                // Ingredients section
                tooltipLines.add(Component.literal(""));
                tooltipLines.add(Component.literal("Ingredients:").withColor(0xFFD700));
                
                // Format ingredients with quantities
                Map<String, Integer> ingredientCounts = getIngredientCounts(cocktail.ingredients);
                for (Map.Entry<String, Integer> entry : ingredientCounts.entrySet()) {
                    String ingredient = formatIngredientName(entry.getKey());
                    int count = entry.getValue();
                    String ingredientText = "• " + ingredient;
                    if (count > 1) {
                        ingredientText += " x" + count;
                    }
                    tooltipLines.add(Component.literal(ingredientText).withColor(0xFFFFFFFF));
                }
                
                // Alcohol concentration
                tooltipLines.add(Component.literal(""));
                String concentrationLevel = getConcentrationLevel(alcoholStrength);
                // The label and the colour come from the same strength and share the thresholds
                // 50/35/20/10, so they always agree.
                tooltipLines.add(Component.literal("Alcohol: " + concentrationLevel + " (" + alcoholStrength + "%)").withColor(nameColor));
                
                // Potion effects
                List<String> effects = getEffectDescriptions(cocktail.ingredients);
                if (!effects.isEmpty()) {
                    tooltipLines.add(Component.literal("Effects:").withColor(0xFFD700));
                    for (String effect : effects) {
                        tooltipLines.add(Component.literal("• " + effect).withColor(0xFF87CEEB));
                    }
                }
                
                // Stats
                tooltipLines.add(Component.literal(""));
                tooltipLines.add(Component.literal("Discovered by: " + cocktail.discoveredBy).withColor(0xFFAAAAAA));
                tooltipLines.add(Component.literal("Crafted " + cocktail.timesCrafted + " times").withColor(0xFF90EE90));
                
                // Render the tooltip
                graphics.renderTooltip(this.font, tooltipLines.stream().map(Component::getVisualOrderText).toList(), mouseX, mouseY);
                break;
            }
        }
    }
    private Map<String, Integer> getIngredientCounts(List<String> ingredients) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (String ingredient : ingredients) {
            // Counting into a LinkedHashMap keeps the ingredients in the order they first appear.
            counts.put(ingredient, counts.getOrDefault(ingredient, 0) + 1);
        }
        return counts;
    }
    
    /**
     * Only the first character is upper-cased and underscores become spaces, so "triple_sec" shows
     * as "Triple sec"; substring(0, 1) requires at least one character.
     */
    private String formatIngredientName(String ingredient) {
        // Convert ingredient names to readable format
        return ingredient.substring(0, 1).toUpperCase() + ingredient.substring(1).replace("_", " ");
    }
    
    /**
     * Bands are checked from the top down, so 38 gives "High" and 9 gives "Very Low".
     */
    private String getConcentrationLevel(int strength) {
        if (strength >= 50) return "Very High";
        if (strength >= 35) return "High";
        if (strength >= 20) return "Medium";
        if (strength >= 10) return "Low";
        return "Very Low";
    }
    
    private List<String> getEffectDescriptions(List<String> ingredients) {
        List<String> effects = new java.util.ArrayList<>();
        Set<String> uniqueEffects = new java.util.HashSet<>();
        
        for (String ingredient : ingredients) {
            String effect = getIngredientEffectDescription(ingredient);
            // HashSet.add returns false for a repeat, so wine and limoncello together list
            // "Regeneration" only once, at the first one's position.
            if (effect != null && uniqueEffects.add(effect)) {
                effects.add(effect);
            }
        }
        
        return effects;
    }
    
    private String getIngredientEffectDescription(String ingredient) {
        // Return readable descriptions of what each ingredient does
        return switch (ingredient) {
            case "vodka" -> "Strength";
            case "whiskey" -> "Damage Resistance";
            case "wine" -> "Regeneration";
            case "amaretto" -> "Absorption";
            case "alcohol" -> "Nausea";
            case "gin" -> "Jump Boost";
            case "rum" -> "Speed";
            case "tequila" -> "Haste";
            case "triple_sec" -> "Luck";
            case "limoncello" -> "Regeneration";
            case "chocolate_liqueur" -> "Saturation";
            // This key must be spelled the same as the ingredient id and as the matching case in
            // getIngredientAlcoholStrength, or that ingredient gets no effect line.
            case "coffe_liqueur" -> "Haste";
            case "grape" -> "Luck";
            case "lemon" -> "Speed";
            case "orange" -> "Health Boost";
            case "cherry" -> "Fire Resistance";
            case "almond" -> "Night Vision";
            case "tonic" -> "Water Breathing";
            case "coffee_beans" -> "Night Vision";
            case "energy_drink" -> "Speed";
            case "sugar" -> "Slowness";
            case "ice" -> "Conduit Power";
            case "honey" -> "Slow Falling";
            case "cream" -> "Dolphin's Grace";
            default -> null;
        };
    }
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // A positive scrollY (wheel up) moves up one row per event and a negative one moves down;
        // only a zero value reaches the default handler.
        if (scrollY > 0) {
            scrollUp();
            return true;
        } else if (scrollY < 0) {
            scrollDown();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
    /**
     * Worked example: vodka (40), gin (47), lemon and sugar give total 87 over 2 spirits, so the
     * integer average is 43; the 2 mixers take off 6, giving 37, which is "High" and orange.
     */
    private int calculateAlcoholStrength(List<String> ingredients) {
        int totalStrength = 0;
        int alcoholCount = 0;
        
        for (String ingredient : ingredients) {
            int strength = getIngredientAlcoholStrength(ingredient);
            if (strength > 0) {
                totalStrength += strength;
                alcoholCount++;
            }
        }
        
        // With no alcoholic ingredient the strength is 0, shown in grey as "Very Low".
        if (alcoholCount == 0) return 0;
        
        // Average strength, but reduce it based on number of non-alcoholic mixers
        int averageStrength = totalStrength / alcoholCount;
        int mixerCount = ingredients.size() - alcoholCount;
        
        if (mixerCount > 0) {
            // The floor of 5 applies only when mixers are present: wine (12) with three mixers
            // would give 3, which is raised to 5.
            averageStrength = Math.max(5, averageStrength - (mixerCount * 3));
        }
        
        return Math.min(95, averageStrength);
    }
    /**
     * A result of 0 is what makes an ingredient count as a mixer in calculateAlcoholStrength.
     */
    private int getIngredientAlcoholStrength(String ingredient) {
        return switch (ingredient) {
            case "alcohol" -> 95;     // Pure alcohol
            case "vodka" -> 40;       // 80 proof
            case "whiskey" -> 43;     // 86 proof
            case "gin" -> 47;         // 94 proof
            case "rum" -> 40;         // 80 proof
            case "tequila" -> 38;     // 76 proof
            case "triple_sec" -> 35;  // 70 proof
            case "wine" -> 12;        // 24 proof
            case "amaretto" -> 24;    // 48 proof
            case "limoncello" -> 28;  // 56 proof
            case "chocolate_liqueur" -> 20;  // 40 proof
            case "coffe_liqueur" -> 26;      // 52 proof
            default -> 0;             // Non-alcoholic mixers
        };
    }
    /**
     * Uses the same thresholds as getConcentrationLevel, so each colour goes with one
     * concentration label.
     */
    private int getStrengthColor(int strength) {
        if (strength >= 50) return 0xFFFF5555;  // Red - very strong
        if (strength >= 35) return 0xFFFFAA00;  // Orange - strong
        if (strength >= 20) return 0xFFFFFF55;  // Yellow - medium
        if (strength >= 10) return 0xFF55FF55;  // Light green - weak
        return 0xFFAAAAAA; // Gray - very weak or non-alcoholic
    }
}
