/*
 * Exposes the circular seek bar and disk container that a layout adds into a caller-supplied
 * parent. inflate adds the layout's children to parent, then bind searches parent's descendants
 * for both IDs. The holder keeps parent as its root, typed only as View.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.talrivan.internalspeakertester.widget.CircularSeekBarNew;

public final class CustomBoostSeekbarNewBinding implements ViewBinding {
@NonNull
private final View rootView;

@NonNull
public final CircularSeekBarNew circularSeekBarNew;

@NonNull
public final ConstraintLayout clDiskNew;

private CustomBoostSeekbarNewBinding(@NonNull View rootView,
@NonNull CircularSeekBarNew circularSeekBarNew,
@NonNull ConstraintLayout clDiskNew) {
this.rootView = rootView;
this.circularSeekBarNew = circularSeekBarNew;
this.clDiskNew = clDiskNew;
}

@Override
@NonNull
public View getRoot() {
return rootView;
}

@NonNull
public static CustomBoostSeekbarNewBinding inflate(@NonNull LayoutInflater inflater,
@NonNull ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
// The two-argument inflate attaches to parent, so after this call the children already belong to
// it and nothing more needs to be added.
inflater.inflate(R.layout.custom_boost_seekbar_new, parent);
return bind(parent);
}

@NonNull
public static CustomBoostSeekbarNewBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.circular_seek_bar_new;
CircularSeekBarNew circularSeekBarNew = ViewBindings.findChildViewById(rootView, id);
if (circularSeekBarNew == null) {
break missingId;
}

id = R.id.cl_disk_new;
ConstraintLayout clDiskNew = ViewBindings.findChildViewById(rootView, id);
if (clDiskNew == null) {
break missingId;
}

// rootView is stored uncast, so bind accepts any View that contains both IDs. A root that is not a
// ViewGroup has no children and fails the first lookup.
return new CustomBoostSeekbarNewBinding(rootView, circularSeekBarNew, clDiskNew);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
