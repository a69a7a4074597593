package com.zentalia.ixbenix.common.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts an adapter on a RecyclerView, with a vertical list layout unless the list already has a
 * layout manager; {@link #attach} also lets the caller ask for a grid.
 */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    /** The list and adapter just attached, for choosing the column count. */
    public static final class Binding {
        private final RecyclerView recyclerView;

        Binding(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** 1: a vertical list; more: a grid of that many columns. */
        public Binding setSpanCount(int spanCount) {
            if (recyclerView == null) {
                return this;
            }
            recyclerView.setLayoutManager(spanCount > 1
                    ? new GridLayoutManager(recyclerView.getContext(), spanCount)
                    : new LinearLayoutManager(recyclerView.getContext()));
            return this;
        }

        public Binding setup(int spanCount) {
            return setSpanCount(spanCount);
        }

        /** A grid of that many columns, whatever the count. */
        public Binding setGridSpanCount(int spanCount) {
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
            }
            return this;
        }

        public Binding addItemDecoration(RecyclerView.ItemDecoration decoration) {
            if (recyclerView != null && decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
            return this;
        }
    }

    public static Binding attach(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        setAdapter(recyclerView, adapter);
        return new Binding(recyclerView);
    }

    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
    }

    public static void bind(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        setAdapter(recyclerView, adapter);
    }

    public static void bindAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        setAdapter(recyclerView, adapter);
    }
}
