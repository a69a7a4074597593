/*
 * Inflates a ViewBinding into this FrameLayout at construction. It finds the binding class by
 * walking the subclass chain for a generic type argument that is a ViewBinding, then calls that
 * class's static inflate(LayoutInflater, ViewGroup, boolean) by reflection. The initialized flag
 * makes onInitView run exactly once, from whichever of onFinishInflate, onAttachedToWindow or
 * getViewBinding happens first.
 */
package com.zentalia.ixbenix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A custom view whose content is the view binding named by the subclass's type argument. onInitView
 * runs once, after the view is fully built: when inflation finishes, when it is attached, or at the
 * first use of its binding, whichever comes first.
 */
public abstract class XCustomView<VB extends ViewBinding> extends FrameLayout {
    private final VB viewBinding;
    private boolean initialized;

    public XCustomView(Context context) {
        this(context, null);
    }

    public XCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public XCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // A negative defStyleRes is clamped to 0, the value meaning no default style resource.
        super(context, attrs, defStyleAttr, Math.max(defStyleRes, 0));
        // Inflation runs inside the superclass constructor, before a subclass's own fields are
        // set. Deferring onInitView lets it use those fields.
        viewBinding = inflateBinding(context);
    }

    public void onInitView(VB viewBinding) {
    }

    public VB getViewBinding() {
        ensureInit();
        return viewBinding;
    }

    private void ensureInit() {
        if (!initialized) {
            // The flag is set before the call, so a getViewBinding call inside onInitView returns
            // the binding without running onInitView again.
            initialized = true;
            onInitView(viewBinding);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureInit();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureInit();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(Context context) {
        try {
            Method inflate = bindingClass().getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            // Passing true for attachToParent adds the binding's root to this view. The method is
            // static, so the receiver is null.
            return (VB) inflate.invoke(null, LayoutInflater.from(context), this, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
        }
    }

    private Class<?> bindingClass() {
        // The walk starts at the runtime class, so a subclass of a concrete subclass still finds
        // the type argument higher up. The first ViewBinding argument found wins.
        for (Class<?> c = getClass(); c != null && c != XCustomView.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Only a concrete class counts. A type variable, such as one in an
                    // intermediate generic class, is skipped, and the search moves to the next
                    // superclass.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " names no view binding type");
    }
}
