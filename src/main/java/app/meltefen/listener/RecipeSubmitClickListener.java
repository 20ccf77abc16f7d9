package app.meltefen.listener;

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

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Validates the add-recipe form and, when every check passes, posts it as one multipart addRecipe
 * call; otherwise a toast names the first failed check.
 */
public final class RecipeSubmitClickListener implements View.OnClickListener {

    public final AddRecipeActivity activity;

    public RecipeSubmitClickListener(AddRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String message;

        AddRecipeActivity context = this.activity;
        int i = AddRecipeActivity.ZERO;

        // Checks run in a fixed order: title, image, category, type, preparation steps,
        // ingredients. Only the first failure is reported.
        if (e.a.b.a.a_2.N((EditText) context.findCachedView(R.id.etTitle), "")) {
            message = context.getResources().getString(R.string.pleaseEnterTitle);
        } else if (!Intrinsics.areEqual(((TextView) context.findCachedView(R.id.txtRecipeImage1)).getText(), context.getResources().getString(R.string.noImageSelected))) {
            // Spinners still showing their prompt text count as nothing selected.
            if (!Intrinsics.areEqual(((MultiSpinnerSearch) context.findCachedView(R.id.spinnerCategory)).getSelectedItem(), context.getResources().getString(R.string.selectRecipeCategory))) {
                if (!Intrinsics.areEqual(((MultiSpinnerSearch) context.findCachedView(R.id.spinnerRecipe)).getSelectedItem(), context.getResources().getString(R.string.selectRecipeType))) {
                    if (!e.a.b.a.a_2.N(
                            (EditText) context.findCachedView(R.id.etPreperationStep), "")) {
                        ArrayList<AddIngredientActivity.RecipeIngredient> recipeIngredients = context.ingredientItems;

                        // An empty ingredient list stops the submit with the addIngredients
                        // message.
                        if (recipeIngredients.size() != 0) {
                            PreferenceStore preferenceStore = context.preferenceStore;
                            String userId;
                            // If getString returns null, String.valueOf sends the text "null" as
                            // the user id.
                            userId = String.valueOf(preferenceStore.getString("id"));
                            l.g0 title_en = e.a.b.a.a_2.K(
                                    (EditText) context.findCachedView(R.id.etTitle),
                                    l.x.b("text/plain")
                            );
                            l.g0 preparation_steps_en = e.a.b.a.a_2.K(
                                    (EditText) context.findCachedView(R.id.etPreperationStep),
                                    l.x.b("text/plain")
                            );
                            l.g0 preparation_time = l.g0.c(
                                    l.x.b("text/plain"),
                                    ((Spinner) context.findCachedView(R.id.spinnerPreperationTime)).getSelectedItem().toString()
                            );
                            // String.valueOf renders a two-item list as "[a, b]"; G is then
                            // applied with "[" and then "]", each paired with "".
                            l.g0 category_en = l.g0.c(
                                    l.x.b("text/plain"),
                                    e.m.a.e_2.G(e.m.a.e_2.G(
                                            String.valueOf(context.ingredientIds),
                                            "[", "", false, 4),
                                            "]", "", false, 4
                                    )
                            );
                            l.g0 recipe_type_en = l.g0.c(
                                    l.x.b("text/plain"),
                                    e.m.a.e_2.G(e.m.a.e_2.G(
                                            String.valueOf(context.ingredientNames),
                                            "[", "", false, 4),
                                            "]", "", false, 4
                                    )
                            );
                            // Calories always go as an empty text part.
                            l.g0 calories_en = l.g0.c(l.x.b("text/plain"), "");
                            l.g0 portion = l.g0.c(
                                    l.x.b("text/plain"),
                                    ((Spinner) context.findCachedView(R.id.spinnerPortion)).getSelectedItem().toString()
                            );
                            ArrayList description = new ArrayList();
                            if (j.p.e_2.a(
                                    ((EditText) context.findCachedView(R.id.etIngradiants)).getText().toString(),
                                    ",", false, 2
                            )) {
                                List parts = j.p.e_2.k(
                                        ((EditText) context.findCachedView(R.id.etIngradiants)).getText().toString(),
                                        new String[]{","}, false, 0, 6
                                );
                                int size = parts.size();
                                for (int index = 0; index < size; index++) {
                                    description.add(parts.get(index));
                                }
                            } else {
                                description.add(((EditText) context.findCachedView(R.id.etIngradiants)).getText().toString());
                            }

                            // The video part is always sent: a chosen file as a named file part,
                            // otherwise an empty text part with an empty filename, so the request
                            // keeps the same fields.
                            final l.y.b_2 video;
                            if (context.videoFile != null) {
                                l.x videoMediaType = l.x.a("multipart/form-data");
                                l.f0 videoBody = new l.f0(videoMediaType, context.videoFile);
                                File videoFile = context.videoFile;
                                String name = videoFile.getName();
                                video = l.y.b_2.b("video", name, videoBody);
                            } else {
                                l.g0 emptyBody = l.g0.c(l.x.b("text/plain"), "");
                                video = l.y.b_2.b("video", "", emptyBody);
                            }

                            l.x recipeImage = l.x.a("multipart/form-data");
                            File imageFile = context.recipeImageFile;

                            l.f0 requestFile = new l.f0(recipeImage, imageFile);
                            File namedImageFile = context.recipeImageFile;

                            // getName throws NullPointerException if recipeImageFile was never
                            // set.
                            String imageName = namedImageFile.getName();
                            final l.y.b_2 recipeBody = l.y.b_2.b("recipe_image", imageName, requestFile);

                            final ArrayList<l.y.b_2> recipeImages;

                            // uploadImages always carries at least one part: one file part per
                            // selected Uri, or a single empty text part when none were picked.
                            if (context.selectedImageUris.size() != 0) {
                                recipeImages = new ArrayList<>();

                                int imageCount = context.selectedImageUris.size();
                                for (int index = 0; index < imageCount; index++) {
                                    Uri uri = context.selectedImageUris.get(index);
                                    // new File throws NullPointerException if getPath returns null
                                    // for a Uri.
                                    File file = new File(UriPathResolver.getPath(context, uri));
                                    l.x fileMediaType = l.x.a("multipart/form-data");
                                    l.f0 fileBody = new l.f0(fileMediaType, file);
                                    l.y.b_2 imagePart = l.y.b_2.b(
                                            "uploadImages", file.getName(),
                                            fileBody);
                                    recipeImages.add(imagePart);
                                }
                            } else {
                                recipeImages = new ArrayList<>();
                                l.y.b_2 emptyImagePart = l.y.b_2.b(
                                        "uploadImages", "",
                                        l.g0.c(l.x.b("text/plain"), "")
                                );
                                recipeImages.add(emptyImagePart);
                            }
                            // The loading dialog is passed to AddRecipeSaveResponseCallback;
                            // nothing in this method dismisses it.
                            d.a.a.c_2.b_2 builder = new d.a.a.c_2.b_2(context);
                            builder.d = 100;
                            builder.b = -1;
                            builder.c = -12303292;
                            d.a.a.c_2 loadingDialog = e.a.b.a.a_2.S(
                                    builder, null,
                                    "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
                                    false
                            );
                            // Parts go in the order addRecipe declares them: user id, seven text
                            // fields, video, main image, then the extra images.
                            o.d_2<l.j0> call = ((ApiService) e.a.b.a.a_2.e(ApiService.class)).addRecipe(
                                    userId,
                                    title_en, preparation_steps_en, preparation_time, category_en, recipe_type_en, calories_en, portion,
                                    video,
                                    recipeBody,
                                    recipeImages
                            );
                            AddRecipeSaveResponseCallback callback = new AddRecipeSaveResponseCallback(loadingDialog, context);
                            call.t(new ApiResponseHandler(callback));
                            // Returning here skips the toast, which only validation failures
                            // reach.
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
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
