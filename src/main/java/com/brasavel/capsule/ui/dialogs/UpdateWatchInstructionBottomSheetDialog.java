package com.brasavel.capsule.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brasavel.capsule.R;
import com.brasavel.capsule.databinding.DialogUpdateWatchInstructionBinding;
import com.brasavel.capsule.ui.MainTabActivity;

/**
 * How to update the software in the watch: the instruction sheet that "More" of
 * NeedUpdateSWInWatchDialog opens.
 */
public class UpdateWatchInstructionBottomSheetDialog extends BottomSheetDialogFragment {
    public static final String TAG = "UpdateWatchInstructionBottomSheetDialog";

    private final MainTabActivity activity;

    public UpdateWatchInstructionBottomSheetDialog(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_NoWiredStrapInNavigationBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DialogUpdateWatchInstructionBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomSheetDialogAnimation;
        }
    }
}
