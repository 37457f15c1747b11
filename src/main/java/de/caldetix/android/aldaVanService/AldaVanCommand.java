/*
 * Defines a fixed catalogue of vehicle functions as shared static instances, each pairing a
 * display label with an integer function code, plus a 16-bit value range and its midpoint. Callers
 * pick a constant such as FUNC_SPEED and read its code and label through the two getters. The
 * objects hold no other state, and nothing in this class maps a code back to its constant or
 * checks a value against the range.
 */
package de.caldetix.android.aldaVanService;

public class AldaVanCommand {


	
	/**
	 * Lower bound of the value range. Together with VALUE_MAX it spans the full unsigned 16-bit
	 * range.
	 */
	public static int VALUE_MIN = 	0;
	/**
	 * (1<<16)-1 is 65536 - 1 = 65535, the largest number that fits in 16 unsigned bits.
	 */
	public static int VALUE_MAX =	(1<<16)-1;
	/**
	 * Midpoint from the bounds using integer division: 0 + (65535 - 0) / 2 = 32767, because the .5
	 * is dropped. Writing it as MIN plus half the span keeps it right if VALUE_MIN is changed.
	 */
	public static int VALUE_MID =	(VALUE_MIN + (VALUE_MAX - VALUE_MIN) / 2);


	/**
	 * In this first block the codes rise by one per line, from 0 here up to 43 on the last skip
	 * entry.
	 */
	public static AldaVanCommand FUNC_NONE =						new AldaVanCommand("None", 0);
	/**
	 * Speed and steering use codes 1 and 2. This class treats them no differently from the
	 * switch-like entries below, so the VALUE_ constants are the only numeric range it provides.
	 */
	public static AldaVanCommand FUNC_SPEED =					new AldaVanCommand("Speed", 1);
	public static AldaVanCommand FUNC_STEERING =					new AldaVanCommand("Lenkung", 2);
	public static AldaVanCommand FUNC_BLINKER_LEFT =				new AldaVanCommand("Blinker Links", 3);
	public static AldaVanCommand FUNC_BLINKER_RIGHT =			new AldaVanCommand("Blinker Rechts", 4);
	public static AldaVanCommand FUNC_BLINKER_WARN =				new AldaVanCommand("Warnblinker", 5);
	public static AldaVanCommand FUNC_LIGHT_MAIN =				new AldaVanCommand("Fahrlicht", 6);
	public static AldaVanCommand FUNC_LIGHT_DAY =				new AldaVanCommand("Tagfahrlicht", 7);
	public static AldaVanCommand FUNC_LIGHT_FULL_BEAM =			new AldaVanCommand("Fernlicht", 8);
	public static AldaVanCommand FUNC_LIGHT_BENDING =			new AldaVanCommand("Abbiegelicht", 9);
	public static AldaVanCommand FUNC_LIGHT_FOG =				new AldaVanCommand("Nebel Licht", 10);
	public static AldaVanCommand FUNC_SOUND_ONOFF =				new AldaVanCommand("Fahrsound An/Aus", 11);
	public static AldaVanCommand FUNC_SOUND_HORN =				new AldaVanCommand("Hupe 1", 12);
	public static AldaVanCommand FUNC_LIGHT_BREAK =				new AldaVanCommand("Bremslicht", 13);
	public static AldaVanCommand FUNC_LIGHT_REWARD =				new AldaVanCommand("Rückfahrlicht", 14);
	public static AldaVanCommand FUNC_GEAR =						new AldaVanCommand("Ganganwahl", 15);
	public static AldaVanCommand FUNC_GEAR_UP =					new AldaVanCommand("Hochschalten", 16);
	public static AldaVanCommand FUNC_GEAR_DOWN =				new AldaVanCommand("Runterschalten", 17);
	public static AldaVanCommand FUNC_SOUND_VOL_UP =				new AldaVanCommand("Sound lauter", 18);
	public static AldaVanCommand FUNC_SOUND_VOL_DOWN =			new AldaVanCommand("Sound leiser", 19);
	public static AldaVanCommand FUNC_SOUND_HORN_2 =				new AldaVanCommand("Hupe 2", 20);
	public static AldaVanCommand FUNC_FIFTH_WHEEL_COUPLING =		new AldaVanCommand("Sattelkupplung", 21);
	public static AldaVanCommand FUNC_LIGHT_WORK =				new AldaVanCommand("Arbeitslicht", 22);
	public static AldaVanCommand FUNC_LIGHT_CABIN =				new AldaVanCommand("Innebeleuchtung", 23);
	public static AldaVanCommand FUNC_LIGHT_FOG_BACK =			new AldaVanCommand("Nebelschlußlicht", 24);
	public static AldaVanCommand FUNC_DIRECTION =				new AldaVanCommand("Fahrtrichtung", 25);
	public static AldaVanCommand FUNC_AXLE_LOCK_1 =				new AldaVanCommand("Achse 1 Sperre", 26);
	public static AldaVanCommand FUNC_AXLE_LOCK_2 =				new AldaVanCommand("Achse 2 Sperre", 27);
	public static AldaVanCommand FUNC_AXLE_LOCK_3 =				new AldaVanCommand("Achse 3 Sperre", 28);
	public static AldaVanCommand FUNC_AXLE_LOCK_4 =				new AldaVanCommand("Achse 4 Sperre", 29);
	public static AldaVanCommand FUNC_PARK_MODE =				new AldaVanCommand("Park Modus", 30);
	public static AldaVanCommand FUNC_SPACE_6 =					new AldaVanCommand("SPACE 6", 31);
	public static AldaVanCommand FUNC_LADER_HUB =				new AldaVanCommand("Lader Hub", 32);
	public static AldaVanCommand FUNC_SCHAUFEL_KIPPEN =			new AldaVanCommand("Schaufel Kippen", 33);
	public static AldaVanCommand FUNC_LIGHT_PLUS =				new AldaVanCommand("Licht Plus", 34);
	public static AldaVanCommand FUNC_LIGHT_MINUS =				new AldaVanCommand("Licht Minus", 35);
	public static AldaVanCommand FUNC_TRAILER_LEGS_UP =			new AldaVanCommand("Auflieger Stützen hoch", 36);
	public static AldaVanCommand FUNC_TRAILER_LEGS_DOWN =		new AldaVanCommand("Auflieger Stützen runter", 37);
	public static AldaVanCommand FUNC_TRAILER_TIP_UP =			new AldaVanCommand("Auflieger Mulde hoch", 38);
	public static AldaVanCommand FUNC_TRAILER_TIP_DOWN =			new AldaVanCommand("Auflieger Mulde runter", 39);
	public static AldaVanCommand FUNC_AUXILARY_DRIVE_ONOFF =		new AldaVanCommand("Nebenantrieb An/Aus", 40);
	public static AldaVanCommand FUNC_SOUND_PLAY_STOP =			new AldaVanCommand("Sound Play/Stop", 41);
	public static AldaVanCommand FUNC_SOUND_SKIP_FRWD =			new AldaVanCommand("Sound SKIP FFW", 42);
	public static AldaVanCommand FUNC_SOUND_SKIP_FFWD =			new AldaVanCommand("Sound Skip FRWD", 43);

