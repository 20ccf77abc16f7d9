// Stand-in for MultiSpinnerSearch (com.androidbuts.multispinnerfilter), which no registry serves: a spinner
// that shows the names of the selected items (or its android:prompt text while none is selected); a tap opens
// a dialog listing the items with check boxes (optionally a search box and a select-all box), and closing it
// reports the items to the MultiSpinnerListener.
package com.androidbuts.multispinnerfilter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class MultiSpinnerSearch extends AppCompatSpinner implements DialogInterface.OnCancelListener {
    private final List<KeyPairBoolData> items = new ArrayList<>();
    private MultiSpinnerListener listener;
    private String hintText;
    private String emptyTitle = "";
    private String clearText = "Effacer";
    private boolean searchEnabled = true;
    private boolean showSelectAllButton = true;

    public MultiSpinnerSearch(Context context) {
        this(context, null);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hint is the layout's android:prompt text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.prompt});
        String prompt = a.getString(0);
        a.recycle();
        hintText = prompt == null ? "" : prompt;
        showText(hintText);
    }

    public void setSearchEnabled(boolean enabled) {
        this.searchEnabled = enabled;
    }

    /** Text shown in the dialog when there are no items. */
    public void setEmptyTitle(String title) {
        this.emptyTitle = title;
    }

    public void setShowSelectAllButton(boolean show) {
        this.showSelectAllButton = show;
    }

    /** Label of the dialog button that clears the selection. */
    public void setClearText(String text) {
        this.clearText = text;
    }

    public void setItems(List<KeyPairBoolData> newItems, MultiSpinnerListener listener) {
        this.items.clear();
        if (newItems != null) this.items.addAll(newItems);
        this.listener = listener;
        showText(selectionText());
    }

    private void showText(String text) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text});
        setAdapter(adapter);
    }

    private String selectionText() {
        StringBuilder names = new StringBuilder();
        for (KeyPairBoolData item : items) {
            if (!item.isSelected()) continue;
            if (names.length() > 0) names.append(", ");
            names.append(item.getName());
        }
        return names.length() == 0 ? hintText : names.toString();
    }

    @Override
    public boolean performClick() {
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, 0);

        List<KeyPairBoolData> shown = new ArrayList<>(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        Runnable refresh = () -> {
            adapter.clear();
            for (KeyPairBoolData item : shown) adapter.add(item.getName());
            for (int i = 0; i < shown.size(); i++) list.setItemChecked(i, shown.get(i).isSelected());
        };
        list.setOnItemClickListener((parent, view, position, id) -> shown.get(position).setSelected(list.isItemChecked(position)));

        if (searchEnabled) {
            EditText search = new EditText(context);
            search.setSingleLine(true);
            // The search hint is fixed here, while the library lets it be set with setSearchHint.
            search.setHint("Rechercher");
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String query = s.toString().toLowerCase();
                    shown.clear();
                    for (KeyPairBoolData item : items) {
                        if (item.getName() != null && item.getName().toLowerCase().contains(query)) shown.add(item);
                    }
                    refresh.run();
                }
            });
            box.addView(search);
        }
        if (showSelectAllButton && !items.isEmpty()) {
            CheckBox selectAll = new CheckBox(context);
            selectAll.setText("Tout sélectionner");
            selectAll.setOnCheckedChangeListener((button, checked) -> {
                for (KeyPairBoolData item : shown) item.setSelected(checked);
                refresh.run();
            });
            box.addView(selectAll);
        }
        if (items.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText(emptyTitle);
            empty.setPadding(0, pad, 0, pad);
            box.addView(empty);
        }
        box.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        refresh.run();

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(hintText)
                .setView(box)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.cancel())
                .setNegativeButton(clearText, (d, which) -> {
                    for (KeyPairBoolData item : items) item.setSelected(false);
                    d.cancel();
                })
                .setOnCancelListener(this)
                .create();
        dialog.show();
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        showText(selectionText());
        if (listener != null) listener.onItemsSelected(items);
    }
}
