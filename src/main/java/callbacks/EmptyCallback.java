package callbacks;

/** A callback for a request whose outcome nobody needs. */
public interface EmptyCallback {
}
