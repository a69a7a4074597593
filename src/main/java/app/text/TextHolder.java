/*
 * Mutable holder for one string, exposed as a public field.
 */
package app.text;

public class TextHolder {
    public String value = "";

    public TextHolder(String value) {
        this.value = value;
    }

}
