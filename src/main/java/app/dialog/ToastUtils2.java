/*
 * Builds and shows toasts, either from a custom icon-and-title layout or from the platform's plain
 * text toast. Every toast is created on the application instance, so the context parameters are
 * not used. showToastText keeps one static Toast and only updates its text on each call. The
 * custom toasts are built fresh each time and shown through ToastHelper.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentalia.ixbenix.common.utils.ToastHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class ToastUtils2 {
    private static Toast toast;

    /**
     * Uses long duration. An icon of 0 hides the icon view, and a null title leaves the layout's
     * default text.
     */
    public static Toast createToast(Context context, int icon,String title) {
        View toastView = inflateToastView(WAApplication.sInstance);
        TextView textView = toastView.findViewById(R.id.vtitle);
        ImageView iconView = toastView.findViewById(R.id.vicon);

        Toast toast = new Toast(WAApplication.sInstance);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);


        if(icon == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setBackgroundResource(icon);
        }
        if(title!=null) {
            textView.setText(title);
        }

        return toast;
    }

    /**
     * Differs from createToast in its dark background, short duration and the caller's gravity
     * with zero x and y offsets.
     */
    public static Toast createToastWithGravity(Context context, int icon, String title, int gravity) {
        View toastView = inflateToastView(WAApplication.sInstance);
        toastView.setBackgroundResource(R.drawable.dlg_toast_bgshape_balck);

        TextView textView = toastView.findViewById(R.id.vtitle);
        ImageView iconView = toastView.findViewById(R.id.vicon);

        Toast toast = new Toast(WAApplication.sInstance);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.setGravity(gravity,0,0);
        if(icon == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setBackgroundResource(icon);
        }
        if(title!=null) {
            textView.setText(title);
        }

        return toast;
    }

    private static View inflateToastView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.dlg_toast_view, null);
    }

    public static Toast showToastText(String text) {
        if (toast == null) {
            // Created lazily once with empty text. Later calls reuse the same instance and only
            // change its text.
            toast = Toast.makeText(WAApplication.sInstance, "", Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
        return toast;
    }

    public static void showToast(Context context, String title) {
        Toast toast = createToast(context, 0, title);
        ToastHelper.show(toast);
    }

    public static void showToastWithGravity(Context context, String title,int gravtiy) {
        Toast toast = createToastWithGravity(context, 0, title, gravtiy);
        ToastHelper.show(toast);
    }
}
