/*
 * Keeps a shaker's recipe state and the tables used to name cocktails. Ingredients are stored as a
 * string list under the "ingredients" key of the shaker stack's custom data. addIngredient appends
 * to that list, getIngredients reads it back in insertion order, clearIngredients drops it, and
 * the counting checks re-read it on every call. getIngredientName turns an item into the
 * ingredient string that this list, the recipe keys and the effect tables all share.
 * getCocktailName sorts a list into a key and looks it up, making and remembering a random name
 * when no recipe matches.
 */
package net.melsaza.shakycocktails.procedures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.melsaza.shakycocktails.init.ShakycocktailsModItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

public class CocktailDataProcedure {
	/**
	 * Cap on the total number of entries in a shaker. canAddIngredient checks it,
	 * getRemainingSlots subtracts from it, and CocktailEffectsProcedure compares a list's size
	 * against it.
	 */
	public static final int MAX_INGREDIENTS = 5;
	/**
	 * Cap on copies of one ingredient in a shaker, enforced only inside canAddIngredient.
	 */
	public static final int MAX_SAME_INGREDIENT = 3;

	/**
	 * Holds the random names made by getCocktailName, keyed by combination key. Because the map is
	 * static, a combination keeps one name for every shaker while the class is loaded.
	 */
	private static final Map<String, String> savedCocktails = new HashMap<>();
	/**
	 * Fixed names keyed by the comma-joined, alphabetically sorted strings from
	 * createCombinationKey, so an entry only matches when its key is written in that sorted order.
	 * Repeated ingredients appear as repeated entries, as in "amaretto,amaretto,whiskey".
	 */
	private static final Map<String, String> predefinedCocktails = new HashMap<>();

	/**
	 * Word pools for generated names: 16 adjectives times 16 nouns gives 256 possible names, so
	 * two different combinations can end up with the same name.
	 */
	private static final String[] adjectives = { "Smoky", "Golden", "Ruby", "Crystal", "Midnight", "Sunset", "Frozen", "Blazing", "Velvet", "Silver", "Diamond", "Emerald", "Royal", "Wild", "Secret", "Ancient" };
	private static final String[] nouns = { "Dream", "Thunder", "Whisper", "Storm", "Fire", "Ice", "Shadow", "Light", "Wind", "Moon", "Star", "Ocean", "Mountain", "River", "Phoenix", "Dragon" };

