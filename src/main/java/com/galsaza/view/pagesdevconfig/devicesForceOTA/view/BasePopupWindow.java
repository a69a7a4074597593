/*
 * Shows a full-width popup anchored to the bottom of an Activity window, with subclasses supplying
 * the content view. Before either show method hands off to PopupWindow, a half-transparent
 * full-screen overlay is added through the WindowManager, bound to the anchor's window token,
 * unless FeatureFlags.overlayDisabled is set. dismiss removes that overlay and clears the pending
 * flag. showOnActivity is the entry point: it sets pending, so repeat calls are ignored until
 * dismiss, and posts the actual show to the decor view instead of showing at once.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.settings.FeatureFlags;

public abstract class BasePopupWindow extends PopupWindow {
  protected Context context;
  private boolean pending = false;      // 防止重复调用
  private View overlay;                 // 全屏阻挡层
  private boolean cancelable = false;   // 是否允许返回键关闭
  /**
   * Taken once in the constructor, so the overlay is added and later removed through the same
   * WindowManager.
   */
  private WindowManager wm;

  public BasePopupWindow(Context ctx) {
    super(ctx);
    this.context = ctx;
    this.wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

    // Runs before any show, because the window type is read when the popup window is created at
    // show time.
    applyWindowType();

    setContentView(createContentView());
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    // A non-null background lets PopupWindow wrap the content and handle back-key dismissal on
    // older platform releases.
    setBackgroundDrawable(ctx.getResources().getDrawable(android.R.color.transparent));
    setOutsideTouchable(false);
    setFocusable(true);
    setAnimationStyle(android.R.style.Animation_Dialog);
  }

  /** 子类提供 pop 内容 */
  protected abstract View createContentView();

  /**
   * On API 23 and above the popup becomes a sub-panel, which is layered above panel windows such
   * as the overlay. On older releases the PopupWindow default type is kept.
   */
  private void applyWindowType() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }
  }

  /**
   * When overlays are disabled, overlay stays null, so removeOverlay later has nothing to remove.
   */
  private void addOverlay(IBinder token) {
    if (FeatureFlags.overlayDisabled) {
      return;
    }
    WindowManager.LayoutParams olp = new WindowManager.LayoutParams();
    olp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    olp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    olp.format = android.graphics.PixelFormat.TRANSLUCENT;
    olp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
    olp.token = token; // 绑定到锚点所在窗体
    olp.windowAnimations = android.R.style.Animation_Toast;

    overlay = new View(context);
    overlay.setBackgroundColor(0x7F000000); // 半透明遮罩
    overlay.setFitsSystemWindows(false);
    overlay.setOnKeyListener((v, keyCode, event) -> onOverlayKey(v, keyCode, event));
    wm.addView(overlay, olp);
  }

  /**
   * Back closes the popup only when cancelable. Any other key, or back when not cancelable,
   * returns false so normal key handling goes on.
   */
  private boolean onOverlayKey(View v, int keyCode, KeyEvent e) {
    if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
      dismiss();
      return true;
    }
    return false;
  }

  /**
   * Goes through the overridden showAtLocation, so the overlay is added here too.
   */
  private void showInDecor(View anchorInDecor) {
    // 始终以 DecorView + Gravity.BOTTOM 方式锚定到窗口底部
    showAtLocation(anchorInDecor, Gravity.BOTTOM, 0, 0);
  }

  /**
   * Removal is synchronous. Nulling the field makes a second dismiss skip removal instead of
   * removing an already removed view.
   */
  private void removeOverlay() {
    if (overlay != null) {
      wm.removeViewImmediate(overlay);
      overlay = null;
    }
  }

  /**
   * The overlay goes first and the pending flag is reset last, so showOnActivity can show again
   * only after a complete dismiss.
   */
  @Override public void dismiss() {
    removeOverlay();
    super.dismiss();
    pending = false;
  }

  /* --------------------------------------------------------
     核心用法：调用此方法在 Activity 中显示
     -------------------------------------------------------- */
  public void showOnActivity(Activity activity) {
    // Ignored while a show is queued or the popup is open; only dismiss clears the flag.
    if (pending) {
      return;
    }
    pending = true;
    View decor = activity.getWindow().getDecorView();
    // Posting puts the show on the decor view's message queue instead of running it during the
    // caller's own work.
    decor.post(() -> showInDecor(decor));
  }

  /* --------------------------------------------------------
     显示前先添加遮罩层
     -------------------------------------------------------- */
  @Override public void showAsDropDown(View anchor, int xoff, int yoff) {
    // The overlay is added before the popup so it sits beneath it in the same anchor window.
    addOverlay(anchor.getWindowToken());
    super.showAsDropDown(anchor, xoff, yoff);
  }

  @Override public void showAtLocation(View parent, int gravity, int x, int y) {
    addOverlay(parent.getWindowToken());
    super.showAtLocation(parent, gravity, x, y);
  }



  public Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  };




}
