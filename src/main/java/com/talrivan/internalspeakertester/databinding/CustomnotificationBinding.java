/*
 * Holds typed references to the customnotification layout: two images plus title and text views
 * under a RelativeLayout root. inflate builds that layout and optionally attaches it. bind
 * resolves the four children or throws for the first absent ID.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;

public final class CustomnotificationBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView imagenotileft;

@NonNull
public final ImageView imagenotiright;

@NonNull
public final TextView text;

@NonNull
public final TextView title;

private CustomnotificationBinding(@NonNull RelativeLayout rootView,
@NonNull ImageView imagenotileft, @NonNull ImageView imagenotiright, @NonNull TextView text,
@NonNull TextView title) {
this.rootView = rootView;
this.imagenotileft = imagenotileft;
this.imagenotiright = imagenotiright;
this.text = text;
this.title = title;
}

@Override
@NonNull
public RelativeLayout getRoot() {
return rootView;
}

@NonNull
public static CustomnotificationBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static CustomnotificationBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// The layout is inflated detached even when a parent is given, so bind always sees the
// RelativeLayout root rather than the parent. With attachToParent false, the root comes back
// unattached and the caller must place it.
View root = inflater.inflate(R.layout.customnotification, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static CustomnotificationBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.imagenotileft;
ImageView imagenotileft = ViewBindings.findChildViewById(rootView, id);
if (imagenotileft == null) {
break missingId;
}

id = R.id.imagenotiright;
ImageView imagenotiright = ViewBindings.findChildViewById(rootView, id);
if (imagenotiright == null) {
break missingId;
}

// text and title are short IDs, but the lookups search only this root's descendants, so views with
// the same IDs elsewhere are never matched.
id = R.id.text;
TextView text = ViewBindings.findChildViewById(rootView, id);
if (text == null) {
break missingId;
}

id = R.id.title;
TextView title = ViewBindings.findChildViewById(rootView, id);
if (title == null) {
break missingId;
}

// The cast fixes the root type to RelativeLayout. A layout whose top element is anything else
// throws ClassCastException after all four children are found.
return new CustomnotificationBinding((RelativeLayout) rootView, imagenotileft,
imagenotiright, text, title);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
