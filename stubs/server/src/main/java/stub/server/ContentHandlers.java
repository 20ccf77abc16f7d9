// Part of the replacement server that stands in for the app's backend: recipes, articles, blogs, sports, favourites, shopping list.
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Content lists and details, categories, favourites, bookmarks, the shopping list, ingredients and user recipes. */
final class ContentHandlers {
    private ContentHandlers() {}

    /** Items per page when a single kind is listed; the "All" overview shows fewer per kind. */
    static final int PAGE = 10, OVERVIEW = 4;

    static void register(Http http, Store st) {
        http.on("GET", "get-recipes-article-blogs-sports/{id}/{language}", r ->
                sections(st, r.s("id"), r.s("type"), r.id("count"), false));

        http.on("GET", "get-favorite-recipes-articles-sports/{id}/{language}", r ->
                sections(st, r.s("id"), r.s("type"), r.id("count"), true));

        http.on("GET", "get-resources/{id}/{language}", r -> sections(st, r.s("id"), "All", 0, false));

        http.on("GET", "get-data-by-filter/{language}", r -> {
            String table = Store.kindTable(r.s("type"));
            String filter = r.s("filter").toLowerCase();
            String cat = r.s("category_id");
            JSONArray data = new JSONArray();
            for (String[] k : Store.KINDS) {
                if (table != null && !table.equals(k[1])) continue;
                for (JSONObject item : st.table(k[1])) {
                    boolean text = filter.isEmpty() || item.optString("title_en").toLowerCase().contains(filter)
                            || item.optString("description_en").toLowerCase().contains(filter);
                    boolean inCat = cat.isEmpty() || item.optString("category_id").equals(cat)
                            || item.optJSONArray("category_ids") != null && item.getJSONArray("category_ids").toList().contains(cat);
                    if (text && inCat) data.put(itemJson(st, k[1], item, r.s("user_id")));
                }
            }
            return Json.ok(data.isEmpty() ? "No data found" : "Search results", data);
        });

        http.on("GET", "get-recipe-category-list/{language}/{id}", r -> idTitles(st, "recipe_categories"));
        http.on("GET", "get-blog-categories/{language}/{id}", r -> idTitles(st, "blog_categories"));
        http.on("GET", "get-recipe-type-list/{language}/{id}", r -> idTitles(st, "recipe_types"));
        http.on("GET", "get-units/{language}/{id}", r -> {
            JSONArray data = new JSONArray();
            for (JSONObject u : st.table("units")) data.put(new JSONObject().put("id", u.getString("id")).put("unit_en", u.getString("unit_en")));
            return Json.ok("Units", data);
        });

        http.on("GET", "get-recipe-by-id/{id}/{user_id}/{language}", r -> {
            JSONObject rec = st.byId("recipes", String.valueOf(r.id("id")));
            if (rec == null) return Json.fail("Recipe not found");
            JSONObject o = new JSONObject()
                    .put("id", rec.getString("id"))
                    .put("title_en", rec.getString("title_en"))
                    .put("preparation_steps_en", rec.optString("preparation_steps_en"))
                    .put("video", rec.optString("video"))
                    .put("category_en_data", titles(st, "recipe_categories", rec.optJSONArray("category_ids")))
                    .put("recipe_type_en_data", titles(st, "recipe_types", rec.optJSONArray("type_ids")))
                    .put("preparation_time", rec.optString("preparation_time"))
                    .put("portion", String.valueOf(Math.max(1, Json.leadingInt(rec.optString("portion")))))
                    .put("favorite", st.isFavourite(r.s("user_id"), rec.getString("id")) ? "1" : "0")
                    .put("recipe_image", rec.optString("image"));
            JSONArray ingredients = new JSONArray();
            JSONArray list = rec.optJSONArray("ingredients");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject in = list.getJSONObject(i);
                ingredients.put(new JSONObject().put("id", in.getString("id")).put("recipe_id", rec.getString("id"))
                        .put("title_en", in.optString("title_en")).put("image", in.optString("image"))
                        .put("created_date", rec.optString("created_date", Json.nowIso())));
            }
            o.put("ingredients", ingredients);
            JSONArray images = new JSONArray();
            JSONArray imgs = rec.optJSONArray("images");
            for (int i = 0; imgs != null && i < imgs.length(); i++) images.put(new JSONObject().put("image", imgs.getString(i)));
            o.put("images", images);
            return Json.ok("Recipe details", new JSONArray().put(o));
        });

