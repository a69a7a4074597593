package com.zentalia.ixbenix.common.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import ui.titlebar.ActionHandle;
import ui.titlebar.TextAction;

/**
 * The title row of the common pages: actions on the left, the title in the middle, actions on the
 * right. The back button is the first left action, the search button the last right one; both
 * appear once a listener is set.
 */
public class TitleBar extends LinearLayout {

    /** Which side of the title an action sits on. */
    public enum APosition {
        LEFT, RIGHT
    }

    /** An action of the bar: its view (made on first use) and side. */
    public interface Action<T extends View> {
        T getView();

        APosition getPosition();
    }

    private final LinearLayout leftActions;
    private final LinearLayout rightActions;
    private final TextView titleView;
    private ImageView backButton;
    private ImageView searchButton;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftActions = new LinearLayout(context);
        leftActions.setGravity(Gravity.CENTER_VERTICAL);
        rightActions = new LinearLayout(context);
        rightActions.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(leftActions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightActions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static TitleBar create(Context context) {
        TitleBar bar = new TitleBar(context);
        bar.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** Shows the back button (first on the left); a tap calls the listener. */
    public TitleBar setBackListener(View.OnClickListener listener) {
        if (backButton == null) {
            backButton = new ImageView(getContext());
            backButton.setImageResource(R.drawable.ic_back);
            leftActions.addView(backButton, 0);
        }
        backButton.setOnClickListener(listener);
        return this;
    }

    /** Shows the search button (last on the right); a tap calls the listener. */
    public TitleBar setSearchListener(View.OnClickListener listener) {
        if (searchButton == null) {
            searchButton = new ImageView(getContext());
            searchButton.setImageResource(R.drawable.icon_menu_search);
            rightActions.addView(searchButton);
        }
        searchButton.setOnClickListener(listener);
        return this;
    }

    /** An icon action, not yet on the bar (see its attach()). */
    public ActionHandle newAction(int iconRes, APosition position) {
        return new ActionHandle(this, position, iconRes);
    }

    /** A text action, not yet on the bar (see its attach()). */
    public TextAction newAction(String text, APosition position) {
        return new TextAction(this, position, text);
    }

    /** Puts the action's view on its side: after the others on the left, before search on the right. */
    public TitleBar addAction(Action<?> action) {
        View view = action.getView();
        if (view.getParent() != null) {
            return this;
        }
        if (action.getPosition() == APosition.LEFT) {
            leftActions.addView(view);
        } else {
            int index = searchButton == null ? rightActions.getChildCount() : rightActions.indexOfChild(searchButton);
            rightActions.addView(view, index);
        }
        return this;
    }

    /** Adds an icon action that calls the listener when tapped. */
    public ActionHandle addAction(int iconRes, APosition position, View.OnClickListener listener) {
        ActionHandle action = newAction(iconRes, position);
        action.setClickListener(listener);
        action.attach();
        return action;
    }

    /** Puts a ready-made view on the given side; tapping it calls the listener. */
    public TitleBar addAction(final View view, final APosition position, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return addAction(new Action<View>() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public APosition getPosition() {
                return position;
            }
        });
    }

    public void removeAction(Action<?> action) {
        View view = action.getView();
        if (view.getParent() == leftActions) {
            leftActions.removeView(view);
        } else if (view.getParent() == rightActions) {
            rightActions.removeView(view);
        }
    }
}
