package genre;

/** The genre behind a chart entry: its name and its share of the listening. */
public class GenreProvider {
    public String name;
    public float value;

    public GenreProvider(String name, float value) {
        this.name = name;
        this.value = value;
    }
}
