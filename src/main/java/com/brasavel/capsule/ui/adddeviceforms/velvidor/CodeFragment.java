/*
 * Collects the confirmation code for binding a Velvidor device and sends it with the phone number
 * from the fragment arguments and the mobile number of the user held by the hosting
 * AddDeviceActivity. The click handlers are set in onViewCreated only when both the arguments and
 * that user are present; otherwise a toast is shown and no handlers are set here. A reply with
 * error 0 opens VelvidorFirstBindingActivity with the phone, and error 4 reports a wrong code. The
 * resend button asks again for binding to start for the same phone and is hidden while that
 * request runs.
 */
package com.brasavel.capsule.ui.adddeviceforms.velvidor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.adddeviceforms.fragments.BaseFragmentsAddDevice;
import com.brasavel.capsule.ui.dialogs.ProblemDialog;
import com.brasavel.utils.CommonUtils;
import com.brasavel.widget.ProgressHUD;

import org.json.JSONObject;

/**
 * Screen where the user enters the code sent for binding a Velvidor device, and can ask for the
 * code to be sent again.
 */
public class CodeFragment extends BaseFragmentsAddDevice {

    /**
     * Both views are bound in initViews, which onViewCreated calls before setting the listeners
     * that read them.
     */
    EditText codeEditText;
    Button resendCode;

    public CodeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        setTopicText(getString(R.string.velvidor_start));
        return inflater.inflate(R.layout.fragment_code_velvidor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initDefaultBackPress(view);


        // If the host is not an AddDeviceActivity, or getActivity() returns null, the exception is
        // caught and tmpLocalUser stays null, which leads to the toast branch below.
        User tmpLocalUser = null;
        try {
            tmpLocalUser = ((AddDeviceActivity) (getActivity())).currentUser;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getArguments() != null && tmpLocalUser != null){
            // The phone comes from the arguments under StartBindingFragment.PHONE and is shared by
            // both click handlers.
            final String phone = getArguments().getString(StartBindingFragment.PHONE);

            // Copied into a final local because the lambda can capture only effectively final
            // variables, and tmpLocalUser is reassigned inside the try.
            final User localUser = tmpLocalUser;
            view.findViewById(R.id.btnContinue).setOnClickListener(v -> {
                String code = codeEditText.getText().toString();
                // An empty code turns the hint red and sends no request.
                if (code == null || code.isEmpty()){
                    codeEditText.setHintTextColor(getResources().getColor(R.color.red));
                    return;
                }
                if (phone.isEmpty()) return;

                // The progress shown here is dismissed in every branch of the callback below,
                // including the exception path.
                ProgressHUD.showProgress(requireContext(), R.string.processing);
                // The arguments after the callback are, in order, the phone, the user's mobile
                // number passed through CommonUtils.respaceJtoA, and the entered code.
                ElariApi.sendCodeBindingVelvidor(
                        requireActivity().getLoaderManager(),
                        requireContext(),
                        new ElariApi.iElariApiCallBAck() {
                            @Override
                            public void onError() {
                                Log.d("velvidor_start", "error");
                                ProgressHUD.dismissProgress(requireContext());
                                Toast.makeText(requireContext(), getString(R.string.something_error), Toast.LENGTH_SHORT).show();

                            }
                            @Override
                            public void onSuccess(String res) {
                                Log.d("velvidor_start", res);
                                try {
                                    JSONObject jObject = new JSONObject(res);
                                    // getInt throws if "error" is missing or not a number, and so
                                    // does the JSONObject constructor for a reply that is not
                                    // JSON; both cases end in the generic error dialog in the
                                    // catch.
                                    int errorCode = jObject.getInt("error");
                                    // Error 0 means the code was accepted, so the phone is passed
                                    // on to VelvidorFirstBindingActivity.
                                    if (errorCode == 0){
                                        ProgressHUD.dismissProgress(requireContext());
                                        Intent intent = new Intent();
                                        intent.putExtra(StartBindingFragment.PHONE, phone);
                                        intent.setClass(requireContext(), VelvidorFirstBindingActivity.class);
                                        ProgressHUD.dismissProgress(requireContext());
                                        startActivity(intent);

                                    } else if (errorCode == 4){
                                        // Error 4 means the code was rejected; any other error
                                        // code shows the generic error dialog.
                                        ProgressHUD.dismissProgress(requireContext());
                                        new ProblemDialog(getContext(), getString(R.string.wrong_code)).show();
                                    } else {
                                        ProgressHUD.dismissProgress(requireContext());
                                        new ProblemDialog(getContext(), getString(R.string.something_error)).show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ProgressHUD.dismissProgress(requireContext());
                                    new ProblemDialog(getContext(), getString(R.string.something_error)).show();
                                }


                            }
                        },
                        phone,
                        CommonUtils.respaceJtoA(localUser.getMobile()),
                        code);
            });

            resendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the button blocks repeated taps while the request runs; it is shown
                    // again in onError and at the end of onSuccess, whatever the reply.
                    resendCode.setVisibility(View.GONE);
                    ElariApi.sendStartBindingVelvidorDevice(
                            requireActivity().getLoaderManager(),
                            requireContext(),
                            new ElariApi.iElariApiCallBAck() {
                                @Override
                                public void onError() {
                                    Log.d("velvidor_start", "error");
                                    resendCode.setVisibility(View.VISIBLE);

                                    new ProblemDialog(getContext(), getString(R.string.something_error)).show();
                                }
                                @Override
                                public void onSuccess(String res) {

                                    try {
                                        JSONObject jObject = new JSONObject(res);
                                        int errorCode = jObject.getInt("error");
                                        if (errorCode == 0) {
                                            // Success is reported through
                                            // ProgressHUD.dismissProgress with the
                                            // operation-success message.
                                            ProgressHUD.dismissProgress(requireContext(), true, getString(R.string.message_operation_success));
                                        } else {
                                            new ProblemDialog(getContext(), getString(R.string.something_error)).show();
                                        }

                                    }catch (Exception e) {
                                        e.printStackTrace();
                                        new ProblemDialog(getContext(), getString(R.string.something_error)).show();

                                    }
                                    resendCode.setVisibility(View.VISIBLE);

                                }
                            },
                            phone);
                }
            });
        } else {
            // Without arguments or a current user, this toast is shown and no click handlers are
            // set.
            Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Must run before the listeners are set, because they read both fields.
     */
    private void initViews(View view) {
        codeEditText = view.findViewById(R.id.etCode);
        resendCode = view.findViewById(R.id.resendCode);
    }
}
