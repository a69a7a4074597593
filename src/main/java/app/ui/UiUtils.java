/*
 * Groups static UI helpers around one main-looper Handler. Alert and loading dialogs are built
 * inside runnables posted to it, and a delayed message on it acts as the loading timeout. Static
 * fields hold the current input dialog, loading dialog and last click time, so every caller shares
 * them. Other helpers clear WebView data, pick item icons, measure the status bar, copy drawables,
 * detect a navigation bar, hide the keyboard and throttle clicks.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmsrecyclerview.ActivityStack;
import com.galsaza.triangle.R;
import com.zentalia.lpmsrecyclerview.NetworkListAdapter;
import com.zentalia.lpmsrecyclerview.ObjectCallback;
import com.zentalia.view.InputDialog;
import app.dialog.LoadingDialog;

import dialog.ConfirmCallback;

import player.host.MediaInfoHolder;

import java.io.File;

public class UiUtils {
	private static long lastClickTime;
	private static InputDialog inputDialog;
	private static LoadingDialog loadingDialog;
	/**
	 * Any message delivered dismisses loadingDialog but leaves the field set. Only the delayed
	 * MSG_DISMISS_LOADING from setLoadingVisible is sent to it.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	};
	private static int MSG_DISMISS_LOADING =  69;
	
	/**
	 * Walks dir recursively, deleting entries last modified before currentTime, and returns how
	 * many deletions succeeded. A subdirectory is emptied before its own delete is tried, so the
	 * delete can succeed. A null dir or a non-directory gives 0, and an exception ends the walk
	 * and returns the count reached so far.
	 */
	private static int deleteOldFiles(File dir, long currentTime) {
		if (dir != null && dir.isDirectory()) {
			int deleteFileNumber = 0;
			try {
				File[] files = dir.listFiles();
				int deleteCount = files.length;
				
				for (int i = 0; i < deleteCount; ++i) {
					File file = files[i];
					if (file.isDirectory()) {
						deleteFileNumber += deleteOldFiles(file, currentTime);
					}
					
					if (file.lastModified() < currentTime && file.delete()) {
						++deleteFileNumber;
					}
				}
				
				return deleteFileNumber;
			} catch (Exception e) {
				e.printStackTrace();
				return deleteFileNumber;
			}
		}
		
		return 0;
	}
	
	/**
	 * Removes all cookies, using the asynchronous API on Lollipop and later and CookieSyncManager
	 * on older versions. It then clears the WebView cache and deletes files under app_webview
	 * beside the cache directory. Passing the current time makes every existing file eligible, and
	 * any failure is printed and swallowed.
	 */
	public static void clearWebViewCache() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				CookieManager.getInstance().removeAllCookies(null);
			} else {
				CookieSyncManager.createInstance(MediaInfoHolder.appContext);
				CookieManager.getInstance().removeAllCookie();
				CookieSyncManager.getInstance().sync();
			}
			
			WebView webView = new WebView(MediaInfoHolder.appContext);
			webView.clearCache(true);
			String dir = MediaInfoHolder.appContext.getCacheDir().getParent();
			File file = new File(dir + "/app_webview");
			deleteOldFiles(file, System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void hideLoading(Activity activity) {
		setLoadingVisible(activity, false, 0L, "");
	}
	
	/**
	 * Item types 0 to 8 map to the matching ActivityStack icons; a null item or any other type
	 * keeps ICON_DEFAULT.
	 */
	public static int getItemIconResId(LPPlayItem item) {
		int defaultIcon = ActivityStack.ICON_DEFAULT;
		if (item != null) {
			switch (item.getItemType()) {
			case 0:
				defaultIcon = ActivityStack.ICON_TYPE_0;
				break;
			case 1:
				defaultIcon = ActivityStack.ICON_TYPE_1;
				break;
			case 2:
				defaultIcon = ActivityStack.ICON_TYPE_2;
				break;
			case 3:
				defaultIcon = ActivityStack.ICON_TYPE_3;
				break;
			case 4:
				defaultIcon = ActivityStack.ICON_TYPE_4;
				break;
			case 5:
				defaultIcon = ActivityStack.ICON_TYPE_5;
				break;
			case 6:
				defaultIcon = ActivityStack.ICON_TYPE_6;
				break;
			case 7:
				defaultIcon = ActivityStack.ICON_TYPE_7;
				break;
			case 8:
				defaultIcon = ActivityStack.ICON_TYPE_8;
			}
		}
		
		return defaultIcon;
	}
	
	public static int getStatusBarHeight() {
		int statusBarHeight = 0;
		// Looks up the platform's status_bar_height by name and falls back to the app's
		// STATUS_BAR_HEIGHT resource when the lookup is missing or gives zero.
		int resourceId = MediaInfoHolder.resources.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = MediaInfoHolder.resources.getDimensionPixelSize(resourceId);
		}
		
		if (statusBarHeight == 0) {
			statusBarHeight = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.STATUS_BAR_HEIGHT);
		}
		
		return statusBarHeight;
	}
	
	/**
	 * Copies the drawable from its constant state when it has one, and otherwise uses the
	 * original. It then wraps and mutates the result so later changes stay off other drawables
	 * sharing that state, and sizes it to the original's intrinsic bounds.
	 */
	public static Drawable tintDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		
		Drawable.ConstantState state = drawable.getConstantState();
		Drawable result;
		if (state == null) {
			result = drawable;
		} else {
			result = state.newDrawable();
		}

		result = DrawableCompat.wrap(result).mutate();
		if (result == null) {
			return drawable;
		}
		
		result.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return result;
	}
	
	/**
	 * Scans the decor view's direct children for one whose resource entry name is
	 * navigationBarBackground. Children whose id cannot be resolved are skipped, and any other
	 * failure returns false.
	 */
	public static boolean hasNavigationBar(Activity activity) {
		boolean result = false;
		
		try {
			ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
			
			for (int i = 0; i < decorView.getChildCount(); ++i) {
				String resName = "";
				
				try {
					resName = activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId());
				} catch (Exception ignored) {
				}
				
				if ("navigationBarBackground".equals(resName)) {
					result = true;
					break;
				}
			}
		} catch (Exception ignored) {
		}
		
		return result;
	}
	
	public static boolean hideKeyboard(Activity activity) {
		if (activity == null) {
			return false;
		}
		
		// Returns true only when the manager is active, a view has focus, and the hide call
		// succeeds. HIDE_NOT_ALWAYS leaves a keyboard open if the user forced it open.
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
		return inputMethodManager != null && inputMethodManager.isActive() && activity.getCurrentFocus() != null ? inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS) : false;
	}
	
	public static boolean hideSoftInput(Activity activity) {
		return hideKeyboard(activity);
	}

	/**
	 * Returns true when this call falls within millis of the last accepted click. Only accepted
	 * clicks update lastClickTime, so a burst is measured from its first click. With millis 500,
	 * clicks at 1000, 1300 and 1600 ms return false, true, false. A zero or negative gap counts as
	 * accepted, and all callers share one timer.
	 */
	public static boolean isRapidClick(long millis) {
		boolean result = false;
		long curClickTime = System.currentTimeMillis();
		long tmpTime = curClickTime - lastClickTime;
		if (0L < tmpTime && tmpTime < millis) {
			result = true;
		} else {
			lastClickTime = curClickTime;
		}
		
		return result;
	}
	
	/**
	 * Queues the runnable on the main looper, so it can be called from any thread.
	 */
	public static void postToMainThread(Runnable runnable) {
		Handler handler = UiUtils.handler;
		if (handler != null) {
			handler.post(runnable);
		}
	}
	
	public static void postToMainThreadDelayed(Runnable runnable, long delay) {
		Handler handler = UiUtils.handler;
		if (handler != null) {
			handler.postDelayed(runnable, delay);
		}
	}
	
	/**
	 * Replaces the static inputDialog with a new non-cancelable one and shows it at once on the
	 * calling thread, because it is not posted to the handler.
	 */
	public static void showInputDialog(final Activity activity, InputDialog.InputListener callback) {
		inputDialog = new InputDialog(activity,
				NetworkListAdapter.itemLayoutId,
				MediaInfoHolder.getResourceString(ObjectCallback.inputTitle),
				MediaInfoHolder.getResourceString(ObjectCallback.inputPositive),
				MediaInfoHolder.getResourceString(ObjectCallback.cancelText));
		inputDialog.setCancelable(false);
		inputDialog.setInputListener(new InputDialog.InputListener() {
			
			@Override
			public void onInput(String s) {
				// Both buttons dismiss the dialog first; empty or null text is dropped, so
				// callback receives only non-empty input.
				inputDialog.dismiss();
				if (TextUtils.isEmpty(s)) {
					return;
				}
				
				callback.onInput(s);
			}
			
			@Override
			public void onCancel() {
				inputDialog.dismiss();
			}
		});
		inputDialog.show();
	}
	
	public static void showConfirmDialog(Activity activity, ConfirmCallback callback) {
		String title = MediaInfoHolder.getResourceString(ObjectCallback.confirmTitle);
		String message = MediaInfoHolder.getResourceString(ObjectCallback.confirmMessage);
		String cancel = MediaInfoHolder.getResourceString(ObjectCallback.cancelText);
		// The positive button reuses the confirm title string as its label.
		String confirm = MediaInfoHolder.getResourceString(ObjectCallback.confirmTitle);
		showAlertDialog(activity, title, message, cancel, confirm, callback);
	}
	
	/**
	 * Builds the dialog on the main thread and skips it if the activity is by then null, destroyed
	 * or finishing. Each button is added only when its text is non-empty, and neutralText labels
	 * the negative button. The positive button relies on AlertDialog's automatic dismiss before
	 * onConfirm runs.
	 */
	public static void showAlertDialog(Activity activity, String title, String message, String neutralText, String positiveText, ConfirmCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
					AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setTitle(title).setMessage(message);
					if (!TextUtils.isEmpty(positiveText)) {
						builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (callback != null) {
									callback.onConfirm();
								}
							}
						});
					}
					
					if (!TextUtils.isEmpty(neutralText)) {
						builder.setNegativeButton(neutralText, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (callback != null) {
									callback.onCancel();
								}
							}
						});
					}
					
					builder.create().show();
				}
			}
		});
	}
	
	/**
	 * Showing while a dialog is already visible only updates its message and does not restart the
	 * timeout. Otherwise it replaces any pending timeout with one after delay ms and shows a new
	 * non-cancelable dialog. Hiding clears the timeout and dismisses a visible dialog. For
	 * example, showLoading(a, 10000) closes by itself after 10 s unless hideLoading runs first.
	 */
	public static void setLoadingVisible(Activity activity, boolean shown, long delay, String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (shown) {
						if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
							return;
						}
						
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.setMessage(message);
							return;
						}
						
						if (handler.hasMessages(UiUtils.MSG_DISMISS_LOADING)) {
							handler.removeMessages(UiUtils.MSG_DISMISS_LOADING);
						}
						
						// Sending the message before show() is fine because this runnable itself
						// runs on the main thread, so the message cannot be handled until it
						// returns. A delay of 0 closes the dialog almost immediately.
						handler.sendEmptyMessageDelayed(MSG_DISMISS_LOADING, delay);
						loadingDialog = new LoadingDialog(activity);
						loadingDialog.setMessage(message);
						loadingDialog.setCanceledOnTouchOutside(false);
						loadingDialog.setCancelable(false);
						loadingDialog.show();
					} else {
						if (handler.hasMessages(MSG_DISMISS_LOADING)) {
							handler.removeMessages(MSG_DISMISS_LOADING);
						}
						
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
							loadingDialog = null;
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Shows the loading dialog with a null message.
	 */
	public static void showLoading(Activity activity, long delay) {
		setLoadingVisible(activity, true, delay, null);
	}
}
