/*
 * Holds the views of one interval row, looked up by id once when the adapter creates the holder,
 * so each later bind can reuse them without searching the layout again.
 */
package com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brasavel.capsule.R;

public class ForbiddanceRecyclerViewHolder extends RecyclerView.ViewHolder {
    public TextView from;
    public TextView to;
    public ImageButton delete;
    public ImageButton edit;
    public ConstraintLayout element;
    public SwipeRevealLayout swipeRevealLayout;
    /**
     * This is the container for the nested app list, which the adapter shows or hides from the
     * item's open flag.
     */
    public LinearLayout appsGroupAppsLayout;
    public ImageView showGroupApps;
    public ImageView showSettings;
    public RecyclerView appsRecycler;
    /**
     * This holds the group preview views and is emptied and refilled on every bind.
     */
    public LinearLayout appsPreviewLayout;

    /**
     * Every lookup uses the row layout passed in, so that layout must contain each of these ids.
     */
    public ForbiddanceRecyclerViewHolder(View v) {
        super(v);
        from = v.findViewById(R.id.from);
        to = v.findViewById(R.id.to);
        delete = v.findViewById(R.id.btn_delete);
        edit = v.findViewById(R.id.btn_edit);
        element = v.findViewById(R.id.element);
        swipeRevealLayout = v.findViewById(R.id.swipeLayout);
        appsGroupAppsLayout = v.findViewById(R.id.app_list_settings_layout);
        appsPreviewLayout = v.findViewById(R.id.apps_layout);
        showGroupApps = v.findViewById(R.id.img_arrow);
        showSettings = v.findViewById(R.id.show_settings);
        appsRecycler = v.findViewById(R.id.apps_recycler);
    }
}
