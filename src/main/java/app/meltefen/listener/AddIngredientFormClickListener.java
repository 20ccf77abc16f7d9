/*
 * Builds a new ingredient entry form in code each time it is clicked and appends it, followed by a
 * spacer view, to the activity's lytMain container. The form is a vertical card with a close icon,
 * a row holding an image picker and the name field, a row holding quantity and unit, and an Add
 * button. Before building, it hides btnCreateRecipe and clears the global ingredient image fields,
 * so the new form starts with no picked image. Afterwards it makes btnAddIngredient invisible, so
 * that icon takes no clicks while the form is shown. The child listeners are handed the views they
 * work on: the name and quantity fields, the image view, and the card, spacer and close icon.
 */
package app.meltefen.listener;

import android.text.InputType;
import android.view.Gravity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputFilter;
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
import app.meltefen.activity.AddIngredientActivity;
import app.meltefen.activity.AddIngredientActivity.IngredientUnitListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AddIngredientFormClickListener  implements android.view.View.OnClickListener {

    /**
     * Host screen. It supplies the views, resources, unit names and the thumbnailView slot that
     * this form fills.
     */
    public final AddIngredientActivity activity;

    @Override
    public final void onClick(View it) {

        ((Button)this.activity.findCachedView(R.id.btnCreateRecipe)).setVisibility(View.GONE);
        // The image fields are static and shared by the whole app, so a picture chosen for an
        // earlier form would otherwise carry over into this one.
        AppConstants.ingredientImagePath = "";
        AppConstants.ingredientImage = null;
        // Outer card for the whole form. Its reference is later passed to
        // IngredientRemoveListener.
        LinearLayout linear= new LinearLayout(this.activity);
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setBackgroundResource(R.drawable.bg_edit);
        linear.setPadding(20, 20, 20, 20);
        linear.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Horizontal row holding the image card on the left and the name column beside it.
        LinearLayout llName = new LinearLayout(this.activity);
        llName.setOrientation(LinearLayout.HORIZONTAL);
        llName.setBackgroundResource(R.drawable.bg_edit);
        llName.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        android.widget.LinearLayout.LayoutParams paramsRL1 = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsRL1.setMargins(6, 20, 10, 6);
        llName.setLayoutParams((android.view.ViewGroup.LayoutParams)paramsRL1);
        CardView crdImage = new CardView(this.activity, null);
        crdImage.setElevation(0.0F);
        crdImage.setBackgroundResource(R.drawable.corner_rectangle_gray_bg_with_darkgray_stroke);
        // getDimension returns pixels as a float. The cast truncates them to whole pixels, so the
        // card is a _50sdp square.
        crdImage.setLayoutParams((android.view.ViewGroup.LayoutParams)(new android.widget.LinearLayout.LayoutParams((int)this.activity.getResources().getDimension(R.dimen._50sdp), (int)this.activity.getResources().getDimension(R.dimen._50sdp))));
        ImageView ivProfile = new ImageView(this.activity);
        ivProfile.setImageResource(R.drawable.upload_arrow);
        ivProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivProfile.setPadding(60, 60, 60, 60);
        ivProfile.setLayoutParams((android.view.ViewGroup.LayoutParams)(new android.widget.LinearLayout.LayoutParams((int)this.activity.getResources().getDimension(R.dimen._50sdp), (int)this.activity.getResources().getDimension(R.dimen._50sdp))));
        // CameraPermissionClickListener2 is given this ImageView as well as the activity, so it
        // knows which view belongs to this form.
        ivProfile.setOnClickListener(new CameraPermissionClickListener2(this.activity, ivProfile));
        crdImage.addView((View)ivProfile);
        // Vertical column holding the name label above the name input. The 20px left margin
        // separates it from the image card.
        LinearLayout llingName = new LinearLayout(this.activity);
        android.widget.LinearLayout.LayoutParams paramsName = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        llingName.setOrientation(LinearLayout.VERTICAL);
        paramsName.setMargins(20, 0, 0, 0);
        llingName.setLayoutParams(paramsName);
        TextView tvName = new TextView(this.activity);
        tvName.setTextColor(ContextCompat.getColor(this.activity, R.color.darkGray));
        tvName.setText((CharSequence)this.activity.getResources().getString(R.string.ingredientName));
        tvName.setTextSize(this.activity.getResources().getDimension(R.dimen._3sdp));
        tvName.setVisibility(View.VISIBLE);
        android.widget.LinearLayout.LayoutParams paramsNameLabel = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsNameLabel.setMargins(26, 16, 0, 0);
        tvName.setLayoutParams(paramsNameLabel);
        EditText edtName = new EditText(this.activity);
        edtName.setGravity(Gravity.LEFT);
        edtName.setMaxLines(1);
        edtName.setHint((CharSequence)"comme le gingembre, l'ail...");
        // Caps the name at 30 characters. Any longer text, typed or pasted, is cut off by the
        // filter.
        edtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        llingName.setBackgroundResource(R.drawable.corner_rectangle_white_bg_with_darkgray_stroke);

        android.widget.LinearLayout.LayoutParams paramsNameInput = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        edtName.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.white));
        paramsNameInput.setMargins(26, 0, 0, 0);
        // This call replaces the setMaxLines(1) made above, so the name field allows two lines.
        edtName.setMaxLines(2);
        edtName.setLayoutParams(paramsNameInput);
        edtName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);


        llingName.addView((View)tvName);
        llingName.addView((View)edtName);
        // Horizontal row for quantity and unit. Both columns use the same width and weight 1, so
        // they split the row equally.
        LinearLayout llLevel = new LinearLayout(this.activity);
        android.widget.LinearLayout.LayoutParams paramsLevel = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        llLevel.setOrientation(LinearLayout.HORIZONTAL);
        paramsLevel.setMargins(10, 20, 10, 0);
        llLevel.setLayoutParams(paramsLevel);
        LinearLayout llQuantity = new LinearLayout(this.activity);
        android.widget.LinearLayout.LayoutParams paramsQuantity = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        llQuantity.setOrientation(LinearLayout.VERTICAL);
        paramsQuantity.setMargins(0, 0, 10, 0);
        paramsQuantity.weight = 1.0F;
        llQuantity.setLayoutParams(paramsQuantity);
        TextView tvQuantity = new TextView(this.activity);
        tvQuantity.setTextColor(ContextCompat.getColor(this.activity, R.color.darkGray));
        tvQuantity.setText((CharSequence)this.activity.getResources().getString(R.string.quantity));
        tvQuantity.setTextSize(this.activity.getResources().getDimension(R.dimen._3sdp));
        tvQuantity.setVisibility(View.VISIBLE);
        android.widget.LinearLayout.LayoutParams paramsQuantityLabel = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsQuantityLabel.setMargins(26, 16, 0, 0);
        tvQuantity.setLayoutParams(paramsQuantityLabel);
        EditText edtQuantity = new EditText(this.activity);
        edtQuantity.setGravity(Gravity.LEFT);
        edtQuantity.setMaxLines(2);
        // Caps quantity at 4 characters, and a sign or decimal point counts toward that limit. For
        // example, "12.5" or "-0.5" fills the field.
        edtQuantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        edtQuantity.setHint((CharSequence)"5");
        // Number keyboard that also accepts a leading minus and a decimal point.
        edtQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        llQuantity.setBackgroundResource(R.drawable.corner_rectangle_white_bg_with_darkgray_stroke);

        android.widget.LinearLayout.LayoutParams paramsQuantityInput = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        edtQuantity.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.white));
        paramsQuantityInput.setMargins(26, 0, 0, 0);
        edtQuantity.setLayoutParams(paramsQuantityInput);
        llQuantity.addView((View)tvQuantity);
        llQuantity.addView((View)edtQuantity);


        LinearLayout llUnit = new LinearLayout(this.activity);
        android.widget.LinearLayout.LayoutParams paramsUnit = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        llUnit.setOrientation(LinearLayout.VERTICAL);
        paramsUnit.setMargins(10, 0, 0, 0);
        paramsUnit.weight = 1.0F;
        llUnit.setLayoutParams(paramsUnit);
        TextView tvUnit = new TextView(this.activity);
        tvUnit.setTextColor(ContextCompat.getColor(this.activity, R.color.darkGray));
        tvUnit.setText((CharSequence)this.activity.getResources().getString(R.string.unit));
        tvUnit.setTextSize(this.activity.getResources().getDimension(R.dimen._3sdp));
        tvUnit.setVisibility(View.VISIBLE);
        android.widget.LinearLayout.LayoutParams paramsUnitLabel = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsUnitLabel.setMargins(26, 16, 0, 0);
        tvUnit.setLayoutParams(paramsUnitLabel);
        Spinner spinner_unit = new Spinner(this.activity);
        spinner_unit.setGravity(Gravity.LEFT);
        spinner_unit.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_ATOP);


        LayoutInflater mInflater = LayoutInflater.from(this.activity);
        // The list must be ready before the form opens. checkNotNull throws NullPointerException
        // if unitNames is still null.
        ArrayList<String> unitNames = this.activity.unitNames;
        Intrinsics.checkNotNull(unitNames);
        UnitAdapter unitsAdapter = new UnitAdapter(this.activity, unitNames, mInflater);
        spinner_unit.setAdapter(unitsAdapter);
        // IngredientUnitListener gets only the activity, so the unit picked here is reported to
        // the activity, not kept in this form.
        spinner_unit.setOnItemSelectedListener(new IngredientUnitListener(this.activity));
        llUnit.setBackgroundResource(R.drawable.corner_rectangle_white_bg_with_darkgray_stroke);
        // The spinner height is fixed at _40sdp, while the label above it wraps its content.
        android.widget.LinearLayout.LayoutParams paramsSpinner = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int)this.activity.getResources().getDimension(R.dimen._40sdp));
        spinner_unit.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.black));
        paramsSpinner.setMargins(10, 0, 0, 0);
        spinner_unit.setLayoutParams(paramsSpinner);
        llUnit.addView((View)tvUnit);
        llUnit.addView((View)spinner_unit);
        llLevel.addView((View)llQuantity);
        llLevel.addView((View)llUnit);

        Button rlBTN = new Button(this.activity);
        rlBTN.setBackgroundResource(R.drawable.btn);
        rlBTN.setText((CharSequence)this.activity.getResources().getString(R.string.add));
        // Clearing the transformation method shows the Add label exactly as written in the
        // resource, instead of the button's default capitalised form.
        rlBTN.setTransformationMethod(null);
        rlBTN.setTextColor(Color.WHITE);
        rlBTN.setElevation(8.0F);
        rlBTN.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams paramsB = new LinearLayout.LayoutParams(
                (int)this.activity.getResources().getDimension(R.dimen._90sdp),
                (int)this.activity.getResources().getDimension(R.dimen._35sdp));
        paramsB.setMargins(0, 20, 10, 10);
        paramsB.gravity = Gravity.RIGHT;
        rlBTN.setLayoutParams(paramsB);
        // AddIngredientClickListener2 gets this form's name and quantity fields, so tapping Add
        // reads the values from this card.
        rlBTN.setOnClickListener(
       new AddIngredientClickListener2(edtName, this.activity, edtQuantity));

        llName.addView((View)crdImage);
        llName.addView((View)llingName);

        // Blank _60sdp by _16sdp view placed after the card in lytMain. It is handed to the remove
        // listener together with the card.
        View spacer = new View(this.activity);
        spacer.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                (int)this.activity.getResources().getDimension(R.dimen._60sdp),
                (int)this.activity.getResources().getDimension(R.dimen._16sdp)));

        ImageView closeBtn2 = new ImageView(this.activity);
        // The activity keeps this close icon in thumbnailView.
        this.activity.thumbnailView =  closeBtn2;
        closeBtn2.setImageResource(R.drawable.crop__ic_cancel);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
        (int)this.activity.getResources().getDimension(R.dimen._24sdp),
                (int)this.activity.getResources().getDimension(R.dimen._24sdp));
        closeBtn2.setElevation(16.0f);
        params.gravity = Gravity.RIGHT;
        // The negative top and right margins push the icon 6px past the card's padded edge into
        // the top-right corner. The elevation of 16 draws it above the card's other children.
        params.setMargins(0, -6, -6, 0);
        closeBtn2.setLayoutParams(params);
        // IngredientRemoveListener receives the card, the spacer and the icon, which are the views
        // this click adds to the screen.
        closeBtn2.setOnClickListener(new IngredientRemoveListener(this.activity, linear, spacer, closeBtn2));

        // Children go in top-to-bottom order: close icon, image and name row, quantity and unit
        // row, then the Add button.
        linear.addView((View)closeBtn2);
        linear.addView((View)llName);
        linear.addView((View)llLevel);
        linear.addView((View)rlBTN);

        ((LinearLayoutCompat)this.activity.findCachedView(R.id.lytMain)).addView((View)linear);

        ((LinearLayoutCompat)this.activity.findCachedView(R.id.lytMain)).addView(spacer);
        ((AppCompatImageView)this.activity.findCachedView(R.id.btnAddIngredient)).setVisibility(View.INVISIBLE);
    }

    public AddIngredientFormClickListener(AddIngredientActivity activity) {
        super();
        this.activity = activity;
    }


}
