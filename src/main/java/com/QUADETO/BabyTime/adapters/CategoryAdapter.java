/*
 * Shows Tag rows in the platform's one-line list item, putting each tag's name in the row instead
 * of the default text that the base adapter takes from the item's toString.
 */
package com.QUADETO.BabyTime.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.QUADETO.BabyTime.models.Tag;

import java.util.List;

/**
 * List adapter that shows each tag by its name.
 */
public final class CategoryAdapter extends ArrayAdapter<Tag> {

    public CategoryAdapter(Context context, List<Tag> tags) {
        super(context, android.R.layout.simple_list_item_1, tags);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter builds or reuses a simple_list_item_1 row, whose root is a TextView, so
        // the cast holds and only its text needs replacing.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
