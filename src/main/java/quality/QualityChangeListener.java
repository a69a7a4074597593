package quality;

/** Told when the relaxation radio's stream quality was changed. */
public interface QualityChangeListener {
    void onQualityChanged();
}
