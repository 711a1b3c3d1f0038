/*
 * Gives typed access to a layout's purchase button and its title and description texts. Callers
 * inflate through one of two overloads, both of which end in bind. The returned holder keeps the
 * root so callers can show it through getRoot.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetIapBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final MaterialButton btnPurchase;

@NonNull
public final MaterialTextView tvPremiumDesc;

@NonNull
public final MaterialTextView tvPremiumTitle;

private BottomSheetIapBinding(@NonNull ConstraintLayout rootView,
@NonNull MaterialButton btnPurchase,
@NonNull MaterialTextView tvPremiumDesc,
@NonNull MaterialTextView tvPremiumTitle) {
this.rootView = rootView;
this.btnPurchase = btnPurchase;
this.tvPremiumDesc = tvPremiumDesc;
this.tvPremiumTitle = tvPremiumTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static BottomSheetIapBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static BottomSheetIapBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.bottom_sheet_iap, parent, false);
// With attachToParent true, the root is added only after inflation. The holder returned wraps the
// same root whether it was attached or not.
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static BottomSheetIapBinding bind(@NonNull View rootView) {
int id;
missingId: {
// Checks run button first, then description, then title. The first null stops the search, so a
// layout missing two of them reports only the earlier one.
id = R.id.btn_purchase;
MaterialButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
if (btnPurchase == null) {
break missingId;
}

id = R.id.tv_premium_desc;
MaterialTextView tvPremiumDesc = ViewBindings.findChildViewById(rootView, id);
if (tvPremiumDesc == null) {
break missingId;
}

id = R.id.tv_premium_title;
MaterialTextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
if (tvPremiumTitle == null) {
break missingId;
}

return new BottomSheetIapBinding((ConstraintLayout) rootView, btnPurchase,
tvPremiumDesc, tvPremiumTitle);
}
// getResourceName turns the numeric ID back into its package-qualified resource name for the
// exception message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