	static {

		predefinedCocktails.put("amaretto,whiskey", "Godfather");
		predefinedCocktails.put("lemon,whiskey", "Whiskey Sour");
		predefinedCocktails.put("cherry,whiskey", "Manhattan");
		predefinedCocktails.put("orange,whiskey", "Old Fashioned");

		predefinedCocktails.put("lemon,vodka", "Moscow Mule");
		predefinedCocktails.put("orange,vodka", "Screwdriver");
		predefinedCocktails.put("cherry,vodka", "Bloody Mary");
		predefinedCocktails.put("grape,vodka", "Purple Rain");

		predefinedCocktails.put("grape,wine", "Sangria");
		predefinedCocktails.put("lemon,wine", "Wine Spritzer");
		predefinedCocktails.put("orange,wine", "Mulled Wine");

		predefinedCocktails.put("almond,amaretto", "Amaretto Sour");
		predefinedCocktails.put("amaretto,cherry", "Italian Kiss");
		predefinedCocktails.put("amaretto,lemon", "Amaretto Fizz");

		predefinedCocktails.put("alcohol,lemon", "Lemon Drop");
		predefinedCocktails.put("alcohol,orange", "Orange Crush");
		predefinedCocktails.put("alcohol,grape", "Grape Smash");

		predefinedCocktails.put("cherry,lemon,vodka", "Cherry Lemon Drop");
		predefinedCocktails.put("amaretto,cherry,whiskey", "Italian Godfather");
		predefinedCocktails.put("grape,orange,wine", "Fruit Sangria");
		predefinedCocktails.put("almond,amaretto,whiskey", "Nutty Godfather");
		predefinedCocktails.put("amaretto,amaretto,whiskey", "Double Godfather");
		predefinedCocktails.put("lemon,vodka,vodka", "Strong Moscow Mule");
		predefinedCocktails.put("cherry,vodka,vodka", "Double Bloody Mary");
		predefinedCocktails.put("lemon,whiskey,whiskey", "Double Whiskey Sour");
		predefinedCocktails.put("cherry,grape,vodka", "Purple Cherry");
		predefinedCocktails.put("almond,amaretto,orange", "Sicilian Sunset");
		predefinedCocktails.put("grape,lemon,wine", "Mediterranean Mix");
		predefinedCocktails.put("cherry,orange,whiskey", "Autumn Breeze");

		predefinedCocktails.put("cherry,lemon", "Cherry Lemonade");
		predefinedCocktails.put("grape,orange", "Fruit Punch");
		predefinedCocktails.put("almond,cherry", "Cherry Almond");
		predefinedCocktails.put("lemon,orange", "Citrus Blend");

		predefinedCocktails.put("rum,lime", "Mojito");
		predefinedCocktails.put("orange,rum", "Rum Punch");
		predefinedCocktails.put("cherry,rum", "Cherry Daiquiri");
		predefinedCocktails.put("gin,tonic", "Gin & Tonic");
		predefinedCocktails.put("gin,lemon", "Gin Fizz");
		predefinedCocktails.put("orange,triple_sec", "Orange Margarita");
		predefinedCocktails.put("lemon,limoncello", "Lemon Drop Martini");
		predefinedCocktails.put("cherry,chocolate_liqueur", "Chocolate Cherry");
		predefinedCocktails.put("coffe_liqueur,coffee_beans", "Espresso Martini");
		predefinedCocktails.put("energy_drink,vodka", "Red Bull Vodka");
		predefinedCocktails.put("energy_drink,rum", "Rum Energy");
	}

	/**
	 * Reports whether one more of this ingredient fits, without changing the stack. addIngredient
	 * checks nothing itself, so callers must ask here first. Example: with vodka, vodka, vodka,
	 * lemon the size 4 is below 5, but vodka already counts 3, so vodka is refused and lemon is
	 * accepted.
	 */
	public static boolean canAddIngredient(ItemStack shaker, String ingredient) {
		List<String> currentIngredients = getIngredients(shaker);

		if (currentIngredients.size() >= MAX_INGREDIENTS) {
			return false;
		}

		int sameIngredientCount = 0;
		for (String existing : currentIngredients) {
			if (existing.equals(ingredient)) {
				sameIngredientCount++;
			}
		}

		return sameIngredientCount < MAX_SAME_INGREDIENT;
	}

	/**
	 * Free places, recomputed from the stored list on each call; for example, 2 stored ingredients
	 * leave 3.
	 */
	public static int getRemainingSlots(ItemStack shaker) {
		List<String> ingredients = getIngredients(shaker);
		return MAX_INGREDIENTS - ingredients.size();
	}

