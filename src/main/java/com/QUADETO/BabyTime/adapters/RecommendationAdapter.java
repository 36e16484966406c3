/*
 * Shows Recommendation rows in the platform's one-line list item, labelling each by its header
 * instead of the default text that the base adapter takes from the item's toString.
 */
package com.QUADETO.BabyTime.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.QUADETO.BabyTime.models.Recommendation;

import java.util.List;

/**
 * List adapter that shows each recommendation by its header.
 */
public final class RecommendationAdapter extends ArrayAdapter<Recommendation> {

    public RecommendationAdapter(Context context, List<Recommendation> recommendations) {
        super(context, android.R.layout.simple_list_item_1, recommendations);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1 has a TextView as its root, so the row the base adapter returns,
        // already filled from toString, can be cast and its text overwritten with the header.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getHeader());
        return view;
    }
}
