/*
 * Gives typed access to the parts of a speaker button drawn inside a caller's ViewGroup: an icon
 * and its layout, a loading indicator, two progress texts and a circle view. inflate adds the
 * layout into parent and binds against parent, so the returned holder's root is that parent. bind
 * checks all six IDs in declaration order and throws on the first one missing.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class CustomButtonViewBinding implements ViewBinding {
@NonNull
private final View rootView;

@NonNull
public final ShapeableImageView icSpeaker;

@NonNull
public final RelativeLayout icSpeakerLayout;

@NonNull
public final CircularProgressIndicator pbLoading;

@NonNull
public final MaterialTextView tvProgress;

@NonNull
public final MaterialTextView tvProgressUpdate;

@NonNull
public final View viewCircle;

private CustomButtonViewBinding(@NonNull View rootView,
@NonNull ShapeableImageView icSpeaker,
@NonNull RelativeLayout icSpeakerLayout,
@NonNull CircularProgressIndicator pbLoading,
@NonNull MaterialTextView tvProgress,
@NonNull MaterialTextView tvProgressUpdate,
@NonNull View viewCircle) {
this.rootView = rootView;
this.icSpeaker = icSpeaker;
this.icSpeakerLayout = icSpeakerLayout;
this.pbLoading = pbLoading;
this.tvProgress = tvProgress;
this.tvProgressUpdate = tvProgressUpdate;
this.viewCircle = viewCircle;
}

@Override
@NonNull
public View getRoot() {
return rootView;
}

@NonNull
public static CustomButtonViewBinding inflate(@NonNull LayoutInflater inflater,
@NonNull ViewGroup parent) {
// Rejects a null parent up front, with a message naming the argument, before the inflater is
// called.
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.custom_button_view, parent);
// The holder's fields point into parent. Calling this twice on the same parent adds a second copy,
// and the second bind finds the first copy's views, because lookups return the earliest matching
// child.
return bind(parent);
}

@NonNull
public static CustomButtonViewBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.ic_speaker;
ShapeableImageView icSpeaker = ViewBindings.findChildViewById(rootView, id);
if (icSpeaker == null) {
break missingId;
}

id = R.id.ic_speaker_layout;
RelativeLayout icSpeakerLayout = ViewBindings.findChildViewById(rootView, id);
if (icSpeakerLayout == null) {
break missingId;
}

id = R.id.pb_loading;
CircularProgressIndicator pbLoading = ViewBindings.findChildViewById(rootView, id);
if (pbLoading == null) {
break missingId;
}

id = R.id.tvProgress;
MaterialTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
if (tvProgress == null) {
break missingId;
}

id = R.id.tvProgressUpdate;
MaterialTextView tvProgressUpdate = ViewBindings.findChildViewById(rootView, id);
if (tvProgressUpdate == null) {
break missingId;
}

id = R.id.view_circle;
// viewCircle is typed as plain View, so a view of any class carrying view_circle satisfies the
// lookup.
View viewCircle = ViewBindings.findChildViewById(rootView, id);
if (viewCircle == null) {
break missingId;
}

return new CustomButtonViewBinding(rootView, icSpeaker, icSpeakerLayout, pbLoading, tvProgress,
tvProgressUpdate, viewCircle);
}
// For a parent that holds every child but tvProgressUpdate, id ends as tvProgressUpdate and
// view_circle is never looked up.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
