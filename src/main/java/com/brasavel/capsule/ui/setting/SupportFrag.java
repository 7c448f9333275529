/*
 * Builds the help tab, which links out to chat, a phone call, two web pages, the user's task list
 * and subscriptions. It also offers a form that files a support task, optionally as a callback
 * request. newInstance places the holder and user in the arguments, and onCreate reads them back
 * out. onCreateView binds the views, sets up the callback-request row and wires every button. The
 * task button checks the form, then assembles a subject and a description. If the shared
 * attachmentFilePath is non-empty it uses the attachment variant of the API call, and on success
 * it shows a dialog that re-enables the button and opens the task list.
 */
package com.brasavel.capsule.ui.setting;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuAdapter;

import com.freshchat.consumer.sdk.Freshchat;
import com.lidroid.xutils.ViewUtils;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.setting.freshdesk.SupportActivity;
import com.brasavel.capsule.ui.setting.freshdesk.TasksListActivity;
import com.brasavel.capsule.ui.setting.freshdesk.dialogs.TaskCompleteDialog;
import com.brasavel.capsule.ui.setting.subscriptions.MySubscriptionsActivity;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.IntLibUtils;
import com.brasavel.utils.PhoneFocusChangeListener;
import com.brasavel.utils.PhoneNumberWatcher;
import com.brasavel.utils.ToastUtil;

import java.util.ArrayList;

