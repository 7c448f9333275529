/*
 * Shows and edits one holder's basic profile (avatar, name, phone, sex, birthday, height, weight,
 * grade and relation), starting from a HolderBean passed in the intent under "current_holder". The
 * screen first paints from that cached bean, then requests a HolderDetailBean from the server;
 * when it arrives, it is merged into the stored holder and the screen is repainted. The choose
 * dialogs, date window, relation screen, photo picker and watched text fields all set isChanged.
 * The save button sends updateHolderDetail only when that flag is set and phone and name are
 * non-empty. A successful update is copied back into the holder, written to the local database,
 * and the screen closes.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.PictureActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderDetailBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.SexChooseActivity;
import com.brasavel.capsule.ui.friend.AddCapsuleActivity;
import com.brasavel.utils.BitmapUtil;
import com.brasavel.utils.EditTextUtils;
import com.brasavel.utils.FileLogger;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ChooseDialog;
import com.brasavel.widget.DateWindow;
import com.brasavel.widget.ProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own HTTP callback, click listener and text watcher, so every server reply,
 * tap and watched edit lands in the methods below.
 */
public class ModifyHolderBaseInfoActivity extends PictureActivity implements
		BaseApi.Callback, View.OnClickListener, TextWatcher {

	public static final String EXTRA_HOLDER_DETAIL_IMEI = "extra_imei";
	public static final String EXTRA_HOLDER_DETAIL_MONITORID = "extra_monitor_id";
	public static final String EXTRA_HOLDER_DETAIL_HOLDERID = "extra_holder_id";
	public static final String EXTRA_HOLDERDETAIL_BEAN = "holder_detailbean";
	public static final String EXTRA_HOLDERBEAN = "holderbean";
	public static final String SAVE_INSTANCE_MONITORID = "instance_monitor_id";
	public static final String SAVE_INSTANCE_HOLDERID = "instance_holder_id";
	public static final String SAVE_INSTANCE_IMAGE_PATH = "save_instance_image_path";
	/**
	 * Request code for RelationActivity; its result carries the chosen index under "relation".
	 */
	public static final int REQUEST_RELATION = 2001;
	public static final int REQUEST_QR = 2002;
	/**
	 * Request code whose result carries 0 or 1 under "sex_result".
	 */
	public static final int REQUEST_CHOOSE_SEX = 11;

	@ViewInject(R.id.avatar)
	private ImageView avatarView;

	@ViewInject(R.id.ic_avatar)
	private ImageView ic_avatar;

	@ViewInject(R.id.ic_name)
	private ImageView ic_name;

	@ViewInject(R.id.name)
	private EditText ed_name;

	@ViewInject(R.id.phone_number)
	private EditText etPhoneNumber;

	@ViewInject(R.id.birthday)
	private TextView tv_birthday;

	@ViewInject(R.id.tv_sex)
	private TextView tv_Sex;

	@ViewInject(R.id.tv_height)
	private TextView tv_height;

	@ViewInject(R.id.tv_weight)
	private TextView tv_weight;

	@ViewInject(R.id.tv_grade)
	private TextView tv_grade;

	@ViewInject(R.id.tv_relation)
	private TextView tv_relation;

	@ViewInject(R.id.layout_man)
	private View layoutMan;

	@ViewInject(R.id.layout_femail)
	private View layoutFemail;

	@ViewInject(R.id.icSex)
	private View icSex;

	@ViewInject(R.id.icGrade)
	private View icGrade;

	@ViewInject(R.id.icHeight)
	private View icHeight;

	@ViewInject(R.id.icWeight)
	private View icWeight;

	@ViewInject(R.id.icBirthday)
	private View icBirthday;

	@ViewInject(R.id.ll_grade)
	private LinearLayout ll_grade;

	@ViewInject(R.id.ll_height)
	private LinearLayout ll_height;

	@ViewInject(R.id.ll_weight)
	private LinearLayout ll_weight;

	@ViewInject(R.id.ll_relationship)
	private LinearLayout ll_relationship;

	@ViewInject(R.id.layout_content)
	private LinearLayout layoutContent;

	@ViewInject(R.id.ic_relationship)
	private ImageView ic_relationship;

	private DateWindow dateWin;

	/**
	 * monitorId and holderId are copied from currentHolder in initData; both must be non-zero for
	 * the detail request to be sent.
	 */
	private long monitorId;

	private long holderId;

	/**
	 * Stays null until GET_HOLDER_DETAIL succeeds. isAdmin() reads it, so every admin-only edit is
	 * ignored until it is loaded.
	 */
	private HolderDetailBean holderDetailBean;

	/**
	 * 0 means the male label, 1 the female label, and -1 neither; it is used to preselect the sex
	 * dialog and to read the sex screen's result.
	 */
	private int sexInt;

	/**
	 * Path of the compressed picture; a non-null value counts as a change and is sent as the
	 * avatar on save.
	 */
	private String mCurrentPhotoPath;

	/**
	 * Localized sex labels; the sex label's text is compared against these to recover the stored
	 * gender.
	 */
	private String maleUnit, femalelUnit;

	/**
	 * Suffixes appended to the height and weight labels; save strips them off again to get the
	 * bare numbers.
	 */
	private String heightHint, weightHint;

	private boolean isChanged;

	private String deviceType;

	private HolderBean currentHolder = null;

	private MyChooseDialog myChooseDialog = null;

	/**
	 * The literal text "null" is treated like a missing value by the setters below.
	 */
	private String nullValue = "null";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_holder_settings, R.string.detail_jbxx, true);
		ViewUtils.inject(this);
		// initData may call finish() and leave currentHolder null; returning here keeps initView
		// from dereferencing it.
		initData();
		if (currentHolder == null) {
			return;
		}
		// A restored picture path means a photo was picked before the activity was recreated, so
		// the pending change is kept.
		if (savedInstanceState != null) {
			mCurrentPhotoPath = savedInstanceState.getString(SAVE_INSTANCE_IMAGE_PATH);
			if (mCurrentPhotoPath != null) {
				isChanged = true;
			}
		}
		initView();
		getHolderDetail();
	}

	private void initView() {
		switchParticularDeviceType(deviceType);
		switchToParticularPerssion(deviceType, currentHolder.getIsAdmin());
		etPhoneNumber.addTextChangedListener(this);
		// The date window must exist before showCacheViewText runs, because that method calls
		// dateWin.setDate.
		dateWin = new DateWindow(this, DateWindow.BIRTHDAY_YEAR_VALUE);
		dateWin.setDataListener(new DateWindow.DataListener() {
			@Override
			public void setData(String date) {
				// The date is parsed as yyyy-MM-dd, and a date later than now is rejected with a
				// toast. If parsing fails, only the stack trace is printed and the date is still
				// accepted.
				if (!TextUtils.isEmpty(date)) {
					try {
						if (new SimpleDateFormat("yyyy-MM-dd").parse(date)
								.getTime() > System.currentTimeMillis()) {
							ToastUtil.show(
									ModifyHolderBaseInfoActivity.this,
									R.string.birthday_after_today);
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					holderDetailBean.setBirthday(date);
					tv_birthday.setText(date);
					isChanged = true;
				}
			}
		});
		showCacheViewText(currentHolder);
	}

	private void initData() {
		currentHolder = (HolderBean) getIntent().getSerializableExtra(
				"current_holder");
		if (currentHolder == null) {
			finish();
			return;
		}
		// setPhoneText both fills the phone field and leaves this activity attached as that
		// field's watcher.
		setPhoneText(currentHolder.getSim());
		maleUnit = getResources().getString(R.string.add_capsule_m);
		femalelUnit = getResources().getString(R.string.add_capsule_w);
		heightHint = getResources().getString(R.string.hight_hint);
		weightHint = getResources().getString(R.string.weight_hint);
		monitorId = currentHolder.getMonitorId();
		holderId = currentHolder.getHolderId();
		deviceType = currentHolder.getDevicetype();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The phone field is refreshed from the holder only while nothing has been edited, so
		// unsaved input is not overwritten on return.
		if (!isChanged) {
			setPhoneText(currentHolder.getSim());
		}
		// Caps the name field at 16 through EditTextUtils each time the screen resumes.
		EditTextUtils.limitInput(ed_name, 16);
	}

	/**
	 * Paints every label from a HolderBean. It runs at start with the intent's bean and again
	 * after the detail reply with the merged holder.
	 */
	private void showCacheViewText(HolderBean holder) {
		if (holder == null) {
			return;
		}
		setSexText(holder.getSex());
		// Skips the image load once the activity is destroyed, since the detail reply can arrive
		// after the screen has closed.
		if (!isDestroyed()) {
			GlideUtil.showImage(this, avatarView, holder);// 加载图片用GLIDE
		}
		setHeightText(holder.getHeight());
		setWeightText(holder.getWeight());
		setNameText(holder.getHolderName());
		setGradeText(holder.getGrade());
		setBirthDayText(holder.getBirthday());
		dateWin.setDate(holder.getBirthday());
		setRelationshipText(holder.getRelation());
	}

	private void showViewText(HolderDetailBean holderDetailBean) {
		setSexText(holderDetailBean.getGender());
		holderDetailBean.showHeadOnImageView(this, avatarView);
		setHeightText(holderDetailBean.getHeight());
		setWeightText(holderDetailBean.getWeight());
		setNameText(holderDetailBean.getName());
		setGradeText(holderDetailBean.getGrade());
		setBirthDayText(holderDetailBean.getBirthday());
		dateWin.setDate(holderDetailBean.getBirthday());
		setRelationshipText(holderDetailBean.getRelation());
	}

	/**
	 * An isAdimin value of 1 gives a save button and an editable name field; any other value
	 * removes the button and hides the edit arrows. The phone field can be edited only by an admin
	 * on a Gen2 device; on every other device type it stays disabled.
	 */
	private void switchToParticularPerssion(String deviceType, int isAdimin) {
		if (isAdimin == 1) {
			// 3: text mode for the title's right button
			setTitleRightMode(3, R.string.save, this);
		} else {
			// 0: no right button
			setTitleRightMode(0, 0, null);
			hideArrowSymbol();
		}
		ed_name.setEnabled(isAdimin == 1 ? true : false);
		ed_name.setClickable(isAdimin == 1 ? true : false);
		if (App.isGen2(deviceType)) {
			etPhoneNumber.setEnabled(isAdimin == 1 ? true : false);
			etPhoneNumber.setClickable(isAdimin == 1 ? true : false);
		} else {
			etPhoneNumber.setEnabled(false);
			etPhoneNumber.setClickable(false);
		}
	}

	/**
	 * The relationship arrow is left visible, matching onClick, which opens the relation screen
	 * for every user.
	 */
	private void hideArrowSymbol() {
		ic_avatar.setVisibility(View.INVISIBLE);
		ic_name.setVisibility(View.INVISIBLE);
		icBirthday.setVisibility(View.INVISIBLE);
		icGrade.setVisibility(View.INVISIBLE);
		icHeight.setVisibility(View.INVISIBLE);
		icSex.setVisibility(View.INVISIBLE);
		icWeight.setVisibility(View.INVISIBLE);
	}

	/**
	 * The watcher is detached while text is set in code, so filling the field does not mark a
	 * change. Both branches end with the watcher attached once, because removing it first prevents
	 * a duplicate registration.
	 */
	private void setNameText(String nameValue) {
		if (!TextUtils.isEmpty(nameValue)) {
			ed_name.removeTextChangedListener(this);
			ed_name.setText(nameValue);
			ed_name.addTextChangedListener(this);
		} else {
			ed_name.removeTextChangedListener(this);
			ed_name.addTextChangedListener(this);
		}
	}

	/**
	 * Works like setNameText and also ignores the literal "null"; the parameter holds the phone
	 * number.
	 */
	private void setPhoneText(String nameValue) {
		if (StringUtil.isValid(nameValue) && !nullValue.equals(nameValue)) {
			etPhoneNumber.removeTextChangedListener(this);
			etPhoneNumber.setText(nameValue);
			etPhoneNumber.addTextChangedListener(this);
		} else {
			etPhoneNumber.removeTextChangedListener(this);
			etPhoneNumber.addTextChangedListener(this);
		}
	}

	private void setHeightText(String heightValue) {
		if (StringUtil.isValid(heightValue) && !nullValue.equals(heightValue)) {
			// For example, "120" is shown as "120" followed by heightHint; an invalid value leaves
			// the previous label untouched.
			tv_height.setText(heightValue + heightHint);
		}
	}

	private void setWeightText(String weightValue) {
		if (StringUtil.isValid(weightValue) && !nullValue.equals(weightValue)) {
			tv_weight.setText(weightValue + weightHint);
		}
	}

	private void setGradeText(String gradeValue) {
		if (StringUtil.isValid(gradeValue) && !nullValue.equals(gradeValue)) {
			// An all-digit value is an index into the grade array, so "2" shows grade[2]. An
			// out-of-range index leaves the label as it was, and non-numeric text is shown
			// unchanged.
			Pattern pattern = Pattern.compile("[\\d]+");
			Matcher matcher = pattern.matcher(gradeValue);
			String grade[] = getResources().getStringArray(
					R.array.add_capsule_grade);
			if (matcher.matches()) {
				int gradeIndex = Integer.valueOf(gradeValue);
				if (gradeIndex >= 0 && gradeIndex < grade.length) {
					tv_grade.setText(grade[gradeIndex]);
				}
			} else {
				if (!TextUtils.isEmpty(gradeValue)) {
					tv_grade.setText(gradeValue);
				} else {
					tv_grade.setText(grade[0]);
				}
			}
		}
	}

	private void setSexText(String sexValue) {
		if (StringUtil.isValid(sexValue) && !nullValue.equals(sexValue)) {
			// The server values are "male" and "woman"; anything else clears the label.
			if ("male".equals(sexValue)) {
				tv_Sex.setText(maleUnit);
			} else if ("woman".equals(sexValue)) {
				tv_Sex.setText(femalelUnit);
			} else {
				tv_Sex.setText("");
			}
		} else {
			tv_Sex.setText("");
		}
	}

	private void setBirthDayText(String birthdayValue) {
		if (StringUtil.isValid(birthdayValue)
				&& !nullValue.equals(birthdayValue)) {
			tv_birthday.setText(birthdayValue);
		}
	}

	private void setRelationshipText(String relationshipValue) {
		if (StringUtil.isValid(relationshipValue)
				&& !nullValue.equals(relationshipValue)) {
			Pattern pattern = Pattern.compile("[\\d]+");
			Matcher matcher = pattern.matcher(relationshipValue);
			// Digits are read as an index into the relation array, and any other text is shown as
			// it is.
			if (matcher.matches()) {
				setIndexRelationshipText(Integer.valueOf(relationshipValue));
			} else {
				tv_relation.setText(relationshipValue);
			}
		}
	}

	private void setIndexRelationshipText(int relationshipValue) {
		String relations[] = getResources().getStringArray(
				R.array.add_capsule_relation);
		if (relationshipValue >= 0 && relationshipValue < relations.length) {
			tv_relation.setText(relations[relationshipValue]);
		}
	}

	private int getRelationshipIndex(String relation) {
		int relationIndex = -1;
		String relations[] = getResources().getStringArray(
				R.array.add_capsule_relation);
		for (int i = 0; i < relations.length; i++) {
			if (relations[i].equals(relation)) {
				relationIndex = i;
				break;
			}
		}
		return relationIndex;
	}

	/**
	 * Reads admin status from the loaded detail bean, not from currentHolder, so it is false
	 * before the detail reply arrives.
	 */
	private boolean isAdmin() {
		return holderDetailBean != null && holderDetailBean.isAdmin();
	}

	@Override
	protected void onDestroy() {
		// Dismisses a showing date window before the activity is torn down so its popup window is
		// not left attached.
		if (dateWin != null && dateWin.isShowing()) {
			dateWin.dismiss();
		}
		super.onDestroy();
	}

	@Override
	@OnClick({ R.id.name_button, R.id.ll_avatar, R.id.layout_Sex,
			R.id.birthday_button, R.id.ll_height, R.id.ll_weight,
			R.id.ll_relationship, R.id.ll_grade })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.name_button:
			if (ed_name.getText().length() > 0) {
				ed_name.setSelection(ed_name.getText().length() - 1);
			}
			break;
		case R.id.ll_avatar:
			if (isAdmin()) {
				showPopupMenu();
			}
			break;
		case R.id.layout_Sex:
			if (isAdmin()) {
				Intent intent = new Intent(this, SexChooseActivity.class);
				// The current label is mapped back to 0, 1 or -1 so the dialog opens on the
				// present value.
				if (maleUnit.equals(tv_Sex.getText().toString())) {
					sexInt = 0;
				} else if (femalelUnit.equals(tv_Sex.getText().toString())) {
					sexInt = 1;
				} else {
					sexInt = -1;
				}
				// 5: sex chooser
				myChooseDialog = new MyChooseDialog(this, ChooseDialog.TYPE_SEX);
				myChooseDialog.show();
				myChooseDialog.setCurrent(sexInt);
			}
			break;
		case R.id.birthday_button:
			if (isAdmin()) {
				// The window opens on the detail bean's birthday, not on the label's text.
				dateWin.show(holderDetailBean.getBirthday());
			}
			break;
		case R.id.ll_height:
			if (isAdmin()) {
				// 1: height chooser
				myChooseDialog = new MyChooseDialog(this, ChooseDialog.TYPE_HEIGHT);
				myChooseDialog.show();
				// The dialog receives the label text with its suffix still attached.
				myChooseDialog.setCurrent(tv_height.getText().toString());
			}
			break;
		case R.id.ll_weight:
			if (isAdmin()) {
				// 2: weight chooser
				myChooseDialog = new MyChooseDialog(this, ChooseDialog.TYPE_WEIGHT);
				myChooseDialog.show();
				myChooseDialog.setWeightCurrent(tv_weight.getText().toString());

			}
			break;
		case R.id.ll_grade:
			if (isAdmin()) {
				// 4: grade chooser
				myChooseDialog = new MyChooseDialog(this, ChooseDialog.TYPE_GRADE);
				myChooseDialog.show();
				myChooseDialog.setGradeCurrent(tv_grade.getText().toString());
			}
			break;
		case R.id.ll_relationship:
			// Opens for every user; "need_save" tells the relation screen whether the holder's
			// isAdmin value is 1.
			Intent relationIntent = new Intent(this, RelationActivity.class);
			relationIntent.putExtra(ModifyHolderBaseInfoActivity.EXTRA_HOLDERDETAIL_BEAN, holderDetailBean);
			relationIntent.putExtra(ModifyHolderBaseInfoActivity.EXTRA_HOLDERBEAN, currentHolder);
			boolean isAdmin = false;
			if(currentHolder != null) {
				if(currentHolder.getIsAdmin() == 1) {
					isAdmin = true;
				}
			}
			relationIntent.putExtra("need_save", isAdmin);
			relationIntent.putExtra("relation", currentHolder.getRelation());
			this.startActivityForResult(relationIntent, REQUEST_RELATION);
			break;
		case R.id.act_abs_btn_right:
			// Save does nothing without a pending change. Phone is checked before name, and the
			// first empty one shows a toast and stops the save.
			if (!isChanged)
				return;
			if (StringUtil.isEmpty(etPhoneNumber.getText().toString())) {
				ToastUtil.show(this, R.string.phone_null_value_remide, 1);
				return;
			}
			if (StringUtil.isEmpty(ed_name.getText().toString())) {
				ToastUtil.show(this, R.string.name_null_value_remide, 1);
				return;
			}
			save();
			break;
		}
	}

	@Override
	public void handleTakePicture(String picPath) {
		// Keeps the compressed copy's path; that path, not the original, is uploaded on save.
		mCurrentPhotoPath = BitmapUtil.compressImage(picPath);
		GlideUtil.showImage(this, mCurrentPhotoPath, avatarView, R.drawable.head_iamge_bg);
		isChanged = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any cancelled or failed result is ignored, whatever the request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CHOOSE_SEX:
			if (data == null) {
				return;
			}
			// Only 0 and 1 update the label and gender, but any OK result still marks a change.
			sexInt = data.getIntExtra("sex_result", -1);
			if (sexInt == 0) {
				tv_Sex.setText(maleUnit);
				holderDetailBean.setGender("male");
			} else if (sexInt == 1) {
				tv_Sex.setText(femalelUnit);
				holderDetailBean.setGender("woman");
			}
			isChanged = true;
			break;
		case REQUEST_RELATION:
			if (data == null) {
				return;
			}
			int relationIndex = data.getIntExtra("relation", -1);
			// The relation is stored as its index text, for example 3 becomes "3", which
			// setRelationshipText later maps back through the array.
			currentHolder.setRelation(String.valueOf(relationIndex));
			if (holderDetailBean != null) {
				holderDetailBean.setRelation(currentHolder.getRelation());
			}
			String relation[] = getResources().getStringArray(R.array.add_capsule_relation);
			if (relationIndex >= 0 && relationIndex < relation.length) {
				tv_relation.setText(relation[relationIndex]);
			}
			isChanged = true;
			break;
		}
	}

	/**
	 * Rebuilds the detail bean from the on-screen labels. For example, a height label of "120"
	 * plus heightHint is sent as "120". The avatar is mCurrentPhotoPath, which is null when no new
	 * picture was taken. Nothing is sent while the detail bean is null, but the keyboard is hidden
	 * either way.
	 */
	private void save() {
		String birthday = tv_birthday.getText().toString();
		String nickName = ed_name.getText().toString().trim();
		if (holderDetailBean != null) {
			holderDetailBean.setBirthday(birthday);
			holderDetailBean.setName(nickName);
			holderDetailBean.setHeight(tv_height.getText().toString()
					.replace(heightHint, ""));
			holderDetailBean.setWeight(tv_weight.getText().toString()
					.replace(weightHint, ""));
			holderDetailBean.setMonitorId(monitorId);
			holderDetailBean.setAvatar(mCurrentPhotoPath);
			holderDetailBean.setSim(etPhoneNumber.getText().toString());
			FileLogger.e("path:" + mCurrentPhotoPath);
			SWHttpApi.updateHolderDetail(this, holderDetailBean);
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
				0);
	}
	
	/**
	 * Writes each choice straight into this activity's labels, detail bean and isChanged flag.
	 */
	class MyChooseDialog extends ChooseDialog {

		public MyChooseDialog(Context context, int dataType) {
			super(context, dataType);
		}

		@Override
		protected void onResult(int type, String data, int index) {
			switch (type) {
			case TYPE_SEX:
				tv_Sex.setText(data);
				if (maleUnit.equals(data)) {
					holderDetailBean.setGender("male");
				} else if (femalelUnit.equals(data)) {
					holderDetailBean.setGender("woman");
				} else {
					// Any label other than the female one is stored as "male".
					holderDetailBean.setGender("male");
				}
				isChanged = true;
				break;
			case TYPE_HEIGHT:
				// Strips the dialog's unit, so "120 cm" becomes "120" before heightHint is
				// appended. Height and weight go only to the labels, and save reads them back from
				// there.
				String height = data.replace(" cm" , "");
				tv_height.setText(height + heightHint);
				isChanged = true;
				break;
			case TYPE_WEIGHT:
				String weight = data.replace( " kg" , "");
				tv_weight.setText(weight + weightHint);
				isChanged = true;
				break;
			case TYPE_GRADE:
				tv_grade.setText(data);
				// The grade label gets the chosen text, while the bean stores the choice's index
				// as a string.
				holderDetailBean.setGrade(String.valueOf(index));
				isChanged = true;
				break;
			default:
				break;
			}
			
		}
		
	}

	/**
	 * Candy devices hide both grade and relation rows and a divider line. Gen1 devices show both
	 * rows, and any other type shows only the grade row.
	 */
	private void switchParticularDeviceType(String devicetype) {
		if (App.isCandy(devicetype)) {
			ll_grade.setVisibility(View.GONE);
			ll_relationship.setVisibility(View.GONE);
			findViewById(R.id.holder_detail_line).setVisibility(View.GONE);
		} else if (App.isGen1(devicetype)) {
			ll_grade.setVisibility(View.VISIBLE);
			ll_relationship.setVisibility(View.VISIBLE);
		} else {
			ll_grade.setVisibility(View.VISIBLE);
			ll_relationship.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the photo path is read back in onCreate; the ids are taken from the intent again.
		outState.putLong(SAVE_INSTANCE_MONITORID, monitorId);
		outState.putLong(SAVE_INSTANCE_HOLDERID, holderId);
		outState.putString(SAVE_INSTANCE_IMAGE_PATH, mCurrentPhotoPath);
	}

	private void getHolderDetail() {
		// With either id at zero no request is made, so the detail bean stays null and every
		// admin-only edit stays disabled.
		if (holderId != 0L && monitorId != 0L) {
			SWHttpApi.getHolderDetail(this, monitorId, holderId);
		}
	}

	@Override
	public void onStart(final ApiEnum apiInt, final Object tag) {
		switch (apiInt) {
		case UPDATE_HOLDER_INFO:
			// The update request shows a processing message, and every other request shows a
			// loading message.
			ProgressHUD.showProgress(this, R.string.processing);
			break;
		default:
			ProgressHUD.showProgress(this, R.string.loading);
			break;
		}
	}

	@Override
	public void onApiResult(final boolean success, final String msg,
			final ApiEnum apiInt, final ReturnBean<?> result, final Object tag) {
		// A failed request closes the progress dialog with an error message and stops here.
		if (!success) {
			switch (apiInt) {
			case UPDATE_HOLDER_INFO:
				ProgressHUD
						.dismissProgress(
								this,
								false,
								getResources().getString(
										R.string.submit_failure));
				break;
			default:
				ProgressHUD.dismissProgress(this, false,
						R.string.progress_dialog_msg_failed_default);
				break;
			}
			return;
		} else {
			ProgressHUD.dismissProgress(this);
		}
		switch (apiInt) {
		case UPDATE_HOLDER_INFO:
			// The update reply's object is an image key; when it is non-empty it replaces the
			// holder's avatar.
			String imageKey = (String) result.getObject();
			if (holderDetailBean == null) {
				return;
			}
			// The device type is set first so that copyTo carries it into currentHolder before the
			// holder is stored.
			holderDetailBean.setDeviceType(deviceType);
			holderDetailBean.copyTo(currentHolder);
			if (!TextUtils.isEmpty(imageKey)) {
				currentHolder.setFullAvatar(imageKey);
			}
			DBAdapter.updateHolder(this, currentHolder);
			ToastUtil.show(this, getResources()
					.getString(R.string.submit_succeed));
			finish();
			break;
		case GET_HOLDER_DETAIL:
			holderDetailBean = (HolderDetailBean) result.getObject();
			if (holderDetailBean == null) {
				return;
			}
			// The reply is merged into the database copy found by holderId. If none is found,
			// currentHolder is left as it was and the screen repaints from it.
			HolderBean holder = DBAdapter.getHolderById(this,
					holderDetailBean.getHolderId());
			if (holder != null) {
				holderDetailBean.copyTo(holder);
				currentHolder = holder;
				DBAdapter.updateHolder(this, holder);
			}
			showCacheViewText(currentHolder);
			break;
		case CANCEL_FOLLOW:
			// Deletes the current holder locally, clears all data when no holder remains, then
			// reloads the list from the server to decide where to go next.
			HolderBean holderBean = DBAdapter.getCurrentHolder(this);
			DBAdapter.delHolder(this, holderBean);
			if (DBAdapter.getHolders(this).size() == 0) {
				DBAdapter.delAllData(this);
			}
			SWHttpApi.getHolderList(this, App.getUser(this).getId());
			Toast.makeText(this,
					getResources().getString(R.string.cancel_succeed),
					Toast.LENGTH_SHORT).show();
			break;
		case UNBOUND_DEVICE:
			HolderBean unboundHolder = DBAdapter.getCurrentHolder(this);
			DBAdapter.delHolder(this, unboundHolder);
			if (DBAdapter.getHolders(this).size() == 0) {
				DBAdapter.delAllData(this);
			}
			SWHttpApi.getHolderList(this, App.getUser(this).getId());
			break;
		case GET_HOLDER_LIST:
			List<?> anchors = (List<?>) result.getObject();
			// An empty list opens the add screen with going back disabled; otherwise the main tabs
			// open. Both use CLEAR_TOP, and this screen closes in either case.
			if (anchors.size() == 0) {
				Intent addCapsuleIntent = new Intent(this,
						AddCapsuleActivity.class);
				addCapsuleIntent.putExtra(
						AddCapsuleActivity.EXTRA_CAN_GO_BACK, false);
				addCapsuleIntent
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(addCapsuleIntent);
			} else {
				Intent mainIntent = new Intent(this, MainTabActivity.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any edit to a watched field counts as a pending change. Code that fills a field detaches
		// this watcher first, so only user edits reach here.
		isChanged = true;
	}
}
