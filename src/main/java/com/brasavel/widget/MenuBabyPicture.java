/*
 * A popup menu a quarter of the screen wide, built from the menu_baby_picture layout. Its two rows
 * both report to the one click listener passed in, so that listener must tell them apart by view
 * id. Lifting a finger above the top of pop_layout closes the popup.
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

import com.brasavel.capsule.R;
import com.brasavel.utils.ScreenUtils;

public class MenuBabyPicture extends PopupWindow {

	 private  View mMenuView;
	 private RelativeLayout circle,random;
	 
	    /**
	     * pop 宫格视图弹出式对话框
	     * @param context
	     * @param itemsClick
	     */
	    public MenuBabyPicture(final Activity context,View.OnClickListener itemsClick) {
	        super(context);
	         
	        LayoutInflater inflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        mMenuView = inflater.inflate(R.layout.menu_baby_picture, null);
	        circle = (RelativeLayout) mMenuView.findViewById(R.id.menu_share);
	        random = (RelativeLayout) mMenuView.findViewById(R.id.menu_delete);
	         
	        circle.setOnClickListener(itemsClick);
	        random.setOnClickListener(itemsClick);
	          
	        // For example, on a 1080-pixel-wide screen the popup is 270 pixels wide.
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
	    /**
	     * 是否显示删除功能
	     * @param visable 
	     */
	    public void setDeleteMenuVisible(int visable){
	    	if(random!=null){
	    		random.setVisibility(visable);
	    	}
	    }
}
