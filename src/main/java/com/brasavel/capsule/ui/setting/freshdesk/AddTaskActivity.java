/*
 * Screen for filing a support task: it collects a subject, a comment, an optional callback number
 * and time slot and an optional file, and for one special account also an email and a phone, then
 * sends them through ElariApi. onCreate wires every listener. The send handler validates, builds
 * the description and sender fields, swaps the form for a loading view and picks the attachment or
 * plain request from the static attachmentFilePath. onActivityResult fills that path from the file
 * picker and the delete button clears it. A successful send shows a completion dialog whose OK
 * re-enables sending and, for regular accounts, opens the task list.
 */
package com.brasavel.capsule.ui.setting.freshdesk;

import android.app.LoaderManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.freshdesk.dialogs.TaskCompleteDialog;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.IntLibUtils;
import com.brasavel.utils.PathUtil;
import com.brasavel.utils.PhoneFocusChangeListener;
import com.brasavel.utils.PhoneNumberWatcher;
import com.brasavel.utils.StatusBarColorUtils;
import com.brasavel.utils.ToastUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class AddTaskActivity extends BaseActivity {
    /**
     * Request code that ties the chooser started by the attachment button to the matching branch
     * in onActivityResult.
     */
    public static int ATTACHMENT_CODE_RESULT = 1100;

    private static String SITE_FAQ = "https://help.vendor.example/en/support/home";
    private static String SITE_FAQ_RU = "https://help.vendor.example/ru-RU/support/home";
    private static String SITE_KHOWLEDGE = "https://help.vendor.example/ru-RU/support/solutions/folders/44000440801";
    private static String PHONENUM = "+70000000000";
    private LoaderManager lm;
    private User currentUser;
    private HolderBean currentHolder;
    TextView errorText;
    Button btnNeedCall;
    Button btnAddTask;
    Button btnMyTasks;
    Spinner callPeriods;
    EditText etComment;
    EditText etSubject;
    EditText etEmail;
    EditText etPhone;
    EditText phoneNumber;
    ImageView btnAttachmentDelete;
    LinearLayout phoneElements;
    Button attachment;
    public TextView attachmentText;
    ConstraintLayout loading;
    LinearLayout content;
    /**
     * Static, so it is shared by every instance; onCreate resets it to empty, and a non-empty
     * value makes the send handler use the attachment request.
     */
    public static String attachmentFilePath = "";
    /**
     * Set to true only after onCreate finds a current user; it stays false when onCreate returns
     * early to the login screen.
     */
    public boolean isPrepared;
    ImageView btnBack;

    /**
     * Toggled by btnNeedCall; when true the phone row is shown, the subject gets a callback prefix
     * and a callback number becomes required.
     */
    private boolean isNeedCall = false;

    /**
     * Set once in onCreate; it decides whether email and phone are required, which value is sent
     * as the mobile, and whether OK in the completion dialog opens the task list.
     */
    private boolean isNotLoginUser = false;//Пользователь который не встал в учетную запись и не пользуется устройством

    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_task_activity);
        StatusBarColorUtils.setBaseActivityStatusBarColor(this, ContextCompat.getColor(this, R.color.title_color));

        initView();
        lm = getLoaderManager();
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        // currentUser is dereferenced throughout the setup below, so a missing one sends the user
        // to login and returns before any of it runs.
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        isPrepared = true;
        // Clears any path left in the static field by an earlier instance of this screen.
        attachmentFilePath = "";
        // Call fields start hidden; showHideCallElements reveals them when the toggle is on, and
        // email and phone stay hidden unless the account check below shows them.
        phoneElements.setVisibility(View.GONE);
        etEmail.setVisibility(View.GONE);
        etPhone.setVisibility(View.GONE);
        btnNeedCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isNeedCall = !isNeedCall;
                showHideCallElements();
            }

        });

        if (currentHolder != null) {
            // A holder with device type "None" together with one fixed account mobile marks a user
            // without a linked device: the task list button is hidden and email and phone must be
            // typed in.
            if (currentHolder.getDevicetype().equals("None") && currentUser.getMobile().equals("login@company.example")) {
                isNotLoginUser = true;
                btnMyTasks.setVisibility(View.GONE);
                etEmail.setVisibility(View.VISIBLE);
                etPhone.setVisibility(View.VISIBLE);
            }
        }

        ArrayList<String> periods = getPeriods();
        ArrayAdapter<String> periodsAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, periods);
        periodsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner lists the four period strings from getPeriods; the selected one is appended
        // to the description when a callback is requested.
        callPeriods.setAdapter(periodsAdapter);

        phoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        phoneNumber.addTextChangedListener(new PhoneNumberWatcher().attach(phoneNumber));
        phoneNumber.setOnFocusChangeListener(new PhoneFocusChangeListener().attach(phoneNumber));

        // The stored tel is written while the field is unfocused, and focus is handed back
        // afterwards if it had it, so the focus listener attached above sees a change on both the
        // clear and the request.
        boolean hasFocus = phoneNumber.hasFocus();
        if (hasFocus) {
            phoneNumber.clearFocus();
        }
        phoneNumber.setText(currentUser.getTel());

        if (hasFocus) {
            phoneNumber.requestFocus();
        }

        String DeviceMfg = android.os.Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String country = getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry();

        if (country != null && DeviceMfg != null && deviceModel != null && (country.equalsIgnoreCase("Россия") || country.equalsIgnoreCase("Ru")) && !DeviceMfg.equalsIgnoreCase("huawei") && !deviceModel.equalsIgnoreCase("huawei")) {
            btnNeedCall.setVisibility(View.GONE);
        } else {
            btnNeedCall.setVisibility(View.GONE);
        }

        btnMyTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistic is sent through AsyncTask's executor so the call does not run on
                // the main thread while the list opens.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        IntLibUtils.sendStat(App.appContext, false, "Open tasks list", "");
                    }
                });
                Intent in = new Intent(getApplicationContext(), TasksListActivity.class);
                startActivity(in);
            }
        });

        btnAttachmentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the static path makes the next send use the plain request with no file.
                AddTaskActivity.attachmentFilePath = "";
                if (attachmentText != null)
                    attachmentText.setText("");
                btnAttachmentDelete.setVisibility(View.GONE);
            }
        });

        attachment.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Any MIME type is accepted; the chosen item comes back to onActivityResult under
                // ATTACHMENT_CODE_RESULT.
                Intent intent = new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select a file"), ATTACHMENT_CODE_RESULT);
            }
        });

        btnAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subject and comment are always required. A callback number is required only when
                // isNeedCall is set. When the email and phone fields are shown, both are
                // required. getMobile() must be non-null.
                if (!etComment.getText().toString().isEmpty() && !etSubject.getText().toString().isEmpty() && (!isNeedCall || (isNeedCall && !phoneNumber.getText().toString().isEmpty())) && (!isNotLoginUser || !etEmail.getText().toString().isEmpty()) && (!isNotLoginUser || !etPhone.getText().toString().isEmpty())) {
                    // Final so the callbacks can use it; with a callback requested a subject such
                    // as "Strap" becomes "Обратный звонок - Strap".
                    final String finalSubject = (isNeedCall ? "Обратный звонок - " : "") + etSubject.getText().toString();
                    // Disabled to block repeat sends; onError re-enables it at once, and on
                    // success the OK button of the completion dialog does.
                    btnAddTask.setEnabled(false);
                    String description = "" + etComment.getText().toString();
                    // With a callback the description becomes the comment followed by the labelled
                    // number and then the labelled time slot, each part starting with two spaces.
                    if (isNeedCall) {
                        description += "  перезвонить по номеру: " + phoneNumber.getText().toString();
                        description += "  время звонка: " + callPeriods.getSelectedItem().toString();
                    }
                    String imei = null;

                    // imei and the model stay null without a holder; the model name is tried from
                    // the holder's device type, then from holderBeanApex's type, then a fixed app
                    // label, so it is never null when sent.
                    if (currentHolder != null) imei = currentHolder.getImei();
                    String deviceModel = null;
                    if (currentHolder != null) {
                        deviceModel = ElariUtils.getDeviceName(currentHolder.getDevicetype());
                    }

                    if (currentHolder != null && currentHolder.holderBeanApex != null && deviceModel == null)
                        deviceModel = ElariUtils.getDeviceName(currentHolder.holderBeanApex.getType());

                    if (deviceModel == null) deviceModel = "Приложение SafeFamily";

                    // From here until a callback fires only the loading view is visible.
                    beforeLoadData();
                    String elariMobile;
                    // When the email field is shown, the typed email is sent in place of the mobile.
                    // Otherwise any '$' in the stored mobile becomes '@'.
                    if (isNotLoginUser)
                        elariMobile = etEmail.getText().toString();
                    else
                        elariMobile = currentUser.getMobile().replace("$", "@");

                    // An account whose nickname is exactly "Login" sends the mobile, or the typed
                    // email, as its name.
                    String elariNickname;
                    if (currentUser.getNickName().equals("Login"))
                        elariNickname = elariMobile;
                    else
                        elariNickname = currentUser.getNickName();

                    String elariTel;
                    // When the stored tel equals the literal below, the typed phone field is sent
                    // instead.
                    if (currentUser.getTel().equals("10000000000"))
                        elariTel = etPhone.getText().toString();
                    else
                        elariTel = currentUser.getTel();

                    // Every '+' is removed, e.g. "+7 123" becomes "7 123".
                    elariTel = elariTel.replace("+", "");

                    // A null or empty static path selects the plain request; otherwise the file at
                    // that path goes with the attachment request. Both take the same fields in the
                    // same order.
                    if (attachmentFilePath != null && !attachmentFilePath.equalsIgnoreCase("")) {
                        //request with attachment
                        ElariApi.elariAddFreshdeskTaskAttach(lm, getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                            @Override
                            public void onError() {
                                // Re-enables sending, then shows the error text in place of the
                                // form.
                                btnAddTask.setEnabled(true);
                                ToastUtil.show(getApplicationContext(), "Task creation error");
                                errorLoadData("Task creation error");
                            }

                            @Override
                            public void onSuccess(String response) {
                                // The completion dialog is shown first, then the form is restored
                                // behind it.
                                taskCreate(finalSubject);
                                afterLoadData();
                            }
                        }, description, finalSubject, elariMobile, elariTel, elariNickname, imei, deviceModel, attachmentFilePath);
                    } else {
                        ElariApi.elariAddFreshdeskTask(lm, getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                            @Override
                            public void onError() {
                                btnAddTask.setEnabled(true);
                                ToastUtil.show(getApplicationContext(), "Task creation error");
                                errorLoadData("Task creation error");
                            }

                            @Override
                            public void onSuccess(String response) {
                                taskCreate(finalSubject);
                                afterLoadData();
                            }
                        }, description, finalSubject, elariMobile, elariTel, elariNickname, imei, deviceModel);
                    }
                } else {
                    // Each empty field gets a red hint on its own, so hidden fields such as the
                    // callback number or the email can be marked too; nothing is sent.
                    if (etComment.getText().toString().isEmpty()) {
                        etComment.setHintTextColor(getResources().getColor(R.color.red));
                    }
                    if (etSubject.getText().toString().isEmpty()) {
                        etSubject.setHintTextColor(getResources().getColor(R.color.red));
                    }
                    if (phoneNumber.getText().toString().isEmpty()) {
                        phoneNumber.setHintTextColor(getResources().getColor(R.color.red));
                    }
                    if (etEmail.getText().toString().isEmpty()) {
                        etEmail.setHintTextColor(getResources().getColor(R.color.red));
                    }
                    if (etPhone.getText().toString().isEmpty()) {
                        etPhone.setHintTextColor(getResources().getColor(R.color.red));
                    }
                }
            }
        });

        // Обработчик нажатия кнопки Back
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Logs the created subject off the main thread and shows the completion dialog; its OK
     * re-enables the send button and, unless isNotLoginUser is set, opens the task list on top of
     * this screen.
     */
    private void taskCreate(final String taskname) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                IntLibUtils.sendStat(App.appContext, false, "Add new task", taskname);
            }
        });
        new TaskCompleteDialog(AddTaskActivity.this, new TaskCompleteDialog.iOKClickInterface() {
            @Override
            public void ok() {
                btnAddTask.setEnabled(true);
                if (!isNotLoginUser) {
                    Intent in = new Intent(AddTaskActivity.this, TasksListActivity.class);
                    startActivity(in);
                }
            }
        }).show();
    }

    /**
     * The order of the four resources is the order shown in the spinner.
     */
    private ArrayList<String> getPeriods() {
        ArrayList<String> periods = new ArrayList<>();
        periods.add(getApplicationContext().getResources().getString(R.string.call_periods_1));
        periods.add(getApplicationContext().getResources().getString(R.string.call_periods_2));
        periods.add(getApplicationContext().getResources().getString(R.string.call_periods_3));
        periods.add(getApplicationContext().getResources().getString(R.string.call_periods_4));
        return periods;
    }

    /**
     * Called after each toggle of isNeedCall so the phone row matches the flag.
     */
    void showHideCallElements() {
        phoneElements.setVisibility(isNeedCall ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run before any listener is set in onCreate, since every view field is null until
     * assigned here.
     */
    void initView() {
        btnNeedCall = findViewById(R.id.btnNeedCall);
        btnAddTask = findViewById(R.id.sendTask);
        btnMyTasks = findViewById(R.id.btn_tasks);
        callPeriods = findViewById(R.id.spinner_periods);
        etComment = findViewById(R.id.comment);
        etSubject = findViewById(R.id.subject);
        etEmail = findViewById(R.id.et_email);
        etPhone = findViewById(R.id.et_phone);
        phoneElements = findViewById(R.id.phone_elements);
        phoneNumber = findViewById(R.id.phone_number);
        attachment = findViewById(R.id.attachments);
        attachmentText = findViewById(R.id.attachment_text);
        btnAttachmentDelete = findViewById(R.id.btn_attachment_delete);
        btnBack = findViewById(R.id.imgBack);
        loading = findViewById(R.id.load_layout);
        errorText = findViewById(R.id.error);
        content = findViewById(R.id.content);
    }

    /**
     * These three helpers make content, loading and error mutually exclusive: loading only,
     * content only, or error text only.
     */
    private void beforeLoadData() {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    private void afterLoadData() {
        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    /**
     * The form stays hidden here, so after an error only the message is visible.
     */
    private void errorLoadData(String errorTxt) {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(errorTxt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String selectedPath = "";
        // Other request codes and cancelled picks leave the current path unchanged.
        if (requestCode == ATTACHMENT_CODE_RESULT && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                // A URISyntaxException from the path lookup falls back to an empty path.
                selectedPath = PathUtil.getPath(getApplicationContext(), uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                selectedPath = "";
            }
            if (attachmentText != null) {
                String filename = selectedPath;
                // The last '/' segment is the displayed name; names over 17 characters keep the
                // first 9 and the last 7 with "..." between, e.g. "screenshot_final_version.png"
                // shows as " screensho...ion.png".
                String[] pathArr = selectedPath.split("/");
                if (pathArr.length > 0)
                    filename = pathArr[pathArr.length - 1];
                if (filename.length() > 17)
                    attachmentText.setText(" " + filename.substring(0, 9) + "..." + filename.substring(filename.length() - 7, filename.length()));
                else attachmentText.setText(" " + filename);
                btnAttachmentDelete.setVisibility(View.VISIBLE);
            }
            // Stored even when attachmentText is null, so the next send still uses it.
            attachmentFilePath = selectedPath;
        }
    }
}
