/*
 * Binds a layout whose children are added straight into a caller's ViewGroup, exposing the disk
 * container and the circular seek bar. inflate adds the children to parent and then binds against
 * parent itself. getRoot therefore returns the caller's view rather than a new one.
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

public final class CustomBoostSeekbarBinding implements ViewBinding {
@NonNull
private final View rootView;

@NonNull
public final ConstraintLayout clDisk;

@NonNull
public final CircularSeekBarNew seekBar;

private CustomBoostSeekbarBinding(@NonNull View rootView,
@NonNull ConstraintLayout clDisk,
@NonNull CircularSeekBarNew seekBar) {
this.rootView = rootView;
this.clDisk = clDisk;
this.seekBar = seekBar;
}

@Override
@NonNull
public View getRoot() {
return rootView;
}

@NonNull
public static CustomBoostSeekbarBinding inflate(@NonNull LayoutInflater inflater,
@NonNull ViewGroup parent) {
// parent is required because the layout's children need a container to join. The check fails fast
// with a NullPointerException labelled parent.
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.custom_boost_seekbar, parent);
// Binding against parent means the lookups also see parent's other descendants. For each ID, the
// first matching view found among parent's children wins.
return bind(parent);
}

@NonNull
public static CustomBoostSeekbarBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.cl_disk;
ConstraintLayout clDisk = ViewBindings.findChildViewById(rootView, id);
if (clDisk == null) {
break missingId;
}

id = R.id.seek_bar;
CircularSeekBarNew seekBar = ViewBindings.findChildViewById(rootView, id);
if (seekBar == null) {
break missingId;
}

return new CustomBoostSeekbarBinding(rootView, clDisk, seekBar);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