	/**
	 * This second block starts again at code 43 and runs up to 57 at the end of the list.
	 */
	public static AldaVanCommand FUNC_ROTATING_LIGHT_1 = 		new AldaVanCommand("Rundumlicht 1", 43);
	public static AldaVanCommand FUNC_ROTATING_LIGHT_2 = 		new AldaVanCommand("Rundumlicht 2", 44);

	public static AldaVanCommand FUNC_RAMP_UP_DOWN_1 = 			new AldaVanCommand("Rampe 1 hoch/runter", 45);
	public static AldaVanCommand FUNC_RAMP_UP_DOWN_2 = 			new AldaVanCommand("Rampe 2 hoch/runter", 46);
	public static AldaVanCommand FUNC_RAMP_UP_DOWN_3 = 			new AldaVanCommand("Rampe 3 hoch/runter", 47);
	public static AldaVanCommand FUNC_RAMP_UP_DOWN_4 = 			new AldaVanCommand("Rampe 4 hoch/runter", 48);
	public static AldaVanCommand FUNC_RAMP_UP_DOWN_5 = 			new AldaVanCommand("Rampe 5 hoch/runter", 49);

	public static AldaVanCommand FUNC_BUILDING_LIGHT_1 = 		new AldaVanCommand("Gebäudelicht 1", 50);
	public static AldaVanCommand FUNC_BUILDING_LIGHT_2 = 		new AldaVanCommand("Gebäudelicht 3", 51);
	public static AldaVanCommand FUNC_BUILDING_LIGHT_3 = 		new AldaVanCommand("Gebäudelicht 3", 52);
	public static AldaVanCommand FUNC_BUILDING_LIGHT_4 = 		new AldaVanCommand("Gebäudelicht 4", 53);
	public static AldaVanCommand FUNC_BUILDING_LIGHT_5 = 		new AldaVanCommand("Gebäudelicht 5", 54);

	public static AldaVanCommand FUNC_EBENE_UP = 				new AldaVanCommand("Ebene hoch", 55);
	public static AldaVanCommand FUNC_EBENE_DOWN = 				new AldaVanCommand("Ebene runter", 56);
	public static AldaVanCommand FUNC_QUICK_COUPLER =			new AldaVanCommand("Schnellwechsler", 57);
	


	/**
	 * Set only by the constructor and returned unchanged by getFunctionName. Neither field has a
	 * setter, so an instance keeps its label and code for life.
	 */
	private String functionName;
	private int functionCode;

	
	
	
	/**
	 * Stores both arguments as given without any check, so a null label or any int code is
	 * accepted.
	 */
	public AldaVanCommand(String funcName, int fCode) {		
		functionName = funcName;
		functionCode = fCode;
	}
	
	public String getFunctionName() {
		return functionName;
	}
	
	public int getFunctionCode() {
		return functionCode;
	}
	
	
}
