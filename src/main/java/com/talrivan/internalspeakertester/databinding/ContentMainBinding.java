/*
 * Wraps the content_main layout, a CoordinatorLayout whose one bound child is a
 * FragmentContainerView. bind finds that container beneath the root and returns both, or throws
 * naming the container's ID if it is absent. Both inflate overloads lead to bind.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;

public final class ContentMainBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final FragmentContainerView navHostFragmentContentMain;

private ContentMainBinding(@NonNull CoordinatorLayout rootView,
@NonNull FragmentContainerView navHostFragmentContentMain) {
this.rootView = rootView;
this.navHostFragmentContentMain = navHostFragmentContentMain;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
return rootView;
}

@NonNull
public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.content_main, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ContentMainBinding bind(@NonNull View rootView) {
int id;
missingId: {
// With only one required view, the labeled block has a single way out: any break means
// nav_host_fragment_content_main is absent.
id = R.id.nav_host_fragment_content_main;
FragmentContainerView navHostFragmentContentMain = ViewBindings.findChildViewById(rootView, id);
if (navHostFragmentContentMain == null) {
break missingId;
}

// The cast requires the inflated root to be a CoordinatorLayout. getRoot returns it with that
// type, so callers need no cast of their own.
return new ContentMainBinding((CoordinatorLayout) rootView, navHostFragmentContentMain);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
