/*
 * Validates the add-recipe form and, when it passes, uploads it as a multipart request. The checks
 * run in a fixed order: title, image label, category spinner, recipe type spinner, preparation
 * steps, then the ingredient list. Only the first failure is reported, as a short toast. A passing
 * form becomes text parts, a video part, the main recipe image part and a list of extra image
 * parts. These are sent with addRecipe, and a newly built progress dialog goes, with the activity,
 * to AddRecipeSaveResponseCallback.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.common.PreferenceStore;
import app.common.UriPathResolver;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.AddIngredientActivity;
import app.meltefen.activity.AddRecipeActivity;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;

import j.k.b.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RecipeSubmitClickListener implements View.OnClickListener {

    public final AddRecipeActivity activity;

    public RecipeSubmitClickListener(AddRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Holds the toast text of the first failed check. Each failing branch sets it and falls
        // through to the single Toast at the end.
        String message;

        AddRecipeActivity context = this.activity;
        int i = AddRecipeActivity.ZERO;

        // An empty title is tested first, so it wins over every other problem: a form missing both
        // its title and its image reports only pleaseEnterTitle.
        if (app.common.AppUtils.isTextEqual((EditText) context.findCachedView(R.id.etTitle), "")) {
            message = context.getResources().getString(R.string.pleaseEnterTitle);
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(((TextView) context.findCachedView(R.id.txtRecipeImage1)).getText(), context.getResources().getString(R.string.noImageSelected))) {
            // Each spinner's selected item is compared with its placeholder string; a match stops
            // the form with selectRecipeCategory or selectRecipeType.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(((MultiSpinnerSearch) context.findCachedView(R.id.spinnerCategory)).getSelectedItem(), context.getResources().getString(R.string.selectRecipeCategory))) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(((MultiSpinnerSearch) context.findCachedView(R.id.spinnerRecipe)).getSelectedItem(), context.getResources().getString(R.string.selectRecipeType))) {
                    if (!app.common.AppUtils.isTextEqual(
                            (EditText) context.findCachedView(R.id.etPreperationStep), "")) {
                        // The list is read from the activity, so this check sees whatever
                        // ingredients were added there earlier.
                        ArrayList<AddIngredientActivity.RecipeIngredient> recipeIngredients = context.ingredientItems;

                        // At least one ingredient entry is required; an empty list ends with the
                        // addIngredients message instead of a request.
                        if (recipeIngredients.size() != 0) {
                            PreferenceStore preferenceStore = context.appHelper;
                            String userId;
                            // String.valueOf turns a missing stored id into the text "null", which
                            // is still sent as the user id.
                            userId = String.valueOf(preferenceStore.getString("id"));
                            okhttp3.RequestBody title_en = app.common.AppUtils.textBody(
                                    (EditText) context.findCachedView(R.id.etTitle),
                                    okhttp3.MediaType.parse("text/plain")
                            );
                            okhttp3.RequestBody preparation_steps_en = app.common.AppUtils.textBody(
                                    (EditText) context.findCachedView(R.id.etPreperationStep),
                                    okhttp3.MediaType.parse("text/plain")
                            );
                            // Preparation time is sent as the selected spinner item's toString
                            // text.
                            okhttp3.RequestBody preparation_time = okhttp3.RequestBody.create(
                                    okhttp3.MediaType.parse("text/plain"),
                                    ((Spinner) context.findCachedView(R.id.spinnerPreperationTime)).getSelectedItem().toString()
                            );
                            // category_en carries ingredientIds printed with String.valueOf, with
                            // every "[" and "]" removed. A list holding 3 and 7 prints as "[3, 7]"
                            // and is sent as "3, 7".
                            okhttp3.RequestBody category_en = okhttp3.RequestBody.create(
                                    okhttp3.MediaType.parse("text/plain"),
                                    kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(
                                            String.valueOf(context.ingredientIds),
                                            "[", "", false),
                                            "]", "", false
                                    )
                            );
                            // recipe_type_en is built the same way from ingredientNames, so
                            // ["Salt", "Egg"] is sent as "Salt, Egg"; brackets inside a name are
                            // removed too.
                            okhttp3.RequestBody recipe_type_en = okhttp3.RequestBody.create(
                                    okhttp3.MediaType.parse("text/plain"),
                                    kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(
                                            String.valueOf(context.ingredientNames),
                                            "[", "", false),
                                            "]", "", false
                                    )
                            );
                            // Calories are always sent as an empty text part.
                            okhttp3.RequestBody calories_en = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "");
                            // Portion follows the same rule as preparation time and takes the
                            // selected item's toString.
                            okhttp3.RequestBody portion = okhttp3.RequestBody.create(
                                    okhttp3.MediaType.parse("text/plain"),
                                    ((Spinner) context.findCachedView(R.id.spinnerPortion)).getSelectedItem().toString()
                            );
                            ArrayList description = new ArrayList();
                            if (kotlin.text.StringsKt.contains(
                                    ((EditText) context.findCachedView(R.id.etIngradiants)).getText().toString(),
                                    ",", false
                            )) {
                                List parts = kotlin.text.StringsKt.split(
                                        ((EditText) context.findCachedView(R.id.etIngradiants)).getText().toString(),
                                        new String[]{","}, false, 0
                                );
                                int size = parts.size();
                                for (int index = 0; index < size; index++) {
                                    description.add(parts.get(index));
                                }
                            } else {
                                description.add(((EditText) context.findCachedView(R.id.etIngradiants)).getText().toString());
                            }

                            final okhttp3.MultipartBody.Part video;
                            // Without a video, an empty part named "video" with an empty filename
                            // is still added, so the request always has a video field.
                            if (context.videoFile != null) {
                                // The video body is read from videoFile, and the file's own name
                                // becomes the part's filename.
                                okhttp3.MediaType videoMediaType = okhttp3.MediaType.get("multipart/form-data");
                                okhttp3.RequestBody videoBody = okhttp3.RequestBody.create(videoMediaType, context.videoFile);
                                File videoFile = context.videoFile;
                                String name = videoFile.getName();
                                video = okhttp3.MultipartBody.Part.createFormData("video", name, videoBody);
                            } else {
                                okhttp3.RequestBody emptyBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "");
                                video = okhttp3.MultipartBody.Part.createFormData("video", "", emptyBody);
                            }

                            okhttp3.MediaType recipeImage = okhttp3.MediaType.get("multipart/form-data");
                            File imageFile = context.recipeImageFile;

                            // recipeImageFile is used without a null check, so it must already be
                            // set once the image label check above has passed.
                            okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(recipeImage, imageFile);
                            File namedImageFile = context.recipeImageFile;

                            String imageName = namedImageFile.getName();
                            // The main image goes under "recipe_image", with the file's name as
                            // the filename.
                            final okhttp3.MultipartBody.Part recipeBody = okhttp3.MultipartBody.Part.createFormData("recipe_image", imageName, requestFile);

                            final ArrayList<okhttp3.MultipartBody.Part> recipeImages;

                            // Each selected URI becomes its own "uploadImages" part, so two
                            // selections give two parts. With no selection, a single empty
                            // placeholder part keeps the field present in the request.
                            if (context.selectedImageUris.size() != 0) {
                                recipeImages = new ArrayList<>();

                                int imageCount = context.selectedImageUris.size();
                                for (int index = 0; index < imageCount; index++) {
                                    Uri uri = context.selectedImageUris.get(index);
                                    // The File is built from the path that UriPathResolver returns
                                    // for this URI.
                                    File file = new File(UriPathResolver.getPath(context, uri));
                                    okhttp3.MediaType fileMediaType = okhttp3.MediaType.get("multipart/form-data");
                                    okhttp3.RequestBody fileBody = okhttp3.RequestBody.create(fileMediaType, file);
                                    okhttp3.MultipartBody.Part imagePart = okhttp3.MultipartBody.Part.createFormData(
                                            "uploadImages", file.getName(),
                                            fileBody);
                                    recipeImages.add(imagePart);
                                }
                            } else {
                                recipeImages = new ArrayList<>();
                                okhttp3.MultipartBody.Part emptyImagePart = okhttp3.MultipartBody.Part.createFormData(
                                        "uploadImages", "",
                                        okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "")
                                );
                                recipeImages.add(emptyImagePart);
                            }
                            // Built only after every check has passed, then handed to the response
                            // callback together with the activity.
                            cc.cloudist.acplibrary.ACProgressFlower.Builder builder = new cc.cloudist.acplibrary.ACProgressFlower.Builder(context);
                            builder.direction(100);
                            builder.themeColor(Color.WHITE);
                            builder.fadeColor(Color.DKGRAY);
                            cc.cloudist.acplibrary.ACProgressFlower loadingDialog = app.common.AppUtils.buildDialog(
                                    builder, null,
                                    "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
                                    false
                            );
                            // The argument order must match ApiService.addRecipe: user id, the
                            // seven text parts, video, main image, then the list of extra images.
                            retrofit2.Call<okhttp3.ResponseBody> call = app.common.AppUtils.createService(ApiService.class).addRecipe(
                                    userId,
                                    title_en, preparation_steps_en, preparation_time, category_en, recipe_type_en, calories_en, portion,
                                    video,
                                    recipeBody,
                                    recipeImages
                            );
                            AddRecipeSaveResponseCallback callback = new AddRecipeSaveResponseCallback(loadingDialog, context);
                            // enqueue hands the request to Retrofit and returns at once; the
                            // return then skips the validation toast.
                            call.enqueue(new ApiResponseHandler(callback));
                            return;
                        }
                        message = context.getResources().getString(R.string.addIngredients);
                    } else {
                        message = context.getResources().getString(R.string.enterPreparationStep);
                    }
                } else {
                    message = context.getResources().getString(R.string.selectRecipeType);
                }
            } else {
                message = context.getResources().getString(R.string.selectRecipeCategory);
            }
        } else {
            message = context.getResources().getString(R.string.selectRecipeImage);
        }
        // Reached only through a failed check, with message holding that check's text.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
