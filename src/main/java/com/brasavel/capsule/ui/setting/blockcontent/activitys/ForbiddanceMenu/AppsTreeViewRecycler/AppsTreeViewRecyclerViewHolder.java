/*
 * Holds the views of one apps_tree_view_element row, looked up once per holder so the adapter can
 * rebind them without repeated findViewById calls. element is the row container that the adapter
 * resizes, and shift is a spacer that the adapter hides on group rows.
 */
package com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu.AppsTreeViewRecycler;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;

public class AppsTreeViewRecyclerViewHolder extends RecyclerView.ViewHolder  {
    public LinearLayout element;
    public TextView titel;
    public CheckBox chbx;
    public ImageView icon;
    /**
     * Kept as a plain View because only its visibility is changed.
     */
    public View shift;

    public AppsTreeViewRecyclerViewHolder(View convertView) {
        super(convertView);
        element = (LinearLayout) convertView.findViewById(R.id.element);
        titel = (TextView) convertView.findViewById(R.id.titel);
        chbx = (CheckBox) convertView.findViewById(R.id.chbx);
        icon = (ImageView) convertView.findViewById(R.id.icon);
        shift = convertView.findViewById(R.id.shift);
    }



}