public class SupportFrag extends LazyFragment implements MainTabActivity.UpdateAble, View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The number dialled by the call button, prefixed with "tel:" to form the intent data.
     */
    private static String PHONENUM = "+70000000000";
    /**
     * Opened in a browser by the FAQ button.
     */
    private static String SITE_FAQ = "https://help.example/ru-RU/support/solutions/44000298994";
    /**
     * Opened in a browser by the knowledge-base button.
     */
    private static String SITE_KHOWLEDGE = "https://help.example/ru-RU/support/solutions/folders/44000440801";

    private HolderBean currentHolder;
    private User currentUser;
    private Context mContext;
    private MenuAdapter mMenuAdapter;
    private View mRootView;

    @Override
    public void onClick(View v) {
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public int getTitleRes() {
        return R.string.help;
    }

    /**
     * The holder and the current user travel in the arguments bundle, where onCreate reads them.
     * The loader manager is set directly on the field instead, because it is not serializable; it
     * is later handed to both task-creation calls.
     */
    public static SupportFrag newInstance(HolderBean selectHolder, LoaderManager lm) {
        SupportFrag frag = new SupportFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_holder", selectHolder);
        bundle.putSerializable("current_user", App.getUser(App.appContext));
        frag.setArguments(bundle);
        frag.lm = lm;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle args = getArguments();
        currentHolder = (HolderBean) args.getSerializable("current_holder");
        currentUser = (User) args.getSerializable("current_user");
    }

    Spinner callPeriods;
    Button btnChat;
    Button btnCall;
    Button btnFAQ;
    EditText phoneNumber;
    Button btnKnowledgeBase;
    Button btnSubscriptionManagement;
    Button btnAddTask;
    Button btnMyTasks;
    TextView attachment;
    public TextView attachmentText;
    /**
     * Public and static, so one value is shared by every instance of this fragment. onCreateView
     * clears it, and the task button only checks whether it is empty to choose which API call to
     * make.
     */
    public static String attachmentFilePath = "";
    EditText etComment;
    EditText etSubject;
    LinearLayout phoneElements;
    LinearLayout callCheckboxBack;

    CheckBox callCheckbox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_support, container, false);
        ViewUtils.inject(this, mRootView);
        initView(mRootView);
        // The view is marked prepared before lazyLoad is called, as the lazy-loading base type
        // expects; lazyLoad itself does nothing here.
        isPrepared = true;
        lazyLoad();
        attachmentFilePath = "";
        // The phone field starts with the account's number. The callback fields stay hidden until
        // the checkbox is ticked.
        phoneNumber.setText(currentUser.getTel());
        phoneElements.setVisibility(View.GONE);
        callCheckboxBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row flips the checkbox and then updates the callback
                // fields. The checkbox's own listener only updates them, because a direct tap has
                // already flipped it.
                callCheckbox.setChecked(!callCheckbox.isChecked());
                showHideCallElements();
            }
        });
        callCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideCallElements();
            }
        });
        ArrayList<String> periods = getPeriods();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, periods);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        callPeriods.setAdapter(adapter);
        // Two watchers are stacked on the phone field: the platform's formatting watcher and the
        // app's own PhoneNumberWatcher, plus a focus listener.
        phoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        phoneNumber.addTextChangedListener(new PhoneNumberWatcher().attach(phoneNumber));
        phoneNumber.setOnFocusChangeListener(new PhoneFocusChangeListener().attach(phoneNumber));
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String country = getContext().getResources().getConfiguration().locale.getDisplayCountry();
        // The callback option is shown only when the locale's display country equals one of two
        // names, ignoring case, and neither the manufacturer nor the model equals "huawei",
        // ignoring case; otherwise the row is hidden, so callCheckbox stays unticked.
        if (country != null && manufacturer != null && model != null && (country.equalsIgnoreCase("Россия") || country.equalsIgnoreCase("Ru")) && !manufacturer.equalsIgnoreCase("huawei") && !model.equalsIgnoreCase("huawei"))
            callCheckboxBack.setVisibility(View.VISIBLE);
        else
            callCheckboxBack.setVisibility(View.GONE);
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Usage statistics are sent off the UI thread through AsyncTask's shared executor.
                // The chat screen opens straight away without waiting for them, and the other
                // buttons follow the same pattern.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        IntLibUtils.sendStat(App.appContext, false, "Start chat", "");
                    }
                });
                Freshchat.showConversations(getContext());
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
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:" + PHONENUM));
                startActivity(intent);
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
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(SITE_FAQ));
                startActivity(openURL);
            }
        });
        btnKnowledgeBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        IntLibUtils.sendStat(App.appContext, false, "Open knowledge", "");
                    }
                });
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(SITE_KHOWLEDGE));
                startActivity(openURL);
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
                Intent i = new Intent(getContext(), TasksListActivity.class);
                startActivity(i);
            }
        });
        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked file comes back through the hosting activity's onActivityResult,
                // because the chooser is started on the activity with SupportActivity's request
                // code rather than on this fragment.
                Intent attachIntent = new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT);
                getActivity().startActivityForResult(Intent.createChooser(attachIntent, "Select a file"), SupportActivity.ATTACHMENT_CODE_RESULT);
            }
        });
        btnAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is refused when the comment or the subject is blank, or when a callback
                // is requested with no phone number; the blank fields have their hints turned red
                // and nothing is sent.
                if (etComment.getText().toString().isEmpty() || etSubject.getText().toString().isEmpty() || (callCheckbox.isChecked() && phoneNumber.getText().toString().isEmpty())) {
                    if (etComment.getText().toString().isEmpty())
                        etComment.setHintTextColor(getResources().getColor(R.color.red));
                    if (etSubject.getText().toString().isEmpty())
                        etSubject.setHintTextColor(getResources().getColor(R.color.red));
                    if (phoneNumber.getText().toString().isEmpty())
                        phoneNumber.setHintTextColor(getResources().getColor(R.color.red));
                } else {
                    String name = "";
                    // For a callback request the subject gets a fixed prefix, and the description
                    // gets the phone number and the chosen call period appended.
                    if (callCheckbox.isChecked())
                        name += "Обратный звонок - ";
                    name += etSubject.getText().toString();
                    final String finalSubject = name;
                    // The button stays disabled while the request is pending. onError re-enables
                    // it; on success it stays disabled until the completion dialog's OK is
                    // pressed.
                    btnAddTask.setEnabled(false);
                    String description = "";
                    description += etComment.getText().toString();
                    if (callCheckbox.isChecked()) {
                        description += "  перезвонить по номеру: ";
                        description += phoneNumber.getText().toString();
                        description += "  время звонка: ";
                        description += callPeriods.getSelectedItem().toString();
                    }
                    String ids = null;
                    String watches = null;
                    // With no holder selected, both the device identifier and the device name are
                    // sent as null.
                    if (currentHolder != null) {
                        ids = currentHolder.getImei();
                    }
                    if (currentHolder != null) {
                        watches = ElariUtils.getDeviceName(currentHolder.getDevicetype());
                    }
                    if (attachmentFilePath == null || attachmentFilePath.equalsIgnoreCase(""))
                        ElariApi.elariAddFreshdeskTask(lm, getContext(), new ElariApi.iElariApiCallBAck() {
                            @Override
                            public void onError() {
                                btnAddTask.setEnabled(true);
                                ToastUtil.show(getContext(), "Task creation error");
                            }

                            @Override
                            public void onSuccess(String res) {
                                taskCreate(finalSubject);
                            }
                        }, description, finalSubject, currentUser.getMobile().replace("$", "@"), currentUser.getTel().replace("+", ""), currentUser.getNickName(), ids, watches);
                    else
                        ElariApi.elariAddFreshdeskTaskAttach(lm, getContext(), new ElariApi.iElariApiCallBAck() {
                            @Override
                            public void onError() {
                                btnAddTask.setEnabled(true);
                                ToastUtil.show(getContext(), "Task creation error");
                            }

                            @Override
                            public void onSuccess(String res) {
                                taskCreate(finalSubject);
                            }
                        }, description, finalSubject, currentUser.getMobile().replace("$", "@"), currentUser.getTel().replace("+", ""), currentUser.getNickName(), ids, watches, attachmentFilePath);
                }
            }
        });
        btnSubscriptionManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), MySubscriptionsActivity.class);
                // The holder passed here is whichever was set most recently, either from the
                // arguments or from onUpdate.
                i.putExtra("current_holder", currentHolder);
                startActivity(i);
            }
        });
        return mRootView;
    }

    /**
     * Called from the success callback of either task request. It logs the subject as a statistic
     * and shows the completion dialog, whose OK re-enables the task button and opens the task
     * list.
     */
    private void taskCreate(String finalSubject) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                IntLibUtils.sendStat(App.appContext, false, "Add new task", finalSubject);
            }
        });
        TaskCompleteDialog dialog = new TaskCompleteDialog(getContext(), new TaskCompleteDialog.iOKClickInterface() {
            @Override
            public void ok() {
                btnAddTask.setEnabled(true);
                Intent i = new Intent(getContext(), TasksListActivity.class);
                startActivity(i);
            }
        });
        dialog.show();
    }

    public boolean isPrepared;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onUpdate(HolderBean bean) {
        // Swapping the holder changes the device fields of later task submissions and the holder
        // given to the subscriptions screen; views already on screen are not refreshed.
        this.currentHolder = bean;
        lazyLoad();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /**
     * Builds the spinner entries from four string resources, in a fixed order. The selected
     * entry's text is copied verbatim into the callback description.
     */
    private ArrayList<String> getPeriods() {
        ArrayList<String> result = new ArrayList<>();
        result.add(getContext().getResources().getString(R.string.call_periods_1));
        result.add(getContext().getResources().getString(R.string.call_periods_2));
        result.add(getContext().getResources().getString(R.string.call_periods_3));
        result.add(getContext().getResources().getString(R.string.call_periods_4));
        return result;

    }

    @Override
    protected void hideHandle() {

    }

    /**
     * The phone and period fields are shown only while the checkbox is ticked.
     */
    void showHideCallElements() {
        phoneElements.setVisibility(callCheckbox.isChecked() ? View.VISIBLE : View.GONE);
    }

    private LoaderManager lm;

    /**
     * Looks up the views by id by hand; onCreateView calls it before wiring listeners to the views
     * it fills.
     */
    void initView(View mRootView) {
        btnChat = (Button) mRootView.findViewById(R.id.btn_chat);
        btnAddTask = (Button) mRootView.findViewById(R.id.btn_task);
        btnMyTasks = (Button) mRootView.findViewById(R.id.btn_tasks);
        callPeriods = (Spinner) mRootView.findViewById(R.id.spinner_periods);
        etComment = (EditText) mRootView.findViewById(R.id.comment);
        etSubject = (EditText) mRootView.findViewById(R.id.subject);
        callCheckbox = (CheckBox) mRootView.findViewById(R.id.call_checkbox);
        callCheckboxBack = (LinearLayout) mRootView.findViewById(R.id.call_checkbox_back);
        phoneElements = (LinearLayout) mRootView.findViewById(R.id.phone_elements);
        phoneNumber = (EditText) mRootView.findViewById(R.id.phone_number);
        btnCall = (Button) mRootView.findViewById(R.id.btn_call);
        attachment = (TextView) mRootView.findViewById(R.id.attachment);
        attachmentText = (TextView) mRootView.findViewById(R.id.attachment_text);
        btnKnowledgeBase = (Button) mRootView.findViewById(R.id.btn_knowledge_base);
        btnFAQ = (Button) mRootView.findViewById(R.id.btn_faq);
        btnSubscriptionManagement = (Button) mRootView.findViewById(R.id.btn_subscription_management);
    }
}
