package app.theme;

public final class ColorIds {
	/**
	 * Compile-time constants are inlined into callers, so changing a value needs callers
	 * recompiled.
	 */
	public static final int colorPrimaryRes = 2131099982;
	public static final int colorSecondaryRes = 2131099994;
}
