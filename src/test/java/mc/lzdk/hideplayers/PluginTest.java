/*
 * Drives the plugin through console lines on one server that Console starts once per JVM. Online
 * players and kept inventories outlast each test, so every test joins players under its own names.
 * Output is compared as printed text, often cut to one player's "sees" line. The config is changed
 * by text replacement and a reload, then restored after each test.
 */
package mc.lzdk.hideplayers;

import static mc.lzdk.hideplayers.Console.PREFIX;
import static mc.lzdk.hideplayers.Console.run;
import static mc.lzdk.hideplayers.Console.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import mc.lzdk.hideplayers.API.ItemAPI;
import mc.lzdk.hideplayers.API.NBTEditor;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Test;

/**
 * The plugin's features, run from the stand-in server's console.
 */
public class PluginTest {
	
	/**
	 * Expected text of the hide toggle; its HPI=HidePlayersItem tag is what tells it apart from a
	 * look-alike, as onlyTaggedItemsAreToggles checks.
	 */
	private static final String HIDE_ITEM = "INK_SACK:10 x1 [\u00A7f\u00A7cHide Players \u00A77(Right Click), [\u00A7f\u00A77Players are shown., \u00A7f\u00A77Right click to hide them.], [], false, {HPI=HidePlayersItem}]";
	/**
	 * The toggle held while players are hidden, tagged SPI=ShowPlayersItem instead.
	 */
	private static final String SHOW_ITEM = "INK_SACK:8 x1 [\u00A7f\u00A7aShow Players \u00A77(Right Click), [\u00A7f\u00A77Players are hidden., \u00A7f\u00A77Right click to show them.], [], false, {SPI=ShowPlayersItem}]";
	private static final String HIDDEN = PREFIX + "\u00A7cPlayers are now hidden.";
	/**
	 * Config slots count from 1: the default 9 puts the toggle at index 8, and this value puts it
	 * at index 2, as the "2: " outputs expect.
	 */
	private static final String SLOT_3 = "HidePlayers-Item-Slot: 3";
	
	/**
	 * Reloading the default config after each test keeps one test's edits from reaching the next.
	 */
	@After
	public void defaultConfig() throws Exception {
		Console.config();
	}
	
	@Test
	public void startWritesTheConfigAndRegistersTheCommand() {
		// START holds only what the server printed while enabling the plugin.
		assertEquals("HidePlayers v1.0 enabled\n", Console.START);
		assertTrue(Console.CONFIG_WRITTEN);
		assertTrue(run("/HidePlayers").contains("[console] \u00A7aHidePlayers v1.0"));
	}
	
	@Test
	public void joinReplacesLeftoversAndHidesTheNewcomerFromHiders() throws Exception {
		String out = run("join Jade hideplayers.use", "hold Jade 8", "use Jade", "join Jim", "join Joy hideplayers.staff", "sees Jade", "inv Jim");
		// Jim joined after Jade hid players, so he must be hidden from her too; Joy has the staff
		// permission and stays seen.
		assertFalse(seen(out, "Jade").contains("Jim"));
		assertTrue(seen(out, "Jade").contains("Joy"));
		assertTrue(out.contains("8: " + HIDE_ITEM));
		Console.config("HidePlayers-Item-Slot: 9", SLOT_3);
		// Quitting keeps Jade's inventory, so her rejoin must clear the show toggle left at index
		// 8 and place a fresh hide toggle at index 2; the exact match also shows that joining
		// prints nothing.
		out = run("quit Jade", "join Jade", "inv Jade");
		assertEquals("2: " + HIDE_ITEM + "\n", out);
	}
	
	@Test
	public void hideHidesEveryoneButStaffAndVanished() {
		// Hank is vanished through the "vanished" metadata before Hana hides players.
		String out = run("join Hana hideplayers.use", "join Hugo", "join Hedy hideplayers.staff", "join Hank", "vanish Hank", "hold Hana 8", "use Hana", "sees Hana", "inv Hana");
		assertTrue(out.contains("[Hana] " + HIDDEN));
		assertFalse(seen(out, "Hana").contains("Hugo"));
		// Staff and vanished players stay visible, and names come in join order, Hedy before Hank.
		assertTrue(seen(out, "Hana").contains("Hedy, Hank"));
		assertTrue(out.contains("8: " + SHOW_ITEM));
	}
	
