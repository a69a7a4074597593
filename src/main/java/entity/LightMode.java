package entity;

/** A lighting mode of the IOT light's mode grid: its shown name, its number and its icon. */
public class LightMode {
    public String label;
    public int modeId;
    public int iconRes;
}
