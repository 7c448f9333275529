/*
 * Wraps a PopupWindow that lists HolderBean entries as head images and reports taps to a
 * caller-supplied listener. create builds the window and must run before showAtLocation, which has
 * no null check; dismiss does check, so it is harmless before create. The tag and the lazily built
 * ContentValues hold caller data that a listener can read back through the PopupMenu passed to
 * onClick.
 */
package com.brasavel.widget;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;

import java.util.List;

public class PopupMenu {
    private PopupWindow popupWindow;
    private OnMenuItemClickListener onMenuItemClickListener;
    private Context context;
    private Object tag;
    private ContentValues contentValues;

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Only stores the context; no window exists until create is called.
     */
    public PopupMenu(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a fresh layout and window and replaces the stored reference, so later
     * dismiss and show calls act on the newest window only.
     */
    public void create(List<HolderBean> listMap, OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        ListView popView = (ListView) layout.findViewById(R.id.popup_menu_listview);
        popView.setAdapter(new HolderCapsuleAdapter(context, listMap));
        popView.setDividerHeight(1);
        popView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null listener is allowed, in which case taps are ignored.
                if (PopupMenu.this.onMenuItemClickListener != null)
                    PopupMenu.this.onMenuItemClickListener.onClick(PopupMenu.this, parent, view, position, id);
            }
        });

        // Width fills the parent and height wraps the list. The final true makes the window
        // focusable from the start.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.menu_anim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key close a PopupWindow
        // on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A touch that reaches the content view itself closes the window. Returning true marks the
        // event as consumed.
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Places the window below parent, shifted by x and y; update then applies the window's
        // current settings.
        popupWindow.showAsDropDown(parent, x, y);
        popupWindow.update();
    }

    /**
     * Reads the list passed to create directly, so changes to that list appear only when rows are
     * redrawn.
     */
    class HolderCapsuleAdapter extends BaseAdapter {
        private List<HolderBean> listMap;
        private LayoutInflater inflater;

        public HolderCapsuleAdapter(Context context, List<HolderBean> listMap) {
            super();
            this.listMap = listMap;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return listMap.size();
        }

        @Override
        public Object getItem(int i) {
            return listMap.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            HolderBean holderBean = listMap.get(i);
            // A recycled row is reused; a new one is inflated only when the list has none to give.
            if (view == null) {
                view = inflater.inflate(R.layout.holder_capsule_item, null);
            }

            // The ViewHolder kept in the row's tag saves repeating findViewById each time the row
            // is reused.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.ivHead = (ImageView) view.findViewById(R.id.capsule_item_head);
                holder.ivHead1 = (ImageView) view.findViewById(R.id.capsule_item_head1);
                view.setTag(holder);
            }
            ImageView headImageView;
            // Row 0 uses ivHead and every other row uses ivHead1. Both visibilities are set each
            // time because a recycled row may come from the other case.
            if (i == 0) {
                holder.ivHead1.setVisibility(View.GONE);
                holder.ivHead.setVisibility(View.VISIBLE);
                headImageView = holder.ivHead;
            } else {
                holder.ivHead1.setVisibility(View.VISIBLE);
                holder.ivHead.setVisibility(View.GONE);
                headImageView = holder.ivHead1;
            }

            // The bean draws its own head image into whichever view was chosen.
            holderBean.showHeadOnImageView(context, headImageView);
            return view;
        }

        public class ViewHolder {
            public ImageView ivHead = null;
            public ImageView ivHead1 = null;
        }
    }

    public interface OnMenuItemClickListener {
        public void onClick(PopupMenu popupMenu, AdapterView<?> parent, View view, int position, long id);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public ContentValues getContentValues() {
        // Created on the first call; every later call returns that same instance.
        if (contentValues == null) {
            contentValues = new ContentValues();
        }
        return contentValues;

    }
}
