/*
 * Holds twenty-one fixed int values in static fields named drawableA through drawableU; the
 * abstract class has no methods and exists only to carry them.
 */
package com.fenbeza.views;

public abstract class CardIds {
	/**
	 * These fields are public and not final, so any code can reassign them at run time, and later
	 * readers see the new value.
	 */
	public static int drawableA = 2131231076;
	public static int drawableB = 2131231239;
	public static int drawableC = 2131231240;
	public static int drawableD = 2131231243;
	public static int drawableE = 2131231245;
	public static int drawableF = 2131231389;
	public static int drawableG = 2131231390;
	public static int drawableH = 2131231391;
	public static int drawableI = 2131231392;
	public static int drawableJ = 2131231393;
	public static int drawableK = 2131231394;
	public static int drawableL = 2131231395;
	public static int drawableM = 2131231396;
	public static int drawableN = 2131231397;
	public static int drawableO = 2131231398;
	public static int drawableP = 2131231399;
	public static int drawableQ = 2131231400;
	public static int drawableR = 2131231420;
	public static int drawableS = 2131231421;
	public static int drawableT = 2131231428;
	public static int drawableU = 2131231429;
}
