/*
 * Handles a tap on the add-ingredient control in AddRecipeActivity. It builds one ingredient-entry
 * card in code and appends it, followed by a spacer view, to the activity's lytMain list. From top
 * to bottom the card stacks a remove icon, a row with an image picker and a name field, a row with
 * quantity and unit fields, and an add button. Each card's listeners receive that card's own
 * views, so several cards can exist at once and act independently. Before building, it clears the
 * shared unit selection in AppConstants; afterwards it hides the add-ingredient control.
 */
package app.meltefen.listener;

import android.text.InputType;
import android.graphics.Color;
import app.common.AppUtils;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.adapter.UnitAdapter;
import app.common.AppConstants;
import app.meltefen.R;
import app.meltefen.activity.AddRecipeActivity;
import app.meltefen.activity.AddRecipeActivity.RecipeUnitListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

// Builds a new ingredient input row and appends it to the main layout
public final class AddIngredientRowClickListener implements View.OnClickListener {
    /**
     * Supplies the context, resources, unit names and the lytMain and btnAddIngredient views for
     * every card built here.
     */
    public final AddRecipeActivity activity;

    public AddIngredientRowClickListener(AddRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddRecipeActivity addRecipeActivity = activity;
        Intrinsics.checkNotNullParameter(addRecipeActivity, "this$0");
        // Resets the shared unit choice to empty with no id, so a unit picked for an earlier card
        // does not carry over into this new one.
        String selectedUnit = "";
        Intrinsics.checkNotNullParameter(selectedUnit, "<set-?>");
        AppConstants.selectedUnit = selectedUnit;
        AppConstants.selectedUnitId = null;

        // Outer card. It is vertical, so children added later stack top to bottom, and it has 20
        // px of padding on each side.
        LinearLayout lytRow = new LinearLayout(addRecipeActivity);
        lytRow.setOrientation(LinearLayout.VERTICAL);
        lytRow.setBackgroundResource(R.drawable.bg_edit);
        lytRow.setPadding(20, 20, 20, 20);
        lytRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Top row: the image frame and the name box sit side by side, centred vertically.
        LinearLayout lytTop = new LinearLayout(addRecipeActivity);
        lytTop.setOrientation(LinearLayout.HORIZONTAL);
        lytTop.setBackgroundResource(R.drawable.bg_edit);
        lytTop.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // Full width and content height. The margins are raw pixels (left 6, top 20, right 10,
        // bottom 6) and are not scaled for density.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(6, 20, 10, 6);
        lytTop.setLayoutParams(layoutParams1);

        // Square 50sdp frame for the ingredient picture. An elevation of 0 removes the card's
        // shadow.
        CardView lytImg = new CardView(addRecipeActivity, null);
        lytImg.setElevation(0.0f);
        lytImg.setBackgroundResource(R.drawable.corner_rectangle_gray_bg_with_darkgray_stroke);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                (int) activity.getResources().getDimension(R.dimen._50sdp),
                (int) activity.getResources().getDimension(R.dimen._50sdp));
        lytImg.setLayoutParams(layoutParams2);

