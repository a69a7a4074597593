/*
 * Two adjacent integer identifiers, exposed as public static constants.
 */
package amazon.music;

public final class DimenIds {
    public static final int FIRST_ID = 2131821433;
    public static final int SECOND_ID = 2131821434;
}
