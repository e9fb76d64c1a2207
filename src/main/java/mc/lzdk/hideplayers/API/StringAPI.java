/*
 * Static text helpers shared by the plugin: colour-code translation, substring replacement over
 * single strings and lists, location round-trips to and from a comma-separated text form, duration
 * formatting, message prefixes, parse checks, permission checks and bounded random numbers. The
 * location writers and readers form pairs and must be used together, since the writer swaps
 * decimal points for commas and the reader splits on comma plus space and swaps them back. The
 * three duration methods split a second count into units and hand them to filterTime for layout.
 */
package mc.lzdk.hideplayers.API;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.text.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class StringAPI {
	
	
	//** String Methods **//
	
	public static String colorCode(String string) {
		
		// A white code goes in front so text without its own colour starts white; '&' codes are
		// then turned into colour codes.
		string = ChatColor.translateAlternateColorCodes('&', ChatColor.WHITE+string);
		
		return string;
	}
	
	public static List<String> colorCodeList(List<String> list) {
		
		// A new list is built in the same order; the input list is not changed.
		List<String> stringList = new ArrayList<>();
		
		for (String string : list) {
			
			string = ChatColor.translateAlternateColorCodes('&', ChatColor.WHITE+string);
			
			stringList.add(string);
			
		}
		
		return stringList;
	}
	
	public static String replaceString(String string, String oldChar, String newChar) {
		
		string = string.replace(oldChar, newChar);
		
		return string;
	}
	
	public static List<String> replaceStringInList(List<String> list, String oldChar, String newChar) {
		
		// Returns a new list in the same order; the input list is left as is.
		List<String> stringList = new ArrayList<>();
		
		for (String string : list) {
			
			string = string.replace(oldChar, newChar);
			
			stringList.add(string);
		}
		
		return stringList;
	}
	
	public static String locationToString(Location loc) {

		// Each coordinate is rounded to two places and parsed back to a double, which drops
		// trailing zeros. Example: world "world" at 1.5, 64, -3.456 gives "world, 1.5, 64.0,
		// -3.46", and after the replace below "world, 1,5, 64,0, -3,46".
		String location = loc.getWorld().getName() + ", "+ Double.parseDouble(roundDouble(loc.getX())) + ", " + Double.parseDouble(roundDouble(loc.getY())) + ", " + Double.parseDouble(roundDouble(loc.getZ()));

		location = location.replace(".", ",");

		return location;
	}

	public static Location stringToLocation(String loc) {

		Location location = null;
		// Fields are split on comma plus space, so the decimal commas written by locationToString
		// stay inside their fields and are turned back into points below.
		String[] fields = loc.split(", ");

		List<String> finalLoc = new ArrayList<String>();

		for (String fixLoc : fields) {
			fixLoc = fixLoc.replace(",", ".");
			finalLoc.add(fixLoc);
		}

		// A field that isn't a number leaves the location null. The world is looked up by name,
		// and Bukkit.getWorld returns null for a world that isn't loaded.
		try {
			location = new Location(Bukkit.getWorld(finalLoc.get(0)), Double.parseDouble(finalLoc.get(1)), Double.parseDouble(finalLoc.get(2)), Double.parseDouble(finalLoc.get(3)));

		} catch (NumberFormatException e) {
		}

		return location;
	}

	public static String locationToStringYawAndPitch(Location loc) {

		String location = null;
		if (loc != null) {
			// Same form as locationToString, plus yaw and pitch, which are written unrounded as
			// floats.
			location = loc.getWorld().getName() + ", "+ Double.parseDouble(roundDouble(loc.getX())) + ", " + Double.parseDouble(roundDouble(loc.getY())) + ", " + Double.parseDouble(roundDouble(loc.getZ())) + ", " + loc.getYaw() + ", " + loc.getPitch();

			location = location.replace(".", ",");

		}

		return location;
	}

	public static Location stringToLocationYawAndPitch(String loc) {

		Location location = null;
		if (loc != null) {
			String[] fields = loc.split(", ");

			List<String> finalLoc = new ArrayList<String>();

			for (String fixLoc : fields) {
				fixLoc = fixLoc.replace(",", ".");
				finalLoc.add(fixLoc);
			}

			try {

				// Fields 4 and 5 are yaw and pitch; a bad number in any field leaves the result
				// null.
				location = new Location(Bukkit.getWorld(finalLoc.get(0)), Double.parseDouble(finalLoc.get(1)), Double.parseDouble(finalLoc.get(2)), Double.parseDouble(finalLoc.get(3)), Float.parseFloat(finalLoc.get(4)), Float.parseFloat(finalLoc.get(5)));
				return location;

			} catch (NumberFormatException e) {
			}

		}

		return location;
	}

	public static String capitalFirst(String string) {

		// capitalizeFully also lower-cases the rest of each word, so "hELLO wORLD" becomes "Hello
		// World".
		string = WordUtils.capitalizeFully(string);

		return string;
	}

	public static String roundDouble(double value) {

		// The default rounding is half-even, so 0.125 becomes "0.12". The separator is always a
		// dot, whatever the default locale, so Double.parseDouble can read the result.
		DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

		return format.format(value);
	}

	private static String filterTime(long hour, long minute, long second, int day, boolean useDay, int month, boolean useMonth, boolean useFilter) {

		String time = "";

		// With the filter, zero months, days, hours and minutes are left out but seconds always
		// show, each part followed by a space: 65 seconds gives "1m 5s ". Without it, hours,
		// minutes and seconds always show, months and days only when their flags are set, and
		// there is no trailing space.
		if (useFilter) {

			if (useMonth && month > 0) {

				time = time + month + "mo ";
			}

			if (useDay && day > 0) {

				time = time + day + "d ";
			}

			if (hour > 0) {

				time = time + hour + "h ";
			}

			if (minute > 0) {

				time = time + minute + "m ";
			}

			time = time + second + "s ";

		} else {

			if (useMonth) {

				time = time + month + "mo ";
			}

			if (useDay) {

				time = time + day + "d ";
			}

			time = time + hour + "h " + minute + "m " + second + "s";
		}

		return time;
	}

	public static String secToHour(Integer time, boolean useFilter) {

		// Hours are not wrapped at a day. Example: 3725 seconds gives 1h 2m 5s, with minutes taken
		// as 62 total minus 60 and seconds as 3725 minus 62 * 60.
		long h = TimeUnit.SECONDS.toHours(time);
		long m = (TimeUnit.SECONDS.toMinutes(time) - TimeUnit.SECONDS.toHours(time)*60);
		long s = (TimeUnit.SECONDS.toSeconds(time) - TimeUnit.SECONDS.toMinutes(time)*60); 

		return filterTime(h, m, s, 0, false, 0, false, useFilter);
	}

	public static String secToDay(Integer time, boolean useFilter) {

		// Hours are what is left after whole days. Example: 90061 seconds gives 1 day, 25 - 24 = 1
		// hour, 1 minute and 1 second.
		int d = (int)TimeUnit.SECONDS.toDays(time);
		long h = (TimeUnit.SECONDS.toHours(time) - d*24);
		long m = (TimeUnit.SECONDS.toMinutes(time) - TimeUnit.SECONDS.toHours(time)*60);
		long s = (TimeUnit.SECONDS.toSeconds(time) - TimeUnit.SECONDS.toMinutes(time)*60); 

		return filterTime(h, m, s, d, true, 0, false, useFilter);
	}

	public static String secToMonth(Integer time, boolean useFilter) {

		// Months count 30 days: 2682061 seconds gives 1mo 1d 1h 1m 1s.
		int month = time / 2592000;
		int d = time % 2592000 / 86400;
		// Hours, minutes and seconds come from the whole count, as in secToDay; only months and
		// days use the 30-day split.
		long h = (TimeUnit.SECONDS.toHours(time) - TimeUnit.SECONDS.toDays(time)*24);
		long m = (TimeUnit.SECONDS.toMinutes(time) - TimeUnit.SECONDS.toHours(time)*60);
		long s = (TimeUnit.SECONDS.toSeconds(time) - TimeUnit.SECONDS.toMinutes(time)*60); 

		return filterTime(h, m, s, d, true, month, true, useFilter);
	}

	public static void throwIllegalException(String exception) {

		throw new IllegalArgumentException(exception);
	}

	public static void throwNullException(String exception) {

		throw new NullPointerException(exception);
	}

	/**
	 * Builds the text only; nothing is sent. Only the word "Error" takes the given colour, and the
	 * message itself is red.
	 */
	public static String sendError(ChatColor color, String error) {

		return color + "Error" + ChatColor.WHITE + ": " + ChatColor.RED + error;
	}

	public static String sendWarning(ChatColor color, String warning) {

		return ChatColor.WHITE + "[" + color + "Warning" + ChatColor.WHITE + "] " + ChatColor.RED + warning;
	}

	public static String sendAlart(ChatColor color, String alart) {

		return ChatColor.WHITE + "[" + color + "Alart" + ChatColor.WHITE + "] " + alart;
	}

	public static boolean isInteger(String string) {

		try {

			Integer.parseInt(string);

		} catch (NumberFormatException e) {

			return false;
		}

		return true;
	}

	public static boolean isDouble(String string) {

		try {

			Double.parseDouble(string);

		} catch (NumberFormatException e) {

			return false;
		}

		return true;
	}

	public static boolean isFloat(String string) {

		try {

			Float.parseFloat(string);

		} catch (NumberFormatException e) {

			return false;
		}

		return true;
	}

	public static boolean isEntityType(String string) {

		try {

			// Matching ignores case through upper-casing, so "zombie" is accepted.
			EntityType.valueOf(string.toUpperCase());

		} catch (IllegalArgumentException e) {

			return false;
		}

		return true;
	}

	public static boolean hasPerm(Player p, List<String> perms) {

		List<String> checkPerms = new ArrayList<String>();

		// Every permission is checked, though one match is enough; an empty list gives false.
		for (String perm : perms) {

			if (p.hasPermission(perm)) {

				checkPerms.add(perm);
			}
		}

		if (checkPerms.size() >= 1) {

			return true;
		}

		return false;
	}

	public static int getRandom(int lower, int upper) {

		// Both bounds are inclusive. Example: lower 1 and upper 6 gives nextInt(6) + 1, a value
		// from 1 to 6. upper must be at least lower, or nextInt throws IllegalArgumentException
		// for a bound of zero or less.
		return new Random().nextInt((upper - lower) + 1) + lower;
	}
	//--------------//
}
