/*
 * Event identified by one id and compared by that id alone.
 */
package app.eventbus;

public class SimpleEvent extends IdEvent {

    public SimpleEvent(long id) {
        super(id);
    }
}