        http.on("GET", "get-article-blog-by-id", r -> {
            String id = String.valueOf(r.id("id"));
            String type = r.s("type");
            JSONObject item = type.equals("1") ? st.byId("articles", id) : type.equals("2") ? st.byId("blogs", id) : null;
            if (item == null && !type.equals("1") && !type.equals("2")) {
                item = st.byId("articles", id) != null ? st.byId("articles", id) : st.byId("blogs", id);
            }
            if (item == null) return Json.fail("Data not found");
            return Json.ok("Details", new JSONObject().put("id", item.getString("id")).put("title_en", item.getString("title_en"))
                    .put("description_en", item.optString("description_en")).put("video", item.optString("video"))
                    .put("favorite", st.isFavourite(r.s("user_id"), id) ? "1" : "0").put("image", item.optString("image")));
        });

        http.on("GET", "get-sports-by-id/{language}", r -> {
            JSONObject item = st.byId("sports", String.valueOf(r.id("id")));
            if (item == null) return Json.fail("Data not found");
            return Json.ok("Details", new JSONArray().put(new JSONObject().put("id", item.getString("id"))
                    .put("title_en", item.getString("title_en")).put("image", item.optString("image"))
                    .put("description_en", item.optString("description_en"))
                    .put("favorite", st.isFavourite(r.s("user_id"), item.getString("id")) ? "1" : "0")
                    .put("video", sportMedia(item))));
        });

        http.on("POST", "add-remove-favourite", r -> {
            String userId = r.s("user_id"), id = String.valueOf(r.id("favourite_id"));
            if (st.user(userId) == null) return Json.fail("User Not Found");
            Object[] found = st.content(id);
            if (found == null) return Json.fail("Data not found");
            List<JSONObject> existing = st.where("favourites", f -> f.optString("user_id").equals(userId) && f.optString("item_id").equals(id));
            if (!existing.isEmpty()) {
                st.table("favourites").removeAll(existing);
                return Json.ok("Removed from favourites", new JSONObject().put("favorite", "0"));
            }
            st.insert("favourites", new JSONObject().put("user_id", userId).put("item_id", id)
                    .put("favorite_type", r.s("favorite_type")).put("kind", (String) found[0]));
            return Json.ok("Added to favourites", new JSONObject().put("favorite", "1"));
        });

        http.on("POST", "add-remove-bookmark", r -> {
            // Adds the checked ingredients of a recipe to the shopping list; sending the same set again removes them.
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            JSONObject rec = st.byId("recipes", String.valueOf(r.id("recipe_id")));
            if (rec == null) return Json.fail("Recipe not found");
            List<JSONObject> chosen = new ArrayList<>();
            JSONArray ings = rec.optJSONArray("ingredients");
            for (String v : r.all("ingredients_id")) {
                for (int i = 0; ings != null && i < ings.length(); i++)
                    if (ings.getJSONObject(i).getString("id").equals(String.valueOf(Json.leadingInt(v)))) chosen.add(ings.getJSONObject(i));
            }
            if (chosen.isEmpty()) return Json.fail("Please select at least one ingredient");
            List<JSONObject> present = new ArrayList<>();
            for (JSONObject in : chosen) {
                present.addAll(st.where("shopping", s -> s.optString("user_id").equals(userId) && s.optString("ingredient_id").equals(in.getString("id"))));
            }
            if (present.size() >= chosen.size()) {
                st.table("shopping").removeAll(present);
                return Json.ok("Ingredients removed from your shopping list");
            }
            for (JSONObject in : chosen) {
                if (st.where("shopping", s -> s.optString("user_id").equals(userId) && s.optString("ingredient_id").equals(in.getString("id"))).isEmpty()) {
                    st.insert("shopping", new JSONObject().put("user_id", userId).put("ingredient_id", in.getString("id"))
                            .put("recipe_id", rec.getString("id")).put("title_en", in.optString("title_en"))
                            .put("image", in.optString("image")).put("count", "1"));
                }
            }
            return Json.ok("Ingredients added to your shopping list");
        });

