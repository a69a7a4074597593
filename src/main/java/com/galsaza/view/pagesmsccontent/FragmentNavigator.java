/*
 * Static helpers run fragment navigation for the app's activities and fragments. They add,
 * replace, hide and show fragments in a container, pop the back stack in several ways, and read or
 * write typed values in a fragment's arguments Bundle. Each method that builds a transaction
 * starts from a FragmentActivity's support FragmentManager and returns quietly when the activity
 * or manager is null. These methods apply the same four slide animations only when
 * FeatureFlags.animationsEnabled is set. switchFragment keeps the fragment it last showed in one
 * static field shared by every caller. BackStackPopper pops everything listed above the first
 * fragment of the caller's type in its parent's manager.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import appcore.CoreUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.RootFragment;
import com.zentalia.ixbenix.common.utils.KeyboardUtils;
import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.triangle.R;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class FragmentNavigator {
   /**
    * Holds the last target passed to switchFragment, shared by all activities. Its first value is
    * a Fragment that no manager holds, so the first switch hides nothing and only shows or adds
    * its target.
    */
   static Fragment currentFragment = new Fragment();

   /**
    * When FragmentUtils finds a root fragment for parentFragment, the replacement happens there.
    * Otherwise clzz is added straight into the activity's container with the given id.
    */
   public static void showChildFragment(Fragment parentFragment, Fragment clzz, int contianer, boolean allowStateLoss) {
      Fragment rootFragment = FragmentUtils.findRootFragment(parentFragment);
      if (rootFragment != null) {
         FragmentUtils.replaceFragment(rootFragment, clzz, allowStateLoss);
      } else {
         addFragment(parentFragment.getActivity(), contianer, clzz, allowStateLoss);
         attachFragment(parentFragment.getActivity(), parentFragment);
      }

   }

   public static void resetState() {
      // NoOp.
   }

   /**
    * Adds frag on top of whatever the container already holds, leaving that content in place
    * underneath. The four animation resources are enter, exit, pop-enter and pop-exit, so the
    * reverse slide plays when the entry is popped. commitAllowingStateLoss lets the commit go
    * ahead even after the activity has saved its state; that change may then be lost if the
    * activity is restored.
    */
   public static void addFragment(FragmentActivity activity, int containerViewId, Fragment frag, boolean addToBackStack) {
      if (activity == null) {
         return;
      }

      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager == null) {
         return;
      }

      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      if (FeatureFlags.animationsEnabled) {
         fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
      }

      if (fragmentTransaction == null) {
         return;
      }

      fragmentTransaction.add(containerViewId, frag);
      if (addToBackStack) {
         // The entry is unnamed, so it cannot be popped by name, only by count or all at once.
         fragmentTransaction.addToBackStack(null);
      }

      fragmentTransaction.commitAllowingStateLoss();
   }

   /**
    * Works like addFragment, except that the animations run only when both the global flag and
    * animated are true. With the flag on and animated false, the change happens with no slide.
    */
   public static void addFragmentAnimated(FragmentActivity activity, int containerViewId, Fragment frag, boolean addToBackStack, boolean animated) {
      if (activity == null) {
         return;
      }

      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager == null) {
         return;
      }

      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      if (FeatureFlags.animationsEnabled && animated) {
         fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
      }

      if (fragmentTransaction == null) {
         return;
      }

      fragmentTransaction.add(containerViewId, frag);
      if (addToBackStack) {
         fragmentTransaction.addToBackStack(null);
      }

      fragmentTransaction.commitAllowingStateLoss();
   }

   /**
    * A nested fragment is popped from its parent's stack through FragmentUtils, and a top-level
    * one pops the activity's stack. Either way the top entry goes, which need not be existingFrag
    * itself.
    */
   public static void popFragment(Fragment existingFrag) {
      if (existingFrag == null) {
         return;
      }

      if (existingFrag.getParentFragment() != null) {
         FragmentUtils.popTopFragment(existingFrag.getParentFragment());
      } else {
         popTopFragment(existingFrag.getActivity());
      }
   }

   /**
    * Returns true only when the activity's manager has one or more back stack entries. Fragments
    * added without addToBackStack are not counted.
    */
   public static boolean hasBackStack(FragmentActivity activity) {
      if (activity == null) {
         return false;
      }

      if (activity.getSupportFragmentManager() == null) {
         return false;
      }

      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager == null) {
         return false;
      }

      return fragmentManager.getBackStackEntryCount() > 0;
   }

   /**
    * Being static synchronized, concurrent callers are serialized on the FragmentNavigator class,
    * though no other method here takes that lock.
    */
   public static synchronized void popAllFragments(FragmentActivity activity) {
      if (activity == null) {
         return;
      }

      FragmentManager manager = activity.getSupportFragmentManager();
      if (manager == null) {
         return;
      }

      // These pops are synchronous, so the count drops on each pass. An exception, such as popping
      // after state was saved, stops the loop instead of retrying forever; one pop of whatever
      // remains is then scheduled.
      while (manager.getBackStackEntryCount() > 0) {
         try {
            manager.popBackStackImmediate();
         } catch (Exception ex) {
            ex.printStackTrace();
            break;
         }
      }
      if (manager.getBackStackEntryCount() > 0) {
         try {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }

   // Applies the theme colors to the pull-to-refresh view, if the page has one.
   public static void applyRefreshViewTheme(View view) {
      if (view != null) {
         View refreshView = view.findViewById(R.id.refresh_view);
         if (refreshView != null) {
            // The cast expects the view with R.id.refresh_view to be a PullToRefreshLayout; any
            // other type throws ClassCastException.
            PullToRefreshLayout layout = (PullToRefreshLayout) refreshView;
            int backgroundColor = ThemeColors.contentBgColor;
            int textColor = ThemeColors.grayText;
            layout.setLoadStateTextViewColor(textColor);
            layout.setRefreshStateTextViewColor(textColor);
            layout.setLoadmoreViewBackground(new ColorDrawable(backgroundColor));
            layout.setRefreshingViewBackground(new ColorDrawable(backgroundColor));
            layout.requestLayout();
         }
      }
   }

   /**
    * Schedules one asynchronous pop of the activity's own back stack, so the change shows up after
    * the current call returns, not at once.
    */
   public static void popTopFragment(FragmentActivity activity) {
      if (activity == null) {
         return;
      }

      if (activity.getSupportFragmentManager() == null) {
         return;
      }

      activity.getSupportFragmentManager().popBackStack();
   }

   public static void popOne(Fragment fragment) {
      popBackStack(fragment, 1);
   }

   public static void popToSameType(Fragment fragment) {
      BackStackPopper.popAfterSameType(fragment);
   }

   /**
    * Pops i entries from the manager found for the fragment's parent, but decides by how many
    * fragments that manager lists, not by back stack entries. Example: with 3 fragments and i = 1
    * it schedules one pop; with 1 fragment and i = 1 it finishes the activity instead. No manager
    * counts as 0, which finishes the activity for any i of 0 or more. The keyboard is hidden in
    * both cases, and fragment must not be null.
    */
   public static void popBackStack(Fragment fragment, int i) {
      FragmentManager fragmentManager = FragmentUtils.findFragmentManager(fragment.getParentFragment());
      int backStackSize = (fragmentManager == null ? 0 : ObjectUtils.getSize(fragmentManager.getFragments()));
      if (backStackSize <= i) {
         Activity activity = fragment.getActivity();
         if (activity != null) {
            activity.finish();
         }
      } else {
         // Each popBackStack is queued separately and runs later, so the manager's state has not
         // changed yet when the loop ends.
         for (int j = 0; j < i; j++) {
            fragmentManager.popBackStack();
         }
      }
      KeyboardUtils.hideSoftInput(fragment.getActivity());
   }


   public static void popMenuContent(FragmentActivity activity) {
      FragMenuContentCT.clearFragmentContainer(activity);
   }

   public static <T> T getArgument(Fragment fragment, String key, T defaultValue) {
      return FragmentArguments.readArgument(fragment, key, defaultValue);
   }

   public static void setArgument(Fragment fragment, String key, Object value) {
      FragmentArguments.writeArgument(fragment, key, value);
   }

   /**
    * Works like addFragment, but replace removes every fragment currently in the container before
    * adding frag. When a back stack entry is added, popping it puts the removed fragments back.
    */
   public static void replaceFragment(FragmentActivity activity, int containerViewId, Fragment frag, boolean addToBackStack) {
      if (activity == null) {
         return;
      }

      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager == null) {
         return;
      }

      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      if (FeatureFlags.animationsEnabled) {
         fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
      }

      if (fragmentTransaction == null) {
         return;
      }
      fragmentTransaction.replace(containerViewId, frag);
      if (addToBackStack) {
         fragmentTransaction.addToBackStack(null);
      }
      fragmentTransaction.commitAllowingStateLoss();

   }
   /**
    * This is the replace form of addFragmentAnimated: the animations need both
    * FeatureFlags.animationsEnabled and animated.
    */
   public static void replaceFragmentAnimated(FragmentActivity activity, int containerViewId, Fragment frag, boolean addToBackStack, boolean animated) {
      if (activity == null) {
         return;
      }

      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager == null) {
         return;
      }

      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      if (FeatureFlags.animationsEnabled && animated) {
         fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
      }

      if (fragmentTransaction == null) {
         return;
      }
      fragmentTransaction.replace(containerViewId, frag);
      if (addToBackStack) {
         fragmentTransaction.addToBackStack(null);
      }
      fragmentTransaction.commitAllowingStateLoss();

   }

   /**
    * Shows target in the container and hides the fragment shown by the previous call, so fragments
    * already added keep their views and state instead of being recreated. Passing the same target
    * twice in a row does nothing. It uses commit() rather than commitAllowingStateLoss, so a call
    * after the activity saved its state throws IllegalStateException. No back stack entry is
    * added.
    */
   public static void switchFragment(FragmentActivity activity, Fragment target, int container) {
      if (target == null) {
         return;
      }

      if (activity == null) {
         return;
      }

      if (target == currentFragment) {
         return;
      }

      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager == null) {
         return;
      }

      FragmentTransaction trans = fragmentManager.beginTransaction();
      if (trans == null) {
         return;
      }

      if (FeatureFlags.animationsEnabled) {
         trans.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
      }

      // The previous current fragment goes into the transaction before the field moves on to
      // target, but only if this manager holds it.
      if (fragmentManager.getFragments().contains(currentFragment)) {
         trans.hide(currentFragment);
      }
      // The field moves on before the commit, so if the commit throws, target is still recorded as
      // current.
      currentFragment = target;

      // A target that is already added, even if hidden, is only shown. Otherwise it is added to
      // the container and shown in the same transaction.
      if (target.isAdded()) {
         trans.show(target).commit();
      } else {
         trans.add(container, target).show(target).commit();
      }

   }

   public static void attachFragment(FragmentActivity activity, Fragment target) {
      // NoOp.
   }

   public static void detachFragment(FragmentActivity activity) {
      // NoOp.
   }

   // The callers name the helpers above under these names as well.

   public static void show(FragmentActivity activity, int containerViewId, Fragment frag, boolean addToBackStack) {
      // Despite its name, this replaces the container's content rather than adding on top of it.
      replaceFragment(activity, containerViewId, frag, addToBackStack);
   }

   public static void showWithOptions(FragmentActivity activity, int containerViewId, Fragment frag, boolean addToBackStack, boolean animated) {
      replaceFragmentAnimated(activity, containerViewId, frag, addToBackStack, animated);
   }

   public static void replace(FragmentActivity activity, int containerViewId, Fragment frag, boolean addToBackStack) {
      replaceFragment(activity, containerViewId, frag, addToBackStack);
   }

   /**
    * Adds frag on top of the container's content, whereas show and replace swap that content out.
    */
   public static void showFragment(FragmentActivity activity, int containerViewId, Fragment frag, boolean addToBackStack) {
      addFragment(activity, containerViewId, frag, addToBackStack);
   }

   public static void showFragment(FragmentActivity activity, int containerViewId, Fragment frag, boolean addToBackStack, boolean animated) {
      addFragmentAnimated(activity, containerViewId, frag, addToBackStack, animated);
   }

   public static void hideFragment(FragmentActivity activity, Fragment target) {
      attachFragment(activity, target);
   }

   public static void attach(FragmentActivity activity, Fragment target) {
      attachFragment(activity, target);
   }

   public static void detach(FragmentActivity activity) {
      detachFragment(activity);
   }

   /**
    * popBack, goBack, pop and closeTopFragment are aliases, and each schedules a single pop of the
    * activity's back stack.
    */
   public static void popBack(FragmentActivity activity) {
      popTopFragment(activity);
   }

   public static void goBack(FragmentActivity activity) {
      popTopFragment(activity);
   }

   public static void pop(FragmentActivity activity) {
      popTopFragment(activity);
   }

   public static void closeTopFragment(FragmentActivity activity) {
      popTopFragment(activity);
   }

   /**
    * Provides typed get and put on a fragment's arguments Bundle, where the runtime type of the
    * value, or of the default, picks the Bundle method.
    */
   static class FragmentArguments {

      /**
       * The type of defaultValue picks the getter, and the result is cast to T unchecked. It
       * returns defaultValue when there are no arguments, when the key is absent, when
       * defaultValue is null, or when its type matches no branch. Example: readArgument(f,
       * "count", 5) with count stored as 9 gives 9, and without the key gives 5. A value stored
       * under another type comes back as the Bundle getter's own default (0, false or null), not
       * as defaultValue.
       */
      @SuppressWarnings("unchecked")
      static <T> T readArgument(Fragment target, String key, T defaultValue) {
         if (target.getArguments() == null) {
            return defaultValue;
         }

         Bundle args = target.getArguments();
         if (!args.containsKey(key)) {
            return defaultValue;
         }
         // Integer, Float, Double, Boolean and String are all Serializable, so they have to be
         // tested before the Serializable branch. A value that is both Serializable and Parcelable
         // is read with getSerializable.
         if (defaultValue instanceof Integer) {
            defaultValue = (T) (Integer) args.getInt(key);
         } else if (defaultValue instanceof Float) {
            defaultValue = (T) (Float) args.getFloat(key);
         } else if (defaultValue instanceof Double) {
            defaultValue = (T) (Double) args.getDouble(key);
         } else if (defaultValue instanceof Boolean) {
            defaultValue = (T) (Boolean) args.getBoolean(key);
         } else if (defaultValue instanceof String) {
            defaultValue = (T) args.getString(key);
         } else if (defaultValue instanceof Serializable) {
            defaultValue = (T) args.getSerializable(key);
         } else if (defaultValue instanceof Parcelable) {
            defaultValue = (T) args.getParcelable(key);
         }

         return defaultValue;
      }

      /**
       * Stores value in the fragment's Bundle, creating one when there is none, and sets the
       * Bundle back; it uses the same type order as readArgument. A null value, or a type that no
       * branch accepts, stores nothing and leaves any old value under key in place. setArguments
       * throws IllegalStateException when the fragment is added and its state is already saved.
       */
      static void writeArgument(Fragment target, String key, Object value) {
         Bundle args = target.getArguments() == null ? new Bundle() : target.getArguments();

         if (value instanceof Integer) {
            args.putInt(key, (Integer) value);
         } else if (value instanceof Float) {
            args.putFloat(key, (Float) value);
         } else if (value instanceof Double) {
            args.putDouble(key, (Double) value);
         } else if (value instanceof Boolean) {
            args.putBoolean(key, (Boolean) value);
         } else if (value instanceof String) {
            args.putString(key, (String) value);
         } else if (value instanceof Serializable) {
            args.putSerializable(key, (Serializable) value);
         } else if (value instanceof Parcelable) {
            args.putParcelable(key, (Parcelable) value);
         }

         target.setArguments(args);
      }
   }

   /**
    * Fixes the owner fragment, the manager found from its parent and that manager's fragment list
    * at construction; a single popFragmentsAbove call then uses them.
    */
   static class BackStackPopper {
      private final Fragment owner;
      private List<Fragment> siblings;
      private FragmentManager manager;

      public BackStackPopper(Fragment owner) {
         // A RootFragment is swapped for the fragment its getFragment returns, so type matching
         // and the manager lookup use that fragment.
         if (owner instanceof RootFragment) {
            owner = ((RootFragment) owner).getFragment();
         }
         this.owner = owner;

         // With a null owner, manager and siblings stay null and popFragmentsAbove returns at
         // once.
         if (owner != null) {
            Fragment parent = owner.getParentFragment();
            manager = FragmentUtils.findFragmentManager(parent);
            siblings = (manager == null ? Collections.emptyList() : manager.getFragments());
         }
      }

      /**
       * Returns the index of the first sibling the test accepts, scanning from the front of the
       * list, or -1 when none does.
       */
      private int indexOfMatch(Predicate<Fragment> test) {
         final int size = ObjectUtils.getSize(siblings);
         for (int i = 0; i < size; ++i) {
            if (test.test(siblings.get(i))) {
               return i;
            }
         }
         return -1;
      }

      /**
       * Returns true for the owner's own class and its subclasses, so the owner itself always
       * matches.
       */
      private boolean isSameType(Fragment fragment) {
         return owner.getClass().isInstance(fragment);
      }

      public static void popAfterSameType(Fragment fragment) {
         if (fragment != null) {
            new BackStackPopper(fragment).popFragmentsAbove();
         }
      }

      /**
       * Counts the list entries after the first match. Example: with siblings [A, B, C, D] and the
       * first same-type fragment at index 1, the count is 4 - 1 - 1 = 2. It returns -1 when the
       * list is empty or nothing matches, which makes the caller's pop loop run zero times.
       */
      private int countAbove(Predicate<Fragment> test) {
         int sizeOfSiblings = ObjectUtils.getSize(siblings);
         int indexOfMatches = indexOfMatch(test);
         if (sizeOfSiblings == 0 || indexOfMatches == -1) {
            // none found
            return -1;
         }
         // how many exist above this one in the stack?
         return sizeOfSiblings - indexOfMatches - 1;
      }

      public void popFragmentsAbove() {
         if (owner == null || manager == null) {
            return;
         }
         // The manager lists only its added fragments: an owner that waits on the back stack below
         // them is shown again by popping the entries above it.
         if (!owner.isAdded()) {
            while (!owner.isAdded() && manager.getBackStackEntryCount() > 0) {
               manager.popBackStackImmediate();
            }
            return;
         }
         if (CoreUtils.isNullOrEmptyObject(siblings)) {
            return;
         }
         // The same-type fragment nearest the front of the list decides the count, so when two are
         // listed, everything after the earlier one is popped.
         int numberToClear = countAbove(this::isSameType);
         // Each popBackStack is queued separately, and siblings is not refreshed between them.
         for (int i = 0; i < numberToClear; ++i) {
            manager.popBackStack();
         }
      }
   }
}
