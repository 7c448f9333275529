/*
 * Lets the user pick their relation to a holder from a grid of labelled avatars, then returns the
 * chosen index to the caller. When asked to, it saves the choice to the server and the local
 * database first. The label and icon sets depend on whether the device type counts as an Apex
 * device. For Apex devices, grid position 6 is stored and returned as 8. The current field holds
 * the selection and is shared by the adapter, the save flow and setResult.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderDetailBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.imageview.CircleImageView;

/**
 * Setting label
 */
public class RelationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent keys. EXTRA_RELATION is read as a string (the profile editors) or an int (the
     * first-binding forms) and returned as an int.
     */
    public static final String EXTRA_RELATION = "relation";
    /**
     * Device type string. App.isAppexDevice checks it to choose the labels, icons and the 6-to-8
     * mapping.
     */
    public static final String EXTRA_TYPE = "type_watch";
    /**
     * When true (the default), Save goes through the server before returning; when false, the
     * choice is returned at once.
     */
    public static final String EXTRA_NEED_SAVE = "need_save";

    public static final int RESULT_RELATION = 13;
    @ViewInject(R.id.lv_relationlist)
    private GridView relationLV;

    private Intent intent;
    private RelationAdapater relationAdapater;
    private HolderBean holderBean;
    private HolderDetailBean holderDetailBean;
    private boolean needSave;
    private String type;

    /**
     * Icons for non-Apex devices, indexed directly by grid position.
     */
    public static final int[] HEAD_ICONS = {R.drawable.avatar_1_1,
            R.drawable.avatar_1_2,
            R.drawable.avatar_1_3,
            R.drawable.avatar_1_4,
            R.drawable.avatar_1_def};//default

    public static final int[] HEAD_ICONS_K7 = {R.drawable.k7__default
            , R.drawable.k7_father, R.drawable.k7_mother
            , R.drawable.k7_grandfather, R.drawable.k7_grandmother,
            R.drawable.k7_boy, R.drawable.k7_girl};

    /**
     * Icons for Apex devices. Positions past the end of the array use the last icon.
     */
    public int[] HEAD_ICONS_APEX_K01 = {R.drawable.ic_apex_father, R.drawable.ic_apex_mather
            , R.drawable.ic_apex_sister, R.drawable.ic_apex_grandpa
            , R.drawable.ic_apex_grany, R.drawable.ic_apex_brother,
            R.drawable.ic_apex_other};

    /**
     * Selected grid position; the adapter draws a red border around it.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithRightText(R.layout.act_relation, R.string.detail_my_isbaby, R.string.save, this, true);
        ViewUtils.inject(RelationActivity.this);
        intent = getIntent();
        needSave = intent.getBooleanExtra(EXTRA_NEED_SAVE, true);
        type = intent.getStringExtra(EXTRA_TYPE);
        // The relation may come as a string or an int extra. StringUtil.toInt gets the string,
        // with the int extra (default 0) as its second argument.
        current = StringUtil.toInt(intent.getStringExtra(EXTRA_RELATION), intent.getIntExtra(EXTRA_RELATION, 0));
        holderBean = (HolderBean) intent.getSerializableExtra("holderbean");
        holderDetailBean = (HolderDetailBean) intent.getSerializableExtra("holder_detailbean");
        relationLV.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        relationAdapater = new RelationAdapater();
        relationLV.setAdapter(relationAdapater);
        relationLV.setOnItemClickListener(relationAdapater);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_abs_btn_right:
                if (holderDetailBean != null) {
                    // Example: on an Apex device the seventh item (position 6) is saved as "8";
                    // any other position is saved unchanged.
                    holderDetailBean.setRelation(String.valueOf(App.isAppexDevice(type) && current == 6 ? 8 : current));
                }
                // With needSave, the result is returned only after the UPDATE_HOLDER_INFO reply
                // succeeds.
                if (needSave) {
                    SWHttpApi.updateHolderDetail(this, holderDetailBean);
                } else {
                    setResult();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(ApiEnum apiInt, Object tag) {
        switch (apiInt) {
            case UPDATE_HOLDER_INFO:
                ProgressHUD.showProgress(this, R.string.processing);
                break;
            default:
                ProgressHUD.showProgress(this, R.string.loading);
                break;
        }
    }

    @Override
    public void onApiResult(boolean success, String statusCode, ApiEnum apiInt, ReturnBean<?> result,
                            Object tag) {
        // On failure, the dialog shows the default failure text and the screen stays open, so the
        // user can try again.
        if (!success) {
            ProgressHUD.dismissProgress(this, false, R.string.progress_dialog_msg_failed_default);
            return;
        }
        ProgressHUD.dismissProgress(this);
        switch (apiInt) {
            case UPDATE_HOLDER_INFO:
                ToastUtil.show(RelationActivity.this, RelationActivity.this.getResources().getString(R.string.submit_succeed));
                if (holderBean != null) {
                    // The same 6-to-8 mapping as the request, so the local copy matches what was
                    // sent.
                    holderBean.setRelation(String.valueOf(App.isAppexDevice(type) && current == 6 ? 8 : current));
                }
                DBAdapter.updateHolder(this, holderBean);
                setResult();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the selection with RESULT_OK under EXTRA_RELATION, applying the Apex 6-to-8 mapping,
     * then closes the screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        if (!App.isAppexDevice(type)) {
            intent.putExtra(EXTRA_RELATION, current);
        } else {
            intent.putExtra(EXTRA_RELATION, current == 6 ? 8 : current);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ViewHolder {
        CircleImageView iconIV;
        CheckedTextView relationTV;
    }

    private class RelationAdapater extends BaseAdapter implements AdapterView.OnItemClickListener {

        @Override
        public int getCount() {
            // The number of cells comes from the Apex or the general relation string array, chosen
            // by device type.
            return App.isAppexDevice(type) ? getResources().getStringArray(R.array.add_capsule_relation_apex).length
                    : getResources().getStringArray(R.array.add_capsule_relation).length;
        }

        @Override
        public String getItem(int position) {
            return App.isAppexDevice(type) ? getResources().getStringArray(R.array.add_capsule_relation_apex)[position]
                    : getResources().getStringArray(R.array.add_capsule_relation)[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // The ViewHolder stored in the tag lets recycled cells skip the findViewById
                // lookups.
                convertView = LayoutInflater.from(RelationActivity.this).inflate(R.layout.griditem_relation, null);
                holder = new ViewHolder();
                holder.iconIV = (CircleImageView) convertView.findViewById(R.id.iv_icon);
                holder.relationTV = (CheckedTextView) convertView.findViewById(R.id.tv_relation);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.relationTV.setText(getItem(position));
            if (!App.isAppexDevice(type)) {
                holder.iconIV.setImageResource(HEAD_ICONS[position]);
            } else {
                holder.iconIV.setImageResource(HEAD_ICONS_APEX_K01[position >= HEAD_ICONS_APEX_K01.length ? HEAD_ICONS_APEX_K01.length - 1 : position]);
            }
            // Only the cell at current gets a visible border, so a full redraw is enough to move
            // the highlight.
            holder.iconIV.setBorderColor(current == position ? Color.RED : Color.TRANSPARENT);
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap only moves the selection and redraws the grid; nothing is saved until the
            // right button is pressed.
            current = position;
            notifyDataSetChanged();
        }
    }
}
