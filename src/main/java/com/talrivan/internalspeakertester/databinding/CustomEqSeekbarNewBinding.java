/*
 * Binds a layout holding a text label and a VerticalSeekBar, with its children added into a
 * caller's container. inflate adds the children to parent and binds against parent. bind requires
 * both IDs to exist beneath that root.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.talrivan.internalspeakertester.widget.VerticalSeekBar;
import com.google.android.material.textview.MaterialTextView;

public final class CustomEqSeekbarNewBinding implements ViewBinding {
@NonNull
private final View rootView;

@NonNull
public final MaterialTextView tvEq;

@NonNull
public final VerticalSeekBar verticalSeekBar;

private CustomEqSeekbarNewBinding(@NonNull View rootView, @NonNull MaterialTextView tvEq,
@NonNull VerticalSeekBar verticalSeekBar) {
this.rootView = rootView;
this.tvEq = tvEq;
this.verticalSeekBar = verticalSeekBar;
}

@Override
@NonNull
public View getRoot() {
return rootView;
}

@NonNull
public static CustomEqSeekbarNewBinding inflate(@NonNull LayoutInflater inflater,
@NonNull ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
// This overload always attaches, so on return the binding's fields are live children of parent.
inflater.inflate(R.layout.custom_eq_seekbar_new, parent);
return bind(parent);
}

@NonNull
public static CustomEqSeekbarNewBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.tv_eq;
MaterialTextView tvEq = ViewBindings.findChildViewById(rootView, id);
if (tvEq == null) {
break missingId;
}

id = R.id.vertical_seek_bar;
VerticalSeekBar verticalSeekBar = ViewBindings.findChildViewById(rootView, id);
if (verticalSeekBar == null) {
break missingId;
}

// The label is looked up before the seek bar, so when both are absent the exception names tv_eq.
return new CustomEqSeekbarNewBinding(rootView, tvEq, verticalSeekBar);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
