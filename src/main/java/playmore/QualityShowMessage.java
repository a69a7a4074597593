/*
 * Mutable holder for one message string, which starts empty.
 */
package playmore;

public class QualityShowMessage {

    private final String tag = "QualityShowMsg";

    public String message = "";

    public QualityShowMessage() {

    }

}
