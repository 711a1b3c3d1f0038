/*
 * Binds a volume preset list item, holding its background container, icon and title text as typed
 * fields. Either inflate overload produces the item root and passes it to bind. bind resolves the
 * three children in order and either returns the holder or throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterVolumePresetsBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout itemBackground;

@NonNull
public final ShapeableImageView ivTitle;

@NonNull
public final MaterialTextView tvTitle;

private AdapterVolumePresetsBinding(@NonNull ConstraintLayout rootView,
@NonNull ConstraintLayout itemBackground,
@NonNull ShapeableImageView ivTitle,
@NonNull MaterialTextView tvTitle) {
this.rootView = rootView;
this.itemBackground = itemBackground;
this.ivTitle = ivTitle;
this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static AdapterVolumePresetsBinding inflate(@NonNull LayoutInflater inflater) {
// Inflates with no parent and no attachment, so no parent layout params are applied and the caller
// must add the returned root to a container itself.
return inflate(inflater, null, false);
}

@NonNull
public static AdapterVolumePresetsBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.adapter_volume_presets, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static AdapterVolumePresetsBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.item_background;
ConstraintLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
if (itemBackground == null) {
break missingId;
}

id = R.id.iv_title;
ShapeableImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
if (ivTitle == null) {
break missingId;
}

id = R.id.tv_title;
MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
if (tvTitle == null) {
break missingId;
}

return new AdapterVolumePresetsBinding((ConstraintLayout) rootView, itemBackground,
ivTitle, tvTitle);
}
// id here is whichever lookup broke out. With item_background present but iv_title absent, the
// message names iv_title and tv_title is never searched.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