        http.on("GET", "shopping-list", r -> {
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            JSONArray data = new JSONArray();
            for (JSONObject s : st.where("shopping", "user_id", userId))
                data.put(new JSONObject().put("id", s.getString("id")).put("title_en", s.optString("title_en"))
                        .put("image", s.optString("image")).put("count", s.optString("count", "1")));
            return Json.ok(data.isEmpty() ? "Your shopping list is empty" : "Shopping list", data);
        });

        http.on("POST", "update-shopping-items-count", r -> {
            JSONObject s = st.byId("shopping", r.s("id").isEmpty() ? r.s("recipe_id") : r.s("id"));
            if (s == null || !s.optString("user_id").equals(r.s("user_id"))) return Json.fail("Item not found");
            int count = Json.leadingInt(r.s("count"));
            if (count < 1) return Json.fail("Quantity must be at least 1");
            s.put("count", String.valueOf(count));
            return Json.ok("Quantity updated successfully");
        });

        http.on("DELETE", "delete/user/ingredients/{id}", r -> {
            JSONObject s = st.byId("shopping", r.s("id"));
            if (s == null) return Json.fail("Item not found");
            st.table("shopping").remove(s);
            return Json.ok("Item deleted successfully");
        });

        http.on("POST", "add-ingredients-img", r -> {
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            String name = r.s("ingredient"), qty = r.s("quantity");
            if (name.isEmpty()) return Json.fail("Ingredient name is required");
            if (qty.isEmpty() || qty.equals(".")) return Json.fail("Quantity is required");
            if (!qty.matches(".*[1-9].*")) return Json.fail("Quantity must be greater than 0");
            JSONObject unit = st.byId("units", r.s("unit"));
            Http.Upload img = r.file("image");
            JSONObject t = st.insert("temp_ingredients", new JSONObject().put("user_id", userId).put("title_en", name)
                    .put("quantity", qty).put("unit", unit == null ? "" : unit.getString("unit_en"))
                    .put("image", img != null ? st.saveUpload(img) : "/api/media/ingredient.png"));
            return Json.ok("Ingredient added successfully").put("temp_id", t.getString("id"));
        });

        http.on("POST", "add/user/ingredients", r -> {
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            List<JSONObject> temps = st.where("temp_ingredients", "user_id", userId);
            for (JSONObject t : temps) {
                String title = (t.getString("title_en") + " " + t.getString("quantity") + " " + t.getString("unit")).trim();
                st.insert("shopping", new JSONObject().put("user_id", userId).put("ingredient_id", "")
                        .put("recipe_id", "").put("title_en", title).put("image", t.getString("image")).put("count", "1"));
            }
            st.table("temp_ingredients").removeAll(temps);
            return Json.ok(temps.isEmpty() ? "No ingredient to add" : "Ingredients added to your shopping list");
        });

        http.on("DELETE", "delete/ingredients/{id}", r -> {
            // {id} is the user id: discards every temporary ingredient of that user.
            List<JSONObject> temps = st.where("temp_ingredients", "user_id", r.s("id"));
            st.table("temp_ingredients").removeAll(temps);
            return Json.ok("Ingredients deleted successfully");
        });

        http.on("DELETE", "delete/ingredients/temp/{user_id}/{id}", r -> {
            JSONObject t = st.byId("temp_ingredients", r.s("id"));
            if (t == null || !t.optString("user_id").equals(r.s("user_id"))) return Json.fail("Ingredient not found");
            st.table("temp_ingredients").remove(t);
            return Json.ok("Ingredient deleted successfully");
        });

