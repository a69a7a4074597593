/*
 * Base of the room-correction measuring pages. initView finds the shared views, bindSlots makes
 * the page the shared recorder's listener, and initUtils names the recording after the measure
 * type. The measuring flag is state shared by all the steps: it is set when a take starts, and it
 * gates the start button, the timed stop and whether a FINISH or an error moves the flow on.
 * scheduleTimeout posts stopTake on the main thread, and stopTake asks the recorder holder to
 * STOP. The recorder's FINISH then reaches onStatusChanged, which clears the flag and lets next
 * choose the following page. onDestroyView cancels the timer, stops a running take and lets go of
 * the recorder.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.FragDevCenterBase;
import com.galsaza.view.pagesdevcenter.roomcorrection.FragRCStepAnalyzing;
import com.galsaza.view.pagesdevcenter.roomcorrection.FragRCStepFailed;
import com.galsaza.view.pagesdevcenter.roomcorrection.FragRCStepMeasureRight;
import com.galsaza.view.pagesdevcenter.roomcorrection.FragRCStepResultFinal;
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecordStatus;
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecorder;
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecorderHolder;
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.RecordConfig;
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService;
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ChannelMode;
import com.galsaza.view.pagesdevcenter.roomcorrection.type.FailedType;
import com.galsaza.view.pagesdevcenter.roomcorrection.type.MeasureType;
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ResultType;
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.settings.ThemeColors;
import audio.wav.AudioRecordListener;

/**
 * A measuring step of the room correction: the page records one take with the phone's microphone
 * while the speaker plays the sweep. The take ends after the time the step sets (scheduleTimeout /
 * startCountdown); when the recorder has written it, the flow goes on by the measure type: the
 * left take leads to the right one, the first stereo take and the right take to the analysis, a
 * correction take to the final assessment.
 */
public class FragRCStepMeasureBase extends FragDevCenterBase implements AudioRecordListener {
    private StepBar stepBar;
    private TextView titleView;
    private TextView descriptionView;
    private TextView microphoneView;
    private Button startButton;
    private View backButton;
    private View headerView;
    private ImageView iconView;
    private MeasureType measureType = MeasureType.STEREO_FIRST;
    private int stepIndex;
    private boolean measuring;
    /**
     * The handler is on the main looper, so the timed stop and the page changes it triggers run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The Runnable is kept as a single field because each evaluation of this::stopTake makes a new
     * object, and removeCallbacks only cancels the exact instance that was posted.
     */
    private final Runnable stopTake = this::stopTake;

    // ---- views

    @Override
    public void initView() {
        super.initView();
        View root = getRootView();
        // Without a root view the view fields stay null; the methods that touch views check them
        // for null, but the getters can return null.
        if (root == null) {
            return;
        }
        stepBar = root.findViewById(R.id.v_stepbar);
        titleView = root.findViewById(R.id.tv_check);
        descriptionView = root.findViewById(R.id.tv_tip);
        microphoneView = root.findViewById(R.id.tv_microphone);
        startButton = root.findViewById(R.id.btn_next);
        iconView = root.findViewById(R.id.vPlaying);
        headerView = root.findViewById(R.id.vheader);
        backButton = root.findViewById(R.id.vback);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        // The recorder is one shared instance with a single listener, so the page that binds last
        // receives the status callbacks.
        AudioRecorder.Companion.getInstance().setListener(this);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        // Re-applies the current type so the shared record config points at this run's record
        // folder, even when the type was set before the views existed.
        applyMeasureType(measureType);
    }

    public View getContentView() {
        return getRootView();
    }

    public void setContentView(View view) {
        setRootView(view);
    }

