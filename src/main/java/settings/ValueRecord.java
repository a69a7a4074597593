/*
 * Mutable record pairing a name and value string with an integer code.
 */
package settings;

public class ValueRecord {
    public String name = "";
    public String value = "";
    public int code = 0;
}
