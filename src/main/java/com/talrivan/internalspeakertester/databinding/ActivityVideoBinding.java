/*
 * Wraps the video screen's layout in one object holding typed references to its close image, video
 * view, surface view and two containers, so callers look each view up only once. Both inflate
 * overloads end in bind, which checks each required child in a fixed order. It then either builds
 * the holder or throws, naming the first absent ID. The root itself serves as clTop.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityVideoBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout clTop;

@NonNull
public final FrameLayout clVideo;

@NonNull
public final ShapeableImageView ivClose;

@NonNull
public final SurfaceView surfaceViewFrame;

@NonNull
public final VideoView videoView;

private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
@NonNull ConstraintLayout clTop,
@NonNull FrameLayout clVideo,
@NonNull ShapeableImageView ivClose,
@NonNull SurfaceView surfaceViewFrame,
@NonNull VideoView videoView) {
this.rootView = rootView;
this.clTop = clTop;
this.clVideo = clVideo;
this.ivClose = ivClose;
this.surfaceViewFrame = surfaceViewFrame;
this.videoView = videoView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Passing parent while forcing attach to false lets the inflater give the root the parent's layout
// params without adding it. Attaching, if asked for, happens next, so bind always receives the
// layout's own root.
View root = inflater.inflate(R.layout.activity_video, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityVideoBinding bind(@NonNull View rootView) {
int id;
missingId: {
// clTop is the root itself, cast rather than looked up. A root that is not a ConstraintLayout
// fails here with a ClassCastException, before any ID is checked.
ConstraintLayout clTop = (ConstraintLayout) rootView;

id = R.id.cl_video;
FrameLayout clVideo = ViewBindings.findChildViewById(rootView, id);
if (clVideo == null) {
break missingId;
}

id = R.id.iv_close;
ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
if (ivClose == null) {
break missingId;
}

id = R.id.surfaceViewFrame;
SurfaceView surfaceViewFrame = ViewBindings.findChildViewById(rootView, id);
if (surfaceViewFrame == null) {
break missingId;
}

id = R.id.video_view;
VideoView videoView = ViewBindings.findChildViewById(rootView, id);
if (videoView == null) {
break missingId;
}

return new ActivityVideoBinding((ConstraintLayout) rootView, clTop, clVideo, ivClose,
surfaceViewFrame, videoView);
}
// Reached only by a break, while id still holds the last ID tried. If iv_close is absent, the
// message names iv_close and the later IDs are never checked.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
