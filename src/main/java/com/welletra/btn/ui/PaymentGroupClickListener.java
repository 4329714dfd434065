/*
 * Group click handler that toggles the tapped group of the activity's expandListview with
 * animation; returning true marks the click as handled, so the list does not also expand or
 * collapse it by itself.
 */
package com.welletra.btn.ui;

import android.view.View;
import android.widget.ExpandableListView;

class PaymentGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final PaymentActivity activity;

  PaymentGroupClickListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
	if (activity.expandListview.isGroupExpanded(groupPosition)) {
	  activity.expandListview.collapseGroupAnimated(groupPosition);
	} else {
	  activity.expandListview.expandGroupAnimated(groupPosition);
	}
	return true;
  }
}
