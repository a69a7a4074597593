/*
 * Attaches a ProgressView through LoadingViewAttacher and drives it. Once attached, the maximum
 * comes from the loading options, and reaching it dismisses the options' dialog when
 * isDismissOnMax is set. setMaxValue and setProgressValue adjust the view directly.
 */
package loading.ui;

import com.zentalia.view.loadingview.LoadingView;
import com.zentalia.view.loadingview.ProgressView;

public class LoadingProgressHelper extends LoadingViewAttacher {
    private ProgressView progressView;
    @Override
    protected void onAttached(LoadingView.Options loading) {
        progressView.setMax(loading.getMax());
        progressView.setOnMaxProgressListener(new ProgressView.OnMaxProgressListener() {

            @Override
            public void onMaxProgress() {
                if (loading.isDismissOnMax()){
                    loading.getDialog().dismiss();
                }
            }
        });
    }

    public void setMaxValue(int max) {
        progressView.setMax(max);
    }

    public void setProgressValue(int progress) {
        progressView.setProgress(progress);
    }

    /**
     * onAttached runs only from attachTo, not from the superclass constructor, so this field is
     * set before it is used.
     */
    protected LoadingProgressHelper(ProgressView progressView) {
        super(progressView);
        this.progressView = progressView;
    }
}