	@Test
	public void hideStaffHidesStaffToo() throws Exception {
		// Console.config replaces exact text only, so this pair must match the default file, or
		// the test runs on the default value.
		Console.config("Hide-Staff: false", "Hide-Staff: true");
		assertFalse(seen(run("join Stan hideplayers.use", "join Stella hideplayers.staff", "hold Stan 8", "use Stan", "sees Stan"), "Stan").contains("Stella"));
	}
	
	@Test
	public void showShowsEveryoneAndGivesBackTheHideItem() {
		// The second use shows players again and swaps the toggle back.
		String out = run("join Sam hideplayers.use hideplayers.bypass", "join Sue", "hold Sam 8", "use Sam", "use Sam", "sees Sam", "inv Sam");
		assertTrue(out.contains("[Sam] " + PREFIX + "\u00A7aPlayers are now shown."));
		assertTrue(seen(out, "Sam").contains("Sue"));
		assertTrue(out.contains("8: " + HIDE_ITEM));
	}
	
	@Test
	public void aUseWithinTheCooldownIsRefusedUntilItEnds() throws Exception {
		Console.config("Cooldown-Time: 5", "Cooldown-Time: 1");
		run("join Cole hideplayers.use", "hold Cole 8");
		// Waits until the clock is within 200 ms past a whole second, so the refusal message and
		// the end of the cooldown after the one-second sleep come out the same on every run.
		while(System.currentTimeMillis() % 1000 > 200) {
			Thread.sleep(10);
		}
		// The first use hides players; the second comes inside the one-second cooldown and is
		// refused.
		assertTrue(run("use Cole", "use Cole").contains("[Cole] " + PREFIX + "\u00A7cYou can use this again in 1s."));
		Thread.sleep(1000);
		// The refused use changed nothing, so after the cooldown the next use shows players.
		assertTrue(run("use Cole").contains("Players are now shown."));
	}
	
	@Test
	public void useNeedsTheUsePermissionOrTheWildcard() {
		// Pete has no permission, and Paul has only the hideplayers.* wildcard.
		String out = run("join Pete", "hold Pete 8", "use Pete", "join Paul hideplayers.*", "hold Paul 8", "use Paul");
		assertTrue(out.contains("[Pete] " + PREFIX + "\u00A7cYou do not have permission to do that."));
		assertTrue(out.contains("[Paul] " + HIDDEN));
	}
	
	@Test
	public void clickingTheToggleIsCancelledOrRebuilt() throws Exception {
		run("join Cara");
		Console.config("HidePlayers-Item-Slot: 9", SLOT_3);
		// After the slot moved, clicking the old toggle at index 8 must leave just a fresh toggle
		// at index 2.
		assertEquals("2: " + HIDE_ITEM + "\n", run("click Cara 8", "inv Cara"));
		// In survival mode the click on the toggle is expected to be cancelled, so the toggle
		// stays in its slot.
		assertEquals("2: " + HIDE_ITEM + "\n", run("hold Cara 2", "click Cara 2", "inv Cara"));
		// In creative mode the player's inventory is also closed, and the toggle still ends at
		// index 2.
		assertEquals("[Cara] (inventory closed)\n2: " + HIDE_ITEM + "\n", run("mode Cara creative", "click Cara 2", "inv Cara"));
	}
	
	@Test
	public void droppingTheToggleIsCancelledOrRebuilt() throws Exception {
		run("join Dora");
		Console.config("HidePlayers-Item-Slot: 9", SLOT_3);
		// Dropping either the old toggle at 8 or the current one at 2 ends with only the toggle at
		// index 2.
		assertEquals("2: " + HIDE_ITEM + "\n", run("hold Dora 8", "drop Dora", "inv Dora"));
		assertEquals("2: " + HIDE_ITEM + "\n", run("hold Dora 2", "drop Dora", "inv Dora"));
	}
	
	@Test
	public void quitLeavesTheHidersAndIsShownAgain() {
		run("join Quinn hideplayers.use", "join Quill", "hold Quinn 8", "use Quinn");
		CraftPlayer quinn = Console.player("Quinn");
		CraftPlayer quill = Console.player("Quill");
		// Quinn hid players, so Quill is hidden from her.
		assertFalse(quinn.canSee(quill));
		// The quits, and a join after both players have left, must print nothing, not even an
		// error trace.
		assertEquals("", run("quit Quill", "quit Quinn", "join Quentin"));
		// After the quits, Quinn's player object sees Quill again.
		assertTrue(quinn.canSee(quill));
	}
	
