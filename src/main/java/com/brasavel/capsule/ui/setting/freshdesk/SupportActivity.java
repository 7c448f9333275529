/*
 * Runs a support screen that lets a signed-in user chat with support, call a fixed number, open a
 * FAQ page, file a support task with an optional file attachment, or request a callback for their
 * devices. onCreate reads the user and holder from the launching intent, binds the views through
 * initView, then wires every button; most handlers first send a usage statistic on a background
 * thread and then act. Task submission validates the form, assembles subject, description and
 * contact fields, and sends them through one of two ElariApi calls, switching the content, loading
 * and error panels around the request. The chosen attachment path is kept in a static field filled
 * by onActivityResult and read on submit, and isHasSubscribe, set by
 * checkSubscriptionsAndUpdateView, decides whether the callback button sends a request or offers
 * subscriptions.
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

import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.Gson;
import com.models.callback_deviceselement.CallbackDevicesElement;
import com.models.callback_response.CallbackResponse;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.dialogs.CallbackResponseDialog;
import com.brasavel.capsule.ui.dialogs.NoSubscribtionDialog;
import com.brasavel.capsule.ui.setting.freshdesk.dialogs.TaskCompleteDialog;
import com.brasavel.capsule.ui.setting.subscriptions.MySubscriptionsActivity;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.IntLibUtils;
import com.brasavel.utils.PathUtil;
import com.brasavel.utils.PhoneFocusChangeListener;
import com.brasavel.utils.PhoneNumberWatcher;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StatusBarColorUtils;
import com.brasavel.utils.ToastUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends BaseActivity {

    /**
     * Help-site addresses; the FAQ button picks the Russian or English home page by
     * ElariUtils.isRus, and PHONENUM is dialled by the call button.
     */
    private static String SITE_KHOWLEDGE = "https://help.vendor.example/ru-RU/support/solutions/folders/44000440801";
    public static String SITE_FAQ = "https://help.vendor.example/en/support/home";
    public static String SITE_FAQ_RU = "https://help.vendor.example/ru-RU/support/home";
    private static String PHONENUM = "+70000000000";
    /**
     * Reports the isPrepared flag, which onCreate sets only after a user was found in the intent.
     */
    public boolean isPrepared() {
        return isPrepared;
    }

    Button btnChat;
    Button btnCall;
    public boolean isPrepared;
    ImageView btnBack;
    Button btnFAQ;
    Button btnSubscriptionManagement;
    Button btnCallBack;
    Button btnMyTasks;
    private LoaderManager lm;
    private User currentUser;
    private HolderBean currentHolder;

    /**
     * Request code passed with the file chooser so onActivityResult can tell its result apart;
     * attachmentFilePath is static, so it outlives this activity instance and must be reset on
     * each onCreate.
     */
    public static int ATTACHMENT_CODE_RESULT = 1100;
    public static String attachmentFilePath = "";
    public TextView attachmentText;
    ImageView btnAttachmentDelete;
    Button btnToAddTaskForm;

    ConstraintLayout loading;
    TextView errorText;
    LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_support);
        StatusBarColorUtils.setBaseActivityStatusBarColor(SupportActivity.this, ContextCompat.getColor(SupportActivity.this
                , R.color.title_color));
        initView();
        lm = getLoaderManager();
        // Without a user the screen cannot build any request, so it leaves for login and returns
        // before any listener is attached.
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        isPrepared = true;
        // Clears a path that the static field may still hold from an earlier visit, so a new task
        // does not carry an old attachment.
        attachmentFilePath = "";
        // The callback phone block and the extra email and phone fields start hidden; the email
        // and phone fields reappear only for the account matched below, and the phone block only
        // through the need-call toggle.
        phoneElements.setVisibility(View.GONE);
        etEmail.setVisibility(View.GONE);
        etPhone.setVisibility(View.GONE);
        btnNeedCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNeedCall = !isNeedCall;
                showHideCallElements();
            }
        });
        if (currentHolder != null) {
            // A holder with device type "None" together with this shared account value marks
            // isNotLoginUser, which hides the tasks list, shows the contact fields, and later
            // limits the buttons and turns on chat setup.
            if (currentHolder.getDevicetype().equals("None") && currentUser.getMobile().equals("login@elari.com")) {
                isNotLoginUser = true;
                btnMyTasks.setVisibility(View.GONE);
                etEmail.setVisibility(View.VISIBLE);
                etPhone.setVisibility(View.VISIBLE);
            }
        }
        // Fills the call-time spinner with the four period strings; the chosen item text is copied
        // into the task description when a callback is asked for.
        ArrayList<String> list = getPeriods();
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        callPeriods.setAdapter(adapter);
        phoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        phoneNumber.addTextChangedListener(new PhoneNumberWatcher().attach(phoneNumber));
        phoneNumber.setOnFocusChangeListener(new PhoneFocusChangeListener()
                .attach(phoneNumber));
        // The saved number is written while the field is unfocused, so the focus listener does not
        // act on it, and focus is given back afterwards if the field held it.
        boolean focusEnabled = phoneNumber.hasFocus();
        if (focusEnabled) {
            phoneNumber.clearFocus();
        }
        phoneNumber.setText(currentUser.getTel());
        if (focusEnabled) {
            phoneNumber.requestFocus();
        }
        String manufacturer = Build.MANUFACTURER;
        String modelName = Build.MODEL;
        String countryName = getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry();
        if (countryName != null && manufacturer != null && modelName != null && (countryName.equalsIgnoreCase("Россия") || countryName.equalsIgnoreCase("Ru")) &&
                !manufacturer.equalsIgnoreCase("huawei") && !modelName.equalsIgnoreCase("huawei")) {
            btnNeedCall.setVisibility(View.GONE);
        } else {
            btnNeedCall.setVisibility(View.GONE);
        }
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button sends its statistic on a background thread, so the click is not held
                // up by the stats call; the screen action that follows does not wait for it.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        IntLibUtils.sendStat(App.appContext, false, "Start chat", "");
                    }
                });

                Freshchat.showConversations(getApplicationContext());
            }
        });

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        IntLibUtils.sendStat(App.appContext, false, "Start support call", "");
                    }
                });

                // Opens the dialler with the fixed support number instead of placing the call
                // directly.
                Intent phoneuri = new Intent(Intent.ACTION_VIEW);
                phoneuri.setData(Uri.parse("tel:" + PHONENUM));
                startActivity(phoneuri);
            }
        });

        btnFAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        IntLibUtils.sendStat(App.appContext, false, "Open faq", "");
                    }
                });

                Intent phoneuri = new Intent(Intent.ACTION_VIEW, Uri.parse(ElariUtils.isRus(getApplicationContext()) ? SITE_FAQ_RU : SITE_FAQ));
                startActivity(phoneuri);
            }
        });

        btnMyTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        IntLibUtils.sendStat(App.appContext, false, "Open tasks list", "");
                    }
                });
                Intent intent = new Intent(getApplicationContext(), TasksListActivity.class);
                startActivity(intent);
            }
        });

        // Removing an attachment empties the static path, which sends the next submit down the
        // no-attachment branch, and hides the delete icon until a new file is chosen.
        btnAttachmentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachmentFilePath = "";
                if (attachmentText != null) {
                    attachmentText.setText("");
                }
                btnAttachmentDelete.setVisibility(View.GONE);
            }
        });

        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for any file type through a chooser; the pick comes back in
                // onActivityResult under ATTACHMENT_CODE_RESULT.
                Intent intent = new Intent()
                        .setType("*/*")
                        .setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(Intent.createChooser(intent, "Select a file"), ATTACHMENT_CODE_RESULT);
            }
        });

        btnAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subject and comment are always required, the callback number only while
                // isNeedCall is on, and the email and phone fields only for the shared account; on
                // any failure each empty field gets a red hint and nothing is sent.
                if (etComment.getText().toString().isEmpty() ||
                        etSubject.getText().toString().isEmpty() ||
                        (isNeedCall && phoneNumber.getText().toString().isEmpty()) ||
                        (currentUser.getMobile().equals("login@elari.com") && etEmail.getText().toString().isEmpty()) ||
                        (currentUser.getMobile().equals("login@elari.com") && etPhone.getText().toString().isEmpty())
                ) {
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
                    return;
                }
                // When a callback is wanted the subject gets a callback prefix, and the
                // description gains the number and the chosen time period, so support sees them in
                // the task text.
                final String subject = (isNeedCall ? "Обратный звонок - " : "") + etSubject.getText().toString();
                // The button stays disabled until the request fails or the user closes the success
                // dialog, which stops a second submit from being sent.
                btnAddTask.setEnabled(false);
                String description = "" + etComment.getText().toString();
                if (isNeedCall) {
                    description = description + "  перезвонить по номеру: " + phoneNumber.getText().toString();
                    description = description + "  время звонка: " + callPeriods.getSelectedItem().toString();
                }
                // imei and model stay null without a holder; the model then falls back step by
                // step: holder device type name, then the apex device type name if that gave null,
                // then a fixed app label, so model is never null when sent.
                String imei = null;
                String model = null;
                if (currentHolder != null) {
                    imei = currentHolder.getImei();
                }

                if (currentHolder != null) {
                    model = ElariUtils.getDeviceName(currentHolder.getDevicetype());
                }

                if (currentHolder != null && currentHolder.holderBeanApex != null) {
                    if (model == null) {
                        model = ElariUtils.getDeviceName(currentHolder.holderBeanApex.getType());
                    }
                }

                if (model == null) {
                    model = "Приложение SafeFamily";
                }

                beforeLoadData();

                String email = currentUser.getMobile().equals("login@elari.com") ? etEmail.getText().toString() : currentUser.getMobile().replace("$", "@");

                String name;
                // A nickname of exactly "Login" is replaced by the email, so the task carries a
                // usable requester name.
                if (currentUser.getNickName().equals("Login")) {
                    name = email;
                } else {
                    name = currentUser.getNickName();
                }
                // The typed phone replaces the stored one when the stored value equals this fixed
                // number, and any "+" is removed, so "+71234567890" is sent as "71234567890".
                String phone = currentUser.getTel().equals("10000000000") ? etPhone.getText().toString() : currentUser.getTel();
                phone = phone.replace("+", "");

                // A non-empty attachment path picks the upload variant; both calls take the same
                // fields and handle their results in the same way.
                if (attachmentFilePath != null && !attachmentFilePath.equalsIgnoreCase("")) {
                    ElariApi.elariAddFreshdeskTaskAttach(lm, getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                        @Override
                        public void onError() {
                            // On failure the button is enabled again and the error panel replaces
                            // the form with the message.
                            btnAddTask.setEnabled(true);
                            ToastUtil.show(getApplicationContext(), "Task creation error");
                            errorLoadData("Task creation error");
                        }

                        @Override
                        public void onSuccess(String result) {
                            // On success the confirmation dialog is shown and the form panel comes
                            // back; the button is enabled again only from that dialog's OK.
                            taskCreate(subject);
                            afterLoadData();
                        }
                    }, description, subject, email, phone, name, imei, model, attachmentFilePath);
                } else {
                    ElariApi.elariAddFreshdeskTask(lm, getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                        @Override
                        public void onError() {
                            btnAddTask.setEnabled(true);
                            ToastUtil.show(getApplicationContext(), "Task creation error");
                            errorLoadData("Task creation error");
                        }

                        @Override
                        public void onSuccess(String result) {
                            taskCreate(subject);
                            afterLoadData();
                        }
                    }, description, subject, email, phone, name, imei, model);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSubscriptionManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MySubscriptionsActivity.class).putExtra("current_holder", currentHolder));
            }
        });

        // Freshchat setup runs here only for the shared account; for other users this screen does
        // not call it before chat is opened.
        if (isNotLoginUser)
            ElariUtils.initFreshChat(getApplicationContext(), this, currentUser, false);

        // The shared account sees neither subscription management nor callback; other users see
        // both only when ElariUtils.isRus is true.
        if (isNotLoginUser) {
            btnSubscriptionManagement.setVisibility(View.GONE);
            btnCallBack.setVisibility(View.GONE);
        } else {
            btnSubscriptionManagement.setVisibility(ElariUtils.isRus(getApplicationContext()) ? View.VISIBLE : View.GONE);
            int extraSubscriptionVisibility = ElariUtils.isRus(getApplicationContext()) ? View.VISIBLE : View.GONE;
            btnCallBack.setVisibility(extraSubscriptionVisibility);
        }

        // Must run before the callback button is clicked, because the click only reads
        // isHasSubscribe.
        checkSubscriptionsAndUpdateView();

        btnCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHasSubscribe) {
                    long now = System.currentTimeMillis();

                    Long last_call = new SharedPreferencesHelper(getApplicationContext())
                            .getLongCustomValue("last_call_callback");

                    // A callback can be requested at most once every 15 minutes
                    if (last_call > 0 && now - last_call <= 900000) {
                        long timeOutLeft = 900 - (now - last_call) / 1000;
                        ToastUtil.show(App.appContext, getString(R.string.support_call_timout, timeOutLeft));
                        return;
                    }

                    // The time is saved before the request is sent, so a failed request still
                    // starts the fifteen-minute wait.
                    new SharedPreferencesHelper(getApplicationContext())
                            .setCustomValue("last_call_callback", now);
                    ArrayList<CallbackDevicesElement> devicesElements = new ArrayList<>();

                    List<HolderBean> holderBeans;
                    // Prefers the holder list already loaded by MainTabActivity and reads the
                    // holders from the database only when that list is null.
                    holderBeans = MainTabActivity.beans;

                    if (holderBeans == null) {
                        holderBeans = (ArrayList<HolderBean>) DBAdapter.getHolders(getApplicationContext());
                    }

                    // Builds one entry per non-null holder with its IMEI and model name; only the
                    // holder whose IMEI equals the current holder's is marked active with "1", the
                    // rest with "0".
                    for (HolderBean holderBean : holderBeans) {
                        if (holderBean != null) {
                            CallbackDevicesElement element = new CallbackDevicesElement();
                            element.setImei("" + holderBean.getImei());
                            element.setModel("" + ElariUtils.getDeviceName(holderBean.getDevicetype()));
                            element.setActive(holderBean.getImei().equals(currentHolder.getImei()) ? "1" : "0");
                            devicesElements.add(element);
                        }
                    }
                    ElariApi.elariRequestCallBack(getLoaderManager(), SupportActivity.this, new ElariApi.iElariApiCallBAck() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // The response JSON is parsed into CallbackResponse; code 0 shows
                                // the success dialog, any other code or a parse failure shows the
                                // error dialog.
                                CallbackResponse callbackResponse = new Gson().fromJson(result, CallbackResponse.class);
                                if (callbackResponse.getCode() == 0) {
                                    CallbackResponseDialog callbackResponseDialog = new CallbackResponseDialog(SupportActivity.this, SupportActivity.this.getResources().getString(R.string.callback_response_succes));
                                    callbackResponseDialog.show();
                                } else {
                                    CallbackResponseDialog callbackResponseDialog = new CallbackResponseDialog(SupportActivity.this, SupportActivity.this.getResources().getString(R.string.callback_response_error));
                                    callbackResponseDialog.show();
                                }
                            } catch (Exception e) {
                                CallbackResponseDialog callbackResponseDialog = new CallbackResponseDialog(SupportActivity.this, SupportActivity.this.getResources().getString(R.string.callback_response_error));
                                callbackResponseDialog.show();
                            }
                        }

                        @Override
                        public void onError() {
                        }

                    }, currentUser.getMobile(), currentUser.getTel(), devicesElements);
                } else {
                    // Without a subscription no request is sent; the dialog's next button opens
                    // subscription management for the current holder.
                    new NoSubscribtionDialog(SupportActivity.this, SupportActivity.this.getResources().getString(R.string.add_sub_dialog_text), new NoSubscribtionDialog.iNoSubscription() {
                        @Override
                        public void btnNextClick() {
                            startActivity(new Intent(SupportActivity.this, MySubscriptionsActivity.class).putExtra("current_holder", currentHolder));
                        }
                    }).show();
                }
            }
        });

        // Opens the separate task form, passing the same holder and user extras this screen was
        // started with.
        btnToAddTaskForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupportActivity.this, AddTaskActivity.class);
                intent.putExtra("current_holder", currentHolder);
                intent.putExtra("current_user", currentUser);
                startActivity(intent);
            }
        });
    }

    /**
     * Stays false when there is no holder, so the callback button then always shows the
     * no-subscription dialog.
     */
    boolean isHasSubscribe = false;

    void checkSubscriptionsAndUpdateView() {
        if (currentHolder != null) {
            // ElariUtils.hasSub decides by the current holder's IMEI; the result is read only when
            // the callback button is clicked.
            isHasSubscribe = ElariUtils.hasSub(currentHolder.getImei());
        }
    }

    /**
     * Sends the new task's subject as a statistic in the background and shows the completion
     * dialog; its OK re-enables the submit button and opens the task list for users other than the
     * shared account, whose tasks button is hidden.
     */
    private void taskCreate(String subject) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                IntLibUtils.sendStat(App.appContext, false, "Add new task", subject);
            }
        });

        TaskCompleteDialog taskCompleteDialog = new TaskCompleteDialog(SupportActivity.this, new TaskCompleteDialog.iOKClickInterface() {
            @Override
            public void ok() {
                btnAddTask.setEnabled(true);
                if (!isNotLoginUser) {
                    Intent intent = new Intent(SupportActivity.this, TasksListActivity.class);
                    startActivity(intent);
                }
            }
        });
        taskCompleteDialog.show();
    }

    /**
     * The order of these four strings is the order shown in the spinner; the selected item text,
     * not its index, goes into the description.
     */
    private ArrayList<String> getPeriods() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(getApplicationContext().getResources().getString(R.string.call_periods_1));
        list.add(getApplicationContext().getResources().getString(R.string.call_periods_2));
        list.add(getApplicationContext().getResources().getString(R.string.call_periods_3));
        list.add(getApplicationContext().getResources().getString(R.string.call_periods_4));

        return list;
    }

    /**
     * Called after each need-call toggle, so the number and period block follows isNeedCall.
     */
    void showHideCallElements() {
            phoneElements.setVisibility(isNeedCall ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run before any listener is set in onCreate, since each handler uses these view fields.
     */
    void initView() {
        btnNeedCall = (Button) findViewById(R.id.btnNeedCall);
        btnChat = (Button) findViewById(R.id.chatWithSupport);
        btnAddTask = (Button) findViewById(R.id.sendTask);
        btnMyTasks = (Button) findViewById(R.id.btn_tasks);
        callPeriods = (Spinner) findViewById(R.id.spinner_periods);
        etComment = (EditText) findViewById(R.id.comment);
        etSubject = (EditText) findViewById(R.id.subject);
        etEmail = (EditText) findViewById(R.id.et_email);
        etPhone = (EditText) findViewById(R.id.et_phone);
        phoneElements = (LinearLayout) findViewById(R.id.phone_elements);
        phoneNumber = (EditText) findViewById(R.id.phone_number);
        btnCall = (Button) findViewById(R.id.btn_call);
        attachment = (Button) findViewById(R.id.attachments);
        attachmentText = (TextView) findViewById(R.id.attachment_text);
        btnAttachmentDelete = (ImageView) findViewById(R.id.btn_attachment_delete);
        btnBack = (ImageView) findViewById(R.id.imgBack);
        btnFAQ = (Button) findViewById(R.id.btn_faq);

        loading = (ConstraintLayout) findViewById(R.id.load_layout);

        errorText = (TextView) findViewById(R.id.error);
        content = (LinearLayout) findViewById(R.id.content);
        btnSubscriptionManagement = (Button) findViewById(R.id.btn_subscription_management);
        btnCallBack = (Button) findViewById(R.id.btn_callback);
        btnToAddTaskForm = (Button) findViewById(R.id.btn_to_add_task_form);
    }

    /**
     * Flipped by the need-call button; read both by validation, to require the number, and by
     * submission, to change subject and description.
     */
    private boolean isNeedCall = false;
    Button btnNeedCall;

    LinearLayout phoneElements;
    EditText etComment;
    EditText etSubject;
    EditText etEmail;
    EditText etPhone;
    EditText phoneNumber;
    Spinner callPeriods;
    Button btnAddTask;
    Button attachment;
    /**
     * Set only in onCreate from the holder device type and account value, then read when choosing
     * visible buttons, chat setup and where the task dialog leads.
     */
    private boolean isNotLoginUser = false;

    /**
     * Hides the form and error and shows the loading panel while a task request is in flight.
     */
    private void beforeLoadData() {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    /**
     * Shows the form again after a successful submit; errorLoadData instead leaves only the error
     * text with its message.
     */
    private void afterLoadData() {
        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    private void errorLoadData(String error) {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only a successful pick from the file chooser is handled; a cancelled pick keeps any
        // earlier attachment.
        if (requestCode == ATTACHMENT_CODE_RESULT && resultCode == RESULT_OK) {
            Uri uri = result.getData();
            String path = "";
            try {
                // If PathUtil throws, path stays empty, so the stored path becomes empty and the
                // task is sent without an attachment.
                path = PathUtil.getPath(getApplicationContext(), uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (attachmentText != null) {
                // The display name is the last path segment; a path that splits into no segments,
                // such as "/", keeps the whole path as its name.
                String[] elements = path.split("/");
                String name = "";
                if (elements.length > 0) {
                    name = elements[elements.length - 1];
                } else {
                    name = path;
                }
                // Names over 17 characters keep the first 9 and last 7 with "..." between, so
                // "screenshot_of_error.png" appears as " screensho...ror.png".
                if (name.length() > 17)
                    attachmentText.setText(" " + name.substring(0, 9) + "..." + name.substring(name.length() - 7, name.length()));
                else
                    attachmentText.setText(" " + name);
                btnAttachmentDelete.setVisibility(View.VISIBLE);
            }
            // Stored even when the label view is missing, because submission reads this path
            // rather than the label.
            attachmentFilePath = path;
        }
    }
}
