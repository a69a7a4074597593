/*
 * Base for pages that build their view once and keep it across view recreation. onActivityCreated
 * runs initView and initData, then passes loadData to UiUtils with a 400L delay; a tapped message
 * view hides itself and calls loadData again. While MediaInfoHolder.host is set, onCreate and
 * onDestroy hand it the manager from FragmentUtils.findFragmentManager, and the root view swallows
 * every touch.
 */
package com.zentalia.baseui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zentalia.lpmdpkit.observer.LPDeviceAccountStatusObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

import app.ui.UiUtils;

public abstract class BaseFragment extends LoadingBaseFragment implements LPDeviceAccountStatusObservable, View.OnTouchListener {
    protected View rootView;
    private TextView messageView;
    private FragmentManager fragmentManager;
    /**
     * Retry on tap: hides the message, passing an empty text that setMessage ignores when hiding,
     * and then reloads.
     */
    private void onMessageClicked(View view){
        setMessage(false,"");
        loadData();
    }
    /**
     * A null view is accepted and turns setMessage into a no-op; only a non-null view gets the
     * retry click listener.
     */
    public void setMessageView(TextView messageView){
        this.messageView = messageView;
        if(this.messageView!=null){
            this.messageView.setOnClickListener(this::onMessageClicked);
        }
    }
    /**
     * With show true and a null or empty message, the view appears with whatever text it held
     * before.
     */
    public void setMessage(boolean show,String message){
        if(messageView!=null){
            if(show){
                messageView.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(message))
                    messageView.setText(message);
            }else{
                messageView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        UiUtils.postToMainThreadDelayed(this::loadData,400L);
    }

    protected abstract void loadData();

    /** Loads the page's data again, e.g. after the user picked another order. */
    public void reload() {
        loadData();
    }

    protected abstract void initData();

    protected abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MediaInfoHolder.host!=null) {
            // Stored so onDestroy passes the same manager; it stays null when host was null here,
            // even if host is set later.
            fragmentManager = FragmentUtils.findFragmentManager(this);
            MediaInfoHolder.host.pushFragment(fragmentManager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView==null) {
            View rv = inflater.inflate(getLayoutId(), container, false);
            if (rv instanceof LinearLayout) {
                // Built on MediaInfoHolder.appContext, not the inflater's context, and given the
                // fragment_background drawable behind the wrapped layout.
                FrameLayout frameLayout = new FrameLayout(MediaInfoHolder.appContext);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                frameLayout.setLayoutParams(layoutParams);
                frameLayout.setBackgroundResource(R.drawable.fragment_background);
                frameLayout.addView(rv);
                rootView = frameLayout;
            } else {
                rootView = rv;
            }
        }else{
            // Reuse the cached view: detach it from its previous parent first
            if(rootView.getParent() instanceof ViewGroup) {
                // A view that still has a parent can't be added to another, so returning it
                // attached would make the container throw.
                ViewGroup vg = (ViewGroup) rootView.getParent();
                vg.removeView(rootView);
            }
        }
        return rootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
        if(MediaInfoHolder.host!=null) {
            MediaInfoHolder.host.pushFragment(fragmentManager);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(!MediaInfoHolder.repeatEnabled){
            // setPadding replaces all four sides, so any padding set on the root in XML becomes 0,
            // with only the status bar height on top.
            view.setPadding(0,UiUtils.getStatusBarHeight(),0,0);
        }
        super.onViewCreated(view, savedInstanceState);
        view.requestLayout();
        // With onTouch returning true, touches that no child handles stop at this page instead of
        // reaching views drawn beneath it, such as a page left below by FragmentUtils.addFragment.
        view.setOnTouchListener(this);
    }

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {

    }

    // Consume all touches on the root view
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {

    }
}