	/**
	 * Counts exact string matches in the stored list, the same tally that canAddIngredient
	 * compares with MAX_SAME_INGREDIENT.
	 */
	public static int getIngredientCount(ItemStack shaker, String ingredient) {
		List<String> ingredients = getIngredients(shaker);
		int count = 0;
		for (String existing : ingredients) {
			if (existing.equals(ingredient)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Appends one ingredient with no limit check. copyTag returns a copy, so the edited tag must
	 * be written back with set; without that step the shaker keeps its old list.
	 */
	public static void addIngredient(ItemStack shaker, String ingredient) {
		CustomData customData = shaker.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		CompoundTag tag = customData.copyTag();

		// A missing key, or a list holding another type than strings, gives an empty list, so the
		// first ingredient starts a fresh list.
		ListTag ingredients = tag.getList("ingredients", Tag.TAG_STRING);
		ingredients.add(StringTag.valueOf(ingredient));

		tag.put("ingredients", ingredients);
		shaker.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	/**
	 * Builds a new list in insertion order. A stack with no custom data, or without the key,
	 * yields an empty list.
	 */
	public static List<String> getIngredients(ItemStack shaker) {
		CustomData customData = shaker.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		CompoundTag tag = customData.copyTag();
		ListTag ingredients = tag.getList("ingredients", Tag.TAG_STRING);

		List<String> result = new ArrayList<>();
		for (int i = 0; i < ingredients.size(); i++) {
			result.add(ingredients.getString(i));
		}
		return result;
	}

	/**
	 * Copying first leaves the caller's list untouched, and sorting makes the key independent of
	 * the order ingredients were added. Example: whiskey, amaretto, amaretto becomes
	 * "amaretto,amaretto,whiskey", which names "Double Godfather".
	 */
	public static String createCombinationKey(List<String> ingredients) {
		List<String> sorted = new ArrayList<>(ingredients);
		Collections.sort(sorted);
		return String.join(",", sorted);
	}

	/**
	 * Predefined names win over generated ones. A combination seen for the first time gets a
	 * random adjective and noun, and that name is stored so later calls with the same ingredients,
	 * in any order, return it again.
	 */
	public static String getCocktailName(List<String> ingredients) {
		String combinationKey = createCombinationKey(ingredients);

		if (predefinedCocktails.containsKey(combinationKey)) {
			return predefinedCocktails.get(combinationKey);
		}

		if (savedCocktails.containsKey(combinationKey)) {
			return savedCocktails.get(combinationKey);
		}

		// A fresh Random is made on each call; repeat calls only get the same name through the
		// savedCocktails lookup above.
		Random random = new Random();
		String adjective = adjectives[random.nextInt(adjectives.length)];
		String noun = nouns[random.nextInt(nouns.length)];
		String generatedName = adjective + " " + noun;

		savedCocktails.put(combinationKey, generatedName);
		return generatedName;
	}

	/**
	 * Removes only the ingredients key, so other custom data on the shaker survives and
	 * getIngredients then returns an empty list.
	 */
	public static void clearIngredients(ItemStack shaker) {
		CustomData customData = shaker.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		CompoundTag tag = customData.copyTag();
		tag.remove("ingredients");
		shaker.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	/**
	 * Maps an item to the ingredient string stored in the shaker and used as a key in the recipe,
	 * effect and colour tables. Several strings differ from the item names: tonic water gives
	 * "tonic", honey bottle gives "honey" and milk bucket gives "cream". Each of the 24 items that
	 * isValidIngredient accepts has an explicit check here.
	 */
	public static String getIngredientName(ItemStack item) {
		if (item.getItem() == ShakycocktailsModItems.VODKA.get())
			return "vodka";
		if (item.getItem() == ShakycocktailsModItems.WHISKEY.get())
			return "whiskey";
		if (item.getItem() == ShakycocktailsModItems.WINE.get())
			return "wine";
		if (item.getItem() == ShakycocktailsModItems.RUM.get())
			return "rum";
		if (item.getItem() == ShakycocktailsModItems.GIN.get())
			return "gin";
		if (item.getItem() == ShakycocktailsModItems.ALCOHOL.get())
			return "alcohol";
		if (item.getItem() == ShakycocktailsModItems.TEQUILA.get())
			return "tequila";
		if (item.getItem() == ShakycocktailsModItems.AMARETTO.get())
			return "amaretto";
		if (item.getItem() == ShakycocktailsModItems.TRIPLE_SEC.get())
			return "triple_sec";
		if (item.getItem() == ShakycocktailsModItems.LIMONCELLO.get())
			return "limoncello";
		if (item.getItem() == ShakycocktailsModItems.CHOCOLATE_LIQUEUR.get())
			return "chocolate_liqueur";
		if (item.getItem() == ShakycocktailsModItems.COFFE_LIQUEUR.get())
			return "coffe_liqueur";
		if (item.getItem() == ShakycocktailsModItems.GRAPE.get())
			return "grape";
		if (item.getItem() == ShakycocktailsModItems.LEMON.get())
			return "lemon";
		if (item.getItem() == ShakycocktailsModItems.ORANGE.get())
			return "orange";
		if (item.getItem() == ShakycocktailsModItems.CHERRY.get())
			return "cherry";
		if (item.getItem() == ShakycocktailsModItems.ALMOND.get())
			return "almond";
		if (item.getItem() == ShakycocktailsModItems.TONIC_WATER.get())
			return "tonic";
		if (item.getItem() == ShakycocktailsModItems.COFFE_BEANS.get())
			return "coffee_beans";
		if (item.getItem() == ShakycocktailsModItems.ENERGY_DRINK.get())
			return "energy_drink";
		if (item.getItem() == Items.SUGAR)
			return "sugar";
		if (item.getItem() == Items.ICE)
			return "ice";
		if (item.getItem() == Items.HONEY_BOTTLE)
			return "honey";
		if (item.getItem() == Items.MILK_BUCKET)
			return "cream";

		// Any other item falls back to its lowercased string form with the "minecraft:" and
		// "shakycocktails:" prefixes removed.
		return item.getItem().toString().toLowerCase().replace("minecraft:", "").replace("shakycocktails:", "");
	}

	/**
	 * True for the twelve spirit and liqueur items; fruits, mixers and vanilla items do not count.
	 */
	public static boolean isAlcohol(ItemStack item) {
		return item.getItem() == ShakycocktailsModItems.VODKA.get() || item.getItem() == ShakycocktailsModItems.WHISKEY.get() || item.getItem() == ShakycocktailsModItems.WINE.get() || item.getItem() == ShakycocktailsModItems.AMARETTO.get() || item.getItem() == ShakycocktailsModItems.ALCOHOL.get() || item.getItem() == ShakycocktailsModItems.GIN.get()
				|| item.getItem() == ShakycocktailsModItems.RUM.get() || item.getItem() == ShakycocktailsModItems.TEQUILA.get() || item.getItem() == ShakycocktailsModItems.TRIPLE_SEC.get() || item.getItem() == ShakycocktailsModItems.LIMONCELLO.get() || item.getItem() == ShakycocktailsModItems.CHOCOLATE_LIQUEUR.get()
				|| item.getItem() == ShakycocktailsModItems.COFFE_LIQUEUR.get();
	}

	/**
	 * Accepts the same 24 items that getIngredientName checks explicitly: 20 mod items plus sugar,
	 * ice, honey bottle and milk bucket.
	 */
	public static boolean isValidIngredient(ItemStack item) {
		if (item.getItem() == ShakycocktailsModItems.VODKA.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.WHISKEY.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.WINE.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.AMARETTO.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.ALCOHOL.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.GRAPE.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.LEMON.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.ORANGE.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.CHERRY.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.ALMOND.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.GIN.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.RUM.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.TEQUILA.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.TRIPLE_SEC.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.LIMONCELLO.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.CHOCOLATE_LIQUEUR.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.COFFE_LIQUEUR.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.TONIC_WATER.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.COFFE_BEANS.get())
			return true;
		if (item.getItem() == ShakycocktailsModItems.ENERGY_DRINK.get())
			return true;
		if (item.getItem() == Items.SUGAR)
			return true;
		if (item.getItem() == Items.ICE)
			return true;
		if (item.getItem() == Items.HONEY_BOTTLE)
			return true;
		if (item.getItem() == Items.MILK_BUCKET)
			return true;
		return false;
	}

	/**
	 * Only the vanilla glass bottle counts as a glass.
	 */
	public static boolean isValidGlass(ItemStack item) {
		if (item.getItem() == Items.GLASS_BOTTLE)
			return true;

		return false;
	}

	/**
	 * Returns a new single potion stack with no contents set, whatever item is passed in.
	 */
	public static ItemStack createCocktailFromGlass(ItemStack glass) {
		if (glass.getItem() == Items.GLASS_BOTTLE) {
			return new ItemStack(Items.POTION);
		}
		return new ItemStack(Items.POTION);
	}

	/**
	 * A glass bottle gives "bottle"; other items fall back to the same prefix-stripped string form
	 * used in getIngredientName.
	 */
	public static String getGlassName(ItemStack glass) {
		if (glass.getItem() == Items.GLASS_BOTTLE)
			return "bottle";
		return glass.getItem().toString().toLowerCase().replace("minecraft:", "").replace("shakycocktails:", "");
	}
}
