/*
 * Shows account settings: the user name, a link switch whose state is kept as the ErrorReporter
 * status, and HD and spatial playback switches backed by the music manager. The link switch asks
 * for confirmation and then sends the new state to the host. On cancel or host error it flips
 * itself back, and suppressToggle marks such flips from code so they open no second dialog. The HD
 * and spatial switches write to the manager only when the value differs, tell the host and clear
 * the manager. A change to HD also re-evaluates the spatial row. initData attaches all listeners
 * first and only then sets the initial switch states.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;

import dialog.ConfirmCallback;
import login.PrimeRequestCallback;

import report.ErrorReporter;

import player.host.MediaInfoHolder;

import app.ui.UiUtils;

import amazon.music.AmazonMusicManager;

import com.galsaza.triangle.R;

import adapter.SearchResultAdapter2;

public class FragAMSettings extends FragAMBase {
    private ImageView avatarView;
    private Switch linkSwitch;
    private View primeRow;
    private Switch primeSwitch;
    private View explicitRow;
    private Switch explicitSwitch;
    private SearchResultAdapter2 resultAdapter;
    private TextView headerText;
    private TextView subtitleText;
    private TextView userNameText;
    private TextView detailText;
    private TextView profileView;
    /**
     * Main-thread handler used to reach the views from host callbacks.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    // Set when linkSwitch is changed from code, so its listener skips the next change.
    private boolean suppressToggle;

    /**
     * The spatial row needs both HD playback and a 3D format. Otherwise it is hidden and its
     * switch is left as it was.
     */
    private void refreshPrimeVisibility() {
        if (AmazonMusicManager.getInstance().isHdPlayable() && AmazonMusicManager.getInstance().has3dFormat()) {
            explicitRow.setVisibility(View.VISIBLE);
            explicitSwitch.setChecked(AmazonMusicManager.getInstance().isSpatialEnabled());
        } else
            explicitRow.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        userNameText.setText(AmazonMusicManager.getInstance().buildAccount().getUserName());
    }

    @Override
    protected void initData() {
        linkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The flag is consumed by the one change it was set for, and that change shows no
                // dialog.
                if (suppressToggle) {
                    suppressToggle = false;
                } else {
                    String buttonTitle = MediaInfoHolder.getResourceString(R.string.prime_disable_title);
                    String alertMessage = MediaInfoHolder.getResourceString(R.string.prime_disable_message);
                    String confirmText = MediaInfoHolder.getResourceString(R.string.dialog_confirm);
                    String cancelText = MediaInfoHolder.getResourceString(R.string.prime_disable_cancel);

                    // The strings default to the turn-off dialog and are swapped for the turn-on
                    // texts; the confirm label is the same in both.
                    if (isChecked) {
                        buttonTitle = MediaInfoHolder.getResourceString(R.string.prime_enable_title);
                        alertMessage = MediaInfoHolder.getResourceString(R.string.prime_enable_message);
                        confirmText = MediaInfoHolder.getResourceString(R.string.dialog_confirm);
                        cancelText = MediaInfoHolder.getResourceString(R.string.prime_enable_cancel);
                    }
                    UiUtils.showAlertDialog(getActivity(), buttonTitle, alertMessage, confirmText, cancelText, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Without a host, confirming sends nothing and the switch stays at its
                            // new position.
                            if (MediaInfoHolder.host != null) {
                                showLoadingView();
                                // 1 means on and 0 means off; on success the same value is saved
                                // as the ErrorReporter status that initData reads.
                                final int authState = isChecked ? 1 : 0;
                                MediaInfoHolder.host.requestPlaylist("Prime", authState, new PrimeRequestCallback() {
                                    @Override
                                    public void onError(Exception e) {
                                        // The revert is posted to the main thread before touching
                                        // views, and it sets the flag so reverting does not reopen
                                        // the dialog.
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingView();
                                                suppressToggle = true;
                                                linkSwitch.setChecked(!isChecked);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onSuccess() {
                                        dismissLoadingView();
                                        ErrorReporter.setStatus(authState);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancel puts the switch back to its previous state without a dialog.
                            suppressToggle = true;
                            linkSwitch.setChecked(!isChecked);
                        }
                    });
                }
            }
        });

        primeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Comparing with the stored value makes a setChecked that matches it, such as the
                // initial one in initData, a no-op.
                if (AmazonMusicManager.getInstance().isHdEnabled() != isChecked) {
                    AmazonMusicManager.getInstance().setHdEnabled(isChecked);
                    if (MediaInfoHolder.host != null) {
                        MediaInfoHolder.host.setOnlineStatus("Prime", isChecked);
                    }
                    // The manager is cleared after the change, and the spatial row is re-evaluated
                    // because it depends on HD playback.
                    AmazonMusicManager.getInstance().clear();
                    refreshPrimeVisibility();
                }
            }
        });

        explicitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard as the HD switch; here the host is told through setLoading.
                if (AmazonMusicManager.getInstance().isSpatialEnabled() != isChecked) {
                    AmazonMusicManager.getInstance().setSpatialEnabled(isChecked);
                    if (MediaInfoHolder.host != null) {
                        MediaInfoHolder.host.setLoading("Prime", isChecked);
                    }
                    AmazonMusicManager.getInstance().clear();
                }
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This view is bound to header_back, so tapping it leaves the page.
                FragmentUtils.popTopFragment(FragAMSettings.this);
            }
        });

        profileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaInfoHolder.host != null) {
                    MediaInfoHolder.host.navigateToAccount(FragAMSettings.this, AmazonMusicManager.getInstance().buildAccount());
                }
            }
        });

        // The flag is set only when setChecked will really change the state, because the listener
        // fires only on a change. For example, status 0 with the switch checked sets the flag,
        // setChecked(false) fires and clears it; if already unchecked, nothing fires.
        if (ErrorReporter.getStatus() == 0) {
            if (linkSwitch.isChecked()) suppressToggle = true;
            linkSwitch.setChecked(false);
        } else {
            if (!linkSwitch.isChecked()) suppressToggle = true;
            linkSwitch.setChecked(true);
        }

        // The HD row is made visible only when an HD format exists; otherwise it keeps the
        // visibility from the layout.
        if (AmazonMusicManager.getInstance().hasHdFormat()) {
            primeRow.setVisibility(View.VISIBLE);
            primeSwitch.setChecked(AmazonMusicManager.getInstance().isHdEnabled());
        }
        refreshPrimeVisibility();
    }

    @Override
    protected void initView() {
        avatarView = rootView.findViewById(R.id.header_back);
        headerText = rootView.findViewById(R.id.header_title);
        if (headerText != null) {
            headerText.setText(MediaInfoHolder.getResourceString(
                    R.string.settings_title));
        }

        View headerTitle = rootView.findViewById(R.id.header_caption);
        View headerLabel = rootView.findViewById(R.id.header_label);
        if (headerTitle != null) {
            headerTitle.setVisibility(View.GONE);
        }
        if (headerLabel != null) {
            headerLabel.setVisibility(View.GONE);
        }

        linkSwitch = rootView.findViewById(R.id.link_switch);

        primeRow = rootView.findViewById(R.id.prime_row);
        primeSwitch = rootView.findViewById(R.id.prime_switch);

        explicitRow = rootView.findViewById(R.id.explicit_row);
        explicitSwitch = rootView.findViewById(R.id.explicit_switch);

        subtitleText = rootView.findViewById(R.id.settings_subtitle);
        userNameText = rootView.findViewById(R.id.settings_user_name);
        detailText = rootView.findViewById(R.id.settings_detail);
        profileView = rootView.findViewById(R.id.settings_profile);

        subtitleText.setText(MediaInfoHolder.getResourceString(R.string.settings_subtitle));
        // The detail line reuses the same title string as the turn-on dialog.
        detailText.setText(MediaInfoHolder.getResourceString(R.string.prime_enable_title));
        profileView.setText(MediaInfoHolder.getResourceString(R.string.settings_profile));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_am_settings;
    }

    public void setResultAdapter(SearchResultAdapter2 adapter) {
        this.resultAdapter = adapter;
    }
}
