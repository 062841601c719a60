/*
 * Holds integer bounds for error code ranges, where each constant's name repeats the hex form of
 * its value; for example, RANGE_B000 is 0xB000, which is 45056.
 */
package com.cyvaren.kmc.kut.utilities.error;

/**
 * Package-private and final, so only code in this package reads these bounds; there are no
 * constants for 0x7000, 0x9000, 0xA000 or 0xD000.
 */
final class ErrorCodeRanges
{
	 public static final int RANGE_0000        =      0;
	 public static final int RANGE_1000        =   4096; //0x1000
	 public static final int RANGE_2000        =   8192; //0x2000
	 public static final int RANGE_3000        =  12288; //0x3000
	 public static final int RANGE_4000        =  16384; //0x4000
	 public static final int RANGE_5000        =  20480; //0x5000
	 public static final int RANGE_6000        =  24576; //0x6000
	 public static final int RANGE_8000        =  32768; //0x8000
	 public static final int RANGE_B000        =  45056; //0xB000
	 public static final int RANGE_C000        =  49152; //0xC000
	 public static final int RANGE_E000        =  57344; //0xE000
	 public static final int RANGE_F000        =  61440; //0xF000
	
}
