/*
 * Provides the form for adding a watch family member, editing one, or editing a watch friend.
 * onCreate picks the mode from the intent: a "holder_friend" extra means a friend edit, otherwise
 * a "holder_family_member" extra means a member edit, and no extra means a new member. The current
 * holder comes from DBAdapter, and its device-type code selects the avatar set and the K7-group
 * rules. The avatar and member type are chosen in HeadImageChooseActivity and EditTypeActivity.
 * Their results update photoFlag and type in onActivityResult. Confirm validates the form and
 * returns the friend or member bean under its original key with RESULT_OK.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderMembersForBaby2;
import com.brasavel.capsule.bean.WatchFriendBean;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.ui.friend.AddCapsuleActivity;
import com.brasavel.utils.EditTextUtils;
import com.brasavel.utils.StringUtil;

public class AddAndSetMemberActivity extends BaseActivity {
    /**
     * Extra keys that the child screens use to return the chosen type and avatar index.
     */
    public static final String BACK_TYPE = "back_type";
    public static final String BACK_IMAGE = "back_image";
    public final static int HEAD_IAMGE_REQUEST_CODE = 109;
    /**
     * onActivityResult switches on these result codes, not on the request codes, so the child
     * screens must finish with 110 or 112 for their choice to apply.
     */
    public final static int HEAD_IAMGE_RESULT_CODE = 110;
    public final static int TYPE_REQUEST_CODE = 111;
    public final static int TYPE_RESULT_CODE = 112;
    @ViewInject(R.id.et_phone_number_about_member)
    private EditText mPhoneNumber;
    @ViewInject(R.id.et_nickname_about_member)
    private EditText mNickName;
    @ViewInject(R.id.set_head_layout_about_member)
    private FrameLayout fl_set_head;
    @ViewInject(R.id.set_type_layout_about_member)
    private FrameLayout fl_type;
    @ViewInject(R.id.bt_confirm_about_member)
    private Button bt_confirm;
    @ViewInject(R.id.tv_type_about_member)
    private TextView mType;
    @ViewInject(R.id.emailLayout)
    private LinearLayout emailLayout;
    @ViewInject(R.id.phoneLayout)
    private LinearLayout phoneLayout;
    @ViewInject(R.id.type_line)
    private View type_line;
    @ViewInject(R.id.iv_head_icon_member)
    private ImageView mHeadImage;
    @ViewInject(R.id.et_email_about_member)
    private EditText mEmail;
    private HolderMembersForBaby2 mHolderMember;
    private WatchFriendBean mWatchFriendBean;
    /**
     * -1 means no type chosen yet (new member only). 0 is the email-based member, labelled by chat
     * support. 1 is the mobile-based member.
     */
    private int type;
    /**
     * Index into HEAD_ICONS; every avatar set has seven entries, so valid values are 0 to 6.
     */
    private int photoFlag;
    private String[] MEMBER_TYPE;
    private HolderBean holder;
    /**
     * Only a new member gets type copied onto it at confirm; an edited member keeps the type it
     * arrived with.
     */
    private boolean isAdd;
    /**
     * True for the device-type codes listed in onCreate. For these devices the phone number is
     * needed only for type 1, and new members start on avatar 1.
     */
    private boolean isBabyweiK7 = false;
    private boolean isWatchFriendSet;
    /**
     * Default avatar set, replaced in onCreate for the device types that have their own art.
     */
    private int[] HEAD_ICONS = {
            R.drawable.avatar_1_def,
            R.drawable.avatar_1_1,
            R.drawable.avatar_1_2,
            R.drawable.avatar_1_3,
            R.drawable.avatar_1_4,
            R.drawable.avatar_1_holder_boy,
            R.drawable.avatar_1_holder_girl
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Labels are loaded before the holder check, so they exist whatever path onCreate takes.
        MEMBER_TYPE = new String[3];
        MEMBER_TYPE[0] = getResources().getString(R.string.member_type0);
        MEMBER_TYPE[1] = getResources().getString(R.string.member_type1);
        MEMBER_TYPE[2] = getResources().getString(R.string.member_type2);
        mHolderMember = (HolderMembersForBaby2) intent.getSerializableExtra("holder_family_member");
        mWatchFriendBean = (WatchFriendBean) intent.getSerializableExtra("holder_friend");
        holder = DBAdapter.getCurrentHolder(this);
        // Without a current holder the screen redirects to AddCapsuleActivity and finishes before
        // any layout or injection.
        if (holder == null) {
            startActivity(new Intent(this, AddCapsuleActivity.class));
            finish();
            return;
        }
        isBabyweiK7 = "18".equals(holder.getDevicetype())
                || "25".equals(holder.getDevicetype())
                || "54".equals(holder.getDevicetype())
                || "24".equals(holder.getDevicetype())
                || "45".equals(holder.getDevicetype())
                || "61".equals(holder.getDevicetype())
                || "60".equals(holder.getDevicetype());
        // The K7 group plus "44" use the second avatar set, unless DeviceType.isS17Group puts the
        // type in that group, which gets the s17 set instead.
        if (isBabyweiK7 || "44".equals(holder.getDevicetype())) {
            if (DeviceType.isS17Group(holder.getDevicetype())) {
                HEAD_ICONS = new int[]{R.drawable.s17_avatar_default,
                        R.drawable.s17_avatar_01,
                        R.drawable.s17_avatar_02,
                        R.drawable.s17_avatar_03,
                        R.drawable.s17_avatar_04,
                        R.drawable.s17_avatar_05,
                        R.drawable.s17_avatar_06,
                };
            } else {
                HEAD_ICONS = new int[]{R.drawable.avatar_2_def,
                        R.drawable.avatar_2_1,
                        R.drawable.avatar_2_2,
                        R.drawable.avatar_2_3,
                        R.drawable.avatar_2_4,
                        R.drawable.avatar_2_holder_boy,
                        R.drawable.avatar_2_holder_girl,
                };
            }
        } else if ("26".equals(holder.getDevicetype()) || "17".equals(holder.getDevicetype())) {
            HEAD_ICONS = new int[]{R.drawable.avatar_k6s_def,
                    R.drawable.avatar_k6s_1,
                    R.drawable.avatar_k6s_2,
                    R.drawable.avatar_k6s_3,
                    R.drawable.avatar_k6s_4,
                    R.drawable.avatar_k6s_holder_boy,
                    R.drawable.avatar_k6s_holder_girl,
            };
        } else if ("43".equals(holder.getDevicetype())) {    //k6np
            HEAD_ICONS = new int[]{R.drawable.k6np_phb_default,
                    R.drawable.k6np_father,
                    R.drawable.k6np_mother,
                    R.drawable.k6np_grandfather,
                    R.drawable.k6np_mother,
                    R.drawable.k6np_boy,
                    R.drawable.k6np_girl,
            };
        } else if ("34".equals(holder.getDevicetype()) || "42".equals(holder.getDevicetype())) {
            HEAD_ICONS = new int[]{R.drawable.elari_k10pro_family_default,
                    R.drawable.elari_k10pro_father,
                    R.drawable.elari_k10pro_family_mother,
                    R.drawable.elari_k10pro_family_grandfather,
                    R.drawable.elari_k10pro_family_grandmother,
                    R.drawable.elari_k10pro_family_boy,
                    R.drawable.elari_k10pro_family_girl,
            };
        }

        // A friend extra takes priority: if both extras are present, the member extra is ignored.
        if (mWatchFriendBean != null) {
            isWatchFriendSet = true;
            setContentView(R.layout.act_follow_member_modify, R.string.watch_friend_edit, true);
            ViewUtils.inject(this);
            fl_type.setVisibility(View.GONE);
            type_line.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            // These device types hide the avatar chooser when a friend is edited, so the friend's
            // photoFlag is returned unchanged.
            if ("36".equals(holder.getDevicetype()) || "41".equals(holder.getDevicetype())
                    || "51".equals(holder.getDevicetype()) || "52".equals(holder.getDevicetype())
                    || "71".equals(holder.getDevicetype()) || "70".equals(holder.getDevicetype())
                    || "55".equals(holder.getDevicetype()) || "46".equals(holder.getDevicetype())) {
                fl_set_head.setVisibility(View.GONE);
            }
            bt_confirm.setText(R.string.member_save_update);
            mHeadImage.setImageResource(HEAD_ICONS[mWatchFriendBean.getPhotoFlag()]);
            mNickName.setText(mWatchFriendBean.getNick());
            mNickName.setSelection(mNickName.getText().length());
            mPhoneNumber.setText(mWatchFriendBean.getMobile());
            // A friend's number is shown but cannot be edited; only the nickname and avatar can
            // change.
            mPhoneNumber.setFocusable(false);
            photoFlag = mWatchFriendBean.getPhotoFlag();
        } else {
            if (null != mHolderMember) {
                isAdd = false;
                isWatchFriendSet = false;
                setContentView(R.layout.act_follow_member_modify, R.string.edit_member, true);
                ViewUtils.inject(this);
                // In edit mode the type is fixed: the row is made non-clickable and the click
                // listener injected by ViewUtils is removed, so EditTypeActivity cannot be opened.
                type = mHolderMember.getType();
                if (mHolderMember.getType() == 0) {
                    // Type 0 is shown with MEMBER_TYPE[2] when the device has no chat support and
                    // with MEMBER_TYPE[0] when it does.
                    if (!App.hasChat(holder.getDevicetype())) {
                        mType.setText(MEMBER_TYPE[2]);
                    } else {
                        mType.setText(MEMBER_TYPE[0]);
                    }
                } else if (mHolderMember.getType() == 1) {
                    mType.setText(MEMBER_TYPE[1]);
                }
                photoFlag = mHolderMember.getPhotoFlag();
                emailLayout.setVisibility(mHolderMember.getType() == 0 ? View.VISIBLE : View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                mEmail.setText(mHolderMember.getEmail());
                mPhoneNumber.setText(mHolderMember.getMobile());
                fl_type.setClickable(false);
                mEmail.setFocusable(false);
                // on K7-group devices only mobile contacts may edit the phone number
                mPhoneNumber.setFocusable((mHolderMember.getType() == 1 && isBabyweiK7) || !isBabyweiK7);
                bt_confirm.setText(R.string.member_save_update);
                mNickName.setText(mHolderMember.getName());
                mNickName.setSelection(mNickName.getText().length());
                mHeadImage.setImageResource(HEAD_ICONS[mHolderMember.getPhotoFlag()]);
                fl_type.setOnClickListener(null);
            } else {
                isWatchFriendSet = false;
                // K7-group devices start with avatar 1, others with the default one
                photoFlag = isBabyweiK7 ? 1 : 0;
                // A fresh bean is created so confirm can fill it the same way as an edited one.
                mHolderMember = new HolderMembersForBaby2();
                mHolderMember.setPhotoFlag(photoFlag);
                isAdd = true;
                setContentView(R.layout.act_follow_member_modify, R.string.set_add_number, true);
                ViewUtils.inject(this);
                bt_confirm.setText(R.string.member_confirm_add);
                mHeadImage.setImageResource(HEAD_ICONS[photoFlag]);
                // Forces the user to pick a type before confirm accepts the form; the email row
                // stays hidden until type 0 is chosen.
                type = -1;
                emailLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
            }
        }
        // The watcher is attached after every setText above, so a stored name longer than 8
        // characters is shown in full until the user edits it.
        mNickName.addTextChangedListener(mWatcher);
    }

    /**
     * mWatcher, limit input 8 chars
     */
    private TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable eb = mNickName.getText();
            int len = eb.length();
            if (len > 8) {
                int selEndIndex = mNickName.getSelectionEnd();
                String showStr = eb.toString().substring(0, 8);
                mNickName.setText(showStr);
                Editable newEb = mNickName.getText();
                int newLen = newEb.length();
                selEndIndex = selEndIndex > newLen ? newLen : selEndIndex;
                Selection.setSelection(newEb, selEndIndex);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        EditTextUtils.limitInput(mNickName);
        EditTextUtils.limitInput(mPhoneNumber);
    }

    @OnClick({R.id.set_head_layout_about_member,
            R.id.set_type_layout_about_member,
            R.id.bt_confirm_about_member,
            R.id.avatarLayout,
    })
    public void onClick(final View v) {
        // This blank intent carries the result on confirm; the two chooser branches replace it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.set_head_layout_about_member:
                intent = new Intent(this, HeadImageChooseActivity.class);
                // Passes the current avatar index so the chooser gets the present choice.
                intent.putExtra("HeadImage", photoFlag);
                startActivityForResult(intent, HEAD_IAMGE_REQUEST_CODE);
                break;
            case R.id.set_type_layout_about_member:
                intent = new Intent(this, EditTypeActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, TYPE_REQUEST_CODE);
                break;
            case R.id.bt_confirm_about_member:
                // Checks run in order: a type is chosen, the name is non-empty, then a phone
                // number is present. The phone check is skipped for K7-group devices unless type
                // is 1. Example: a K7 device with type 0 and an empty phone passes on to the email
                // check, while a non-K7 device with an empty phone gets member_no_mobile.
                if (type == -1) {
                    Toast.makeText(this, getResources().getString(R.string.member_no_choose_type), Toast.LENGTH_SHORT).show();
                } else if (mNickName.getText() == null || mNickName.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.member_no_nickname), Toast.LENGTH_SHORT).show();
                } else if ((type != 1 && isBabyweiK7) || !StringUtil.isEmpty(mPhoneNumber.getText().toString())) {
                    // Email is required only for type 0, and never in friend mode, where the email
                    // row is hidden.
                    if ((type == 0 && (mEmail.getText() == null || mEmail.getText().toString().equals("")) && !isWatchFriendSet)) {
                        Toast.makeText(this, getResources().getString(R.string.add_member_email_hint), Toast.LENGTH_SHORT).show();
                    } else {
                        // Friend mode writes back only the avatar and the nickname; the mobile on
                        // the bean is left as received.
                        if (isWatchFriendSet) {
                            mWatchFriendBean.setPhotoFlag(photoFlag);
                            mWatchFriendBean.setNick(mNickName.getText().toString());
                            intent.putExtra("holder_friend", mWatchFriendBean);
                            setResult(RESULT_OK, intent);
                        } else {
                            if (isAdd) {
                                mHolderMember.setType(type);
                            }
                            mHolderMember.setMobile(mPhoneNumber.getText().toString());
                            mHolderMember.setPhotoFlag(photoFlag);
                            mHolderMember.setName(mNickName.getText().toString());
                            // The email is written even when its row is hidden. In edit mode the
                            // field is not focusable, so it still holds the original value.
                            mHolderMember.setEmail(mEmail.getText().toString());
                            intent.putExtra("holder_family_member", mHolderMember);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.member_no_mobile), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the current choice as it was.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (resultCode) {
            case HEAD_IAMGE_RESULT_CODE:
                // Falls back to index 0, the default avatar, when the extra is missing.
                photoFlag = data.getIntExtra(BACK_IMAGE, 0);
                mHeadImage.setImageResource(HEAD_ICONS[photoFlag]);
                break;
            case TYPE_RESULT_CODE:
                type = data.getIntExtra(BACK_TYPE, 0);
                emailLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                // The phone row is hidden only on K7-group devices when a type other than 1 is
                // chosen. Example: K7 with type 0 hides it, while a non-K7 device shows it for any
                // type.
                phoneLayout.setVisibility((type == 1 && isBabyweiK7) || (!isBabyweiK7) || type == -1 ? View.VISIBLE : View.GONE);
                if (type == 0) {
                    if (!App.hasChat(holder.getDevicetype())) {
                        mType.setText(MEMBER_TYPE[2]);
                    } else {
                        mType.setText(MEMBER_TYPE[0]);
                    }
                } else if (type == 1) {
                    mType.setText(MEMBER_TYPE[1]);
                }
                break;
        }
    }
}