    public StepBar getStepBar() {
        return stepBar;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public TextView getTipView() {
        return descriptionView;
    }

    public Button getStartButton() {
        return startButton;
    }

    public Button getRecordButton() {
        return startButton;
    }

    public View getBackButton() {
        return backButton;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ImageView getMeasureImage() {
        return iconView;
    }

    public DeviceItem getDeviceItem() {
        return WAApplication.sInstance.selectedDevice;
    }

    public void updateTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
    }

    // ---- state

    public MeasureType getMeasureType() {
        return measureType;
    }

    public void setMeasureType(MeasureType type) {
        applyMeasureType(type);
    }

    /** The step's take: its type names the recording file in the run's record folder. */
    public void applyMeasureType(MeasureType type) {
        measureType = type;
        RecordConfig config = getRecordConfig();
        config.setRecordDir(RoomCorrectionService.getRecordDir());
        // The record name is the lower-cased enum name; for example, LEFT_MEASURE records as
        // "left_measure" plus the recorder format's extension. The config belongs to the recorder
        // singleton, so this sets the file name of the next take for whichever page records it.
        config.setRecordName(type.name().toLowerCase());
    }

    /** Starts the step over for a take of this type. */
    public void beginMeasure(MeasureType type) {
        applyMeasureType(type);
        // Clearing the flag before refreshState lets the start button become enabled again for the
        // new take.
        setMeasuring(false);
        refreshState();
    }

    public RecordConfig getRecordConfig() {
        return AudioRecorderHolder.getRecorder().getConfig();
    }

    public RecordConfig getMeasureConfig() {
        return getRecordConfig();
    }

    public int getStepIndex() {
        return stepIndex;
    }

    /** Where the flow entered this step (-1: a retry after a failure). */
    public void setStartStep(int index) {
        stepIndex = index;
    }

    public boolean isMeasuring() {
        return measuring;
    }

    public void setMeasuring(boolean measuring) {
        this.measuring = measuring;
    }

    public boolean isRecording() {
        return measuring;
    }

    public void setRecording(boolean recording) {
        setMeasuring(recording);
    }

    /** A take can start: a speaker is selected and the microphone may be used. */
    public boolean isReady() {
        // Ready needs a selected speaker, an attached context and a granted RECORD_AUDIO
        // permission.
        boolean ready = getDeviceItem() != null && getContext() != null
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // While a take runs, the button is left as it is rather than re-enabled.
        if (startButton != null && !measuring) {
            startButton.setEnabled(ready);
        }
        if (microphoneView != null) {
            microphoneView.setVisibility(ready ? View.GONE : View.VISIBLE);
        }
        return ready;
    }

    public boolean isReadyToRecord() {
        return isReady();
    }

    /** The start button follows the state: off while a take runs or nothing is ready. */
    public void refreshState() {
        boolean ready = isReady();
        if (startButton != null) {
            // The button is enabled only when ready and no take is running. Back is hidden while
            // measuring, and this method never makes it visible again.
            startButton.setEnabled(ready && !measuring);
        }
        if (backButton != null && measuring) {
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    public void refreshStepState() {
        refreshState();
    }

    // ---- the take

    /** Ends the take after ms. */
    public void scheduleTimeout(long ms) {
        // Removing the pending stop first keeps only one stop scheduled, so a second call restarts
        // the countdown. For example, scheduleTimeout(10000) followed by scheduleTimeout(15000)
        // two seconds later ends the take at 17 s.
        handler.removeCallbacks(stopTake);
        handler.postDelayed(stopTake, ms);
    }

    public void startCountdown(long ms) {
        scheduleTimeout(ms);
    }

    private void stopTake() {
        // A stop that fires after the take already finished or failed sends nothing; through the
        // holder, STOP calls stopRecord on the recorder.
        if (measuring) {
            AudioRecorderHolder.recorder().setStatus(AudioRecordStatus.AUDIO_RECORD_STOP);
        }
    }

    @Override
    public void onStatusChanged(AudioRecordStatus status) {
        // Only a FINISH during a take advances the flow, and clearing the flag first means a
        // repeated FINISH cannot push a second page.
        if (status == AudioRecordStatus.AUDIO_RECORD_FINISH && measuring) {
            setMeasuring(false);
            next();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Errors outside a take are ignored. During a take, the pending timed stop is cancelled
        // before the failure page is shown, so it cannot fire later.
        if (measuring) {
            setMeasuring(false);
            handler.removeCallbacks(stopTake);
            showFailure(FailedType.OtherError);
        }
    }

    /** The page after this take. */
    protected void next() {
        Fragment fragment;
        // LEFT_MEASURE leads to the right take and RIGHT_MEASURE to the per-channel analysis.
        // STEREO_SECOND and CHANNEL_MEASURE lead to the final result of their kind, and any other
        // type, including the default STEREO_FIRST, goes to the stereo analysis.
        switch (measureType) {
            case LEFT_MEASURE:
                fragment = new FragRCStepMeasureRight();
                break;
            case RIGHT_MEASURE: {
                FragRCStepAnalyzing analyzing = new FragRCStepAnalyzing();
                analyzing.setChannelMode(ChannelMode.PER_CHANNEL);
                fragment = analyzing;
                break;
            }
            case STEREO_SECOND:
            case CHANNEL_MEASURE: {
                FragRCStepResultFinal result = new FragRCStepResultFinal();
                result.showResult(measureType == MeasureType.CHANNEL_MEASURE ? ResultType.CHANNEL_FINAL : ResultType.STEREO_FINAL);
                fragment = result;
                break;
            }
            default: {
                FragRCStepAnalyzing analyzing = new FragRCStepAnalyzing();
                analyzing.setChannelMode(ChannelMode.STEREO);
                fragment = analyzing;
                break;
            }
        }
        show(fragment);
    }

    /** Shows the failure page of this take. */
    public void showFailure(FailedType type) {
        FragRCStepFailed failed = new FragRCStepFailed();
        failed.setFailedType(type);
        // The failure page takes its channel mode from the service, not from this page's measure
        // type.
        failed.setChannelMode(RoomCorrectionService.getChannelMode());
        show(failed);
    }

    private void show(Fragment fragment) {
        FragmentActivity activity = getActivity();
        // A timer or recorder callback that arrives after the page has left its activity shows
        // nothing.
        if (activity == null || !isAdded()) {
            return;
        }
        FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, false, false);
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer first, then stops a running take at once, since stopTake still sees
        // measuring. Clearing the flag afterwards makes a late FINISH or error do nothing.
        handler.removeCallbacks(stopTake);
        stopTake();
        setMeasuring(false);
        AudioRecorder recorder = AudioRecorder.Companion.getInstance();
        // The listener is dropped only if this page still owns it, so a newer page that has
        // already bound keeps its callbacks.
        if (recorder.getListener() == this) {
            recorder.setListener(null);
        }
        super.onDestroyView();
    }
}