        http.on("POST", "add-recipe/{user_id}", r -> {
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            if (r.s("title_en").isEmpty()) return Json.fail("Title is required");
            Http.Upload image = r.file("recipe_image");
            Http.Upload video = r.file("video");
            JSONArray images = new JSONArray();
            for (Http.Upload u : r.files("uploadImages")) images.put(st.saveUpload(u));
            JSONArray ingredients = new JSONArray();
            List<JSONObject> temps = st.where("temp_ingredients", "user_id", userId);
            for (JSONObject t : temps) {
                ingredients.put(new JSONObject().put("id", st.newId())
                        .put("title_en", (t.getString("title_en") + " " + t.getString("quantity") + " " + t.getString("unit")).trim())
                        .put("image", t.getString("image")));
            }
            st.table("temp_ingredients").removeAll(temps);
            st.insert("recipes", new JSONObject().put("title_en", r.s("title_en"))
                    .put("description_en", r.s("preparation_steps_en")).put("preparation_steps_en", r.s("preparation_steps_en"))
                    .put("preparation_time", r.s("preparation_time")).put("portion", r.s("portion"))
                    .put("calories_en", r.s("calories_en"))
                    .put("category_ids", Json.strings(splitIds(r.s("category_en"))))
                    .put("type_ids", Json.strings(splitIds(r.s("recipe_type_en"))))
                    .put("image", image != null ? st.saveUpload(image) : "/api/media/recipe.png")
                    .put("video", video != null ? st.saveUpload(video) : "")
                    .put("images", images).put("ingredients", ingredients)
                    .put("user_id", userId).put("created_date", Json.nowIso()));
            return Json.ok("Recipe added successfully, please wait for admin approval.");
        });
    }

    /** Sections of content: one per kind for "All" (a few items each), else page {@code page} of one kind. */
    static JSONObject sections(Store st, String userId, String type, int page, boolean favouritesOnly) {
        if (st.user(userId) == null) return Json.fail("User Not Found");
        String only = Store.kindTable(type);
        boolean all = only == null;
        int size = all ? OVERVIEW : PAGE;
        page = Math.max(0, page);
        JSONArray data = new JSONArray();
        for (String[] k : Store.KINDS) {
            if (!all && !k[1].equals(only)) continue;
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : st.table(k[1])) {
                if (!favouritesOnly || st.isFavourite(userId, item.getString("id"))) items.add(item);
            }
            int from = page * size;
            if (from >= items.size()) continue;
            JSONArray out = new JSONArray();
            for (JSONObject item : items.subList(from, Math.min(items.size(), from + size))) out.put(itemJson(st, k[1], item, userId));
            data.put(new JSONObject().put("main_title", k[0]).put("more", from + size < items.size()).put("items", out));
        }
        return Json.ok(data.isEmpty() ? "No data found" : "Data found", data);
    }

    /** A list row of a content item. */
    static JSONObject itemJson(Store st, String table, JSONObject item, String userId) {
        JSONObject o = new JSONObject().put("id", item.getString("id")).put("title_en", item.getString("title_en"))
                .put("image", item.optString("image")).put("video", item.optString("video"))
                .put("favorite", st.isFavourite(userId, item.getString("id")) ? "1" : "0")
                .put("description_en", item.optString("description_en"));
        if (table.equals("sports")) o.put("sports_videos", sportMedia(item));
        return o;
    }

    /** The media rows of a sports item: {id, sports_id, video, isType, pdf_img}. */
    static JSONArray sportMedia(JSONObject item) {
        JSONArray out = new JSONArray();
        JSONArray media = item.optJSONArray("media");
        for (int i = 0; media != null && i < media.length(); i++) {
            JSONObject m = media.getJSONObject(i);
            out.put(new JSONObject().put("id", m.getString("id")).put("sports_id", item.getString("id"))
                    .put("video", m.optString("video")).put("isType", m.optString("isType", "1"))
                    .put("pdf_img", m.optString("pdf_img")).put("pdf_name", m.optString("pdf_name")));
        }
        return out;
    }

    private static JSONObject idTitles(Store st, String table) {
        JSONArray data = new JSONArray();
        for (JSONObject c : st.table(table)) data.put(new JSONObject().put("id", c.getString("id")).put("title_en", c.getString("title_en")));
        return Json.ok("List", data);
    }

    private static String titles(Store st, String table, JSONArray ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject c = st.byId(table, ids.getString(i));
            if (c != null) out.add(c.getString("title_en"));
        }
        return String.join(", ", out);
    }

    private static List<String> splitIds(String s) {
        List<String> out = new ArrayList<>();
        for (String part : s.split(",")) if (Json.leadingInt(part) >= 0) out.add(String.valueOf(Json.leadingInt(part)));
        return out;
    }
}
