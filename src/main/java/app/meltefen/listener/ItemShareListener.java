/*
 * Builds share text for the item shown in ItemDetailActivity and hands it to the system share
 * chooser. A generic invitation with a deep link made from sourceType and itemId is prepared
 * first. When sourceType is one of the listed spellings, that text is replaced by the on-screen
 * title, a French message for that kind of item and the same deep link. The activity's sourceType,
 * itemId and title view are read at click time, so they must be set before the button is used.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.meltefen.R;
import app.meltefen.activity.ItemDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemShareListener implements View.OnClickListener {
    public final ItemDetailActivity activity;

    public ItemShareListener(ItemDetailActivity itemDetailActivity) {
        this.activity = itemDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemDetailActivity itemDetailActivity = this.activity;
        int initialCounter = ItemDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(itemDetailActivity, "this$0");
        // The deep link always ends in sourceType, a hyphen and itemId, for example "Recipe-42";
        // string concatenation writes a null sourceType as the text null.
        String shareText = "Hi, I just invited you to use the NutriPal app!\nDownload the app now.\nhttps://nutripal.example/deeplink/" + itemDetailActivity.sourceType + "-" + itemDetailActivity.itemId;
        String sourceType = itemDetailActivity.sourceType;
        // Switching on a null String throws NullPointerException, so the null case skips the
        // switch and keeps the generic text.
        if (sourceType != null) {
            // Pick the share message for the item type; unknown types keep the generic invitation
            String message;
            // Matching is exact and case sensitive, and several spellings share a message:
            // "Recipe", "Recipes" and "Recettes" all choose the recipe text, while "recipe" falls
            // to default.
            switch (sourceType) {
                case "Recipe":
                case "Recipes":
                case "Recettes":
                    message = "\n\nN'h\u00e9sitez pas \u00e0 essayer cette d\u00e9licieuse recette de votre app\u2019 NutriPal ! \ud83d\ude0d\n\nOuvrez le lien sur votre appareil mobile. Enregistrez cette recette en tant que favori \u2665\ufe0f pour la retrouver plus facilement. \n\n\u27a1\ufe0f Retrouvez-la ici :";
                    break;
                case "Sports":
                case "Sport":
                case "Des sports":
                    message = "\n\nJ\u2019ai trouv\u00e9 cette vid\u00e9o de sport tr\u00e8s int\u00e9ressante et je pense qu\u2019elle vous plaira ! \ud83d\ude0d\nOuvrez le lien sur votre appareil mobile. Enregistrez la vid\u00e9o en tant que favori \u2665\ufe0f pour la retrouver plus facilement. Je compte sur vous pour r\u00e9ussir les circuits ! \n\n\u27a1\ufe0f Retrouvez la vid\u00e9o ici :\n";
                    break;
                case "Articles":
                    message = "\n\nJ\u2019ai trouv\u00e9 cet article tr\u00e8s int\u00e9ressant et je pense qu\u2019il vous plaira ! \ud83d\ude0d\n\nOuvrez le lien sur votre appareil mobile. Enregistrez cet article en tant que favori \u2665\ufe0f pour le retrouver plus facilement. \n\n\u27a1\ufe0f Retrouvez l\u2019article ici :\n";
                    break;
                case "Blogs":
                    message = "\n\nJ\u2019ai trouv\u00e9 cette vid\u00e9o tr\u00e8s int\u00e9ressante et je pense qu\u2019elle vous plaira ! \ud83d\ude0d\nOuvrez le lien sur votre appareil mobile. Enregistrez la vid\u00e9o en tant que favori \u2665\ufe0f pour la retrouver plus facilement. \n\n\u27a1\ufe0f Retrouvez la vid\u00e9o ici :\n";
                    break;
                default:
                    message = null;
                    break;
            }
            // For a known type, the text becomes the item title, then the message, then the deep
            // link, and the generic invitation is dropped. Example: title "Soup", a recipe
            // message, then a link ending in "Recipe-42".
            if (message != null) {
                StringBuilder builder = new StringBuilder();
                // The title is taken as displayed, with no separator added; the message that
                // follows begins with two line breaks.
                builder.append((Object) ((TextView) itemDetailActivity.findCachedView(R.id.textViewTitle)).getText());
                shareText = builder.append(message).append("https://nutripal.example/deeplink/").append(itemDetailActivity.sourceType).append('-').append(itemDetailActivity.itemId).toString();
            }
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        // ACTION_SEND with a text/plain type and EXTRA_TEXT lets any app that accepts plain text
        // receive the message.
        intent.setType("text/plain");
        // The chooser is given no title.
        itemDetailActivity.startActivity(Intent.createChooser(intent, null));
    }
}
