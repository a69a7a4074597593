/*
 * A back-navigable base step: onCreate reads an optional serialized DataInfo from the arguments
 * under "data_info", onViewCreated themes the step and wires its prev/next controls, and the back
 * action either pops one fragment or closes the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.pure;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

public class FragSpotifyBase extends FragCaldeRioBackBase {
    protected DataInfo dataInfo = null;
    protected boolean loaded = false;
    private boolean fromEzlink = false;

    public boolean isFromEzlink() {
        return this.fromEzlink;
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        Log.d("FRAGSSS", "isFromEzlink()=" + this.isFromEzlink());
        // When fromEzlink is true, only this fragment leaves the back stack and the previous one
        // shows again; otherwise finishing the activity exits the whole flow.
        if (isFromEzlink()) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey("data_info")) {
            this.dataInfo = (DataInfo) bundle.getSerializable("data_info");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.applyThemeToStep(view);
        this.bindSlots4StepPrevNext(view);
    }
}
