/*
 * Forms a page from a view binding inflated through reflection: the binding's static
 * inflate(LayoutInflater, ViewGroup, boolean) is called on the class given to the constructor or
 * on the ViewBinding type argument found on the subclass's superclass chain. onCreateView wraps
 * the binding root in a vertical LinearLayout shell below a title bar, which starts hidden, and a
 * search bar if one was requested earlier. onViewCreated then runs onInitView and onInitListener
 * in that order. The title bar, search bar and loading view are created on first request, and
 * EventBus registration spans onCreate to onDestroy when useEventBus() is true.
 */
package com.zentalia.ixbenix.common.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.zentalia.ixbenix.common.widget.SearchBar;
import com.zentalia.ixbenix.common.widget.loadingview.LoadingView;
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import adapt.AdaptRootHost;
import ui.titlebar.TextAction;

/**
 * A page of the common kit: its content is the view binding named by the subclass's type argument
 * (or the class given to the constructor), under a title bar that shows once initTitleBar is called
 * and a search bar that shows once it is asked for. After the views exist it calls onInitView and
 * then onInitListener. A page whose useEventBus() is true is on the EventBus while it exists.
 */
public abstract class XFragment<VB extends ViewBinding> extends Fragment implements AdaptRootHost {
    /**
     * Null from the no-argument constructor; inflateBinding then resolves the type from the
     * generic superclass.
     */
    private final Class<VB> bindingClass;
    private VB viewBinding;
    /**
     * The view returned to the fragment: title bar at index 0, search bar at 1 if present, binding
     * root last.
     */
    private LinearLayout shell;
    private TitleBar titleBar;
    private SearchBar searchBar;
    private LoadingView loadingView;

    /**
     * The subclass must then name its binding as a type argument, or inflateBinding throws.
     */
    public XFragment() {
        this.bindingClass = null;
    }

    public XFragment(Class<VB> bindingClass) {
        this.bindingClass = bindingClass;
    }

    public boolean useEventBus() {
        return false;
    }

    public void onInitView(VB viewBinding) {
    }

    public void onInitListener(VB viewBinding) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses a second registration of the same object, so an existing one is checked
        // first.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing the container with attach false gives the root layout parameters for it without
        // adding it; the shell adds it below.
        viewBinding = inflateBinding(inflater, container);
        shell = new LinearLayout(inflater.getContext());
        shell.setOrientation(LinearLayout.VERTICAL);
        // Each new view gets a new, hidden title bar that replaces any made earlier; initTitleBar
        // shows it.
        titleBar = TitleBar.create(inflater.getContext());
        titleBar.setVisibility(View.GONE);
        shell.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The search bar outlives the view, so it leaves its old shell first, since a view with a
        // parent cannot be added to another.
        if (searchBar != null) {
            if (searchBar.getParent() instanceof ViewGroup) {
                ((ViewGroup) searchBar.getParent()).removeView(searchBar);
            }
            shell.addView(searchBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Height 0 with weight 1 lets the content take the space left below the bars.
        shell.addView(viewBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return shell;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both run after the shell exists, views before listeners.
        onInitView(viewBinding);
        onInitListener(viewBinding);
    }

    @Override
    public void onDestroy() {
        // Checking registration lets pages that never registered skip unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public VB getViewBinding() {
        return viewBinding;
    }

    @Override
    public View getAdaptRootView() {
        // Null until onCreateView has inflated the binding.
        return viewBinding == null ? null : viewBinding.getRoot();
    }

    /** The page reaches under the status bar: the title bar keeps clear of it. */
    protected void fullscreen() {
        if (titleBar != null) {
            // Top padding becomes the status bar height; the other sides keep theirs.
            titleBar.setPadding(titleBar.getPaddingLeft(), ui.ViewUtils.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    /** Shows the title bar with the given title. */
    public TitleBar initTitleBar(String title) {
        TitleBar bar = getTitleBar();
        bar.setTitle(title);
        bar.setVisibility(View.VISIBLE);
        return bar;
    }

    public TitleBar getTitleBar() {
        if (titleBar == null) {
            // Requires an attached context; a bar made before onCreateView is replaced there by a
            // new hidden one.
            titleBar = TitleBar.create(requireContext());
        }
        return titleBar;
    }

    /** The search bar under the title bar, shown from the first call on. */
    public SearchBar getSearchBar() {
        if (searchBar == null) {
            searchBar = new SearchBar(requireContext());
            if (shell != null) {
                // Index 1 puts it right under the title bar; before the shell exists, onCreateView
                // adds it instead.
                shell.addView(searchBar, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Every call shows it again, even if it had been hidden.
        searchBar.setVisibility(View.VISIBLE);
        return searchBar;
    }

    /** A text action for the title bar, put on it by its attach(). */
    public TextAction newAction(String text, TitleBar.APosition position) {
        return getTitleBar().newAction(text, position);
    }

    public void setBackgroundResource(int resId) {
        // Does nothing before onCreateView has built the shell.
        if (shell != null) {
            shell.setBackgroundResource(resId);
        }
    }

    /** The loading overlay over this page. */
    public LoadingView getLoadingView() {
        if (loadingView == null) {
            // Made once and reused for later calls.
            loadingView = LoadingView.create(this);
        }
        return loadingView;
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Example: class MyPage extends XFragment<MyBinding> resolves to MyBinding.
        Class<?> cls = bindingClass != null ? bindingClass : bindingClassOf(getClass());
        try {
            Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // A null receiver is used because inflate is static on binding classes.
            return (VB) inflate.invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
        }
    }

    private static Class<?> bindingClassOf(Class<?> type) {
        // Climbs superclasses up to XFragment, so Sub extends MyPage still finds MyBinding on
        // MyPage's superclass.
        for (Class<?> c = type; c != null && c != XFragment.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    // Type variables and classes that are not ViewBinding are skipped; the first
                    // binding class wins.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        // Reached when no class on the chain names a binding type, as with a raw XFragment
        // subclass.
        throw new IllegalStateException(type.getName() + " names no view binding type");
    }
}
