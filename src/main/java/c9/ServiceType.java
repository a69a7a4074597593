package c9;

/** The music services whose client settings the app keeps (AppConfig.getServiceValue). */
public enum ServiceType {
    TIDAL
}
