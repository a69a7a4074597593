/*
 * Renders one page of the intro carousel and starts the add-device flow from its last page. page
 * selects the image and text: pages 1 and 2 hide the button, and any other value shows it. Tapping
 * the button runs goToNext, which after a short delay launches LinkDeviceAddActivity with a
 * LinkLoader extra that depends on Wi-Fi state, then finishes the host activity. page is saved and
 * restored so a recreated fragment keeps its content.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.lang.ThemeUtils;

import java.util.concurrent.TimeUnit;

public class FragFirstGuidePager extends Fragment {
    private View rootView;

    private TextView hintText;
    private ImageView hintImage;
    private Button nextButton;

    /**
     * Set through setPage before the view is created; it stays 1 when never set.
     */
    private int page = 1;

    private void bindClicks() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNext();
            }
        });
    }

    /**
     * True only when the system reports a Wi-Fi network in CONNECTED state; a null NetworkInfo
     * counts as not connected. The fragment must be attached to an activity to reach the system
     * service.
     */
    private boolean isWifiConnected() {
        boolean ret = false;
        ConnectivityManager connManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.getState() == NetworkInfo.State.CONNECTED) {
            ret = true;
        }
        return ret;
    }

    @SuppressLint("CheckResult")
    private void goToNext() {
        // Emits one Intent, delayed 10 ms on the io scheduler and delivered on the main thread.
        // onNext launches the next activity before onComplete finishes the host, so the launch
        // comes first. getActivity()::finish is a bound method reference, so the activity is
        // captured when the chain is built at click time.
        Flowable.just(new Intent())
                .delay(10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(getActivity()::finish)
                .subscribe(intent -> launchLinkActivity(intent));
    }

    private void launchLinkActivity(Intent intent) {
        // getActivity() here is read at delivery time, after the delay.
        intent.setClass(getActivity(), LinkDeviceAddActivity.class);
        if (isWifiConnected()) {
            // Tells LinkDeviceAddActivity which state it starts from: "home oncreated" when Wi-Fi
            // is connected, "no wifi" otherwise.
            intent.putExtra("LinkLoader", "home oncreated");
        } else {
            intent.putExtra("LinkLoader", "no wifi");
        }
        startActivity(intent);
    }

    private void initView() {
        nextButton = (Button) rootView.findViewById(R.id.next_btn);
        hintImage = (ImageView) rootView.findViewById(R.id.guide_pager_img);
        hintText = (TextView) rootView.findViewById(R.id.guide_pager_hint);
        nextButton.setText(ThemeUtils.getLocalizedText("adddevice_EXPERIENCE_NOW"));

        Drawable d;
        String str = "";
        if (page == 1) {
            d =
                    ThemeUtils.getDrawable4(
                            WAApplication.sInstance, 0, "lunch_hints_001");
            str = ThemeUtils.getLocalizedText("adddevice_lunch_hints_001");
            nextButton.setVisibility(View.INVISIBLE);
        }
        else if (page == 2) {
            d =
                    ThemeUtils.getDrawable4(
                            WAApplication.sInstance, 0, "lunch_hints_002");
            str = ThemeUtils.getLocalizedText("adddevice_lunch_hints_002");
            nextButton.setVisibility(View.INVISIBLE);
        }
        else {
            d =
                    ThemeUtils.getDrawable4(
                            WAApplication.sInstance, 0, "lunch_hints_003");
            str = ThemeUtils.getLocalizedText("adddevice_lunch_hints_003");
            nextButton.setVisibility(View.VISIBLE);
        }

        if (hintImage != null) hintImage.setImageDrawable(d);
        if (hintText != null) hintText.setText(str);

        // d now holds the button background rather than the hint image.
        d = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable currentBkg = ThemeUtils.mutateDrawable(d);
        ColorStateList buttonColor =
                ThemeUtils.createPressedColorList(
                        ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (buttonColor != null) currentBkg = ThemeUtils.tintDrawable(currentBkg, buttonColor);
        if (d != null) {
            if (nextButton != null) {
                nextButton.setBackground(currentBkg);
                nextButton.setTextColor(ThemeColors.whiteDivider);
            }
        }
    }

    public void setPage(int i) {
        page = i;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated page keeps its number, because setPage is called only when
        // createPages builds the page.
        outState.putInt("guide_page", page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A saved page takes priority; the field's current value is the fallback when the key is
        // absent.
        if (savedInstanceState != null) page = savedInstanceState.getInt("guide_page", page);
        // Unlike the other fragments here, this view is inflated fresh on every call. container
        // supplies layout params only, since attachToRoot is false.
        rootView = inflater.inflate(com.galsaza.triangle.R.layout.frag_first_guide_pager, container, false);
        initView();
        bindClicks();
        return rootView;
    }
}
