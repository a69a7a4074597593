/*
 * Keeps a pool of pre-inflated views for each layout, so callers can take one instead of inflating
 * on demand. obtain takes a pooled view when one exists and then asks for at most one more to be
 * inflated in the background. With an empty pool it inflates synchronously on the calling thread.
 * prefetch fills the pool in the background up to a target count. Pooled views are held by
 * SoftReference, so the garbage collector may drop them; counting skips and prunes those cleared
 * entries.
 */
package com.zentalia.ixbenix.common.widget.rv;

import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appcore.CoreUtils;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * View回收。
 */
public class ViewRecycler {
    /**
     * Created lazily from the first container's context and reused for every later synchronous
     * inflation.
     */
    private LayoutInflater mInflater;
    private final ViewCache cache = new ViewCache();

    /**
     * Inflate
     */
    private View inflate(ViewGroup rv, int layoutResId) {
        if (mInflater == null) mInflater = LayoutInflater.from(rv.getContext());
        // attachToRoot is false: the parent only supplies layout params, and adding the view to it
        // is left to the caller.
        return mInflater.inflate(layoutResId, rv, false);
    }

    /**
     * 回收View
     */
    private void recycle(View view, int layoutResId, ViewGroup rv) {
        // Callback for a finished background inflation; it stores the view in the pool under its
        // layout id.
        cache.recycle(layoutResId, view);
    }

    private void fill(ViewGroup rv, int layoutResId, int count, boolean fillOne) {
        // Number of views missing from the target; a target of 5 with 3 live pooled views asks for
        // 2. fillOne caps the request at one view, but nothing is requested when the pool is
        // already at or above the target.
        int checkedCount = count - cache.count(layoutResId);
        if (checkedCount <= 0) return;
        if (fillOne) checkedCount = 1;
        for (int i = 0; i < checkedCount; i++) {
            // AsyncLayoutInflater inflates off the main thread, and each result reaches the pool
            // through recycle.
            InflaterHolder.sharedInflater.inflate(layoutResId, rv, this::recycle);
        }
    }

    public View obtain(ViewGroup rv, int layoutResId) {
        // 5 is the default target pool size.
        return obtainWithCount(rv, layoutResId, 5);
    }

    public View obtainWithCount(ViewGroup rv, int layoutResId, int count) {
        // A hit tops up at most one view; a miss inflates directly and prefetches nothing.
        View view = cache.take(layoutResId);
        if (view != null) {
            prefetchOne(rv, layoutResId, count);
            return view;
        } else {
            return inflate(rv, layoutResId);
        }
    }

    public void prefetch(ViewGroup rv, int layoutResId) {
        prefetchCount(rv, layoutResId, 5);
    }

    public void prefetchCount(ViewGroup rv, int layoutResId, int count) {
        fill(rv, layoutResId, count, false);
    }

    public void prefetchOne(ViewGroup rv, int layoutResId, int count) {
        fill(rv, layoutResId, count, true);
    }

    private static class ViewCache {
        /**
         * Keyed by layout resource id; each list is a FIFO of soft references, with offer adding
         * at the tail and pop taking from the head.
         */
        private final SparseArray<LinkedList<SoftReference<View>>> views = new SparseArray<>();

        private View popValid(LinkedList<SoftReference<View>> list) {
            if (list.isEmpty()) return null;
            View view = list.pop().get();
            // Skips references the collector has cleared and keeps going until it finds a live
            // view or the list is empty.
            if (view == null) return popValid(list);
            return view;
        }

        public View take(int layoutResId) {
            return popValid(listFor(layoutResId));
        }

        /**
         * Creates and registers an empty list on first use, so callers never get null back.
         */
        public LinkedList<SoftReference<View>> listFor(int layoutResId) {
            LinkedList<SoftReference<View>> list = views.get(layoutResId);
            if (list == null) {
                list = new LinkedList<>();
                views.put(layoutResId, list);
            }
            return list;
        }

        /**
         * Counts live views and removes cleared references as it goes.
         */
        public int count(int layoutResId) {
            Iterator<SoftReference<View>> iterator = listFor(layoutResId).iterator();
            int count = 0;
            while (iterator.hasNext()) {
                if (iterator.next().get() != null) {
                    count++;
                } else {
                    iterator.remove();
                }
            }
            return count;
        }

        public void recycle(int layoutResId, View view) {
            // A null view is ignored.
            if (view == null) return;
            listFor(layoutResId).offer(new SoftReference<>(view));
        }
    }

    private static class InflaterHolder {
        /**
         * One inflater shared by all ViewRecycler instances. The holder class is initialised on
         * first use, and the inflater uses the application's context and theme rather than an
         * activity's.
         */
        static AsyncLayoutInflater sharedInflater = new AsyncLayoutInflater(new ContextThemeWrapper(
                CoreUtils.getApplication().getApplicationContext(),
                CoreUtils.getApplication().getTheme()));
    }
}
