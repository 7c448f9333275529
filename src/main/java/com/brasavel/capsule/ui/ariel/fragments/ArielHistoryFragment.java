/*
 * Shows a list of token operations in a vertical RecyclerView. onCreateView inflates the layout
 * and wires the back arrow to pop the shared navigation back stack. It makes a text button open a
 * period-selection bottom sheet, then attaches the adapter and fills it. The rows come from
 * getOperations, which builds a fixed list in code and loads nothing, so the screen shows the same
 * rows on every visit.
 */
package com.brasavel.capsule.ui.ariel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.ariel.ArielActivity;
import com.brasavel.capsule.ui.ariel.models.operations.ArielTokenOperation;
import com.brasavel.capsule.ui.ariel.recycler_adapters.ArielOperationsRecyclerAdapter;
import com.brasavel.capsule.ui.dialogs.ArielChusePeriodBottomSheetDialog;

import java.util.ArrayList;

public class ArielHistoryFragment extends BaseFragmentsAriel {

    private ImageView imgBack;
    TextView btnChusePeriods;

    private RecyclerView operationsRecycler;
    private ArielOperationsRecyclerAdapter operationsAdapter;

    /**
     * Must run before any listener is attached, because the view fields stay null until it fills
     * them.
     */
    void initView(View view) {
        imgBack = view.findViewById(R.id.imgBack);
        operationsRecycler = (RecyclerView) view.findViewById(R.id.operations_recycler);
        btnChusePeriods = (TextView) view.findViewById(R.id.btn_chuse_periods);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_history_ariel, container, false);
        initView(view);
        // Both helpers come from BaseFragmentsAriel and take the freshly inflated view, so they
        // can only run after inflation.
        initBtnHelp(view);
        initDefaultBackPress(view);

        // Relies on the static controller that ArielActivity publishes. Popping returns to
        // whichever destination opened this screen.
        imgBack.setOnClickListener((v) -> ArielActivity.navController.popBackStack());
        btnChusePeriods.setOnClickListener((v) -> {
            // A new dialog is built on every tap. getActivity() is dereferenced, so the tap
            // requires the fragment to still be attached.
            ArielChusePeriodBottomSheetDialog dialog = new ArielChusePeriodBottomSheetDialog(getActivity());
            // Shown through the activity's fragment manager rather than this fragment's child
            // manager, so the activity owns the sheet.
            dialog.show(getActivity().getSupportFragmentManager(), "");
        });

        // The adapter must exist before getOperations runs, because that method writes its list
        // through operationsAdapter.
        operationsAdapter = new ArielOperationsRecyclerAdapter(getContext());
        operationsRecycler.setAdapter(operationsAdapter);
        // A vertical, non-reversed layout, so rows appear top to bottom in the order they were
        // added.
        operationsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        getOperations();

        return view;
    }

    /**
     * Builds fourteen ArielTokenOperation rows with chained setters, which works only because each
     * setter returns the operation itself. It then hands the whole list to the adapter in one
     * setData call. The type of each row, ADD_TOKEN or BURN_TOKEN, is what the adapter receives to
     * tell additions from burns.
     */
    void getOperations() {
        ArrayList<ArielTokenOperation> operations = new ArrayList<>();
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(30000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.ADD_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(3000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.ADD_TOKEN)
        );
        // Same name text as the two rows above but typed BURN_TOKEN, so the name alone does not
        // tell additions from burns.
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(300000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.BURN_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(3000000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.ADD_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Приветственные токены")
                .setCount(3000000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.BURN_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(18373)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.ADD_TOKEN)
        );
        // From here the four-row group that began at the third entry repeats twice more: burn
        // 300000, add 3000000, burn 3000000, add 18373. That gives 2 + 3 × 4 = 14 rows.
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(300000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.BURN_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(3000000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.ADD_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Приветственные токены")
                .setCount(3000000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.BURN_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(18373)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.ADD_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(300000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.BURN_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(3000000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.ADD_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Приветственные токены")
                .setCount(3000000)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.BURN_TOKEN)
        );
        operations.add(new ArielTokenOperation()
                .setName("Покупка токенов")
                .setCount(18373)
                .setDate("24/05/2024")
                .setType(ArielTokenOperation.OperationType.ADD_TOKEN)
        );

        // Runs once per onCreateView, so each recreated view gets a freshly built list.
        operationsAdapter.setData(operations);
    }
}
