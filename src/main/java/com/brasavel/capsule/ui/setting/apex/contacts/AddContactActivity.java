/*
 * Adds a new contact, or edits one passed in as "holder_family_member", and returns it as the same
 * extra. onCreate reads the extras and initView fills the fields. Tapping the avatar opens
 * RelationActivity for a result, and onActivityResult stores the chosen relation code and shows
 * its default icon. Save checks the fields and builds the Contact, then either returns it at once
 * or first uploads the taken picture in sendImage. mHolderMember is the object that both onClick
 * and the upload callback change and return.
 */
package com.brasavel.capsule.ui.setting.apex.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evvirio.api.ApexApi;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.PictureActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.ui.setting.apex.contacts.contactmodel.Contact;
import com.brasavel.capsule.ui.setting.watch.RelationActivity;
import com.brasavel.utils.BitmapUtil;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.edittext.CommonEditText;
import com.brasavel.widget.imageview.CircleImageView;
import com.brasavel.widget.textview.SuperTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddContactActivity extends PictureActivity {

    /**
     * Request code used when starting RelationActivity in onClick and checked in onActivityResult.
     */
    private static final int BABY_RELATION = 115;

    @ViewInject(R.id.cetNickname)
    private CommonEditText cetNickname;

    @ViewInject(R.id.cetPhoneNum)
    private CommonEditText cetPhoneNum;

    @ViewInject(R.id.cetEmailAddress)
    private CommonEditText cetEmailAddress;

    @ViewInject(R.id.avatarLayout)
    private RelativeLayout avatarLayout;

    @ViewInject(R.id.stvSos)
    private SuperTextView sos;

    @ViewInject(R.id.btSave)
    private Button btSave;

    @ViewInject(R.id.civAvatar)
    private CircleImageView civAvatar;

    /**
     * Compressed picture path. While it is empty, Save returns without uploading.
     */
    private String pathToImage = "";
    /**
     * Relation code from RelationActivity, 0 until one is chosen. It is sent back to the picker
     * and saved as the icon text.
     */
    private int relationflag = 0;
    /**
     * Set once a relation result arrives. It decides whether an edited contact's icon is replaced
     * on save.
     */
    private boolean relationChosen = false;
    private HolderBean currentHolder;
    private Contact mHolderMember;

    private int[] defAvatars = new int[]{
            R.drawable.avatar_1_1, R.drawable.avatar_1_2,
            R.drawable.avatar_1_holder_girl, R.drawable.avatar_1_3, R.drawable.avatar_1_4,
            R.drawable.avatar_1_holder_boy, R.drawable.avatar_1_3, R.drawable.avatar_1_4,
            R.drawable.avatar_1_def
    };

    /**
     * Default icons indexed by relation code. Indices 6 to 8 share the "other" icon, and 8 is the
     * fallback position.
     */
    private int[] defApexAvatarK01 = new int[]{
            R.drawable.ic_apex_father, R.drawable.ic_apex_mather, R.drawable.ic_apex_sister,
            R.drawable.ic_apex_grandpa, R.drawable.ic_apex_grany, R.drawable.ic_apex_brother,
            R.drawable.ic_apex_other, R.drawable.ic_apex_other, R.drawable.ic_apex_other
    };

    /**
     * Upload subscription. It is disposed in onDestroy so the callbacks stop once the screen is
     * gone.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null means a new contact is being added, which also picks the screen title below.
        mHolderMember = (Contact) intent.getSerializableExtra("holder_family_member");
        // Its device type is read when the avatar is tapped, so this extra must be present for
        // that path.
        currentHolder = (HolderBean) intent.getSerializableExtra("current_holder");
        setContentView(R.layout.act_follow_member_add, mHolderMember != null ? R.string.edit_contact : R.string.add_contact, true);
        // Injection comes after setContentView because the annotated views are looked up in the
        // inflated layout.
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        avatarLayout.setVisibility(View.VISIBLE);
        // Only the phone number and nickname are edited here; the email field is hidden.
        cetEmailAddress.setVisibility(View.GONE);
        cetPhoneNum.setVisibility(View.VISIBLE);

        if (mHolderMember != null) {
            cetPhoneNum.setText(mHolderMember.getNumber());
            cetNickname.setText(mHolderMember.getName());
            sos.setCbChecked(mHolderMember.getSosFlag() > 0);
            sos.setVisibility(View.VISIBLE);
            // A one-character icon is parsed as a relation code and used if it is below 9. Other
            // icons fall back to 8, so "3" shows ic_apex_grandpa and "12" shows ic_apex_other.
            int position = 8;
            if (mHolderMember.getIcon().length() == 1)
                if (Integer.parseInt(mHolderMember.getIcon()) < defApexAvatarK01.length)
                    position = Integer.parseInt(mHolderMember.getIcon());

            GlideUtil.showImage(this, mHolderMember.getIcon(), civAvatar, defApexAvatarK01[position]);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void handleTakePicture(String picPath) {
        // The compressed copy is what sendImage uploads. The original path is only used for the
        // preview.
        pathToImage = BitmapUtil.compressImage(picPath);
        GlideUtil.showImage(this, picPath, civAvatar, R.drawable.avatar_1_1);
    }

    @OnClick({R.id.avatarLayout,
            R.id.civAvatar,
            R.id.btSave})
    public void onClick(View view) {
        // These fields are read on every click, including avatar taps, where they are not used.
        String userName = cetNickname.getText().toString();
        String mobile = cetPhoneNum.getText().toString();
        boolean isChecked = sos.getCbisChecked();
        switch (view.getId()) {
            case R.id.avatarLayout:
            case R.id.civAvatar:
                Intent relationIntent = new Intent(this, RelationActivity.class);
                relationIntent.putExtra("relation", relationflag);
                relationIntent.putExtra("need_save", false);
                relationIntent.putExtra("type_watch", currentHolder.getDevicetype());
                startActivityForResult(relationIntent, BABY_RELATION);
                break;
            case R.id.btSave:
                // The phone is checked before the nickname, so when both are empty only the phone
                // toast shows.
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtil.show(this, R.string.member_no_mobile);
                    return;
                }
                if (StringUtil.isEmpty(userName)) {
                    ToastUtil.show(this, R.string.member_no_nickname);
                    return;
                }
                SharedPreferencesHelper sph = new SharedPreferencesHelper(this);
                LoginDetail detail = new Gson().fromJson(sph.getApexAcc(), LoginDetail.class);
                Contact member;
                // Computed before a new contact is stored in mHolderMember. Checking afterwards
                // would make a new contact look like an edit and keep no relation icon.
                boolean keepIcon = mHolderMember != null && !relationChosen;
                if (mHolderMember != null) {
                    member = mHolderMember;
                } else {
                    member = new Contact();
                    // The new object is also stored in mHolderMember, so the upload callback
                    // changes and returns this same contact.
                    member.id = -1;
                    mHolderMember = member;
                }
                member.setName(userName);
                // The relation code is the icon unless an upload succeeds and replaces it. An
                // edited contact keeps its icon unless a relation was chosen.
                if (!keepIcon)
                    member.setIcon(relationflag + "");
                member.setNumber(mobile);
                // The SOS state is stored as 1 or 0.
                member.setSosFlag(isChecked ? 1L : 0L);

                // With no picture, the result is returned at once. Otherwise it waits for the
                // upload callback.
                if (pathToImage.isEmpty()) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("holder_family_member", member));
                    finish();
                } else {
                    sendImage(pathToImage);
                }
                break;
        }
    }

    private void sendImage(String pathToImage) {
        File file = new File(pathToImage);
        try {
            // The whole file is read into memory, and its byte count goes with the upload as a
            // string.
            final InputStream in = new FileInputStream(file);
            byte[] buf = new byte[in.available()];
            while (in.read(buf) != -1) ;
            in.close();

            RequestBody photo = RequestBody.create(MediaType.parse("application/octet-stream"), buf);
            // retry(2) resubscribes after an error, which gives up to three attempts before the
            // error handler runs.
            disposable = ApexApi.getInstance().getApexInterface().uploadImage("jpg", String.valueOf(buf.length), photo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> ProgressHUD.showProgress(AddContactActivity.this, R.string.saving))
                    .retry(2L)
                    .subscribe(
                            uploadFileResponse -> {
                                Log.d("test_load_im", uploadFileResponse.getItem());
                                // On state 0, the returned item becomes the icon. Any other state
                                // keeps the relation-code icon, and the contact is still returned.
                                if (uploadFileResponse.getState() == 0) {
                                    mHolderMember.setIcon(uploadFileResponse.getItem());
                                }
                                setResult(Activity.RESULT_OK, new Intent().putExtra("holder_family_member", mHolderMember));
                                finish();
                            },
                            throwable -> {
                                // On failure, the progress display closes with an error and the
                                // screen stays open, so Save can be pressed again.
                                ProgressHUD.dismissProgress(AddContactActivity.this, false, R.string.load_error);
                                Log.d("test_load_im", throwable.toString());
                            }
                    );
        } catch (IOException e) {
            // If the file can't be read, nothing is uploaded and no result is set.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled whenever data comes back, whatever the result code.
        if (requestCode == BABY_RELATION && data != null) {
            int relation = data.getExtras().getInt("relation");
            relationflag = relation;
            relationChosen = true;
            // Only the shown image falls back. relationflag keeps the raw code, so relation 12 is
            // saved as icon "12" but shows image 8.
            if (relation >= defApexAvatarK01.length) {
                relation = 8;
            }
            GlideUtil.showImage(this, "", civAvatar, defApexAvatarK01[relation]);
        }
    }

}
