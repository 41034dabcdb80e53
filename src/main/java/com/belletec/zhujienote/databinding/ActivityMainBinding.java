/*
 * View binding for the main activity layout, holding the root LinearLayout with its bottom
 * navigation and toolbar. inflate inflates the layout without a parent and passes it to bind,
 * which looks up both views and builds the binding.
 */
package com.belletec.zhujienote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belletec.zhujienote.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final BottomNavigationView bottomNavigation;
  @NonNull public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNavigation,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller places getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    // A layout lacking either view fails here with a NullPointerException instead of later, when
    // the view is used.
    if (bottomNavigation == null || toolbar == null) {
      throw new NullPointerException("Missing required view in activity_main");
    }
    // The cast requires the layout root to be a LinearLayout. Any other root throws
    // ClassCastException.
    return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, toolbar);
  }
}
