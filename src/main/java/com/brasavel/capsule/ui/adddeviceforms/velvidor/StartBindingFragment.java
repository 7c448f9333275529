/*
 * Shows the first step of the binding flow: a phone field that is kept starting with "+", a
 * consent checkbox that gates Continue, and a label that loads the end date of a free trial period
 * from the server. When the view is created, the trial request starts at once, and a rotating
 * loading view stands in for the label until the reply arrives. The reply shows either the
 * formatted date or a placeholder. Continue puts the typed phone text, leading "+" included, into
 * a Bundle under PHONE and navigates with the wait-code action.
 */
package com.brasavel.capsule.ui.adddeviceforms.velvidor;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.adddeviceforms.fragments.BaseFragmentsAddDevice;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ElariUtils;
import com.brasavel.widget.ProgressHUD;

import org.json.JSONObject;

public class StartBindingFragment extends BaseFragmentsAddDevice {
    /**
     * Key shared with VelvidorFirstBindingActivity, which reads the phone under the same name.
     */
    public static String PHONE = "PHONE";
    /**
     * Read on each Continue click; Continue navigates only while it is checked.
     */
    CheckBox checkbox;
    /**
     * The date label and the loading view that stands in for it. startLoadingAnim and
     * stopLoadingAnim swap them, so only one of the two is visible at a time.
     */
    TextView freePeriodDateEnd;
    TextView freePeriodDateEndLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTopicText(getString(R.string.velvidor_start));
        return inflater.inflate(R.layout.fragment_start_binding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultBackPress(view);

        freePeriodDateEnd = view.findViewById(R.id.free_period_date_end);
        freePeriodDateEndLoading = view.findViewById(R.id.free_period_date_end_loading);

        checkbox = view.findViewById(R.id.checkbox);

        TextView text5 = view.findViewById(R.id.text_5);
        // The string resource holds HTML markup, which Html.fromHtml turns into styled text.
        text5.setText(Html.fromHtml(getString(R.string.kg_start_binding_text_5)));

        final EditText phoneEditText = view.findViewById(R.id.etNumber);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field, not just the changed range. When the text does not start
                // with "+", every "+" is stripped and one is put in front: "7+8" becomes "+78". An
                // emptied field becomes "+". Text that already starts with "+" is left as it is.
                String s = phoneEditText.getText().toString();
                if (s != null && !s.startsWith("+")) {
                    phoneEditText.setText("+" + s.replace("+", ""));
                    // The cursor goes to the end of the new text. The
                    // setText call fires this watcher again, but the text now starts with "+", so
                    // it does not loop.
                    phoneEditText.setSelection(phoneEditText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        View button = view.findViewById(R.id.btnContinue);
        // An unchecked box makes the click return silently. The phone is passed as typed, with no
        // check of its length or digits.
        button.setOnClickListener(view1 -> {
            String copiedPhone = phoneEditText.getText().toString();
            boolean isChecked = checkbox.isChecked();
            if (!isChecked) {
                return;
            }
            // Any progress overlay on this context is dismissed before the screen is left.
            ProgressHUD.dismissProgress(requireContext());
            Bundle arguments = new Bundle();
            arguments.putString(PHONE, copiedPhone);
            Navigation.findNavController(view).navigate(R.id.action_wait_code, arguments);
        });
        // Runs each time the view is created, so a view that is created again fetches the date
        // again.
        getTrialPeriod();
    }

    /**
     * Reads the current user from the host activity, shows the loading view and asks for the trial
     * end date for the user's mobile number, passed through CommonUtils.respaceJtoA. A reply with
     * error 0 and a date swaps the label back with the formatted date. Another error code, a
     * missing key or unparsable JSON shows the placeholder instead. On a request error only a
     * toast is shown, and the loading view keeps rotating.
     */
    void getTrialPeriod() {
        User user = null;
        try {
            // A host that is not AddDeviceActivity makes the cast throw; the exception is only
            // printed and user stays null.
            user = ((AddDeviceActivity) getActivity()).currentUser;
        } catch (Exception e) {
            e.printStackTrace();
        }

        beforeLoadData();
        ElariApi.getVelvidorTrialPeriod(
                requireActivity().getLoaderManager(), requireContext(), new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        Log.d("velvidor_start","error");
                        Toast.makeText(requireContext(), getString(R.string.something_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String str) {
                        Log.d("velvidor_start", str);
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // getInt and getString throw JSONException when the key is missing,
                            // and the catch below turns that into the placeholder.
                            if (jsonObject.getInt("error") == 0) {
                                String date = jsonObject.getString("date");
                                if (date != null) {
                                    // The loading view is swapped out first, so the label becomes
                                    // visible and then gets the new text.
                                    afterLoadData();
                                    freePeriodDateEnd.setText(ElariUtils.timePoint(date, getContext()));
                                } else {
                                    errorLoadData();
                                }
                            } else {
                                errorLoadData();
                            }
                        } catch (Exception e) {
                            errorLoadData();
                        }
                    }
                }, CommonUtils.respaceJtoA(user.getMobile()));
    }

    private void beforeLoadData() {
        startLoadingAnim(freePeriodDateEndLoading, freePeriodDateEnd);
    }

    private void afterLoadData() {
        stopLoadingAnim(freePeriodDateEnd, freePeriodDateEndLoading);
    }

    private void errorLoadData() {
        stopLoadingAnim(freePeriodDateEnd, freePeriodDateEndLoading);
        // The placeholder shows in place of a date that could not be loaded.
        freePeriodDateEnd.setText("??/??/??");
    }

    /**
     * Callers pass the loading view first. It gets a rotation loaded from the animation resource;
     * RESTART only sets how each repeat begins, while the repeat count comes from the resource.
     */
    private void startLoadingAnim(View vToShow, View vToHide) {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        vToShow.startAnimation(rotateAnimation);
        vToShow.setVisibility(View.VISIBLE);
        vToHide.setVisibility(View.GONE);
    }

    /**
     * The order of the arguments is the reverse of startLoadingAnim, so vToHide is the animated
     * loading view here. Its animation is cleared before it is hidden and the date label is shown.
     */
    private void stopLoadingAnim(View vToShow, View vToHide) {
        vToHide.clearAnimation();
        vToShow.setVisibility(View.VISIBLE);
        vToHide.setVisibility(View.GONE);
    }
}
