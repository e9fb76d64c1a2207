/*
 * Checks StringAPI's text, time, number and check helpers under a German default locale, using the
 * shared console server only for the world that locations need.
 */
package mc.lzdk.hideplayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import mc.lzdk.hideplayers.API.StringAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventoryPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

public class StringAPITest {
	
	@BeforeClass
	public static void start() {
		// Touching Console starts the shared server, which Bukkit.getWorld below needs.
		Console.run();
		// A decimal-comma locale: rounding must still give dots that parseDouble reads.
		Locale.setDefault(Locale.GERMANY);
	}
	
	@Test
	public void colourCodesAndReplace() {
		// Only & followed by a code becomes a section sign, an upper-case code is made lower case,
		// and a white code is put in front.
		assertEquals("\u00A7f\u00A7aHi \u00A7lthere", StringAPI.colorCode("&aHi &Lthere"));
		// Each list entry gets the same treatment, including the leading white code.
		assertEquals(Arrays.asList("\u00A7fa", "\u00A7f\u00A7cb"), StringAPI.colorCodeList(Arrays.asList("a", "&cb")));
		assertEquals("a-b-c", StringAPI.replaceString("a b c", " ", "-"));
		assertEquals(Arrays.asList("x1", "x2"), StringAPI.replaceStringInList(Arrays.asList("y1", "y2"), "y", "x"));
	}
	
	@Test
	public void locationsGoToTextAndBack() {
		Location location = new Location(Bukkit.getWorld("world"), 1.504, 64, -3.256, 90.5f, -10f);
		// Coordinates print in the default locale, here with decimal commas: 1.504 gives 1,5, 64
		// gives 64,0 and -3.256 gives -3,26, with yaw and pitch left out.
		assertEquals("world, 1,5, 64,0, -3,26", StringAPI.locationToString(location));
		String text = "world, 1,5, 64,0, -3,26, 90,5, -10,0";
		assertEquals(text, StringAPI.locationToStringYawAndPitch(location));
		// Parsing reads the comma numbers back even though the parts are separated by ", ", so the
		// round trip gives the same text.
		assertEquals(text, StringAPI.locationToStringYawAndPitch(StringAPI.stringToLocationYawAndPitch(text)));
		assertEquals("world, 1,5, 64,0, -3,26", StringAPI.locationToString(StringAPI.stringToLocation("world, 1,5, 64,0, -3,26")));
		// A part that is not a number gives null.
		assertNull(StringAPI.stringToLocation("world, a, 1, 2"));
		assertNull(StringAPI.locationToStringYawAndPitch(null));
	}
	
	@Test
	public void secondsBecomeTimeSpans() {
		// 90000 s is 25 h, because hours are not folded into days here.
		assertEquals("25h 0m 0s", StringAPI.secToHour(90000, false));
		// 3725 = 3600 + 120 + 5, and with true the text ends in a space.
		assertEquals("1h 2m 5s ", StringAPI.secToHour(3725, true));
		// 90061 = 86400 + 3600 + 60 + 1.
		assertEquals("1d 1h 1m 1s", StringAPI.secToDay(90061, false));
		// Months count as 30 days: 691200 s is 8 days, and a zero month is still shown.
		assertEquals("0mo 8d 0h 0m 0s", StringAPI.secToMonth(691200, false));
		assertEquals("1mo 1d 1h 1m 1s", StringAPI.secToMonth(2682061, false));
		// 7776005 = 3 × 2592000 + 5, and the true form drops the zero units.
		assertEquals("3mo 5s ", StringAPI.secToMonth(7776005, true));
	}
	
	@Test
	public void wordsNumbersAndMessages() {
		assertEquals("Hello World", StringAPI.capitalFirst("hELLO wORLD"));
		// 0.125 gives 0.12, written with a dot even under the German locale.
		assertEquals("0.12", StringAPI.roundDouble(0.125));
		assertEquals("\u00A74Error\u00A7f: \u00A7cx", StringAPI.sendError(ChatColor.DARK_RED, "x"));
		assertEquals("\u00A7f[\u00A76Warning\u00A7f] \u00A7cx", StringAPI.sendWarning(ChatColor.GOLD, "x"));
		assertEquals("\u00A7f[\u00A7bAlart\u00A7f] x", StringAPI.sendAlart(ChatColor.AQUA, "x"));
	}
	
	@Test
	public void checks() {
		// The eight checks are compared as one list, true and false in turn.
		assertEquals(Arrays.asList(true, false, true, false, true, false, true, false), Arrays.asList(StringAPI.isInteger("12"), StringAPI.isInteger("1.5"),
				StringAPI.isDouble("1.5"), StringAPI.isDouble("x"), StringAPI.isFloat("2.5"), StringAPI.isFloat("y"), StringAPI.isEntityType("zombie"), StringAPI.isEntityType("dragonfly")));
		CraftPlayer player = new CraftPlayer("Hal", Arrays.asList("a.b"), new CraftInventoryPlayer(), System.out);
		// hasPerm holds when the player has any one of the listed permissions, and never for an
		// empty list.
		assertTrue(StringAPI.hasPerm(player, Arrays.asList("x.y", "a.b")));
		assertFalse(StringAPI.hasPerm(player, Collections.<String>emptyList()));
		int roll = StringAPI.getRandom(1, 6);
		assertTrue(roll >= 1 && roll <= 6);
		// Equal bounds can only give that bound.
		assertEquals(3, StringAPI.getRandom(3, 3));
		// Each thrower is expected to raise its exception with the given message; fail() marks a
		// missing throw.
		try {
			StringAPI.throwIllegalException("bad");
			fail();
		}catch(IllegalArgumentException e) {
			assertEquals("bad", e.getMessage());
		}
		try {
			StringAPI.throwNullException("none");
			fail();
		}catch(NullPointerException e) {
			assertEquals("none", e.getMessage());
		}
	}

}
