/*
 * Base for bus events whose identity is a single long id, so events of the same concrete class
 * with equal ids compare equal.
 */
package app.eventbus;

abstract class IdEvent implements Message2 {
    private long id;

    public IdEvent(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a SimpleEvent and a PairedEvent with the same
        // id are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        IdEvent idEvent = (IdEvent) o;

        return id == idEvent.id;
    }

    @Override
    public int hashCode() {
        return (int)(id ^ (id >>> 32));
    }
}