	@Test
	public void infoAndHelpPagesNeedTheReloadPermissionForPlayers() {
		// The console may run every subcommand, but players need hideplayers.reload even for the
		// info and help pages.
		String invalid = PREFIX + "\u00A7cUnknown argument. Type /hp help.";
		String out = run("/hp help", "/hp nope");
		assertTrue(out.contains("[console] \u00A7b/hp reload\u00A7f: "));
		assertTrue(out.contains("[console] " + invalid));
		String denied = "[Nell] " + PREFIX + "\u00A7cYou do not have permission to do that.\n";
		// Nell has no permissions, so both pages are refused with the same line.
		assertEquals(denied + denied, run("join Nell", "Nell /hp", "Nell /hp help"));
		out = run("join Rory hideplayers.reload", "Rory /hp", "Rory /hp help", "Rory /hp nope");
		assertTrue(out.contains("[Rory] \u00A7aHidePlayers v1.0"));
		assertTrue(out.contains("[Rory] \u00A7b/hp reload\u00A7f: "));
		assertTrue(out.contains("[Rory] " + invalid));
	}
	
	@Test
	public void reloadReadsTheConfigAndRebuildsThePlayersItem() throws Exception {
		run("join Rita hideplayers.reload");
		// The file is changed without a reload, so Rita's reload is what brings in the new name.
		Console.write("&cHide Players", "&cHide All");
		String out = run("Rita /hp reload", "inv Rita");
		assertTrue(out.contains("[Rita] " + PREFIX + "\u00A7aConfig reloaded."));
		// Reloading rebuilds the toggle already at index 8 with the new name.
		assertTrue(out.contains("8: INK_SACK:10 x1 [\u00A7f\u00A7cHide All \u00A77(Right Click)"));
		// Console.config restores the default, and its output checks the console's copy of the
		// reload message.
		assertEquals("[console] " + PREFIX + "\u00A7aConfig reloaded.\n", Console.config());
	}
	
	@Test
	public void aBadMaterialIsReportedAndANumericIdWorks() throws Exception {
		String hideMaterial = "Material: INK_SACK\n  Data-Value: 10";
		// Taking the Data-Value line into the match picks only the hide toggle's entry, since the
		// show toggle's entry has another data value.
		Console.config(hideMaterial, "Material: NOPE\n  Data-Value: 10");
		// With the bad material, Mia gets the error and no toggle at all.
		assertEquals("[Mia] " + PREFIX + "\u00A7cInvalid item material: NOPE\n", run("join Mia", "inv Mia"));
		Console.config(hideMaterial, "Material: 1\n  Data-Value: 10");
		// The toggle is given on join, so Mia rejoins; the numeric id 1 is read as STONE, and data
		// 10 is kept.
		assertTrue(run("quit Mia", "join Mia", "inv Mia").startsWith("8: STONE:10 x1"));
	}
	
	@Test
	public void onlyTaggedItemsAreToggles() {
		run("join Tess hideplayers.use");
		CraftPlayer tess = Console.player("Tess");
		// The toggle given on join carries the HPI tag and not the SPI one.
		assertTrue(NBTEditor.hasSameTag(tess.getInventory().getItem(8), "HPI", "HidePlayersItem"));
		assertFalse(NBTEditor.hasSameTag(tess.getInventory().getItem(8), "SPI", "ShowPlayersItem"));
		// An air stack never counts as tagged.
		assertFalse(NBTEditor.hasSameTag(new ItemStack(Material.AIR, 1), "HPI", "HidePlayersItem"));
		ItemStack twin = new ItemStack(Material.INK_SACK, 1, (short) 10);
		// twin copies the toggle's name and lore but has no tag.
		ItemAPI.setLore(ItemAPI.setName(twin, "\u00A7f\u00A7cHide Players \u00A77(Right Click)"), Arrays.asList("\u00A7f\u00A77Players are shown.", "\u00A7f\u00A77Right click to hide them."));
		tess.getInventory().setItem(4, twin);
		// Using the look-alike must do nothing at all.
		assertEquals("", run("hold Tess 4", "use Tess"));
		String out = run("hold Tess 8", "use Tess", "inv Tess");
		// The real toggle swaps to the show toggle, while the look-alike at 4 stays as it was.
		assertTrue(out.contains("4: INK_SACK:10 x1"));
		assertTrue(out.contains("8: " + SHOW_ITEM));
	}

}
