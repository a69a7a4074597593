package spotifyconfig;

/** The Spotify sign-in's return address: the app's callback, where the page hands over the code. */
public class SpotifyConfig {
    public static final String REDIRECT_URI = "com.example.audioapp://callback";
}
