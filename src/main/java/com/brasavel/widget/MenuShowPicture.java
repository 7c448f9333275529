/*
 * A popup menu a quarter of the screen wide, built from the menu_show_picture layout. It has three
 * rows labelled from the given strings, and all three report to the one click listener passed in.
 * Lifting a finger above the top of pop_layout closes the popup. For example, on a 1080-pixel-wide
 * screen the popup is 270 pixels wide.
 */
package com.brasavel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.utils.ScreenUtils;

public class MenuShowPicture extends PopupWindow {

	 private  View mMenuView;
	    
	    /**
	     * menuStr needs at least three entries. Indexes 0, 1 and 2 label the distance, hot-degree
	     * and time rows in that order, and a shorter array throws ArrayIndexOutOfBoundsException.
	     */
	    public MenuShowPicture(final Activity context,View.OnClickListener itemsClick,String[] menuStr) {
	        super(context);
	         
	        LayoutInflater inflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        mMenuView = inflater.inflate(R.layout.menu_show_picture, null);
	        RelativeLayout distance = (RelativeLayout) mMenuView.findViewById(R.id.key_distance);
	        RelativeLayout hotDegree = (RelativeLayout) mMenuView.findViewById(R.id.key_hot_degree);
	        RelativeLayout time = (RelativeLayout) mMenuView.findViewById(R.id.key_time);
	        TextView distance_menu = (TextView) mMenuView.findViewById(R.id.menu_text1);
	        TextView hotDegree_menu = (TextView) mMenuView.findViewById(R.id.menu_text2);
	        TextView time_menu = (TextView) mMenuView.findViewById(R.id.menu_text3);
	        
	        distance_menu.setText(menuStr[0]);
	        hotDegree_menu.setText(menuStr[1]);
	        time_menu.setText(menuStr[2]);
	         
	        // All three rows share itemsClick, so it must tell them apart by view id:
	        // key_distance, key_hot_degree or key_time.
	        distance.setOnClickListener(itemsClick);
	        hotDegree.setOnClickListener(itemsClick);
	        time.setOnClickListener(itemsClick);
	          
	        int width = ScreenUtils.getScreenWidth(context);
	         
	        //设置弹出窗体的View
	        this.setContentView(mMenuView);
	        //设置弹出窗体的宽
	        this.setWidth(width / 4);
	        //设置弹出窗体的高
	        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	        //设置弹出窗体可点击
	        this.setFocusable(true);
	        //设置弹出窗体动画效果
	        this.setAnimationStyle(R.style.AnimDialog);
	        //实例化一个ColorDrawable颜色为透明
	        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
	        //设置弹出窗体的背景
	        this.setBackgroundDrawable(dw);
	          
	        //触点监听
	        mMenuView.setOnTouchListener(new View.OnTouchListener() {
	             
	            public boolean onTouch(View v, MotionEvent event) {
	                 
	                // Only ACTION_UP with a y above pop_layout's top edge dismisses the popup. The
	                // handler returns true for every event, so touches on the root view go no
	                // further.
	                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
	                int y=(int) event.getY();
	                if(event.getAction()==MotionEvent.ACTION_UP){
	                    if(y<height){
	                        dismiss();
	                    }
	                }                 
	                return true;
	            }
	        });

	    }
}
