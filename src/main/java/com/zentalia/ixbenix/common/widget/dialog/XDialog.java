package com.zentalia.ixbenix.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A dialog of the common pages whose content is the view binding named by the subclass's type
 * argument (inflated through its static inflate(LayoutInflater)). When it is first shown it calls
 * onInitView and then onInitListener with that binding. By default it sits at the bottom of the
 * screen at full width; {@link #gravity()} and {@link #widthRatio()} change that.
 */
public abstract class XDialog<VB extends ViewBinding> extends Dialog {
    private VB viewBinding;

    public XDialog(Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /** Where the window sits (Gravity). */
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    /** The window's width as a share of the screen's. */
    protected float widthRatio() {
        return 1f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewBinding().getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity();
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio());
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        onInitView(viewBinding);
        onInitListener(viewBinding);
    }

    public void onInitView(VB viewBinding) {
    }

    public void onInitListener(VB viewBinding) {
    }

    public View getAdaptRootView() {
        return getViewBinding().getRoot();
    }

    /** Shows the view when visible is true, else removes it from the layout (GONE). */
    protected void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    public VB getViewBinding() {
        if (viewBinding == null) {
            try {
                Method inflate = bindingClass().getMethod("inflate", LayoutInflater.class);
                viewBinding = (VB) inflate.invoke(null, LayoutInflater.from(getContext()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
            }
        }
        return viewBinding;
    }

    private Class<?> bindingClass() {
        for (Class<?> c = getClass(); c != null && c != XDialog.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " names no view binding type");
    }
}
