package com.brasavel.capsule.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brasavel.capsule.R;

/**
 * The periods the Ariel token history can be shown for; choosing one closes the sheet.
 */
public class ArielChusePeriodBottomSheetDialog extends BottomSheetDialogFragment {
    public static final String TAG = "ArielChusePeriodBottomSheetDialog";

    /** The caller hands its activity; the sheet shows in that activity's fragment manager. */
    public ArielChusePeriodBottomSheetDialog(FragmentActivity activity) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_NoWiredStrapInNavigationBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView periods = (ListView) inflater.inflate(R.layout.dialog_ariel_chuse_period, container, false);
        periods.setOnItemClickListener((parent, view, position, id) -> dismiss());
        return periods;
    }
}
