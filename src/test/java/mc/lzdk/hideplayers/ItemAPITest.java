/*
 * Calls the ItemAPI helpers directly, with no console lines. Meta setters are checked by reading
 * the stack's text back. Skull owners and createItem failures are checked by the error messages
 * they send. hasInvSpace is checked against a player inventory filled slot by slot.
 */
package mc.lzdk.hideplayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mc.lzdk.hideplayers.API.ItemAPI;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventoryPlayer;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ItemAPITest {
	
	/**
	 * The text StringAPI.sendError gives with DARK_RED, which each ItemAPI error message is
	 * expected to start with.
	 */
	private static final String ERROR = "\u00A74Error\u00A7f: \u00A7c";
	
	@Test
	public void metaHelpersChangeTheStackGiven() {
		ItemStack item = new ItemStack(Material.STONE, 1);
		// Each helper is expected to change and return the stack it gets, so after this nesting
		// the one stack item carries name A, lore B, the flag and the unbreakable setting.
		ItemAPI.setUnbreakable(ItemAPI.addItemFlag(ItemAPI.setLore(ItemAPI.setName(item, "A"), Arrays.asList("B")), ItemFlag.HIDE_ENCHANTS), true);
		assertEquals("STONE:0 x1 [A, [B], [HIDE_ENCHANTS], true, null]", item.toString());
		ItemAPI.setUnbreakable(ItemAPI.removeItemFlag(ItemAPI.removeLore(ItemAPI.removeName(item), Arrays.asList("B")), ItemFlag.HIDE_ENCHANTS), false);
		// The removals are expected to leave an empty name and empty lists rather than nulls.
		assertEquals("STONE:0 x1 [, [], [], false, null]", item.toString());
		// A null flag is expected to leave the stack unbreakable.
		assertTrue(ItemAPI.setUnbreakable(item, null).toString().endsWith("true, null]"));
	}
	
	@Test
	public void onlyASkullGetsAnOwner() {
		List<String> messages = new ArrayList<String>();
		ItemStack skull = ItemAPI.setSkullOwner(new ItemStack(Material.SKULL_ITEM, 1, (short) 3), "Steve", messages::add);
		// The owner shows as the last field of the stack's text.
		assertTrue(skull.toString().endsWith(", Steve]"));
		// A stack that is not a skull comes back without an owner, and exactly one error goes to
		// the message sink.
		assertEquals("STONE:0 x1 [null, null, [], false, null]", ItemAPI.setSkullOwner(new ItemStack(Material.STONE, 1), "Steve", messages::add).toString());
		assertEquals(Arrays.asList(ERROR + "Can only set Owner to a Skull_Item."), messages);
	}
	
	@Test
	public void invSpaceLooksForAnEmptySlotThenAStackOfTheSameType() {
		CraftInventoryPlayer inventory = new CraftInventoryPlayer();
		ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 6);
		// An empty inventory has room.
		assertTrue(ItemAPI.hasInvSpace(pearls, inventory));
		for(int i = 0; i < inventory.getSize(); i++) {
			inventory.setItem(i, new ItemStack(Material.DIAMOND_SWORD, 1));
		}
		assertFalse(ItemAPI.hasInvSpace(pearls, inventory));
		// Ten pearls plus six make 16, the pearl's stack size, so this slot is expected to count
		// as room.
		inventory.setItem(0, new ItemStack(Material.ENDER_PEARL, 10));
		assertTrue(ItemAPI.hasInvSpace(pearls, inventory));
		// With every slot holding another type there is no room.
		inventory.setItem(0, new ItemStack(Material.STONE, 10));
		assertFalse(ItemAPI.hasInvSpace(pearls, inventory));
	}
	
	@Test
	public void createItemTakesNamesIdsAndDataOrTellsThePlayer() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Messages sent to this player are written to printed with an "[Ivy] " prefix, which the
		// last assertion reads back.
		CraftPlayer player = new CraftPlayer("Ivy", Collections.<String>emptyList(), new CraftInventoryPlayer(), new PrintStream(printed, true, "UTF-8"));
		// Only the leading "MATERIAL:data xamount" part is compared; the meta after it is cut off.
		assertEquals("STONE:0 x3", ItemAPI.createItem("stone", 3, player).toString().substring(0, 10));
		// A "name:data" entry gives that data value.
		assertEquals("INK_SACK:10 x2", ItemAPI.createItem("ink_sack:10", 2, player).toString().substring(0, 14));
		assertNull(ItemAPI.createItem("nope", 1, player));
		// An unknown id and a non-number data part both give null, as an unknown name does above.
		assertNull(ItemAPI.createItem("999:1", 1, player));
		assertNull(ItemAPI.createItem("stone:x", 1, player));
		String corrupt = "[Ivy] " + ERROR + "Corrupted Item in config.yml\n";
		// The unknown name and the unknown id each print "Corrupted Item", and the bad data part
		// prints "Corrupted Item Data".
		assertEquals(corrupt + corrupt + "[Ivy] " + ERROR + "Corrupted Item Data in config.yml\n", new String(printed.toByteArray(), "UTF-8"));
	}

}
