/*
 * Shows a list of DataObject items in a dialog where the user picks one item or several. The list
 * can optionally be filtered by typed text, and a clear action can optionally be offered.
 * showDialog saves the caller's options, builds a fresh Dialog, binds its views and then has init
 * configure them, so those two private steps must run in that order before show. In
 * single-selection mode a tap reports the selection through the callBack and closes the dialog at
 * once. In multi-selection mode the choice is reported only when OK is pressed with something
 * selected. Cancel and the back key close the dialog without calling the callBack.
 */
package com.norvirex.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvirex.Adapter.SingleMultiSelectionAdapter;
import com.norvirex.Modal.DataObject;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.util.ArrayList;
import java.util.List;

public class SingleMultiSelectDialog {
    private Dialog dialog;
    private Context context;
    private TextView txtDialgTitle;
    private TextView txtClear;
    private EditText edtSearch;
    private RecyclerView recyclerView;
    private SingleMultiSelectionAdapter singleMultiSelectionAdapter;
    private LinearLayout llBottomView;
    private Button btnOk;
    private Button btnCancel;
    /**
     * Replaced by the list passed to showDialog before the adapter receives it, so this starting
     * empty list is never displayed.
     */
    List<DataObject> dataObjectList = new ArrayList<>();
    String title;
    boolean isFilter, isClear, isSingleSelection;
    callBack callBack;

    public void showDialog(Context context, String title, List<DataObject> dataObjectList, boolean isFilter, boolean isClear, boolean isSingleSelection, callBack callBack) {
        this.context = context;
        this.title = title;
        this.dataObjectList = dataObjectList;
        this.isClear = isClear;
        this.isFilter = isFilter;
        this.isSingleSelection = isSingleSelection;
        this.callBack = callBack;
        // Each call builds a new Dialog, so one instance can be shown again with different items
        // and options.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_single_multi_select);
        // Sizes the window from the screen in pixels. On a 1080 x 1920 display it becomes 972 x
        // 1152, with any fraction cut off by the int casts.
        dialog.getWindow().setLayout(
                (int) (0.9 * context.getResources().getDisplayMetrics().widthPixels),
                (int) (0.6 * context.getResources().getDisplayMetrics().heightPixels));
        findViewById(dialog);
        init();
        dialog.show();
    }

    private void findViewById(Dialog dialog) {
        txtDialgTitle = dialog.findViewById(R.id.txtDialgTitle);
        txtClear = dialog.findViewById(R.id.txtClear);
        edtSearch = dialog.findViewById(R.id.edtSearch);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        llBottomView = dialog.findViewById(R.id.llBottomView);
        btnOk = dialog.findViewById(R.id.btnOk);
        btnCancel = dialog.findViewById(R.id.btnCancel);
    }

    private void init() {
        txtDialgTitle.setText(AppUtills.nullSafe(title));
        if (isClear) {
            txtClear.setVisibility(View.VISIBLE);
        } else {
            txtClear.setVisibility(View.GONE);
        }
        if (isFilter) {
            edtSearch.setVisibility(View.VISIBLE);
        } else {
            edtSearch.setVisibility(View.GONE);
        }
        if (!isSingleSelection) {
            llBottomView.setVisibility(View.VISIBLE);
        } else {
            llBottomView.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the selection mode at construction and again on every changeSelection
        // call. Filtering is switched on before the items are added.
        singleMultiSelectionAdapter = new SingleMultiSelectionAdapter(context, isSingleSelection);
        recyclerView.setAdapter(singleMultiSelectionAdapter);
        singleMultiSelectionAdapter.setFilterable(isFilter);
        singleMultiSelectionAdapter.addAll(dataObjectList);
        singleMultiSelectionAdapter.setEventListener(new SingleMultiSelectionAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                // The selection is changed before the single-mode report, so the list passed to
                // onDone is read after this tap has been applied.
                singleMultiSelectionAdapter.changeSelection(position, isSingleSelection);
                if (isSingleSelection) {
                    callBack.onDone(singleMultiSelectionAdapter.getSelectedList());
                    dialog.dismiss();
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches hand the trimmed text to the adapter. When it trims to nothing,
                // for example after typing only spaces, the filter runs with an empty string.
                if (editable.toString().trim().length() >= 1) {
                    singleMultiSelectionAdapter.setSearchText(editable.toString().trim());
                    singleMultiSelectionAdapter.getFilter().filter(editable.toString().trim());
                } else {
                    singleMultiSelectionAdapter.setSearchText(editable.toString().trim());
                    singleMultiSelectionAdapter.getFilter().filter("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        txtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear only notifies the caller. The dialog stays open and the adapter's
                // selection is not touched here.
                callBack.onClear();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected the press does nothing and the dialog stays open, so OK
                // cannot close it until something is selected.
                if (singleMultiSelectionAdapter.isAtLeastOneSelected()) {
                    callBack.onDone(singleMultiSelectionAdapter.getSelectedList());
                    dialog.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling either callBack method.
                dialog.dismiss();
            }
        });
    }

    /**
     * onDone receives the adapter's selected items. onClear comes from the clear text, which is
     * visible only when isClear was true.
     */
    public interface callBack {
        void onClear();

        void onDone(List<DataObject> dataObject);
    }
}
