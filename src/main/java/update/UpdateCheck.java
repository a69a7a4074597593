package update;

/** Whether the app looks for firmware updates on its own (off while an update page runs one). */
public final class UpdateCheck {
    public static volatile boolean enabled = true;

    private UpdateCheck() {
    }
}
