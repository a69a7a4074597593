package mode;

/** A situational light mode, listed by its shown name. */
public class LightMode {
    public String name;
}
