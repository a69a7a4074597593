/*
 * Base for light-control fragments: subclasses supply getLayoutId and fill the initView, bindSlots
 * and initUtils hooks, which run in that order on every onCreateView. Each instance observes
 * MenuSlideManager from onCreate until onDestroy and receives its notifications through update.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galsaza.model.menuslide.MenuSlideManager;

import java.util.Observable;
import java.util.Observer;

public class FragLightControllerBase extends Fragment implements Observer {
    protected View rootView;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        MenuSlideManager.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The root view is kept when the view is recreated; if it is still attached to an old
        // parent it is detached first, because a view can have only one parent. The three hooks
        // run again even when the view is reused.
        if(this.rootView == null){
            this.rootView = paramLayoutInflater.inflate(this.getLayoutId(), null);
        } else if(this.rootView.getParent() != null){
            ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
        }

        this.initView();
        this.bindSlots();
        this.initUtils();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MenuSlideManager.getInstance().deleteObserver(this);
    }

    public int getLayoutId(){
        return 0;
    }
    public void bindSlots() {
    }

    public void initUtils() {
    }

    public void initView() {
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
