/*
 * Shows a form to add or edit one family member or contact of a watch holder, and hands the edited
 * member back to the caller. The member and holder arrive as serialized intent extras. The
 * member's type decides which fields show: type 0 uses email and has no avatar, while other types
 * use a phone number and an avatar. A familyNumberId above zero marks an existing entry. Tapping
 * the avatar opens the picture menu from PictureActivity, and the chosen photo comes back through
 * handleTakePicture. Save validates the fields, writes them into the same member object and
 * returns it under "holder_family_member" with RESULT_OK.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.PictureActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderMembersForBaby2;
import com.brasavel.capsule.ui.friend.AddCapsuleActivity;
import com.brasavel.utils.BitmapUtil;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.edittext.CommonEditText;
import com.brasavel.widget.imageview.CircleImageView;

public class AddAndSetMember4AndroidDeviceActivity extends PictureActivity {

    @ViewInject(R.id.avatarLayout)
    private RelativeLayout avatarLayout;

    // set head image
    @ViewInject(R.id.civAvatar)
    private CircleImageView civAvatar;

    @ViewInject(R.id.cetNickname)
    private CommonEditText cetNickname;

    // email
    @ViewInject(R.id.cetEmailAddress)
    private CommonEditText cetEmailAddress;

    @ViewInject(R.id.cetPhoneNum)
    private CommonEditText cetPhoneNum;

    // confirm to save
    @ViewInject(R.id.btSave)
    private Button btSave;

    // default head image for follow_r-member or contact
    private int[] defAvatars = {
            R.drawable.avatar_1_def,
            R.drawable.avatar_1_1,
            R.drawable.avatar_1_2,
            R.drawable.avatar_1_3,
            R.drawable.avatar_1_4,
            R.drawable.avatar_1_holder_boy,
            R.drawable.avatar_1_holder_girl
    };

    // holder member entity,if is instance,is edit new entity is add
    private HolderMembersForBaby2 mHolderMember;
    /**
     * Only checked for null; nothing else here reads it.
     */
    private HolderBean currentHolder;   // current holder bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get params
        Intent intent = getIntent();
        mHolderMember = (HolderMembersForBaby2) intent.getSerializableExtra("holder_family_member");
        currentHolder = (HolderBean) intent.getSerializableExtra("current_holder");

        // Both extras are required. If either is missing, the app opens AddCapsuleActivity and
        // finishes before any layout is set, so the injected views stay null and initView must not
        // run.
        if (currentHolder == null || mHolderMember == null) {
            startActivity(new Intent(this, AddCapsuleActivity.class));
            finish();
            return;
        }
        // Example: type 0 with familyNumberId 12 gives edit_followr_member, and type 0 with id 0
        // gives add_followr_member; any other type picks between the contact titles the same way.
        int titleId;
        if (mHolderMember.getType() == 0) {
            titleId = mHolderMember.getFamilyNumberId() > 0 ? R.string.edit_followr_member : R.string.add_followr_member;
        } else {
            titleId = mHolderMember.getFamilyNumberId() > 0 ? R.string.edit_contact : R.string.add_contact;
        }
        setContentView(R.layout.act_follow_member_add, titleId, true);
        // Injection must follow setContentView, because the @ViewInject fields are looked up in
        // that layout and initView uses them right away.
        ViewUtils.inject(this);
        initView();
    }

    /**
     * init view
     */
    private void initView() {
        //if holder member is edit model,not edit email
        EditText etEmail = cetEmailAddress.getEditText();
        // Email can be typed only for a new entry (familyNumberId <= 0), so an existing member
        // keeps its email.
        etEmail.setFocusable(mHolderMember.getFamilyNumberId() <= 0);

        // Type 0 shows only the email row; every other type shows the avatar and phone rows
        // instead.
        avatarLayout.setVisibility(mHolderMember.getType() == 0 ? View.GONE : View.VISIBLE);
        cetEmailAddress.setVisibility(mHolderMember.getType() == 0 ? View.VISIBLE : View.GONE);
        cetPhoneNum.setVisibility(mHolderMember.getType() == 0 ? View.GONE : View.VISIBLE);

        cetEmailAddress.setText(mHolderMember.getEmail());
        cetPhoneNum.setText(mHolderMember.getMobile());
        cetNickname.setText(mHolderMember.getName());
        // load avatar
        GlideUtil.showImage(this, mHolderMember.getPhotoUrl(),
                civAvatar, defAvatars[mHolderMember.getPhotoFlag()]);
    }

    @Override
    public void handleTakePicture(String url) {
        //compress this photo
        String compressedUrl = BitmapUtil.compressImage(url);
        // The member keeps the compressed file's path for upload, while the preview below loads
        // the original picture.
        mHolderMember.setPhotoPath(compressedUrl);
        GlideUtil.showImage(this, url, civAvatar, R.drawable.avatar_1_1);
    }

    /**
     * click events
     *
     * @param view
     */
    @OnClick({R.id.btSave, R.id.civAvatar, R.id.avatarLayout})
    public void onClick(View view) {
        // All three inputs are read before the switch, even for avatar taps, where they are not
        // used.
        String email = cetEmailAddress.getText().toString();
        String name = cetNickname.getText().toString();
        String mobile = cetPhoneNum.getText().toString();
        switch (view.getId()) {
            case R.id.civAvatar:
            case R.id.avatarLayout:
                showPopupMenu();
                break;
            case R.id.btSave: {
                //check email
                if (mHolderMember.getType() == 0 && StringUtil.isEmpty(email)) {
                    ToastUtil.show(this, R.string.add_member_email_hint);
                    return;
                }
                if (mHolderMember.getType() == 1 && StringUtil.isEmpty(mobile)) {
                    ToastUtil.show(this, R.string.member_no_mobile);
                    return;
                }
                // check name
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.show(this, R.string.member_no_nickname);
                    return;
                }
                //return set or new data
                mHolderMember.setEmail(email);
                mHolderMember.setName(name);
                mHolderMember.setMobile(mobile);
                setResult(RESULT_OK, new Intent().putExtra("holder_family_member", mHolderMember));
                finish();
            }
            break;
        }
    }
}
