package views;

/** The EQ page as EqSettingsPresenter talks to it: loading state and the speaker's replies. */
public interface EqView {
    void showLoading();

    void hideLoading();

    void onLoadEqFailed(Exception e);

    void onEqListLoaded(String result);

    void onEqListFailed(Exception e);

    void onBandLoadStart();

    /** band is the requested band (null for the current one); releaseLoading tells if this load showed loading. */
    void onBandLoaded(String band, String result, boolean releaseLoading);

    void onBandFailed(Exception e);

    void onEqSaved(String result);

    void onBandSet(String result);

    void onSetBandFailed(Exception e);
}
