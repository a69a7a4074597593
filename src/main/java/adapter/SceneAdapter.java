package adapter;

/** The grid of lighting scenes; it looks and behaves as the mode grid. */
public class SceneAdapter extends ModeAdapter {
}
