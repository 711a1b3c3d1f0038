/*
 * Holds typed references to the four views of a plan list item: a container, a card and two text
 * views, so they can be filled without searching the tree each time. inflate creates the item
 * layout and hands its root to bind, which looks up each child by ID and throws if any is absent.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterPlansBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout cl3Month;

@NonNull
public final MaterialCardView cv3Month;

@NonNull
public final MaterialTextView tx3Month;

@NonNull
public final MaterialTextView txt3Price;

private AdapterPlansBinding(@NonNull ConstraintLayout rootView,
@NonNull ConstraintLayout cl3Month,
@NonNull MaterialCardView cv3Month,
@NonNull MaterialTextView tx3Month,
@NonNull MaterialTextView txt3Price) {
this.rootView = rootView;
this.cl3Month = cl3Month;
this.cv3Month = cv3Month;
this.tx3Month = tx3Month;
this.txt3Price = txt3Price;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static AdapterPlansBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static AdapterPlansBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.adapter_plans, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static AdapterPlansBinding bind(@NonNull View rootView) {
int id;
missingId: {
// findChildViewById searches only the root's descendants, so the root's own ID is never matched.
// cl3Month must be a child even though it has the same type as the root.
id = R.id.cl3Month;
ConstraintLayout cl3Month = ViewBindings.findChildViewById(rootView, id);
if (cl3Month == null) {
break missingId;
}

id = R.id.cv3Month;
MaterialCardView cv3Month = ViewBindings.findChildViewById(rootView, id);
if (cv3Month == null) {
break missingId;
}

id = R.id.tx3Month;
MaterialTextView tx3Month = ViewBindings.findChildViewById(rootView, id);
if (tx3Month == null) {
break missingId;
}

id = R.id.txt3Price;
MaterialTextView txt3Price = ViewBindings.findChildViewById(rootView, id);
if (txt3Price == null) {
break missingId;
}

// The cast assumes the layout's top element is a ConstraintLayout. Any other type throws
// ClassCastException here, after all four lookups have passed.
return new AdapterPlansBinding((ConstraintLayout) rootView, cl3Month, cv3Month, tx3Month,
txt3Price);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