        ImageView imgAddSelect = new ImageView(addRecipeActivity);
        imgAddSelect.setImageResource(R.drawable.upload_arrow);
        imgAddSelect.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 60 px padding on every side shrinks the drawn arrow inside the 50sdp square. For
        // example, if the square is 150 px wide, the arrow gets only the central 150 - 120 = 30
        // px.
        imgAddSelect.setPadding(60, 60, 60, 60);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                (int) activity.getResources().getDimension(R.dimen._50sdp),
                (int) activity.getResources().getDimension(R.dimen._50sdp));
        imgAddSelect.setLayoutParams(layoutParams3);

        // The chooser listener receives this card's ImageView, so the choice is tied to this card
        // rather than to a shared view.
        imgAddSelect.setOnClickListener(new ImageChooserClickListener(addRecipeActivity, imgAddSelect));
        lytImg.addView(imgAddSelect);

        LinearLayout lytName = new LinearLayout(addRecipeActivity);
        // The values -1 and -2 are the platform constants MATCH_PARENT and WRAP_CONTENT. The
        // margin then adds 20 px between the image frame and the name box.
        LinearLayout.LayoutParams layoutParams4 = AppUtils.layoutParams(
                -1, -2, lytName, 1);
        layoutParams4.setMargins(20, 0, 0, 0);
        lytName.setLayoutParams(layoutParams4);

        TextView txtName = new TextView(addRecipeActivity);
        txtName.setTextColor(ContextCompat.getColor(addRecipeActivity, R.color.darkGray));
        txtName.setText(addRecipeActivity.getResources().getString(R.string.ingredientName));
        // getDimension returns pixels, and setTextSize reads its argument as sp. So the label size
        // in sp equals the pixel value of _3sdp; the quantity and unit labels work the same way.
        txtName.setTextSize(addRecipeActivity.getResources().getDimension(R.dimen._3sdp));
        txtName.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(26, 16, 0, 0);
        txtName.setLayoutParams(layoutParams5);

        EditText edtName = new EditText(addRecipeActivity);
        edtName.setGravity(Gravity.LEFT);
        edtName.setMaxLines(2);
        edtName.setHint("comme le gingembre, l'ail...");
        lytName.setBackgroundResource(R.drawable.corner_rectangle_white_bg_with_darkgray_stroke);
        // Multi-line input with each word capitalised. With setMaxLines(2), the field grows to at
        // most two visible lines.
        edtName.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Tints the EditText's own background, including its default underline, white.
        edtName.setBackgroundTintList(ContextCompat.getColorStateList(addRecipeActivity, R.color.white));
        layoutParams6.setMargins(26, 0, 0, 0);
        edtName.setLayoutParams(layoutParams6);

        lytName.addView(txtName);
        lytName.addView(edtName);

        LinearLayout lytBottom = new LinearLayout(addRecipeActivity);
        LinearLayout.LayoutParams layoutParams7 = AppUtils.layoutParams(
                -1, -2, lytBottom, 0);
        layoutParams7.setMargins(10, 20, 10, 0);
        lytBottom.setLayoutParams(layoutParams7);

        LinearLayout lytQuantity = new LinearLayout(addRecipeActivity);
        LinearLayout.LayoutParams layoutParams8 = AppUtils.layoutParams(
                -1, -2, lytQuantity, 1);
        layoutParams8.setMargins(0, 0, 10, 0);
        // The quantity and unit boxes both carry weight 1, so they split the bottom row's width
        // equally.
        layoutParams8.weight = 1.0f;
        lytQuantity.setLayoutParams(layoutParams8);

        TextView txtQuantity = new TextView(addRecipeActivity);
        txtQuantity.setTextColor(ContextCompat.getColor(addRecipeActivity, R.color.darkGray));
        txtQuantity.setText(addRecipeActivity.getResources().getString(R.string.quantity));
        txtQuantity.setTextSize(addRecipeActivity.getResources().getDimension(R.dimen._3sdp));
        txtQuantity.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams9.setMargins(26, 16, 0, 0);
        txtQuantity.setLayoutParams(layoutParams9);

        EditText edtQuantity = new EditText(addRecipeActivity);
        edtQuantity.setGravity(Gravity.LEFT);
        edtQuantity.setMaxLines(2);
        // Combined with the number input type below (signed, decimal), at most four characters
        // fit, for example "12.5".
        edtQuantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        edtQuantity.setHint("5");
        // The signed and decimal flags let the keyboard accept a leading minus sign and a decimal
        // point. For example, "-1.5" is accepted and still fits the four-character limit.
        edtQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lytQuantity.setBackgroundResource(R.drawable.corner_rectangle_white_bg_with_darkgray_stroke);
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        edtQuantity.setBackgroundTintList(ContextCompat.getColorStateList(addRecipeActivity, R.color.white));
        layoutParams10.setMargins(26, 0, 0, 0);
        edtQuantity.setLayoutParams(layoutParams10);

        lytQuantity.addView(txtQuantity);
        lytQuantity.addView(edtQuantity);

        LinearLayout lytUnit = new LinearLayout(addRecipeActivity);
        LinearLayout.LayoutParams layoutParams11 = AppUtils.layoutParams(
                -1, -1, lytUnit, 1);
        layoutParams11.setMargins(10, 0, 0, 0);
        layoutParams11.weight = 1.0f;
        lytUnit.setLayoutParams(layoutParams11);
        lytUnit.setBackgroundResource(R.drawable.corner_rectangle_white_bg_with_darkgray_stroke);

        TextView txtUnit = new TextView(addRecipeActivity);
        txtUnit.setTextColor(ContextCompat.getColor(addRecipeActivity, R.color.darkGray));
        txtUnit.setText(addRecipeActivity.getResources().getString(R.string.unit));
        txtUnit.setTextSize(addRecipeActivity.getResources().getDimension(R.dimen._3sdp));
        txtUnit.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams12.setMargins(26, 16, 0, 0);
        txtUnit.setLayoutParams(layoutParams12);

        Spinner spnUnit = new Spinner(addRecipeActivity);
        spnUnit.setGravity(Gravity.LEFT);
        // SRC_ATOP keeps the shape of the spinner's background drawable and paints it black.
        spnUnit.getBackground().setColorFilter(ContextCompat.getColor(addRecipeActivity, R.color.black), PorterDuff.Mode.SRC_ATOP);
        LayoutInflater mInflater = LayoutInflater.from(addRecipeActivity);
        ArrayList<String> arrayList2 = addRecipeActivity.unitNames;
        // unitNames must be filled before the first tap. checkNotNull throws a
        // NullPointerException when it is null, and that happens before anything is added to the
        // screen.
        Intrinsics.checkNotNull(arrayList2);
        UnitAdapter unitAdapter = new UnitAdapter(addRecipeActivity, arrayList2, mInflater);
        spnUnit.setAdapter(unitAdapter);
        // Each card's spinner gets its own RecipeUnitListener, all bound to the same activity.
        spnUnit.setOnItemSelectedListener(new RecipeUnitListener(addRecipeActivity));
        LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(
                -1, (int) activity.getResources().getDimension(R.dimen._40sdp));
        spnUnit.setBackgroundTintList(ContextCompat.getColorStateList(addRecipeActivity, R.color.black));
        layoutParams13.setMargins(10, 0, 0, 0);
        spnUnit.setLayoutParams(layoutParams13);

        lytUnit.addView(txtUnit);
        lytUnit.addView(spnUnit);

        lytBottom.addView(lytQuantity);
        lytBottom.addView(lytUnit);

        Button btnAdd = new Button(addRecipeActivity);
        btnAdd.setBackgroundResource(R.drawable.btn);
        btnAdd.setText(addRecipeActivity.getResources().getString(R.string.add));
        // Clearing the transformation method turns off the theme's all-caps button style, so the
        // label keeps the letter case of its string resource.
        btnAdd.setTransformationMethod(null);
        btnAdd.setTextColor(Color.WHITE);
        btnAdd.setElevation(8.0f);
        btnAdd.setGravity(Gravity.CENTER);

        // Fixed button size of 90sdp by 35sdp, with pixel margins.
        LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen._90sdp), (int) activity.getResources().getDimension(R.dimen._35sdp));
        layoutParams14.setMargins(0, 20, 10, 10);
        // Aligns the button to the row's right edge.
        layoutParams14.gravity = Gravity.RIGHT;
        btnAdd.setLayoutParams(layoutParams14);
        // The add listener receives this card's own name and quantity fields rather than any
        // shared view.
        btnAdd.setOnClickListener(new AddIngredientClickListener(edtName, addRecipeActivity, edtQuantity));

        lytTop.addView(lytImg);
        lytTop.addView(lytName);

        View v = new View(addRecipeActivity);
        // Empty 60sdp by 16sdp spacer that goes into lytMain after the card. It is also passed to
        // the remove listener together with the card and the cancel icon.
        LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams((int) (activity.getResources().getDimension(R.dimen._60sdp)), (int) (activity.getResources().getDimension(R.dimen._16sdp)));
        v.setLayoutParams(layoutParams15);
        ImageView icv = new ImageView(addRecipeActivity);
        // The activity's secondImageView is overwritten on every tap, so afterwards it refers to
        // the newest card's cancel icon.
        addRecipeActivity.secondImageView = icv;
        icv.setImageResource(R.drawable.crop__ic_cancel);
        LinearLayout.LayoutParams layoutParams16 = new LinearLayout.LayoutParams((int) (activity.getResources().getDimension(R.dimen._24sdp)), (int) (activity.getResources().getDimension(R.dimen._24sdp)));
        icv.setElevation(16.0f);
        layoutParams16.gravity = Gravity.RIGHT;
        // The negative top margin pulls the icon 6 px up into the card's padding, and right
        // gravity places it at the card's right edge.
        layoutParams16.setMargins(0, -6, 6, 0);
        icv.setLayoutParams(layoutParams16);
        icv.setOnClickListener(new RemoveIngredientClickListener(addRecipeActivity, lytRow, v, icv));
        // The order of these adds fixes the vertical order: cancel icon, top row, bottom row, add
        // button.
        lytRow.addView(icv);
        lytRow.addView(lytTop);
        lytRow.addView(lytBottom);
        // Once the card is complete, it is appended to lytMain, followed by the spacer.
        // btnAddIngredient then becomes INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        lytRow.addView(btnAdd);
        ((LinearLayoutCompat) addRecipeActivity.findCachedView(R.id.lytMain)).addView(lytRow);
        ((LinearLayoutCompat) addRecipeActivity.findCachedView(R.id.lytMain)).addView(v);
        ((AppCompatImageView) addRecipeActivity.findCachedView(R.id.btnAddIngredient)).setVisibility(View.INVISIBLE);
    }
}
