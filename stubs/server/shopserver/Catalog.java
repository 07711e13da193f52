// A small stand-in for the shop's REST server, written for local runs and tests of the app.
// This file: the catalogue (app version, regions and areas, sellers, categories, slider, store
// category trees, product lists, search, product detail, barcode lookup, CMS pages, delivery schedule).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Req;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;

import static shopserver.ShopServer.*;

final class Catalog {
    static final String IMAGE_URL = "http://media.shop.example/catalog/product";
    private final ShopServer s;

    Catalog(ShopServer s) { this.s = s; }

    Reply route(Req r) {
        JsonObject st = s.data();
        if (r.is("GET", "norvirex/app-version")) return Reply.json(arr(st, "app_version"));
        if (r.is("GET", "norvirex/getArea")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(st, "regions")) {
                JsonObject reg = e.getAsJsonObject().deepCopy();
                reg.remove("areas");
                out.add(reg);
            }
            return Reply.json(out);
        }
        if (r.is("GET", "norvirex/getSubArea/*")) {
            JsonObject reg = find(arr(st, "regions"), "region_id", r.seg(2));
            if (reg == null) throw new ApiError(404, "No such entity with regionId = " + r.seg(2));
            // The app shows "coming soon" for an empty body.
            if (integer(reg, "comingsoon") != 0) return Reply.raw("");
            return Reply.json(arr(reg, "areas"));
        }
        if (r.is("GET", "norvirex/getSeller/*/*/*")) return Reply.json(sellers(r.seg(2), r.seg(3), r.seg(4)));
        if (r.is("GET", "norvirex/getStoreCategories/*")) {
            JsonObject trees = st.has("store_categories") ? st.getAsJsonObject("store_categories") : new JsonObject();
            return Reply.json(trees.has(r.seg(2)) ? trees.get(r.seg(2)) : new JsonArray());
        }
        if (r.is("GET", "norvirex/categories")) return Reply.json(arr(st, "categories"));
        if (r.is("GET", "norvirex/store/slider")) return Reply.json(arr(st, "slider"));
        if (r.is("GET", "norvirex/getProducts/*/*")) return Reply.json(products(r.seg(2), r.seg(3), r.optCustomer()));
        if (r.is("POST", "norvirex/getsearchdata")) return Reply.json(search(r.body));
        if (r.is("GET", "norvirex/product-by-sku/**")) return Reply.json(array(detail(skuFromBase64(r.rest(2)), r.optCustomer())));
        if (r.is("GET", "norvirex/products/*")) {
            JsonObject p = find(arr(st, "products"), "barcode", r.seg(2).trim());
            return Reply.json(p == null ? new JsonArray() : array(listRow(p, null)));
        }
        if (r.is("GET", "norvirex/cmspages/*")) {
            JsonObject page = find(arr(st, "cms_pages"), "identifier", r.seg(2));
            if (page == null) throw new ApiError(404, "The CMS page with the \"" + r.seg(2) + "\" ID doesn't exist.");
            return Reply.json(array(page));
        }
        if (r.is("GET", "norvirex/getSchedule")) return Reply.json(schedule());
        return null;
    }

    // ---------------------------------------------------------------- lookups used by other areas

    JsonObject bySku(String sku) {
        for (JsonElement e : arr(s.data(), "products")) {
            if (e.getAsJsonObject().get("sku").getAsString().equalsIgnoreCase(sku)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject byId(String id) { return find(arr(s.data(), "products"), "id", id); }

    String sellerName(JsonObject p) {
        JsonObject seller = find(arr(s.data(), "sellers"), "seller_id", str(p, "seller_id"));
        return seller == null ? "" : str(seller, "shop_title");
    }

    /** The price the customer pays: the special price when there is one. */
    static double finalPrice(JsonObject p) {
        return str(p, "special_price") != null ? num(p, "special_price") : num(p, "price");
    }

    static String special(JsonObject p) {
        return str(p, "special_price") == null ? null : money(num(p, "special_price"));
    }

    static String image(JsonObject p) {
        JsonArray imgs = arr(p, "images");
        return imgs.size() > 0 ? imgs.get(0).getAsString() : "";
    }

    // ---------------------------------------------------------------- replies

    private JsonArray sellers(String region, String area, String category) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data(), "sellers")) {
            JsonObject x = e.getAsJsonObject();
            if (!region.equals(str(x, "region_id")) || !arr(x, "area_ids").contains(el(area))) continue;
            if (!category.isEmpty() && !category.equals("0") && !arr(x, "category_ids").contains(el(category))) continue;
            JsonObject row = x.deepCopy();
            row.remove("area_ids");
            row.remove("category_ids");
            row.addProperty("area_id", area);
            out.add(row);
        }
        return out;
    }

    /** A product row as the product lists and the barcode lookup read it (all text but the ints). */
    JsonObject listRow(JsonObject p, JsonObject customer) {
        JsonObject line = customer == null ? null : s.carts.lineForSku(customer, str(p, "sku"));
        String img = image(p);
        // In this stub the created and updated times are one fixed value for every product, where
        // a real catalogue keeps each product's own times.
        return o("entity_id", str(p, "id"), "sku", str(p, "sku"), "name", str(p, "name"), "type_id", str(p, "type_id"),
                "attribute_set_id", "4", "price", money(num(p, "price")), "special_price", special(p),
                "short_description", str(p, "short_description"), "description", str(p, "description"),
                "barcode", str(p, "barcode"), "vendor", sellerName(p), "status", "1", "visibility", str(p, "visibility"),
                "quantity_and_stock_status", integer(p, "qty") > 0 || "configurable".equals(str(p, "type_id")) ? "1" : "0",
                "productImageUrl", IMAGE_URL, "image", img, "small_image", img, "thumbnail", img, "productImages", arr(p, "images"),
                "url_key", str(p, "sku").toLowerCase(Locale.ROOT), "has_options", p.has("options") ? "1" : "0",
                "required_options", p.has("options") ? "1" : "0", "tax_class_id", "2",
                "is_in_cart", line == null ? 0 : 1, "cart_quantity", line == null ? 0 : integer(line, "qty"),
                "is_in_whishlist", s.accounts.inWishlist(customer, str(p, "id")) ? 1 : 0,
                "created_at", "2024-01-10 09:00:00", "updated_at", "2024-01-10 09:00:00");
    }

    private JsonArray products(String seller, String category, JsonObject customer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data(), "products")) {
            JsonObject p = e.getAsJsonObject();
            if (integer(p, "visibility") < 2) continue;
            if (!seller.isEmpty() && !seller.equals(str(p, "seller_id"))) continue;
            if (!category.isEmpty() && !category.equals("0") && !arr(p, "category_ids").contains(el(category))) continue;
            out.add(listRow(p, customer));
        }
        return out;
    }

    private JsonArray search(JsonObject body) {
        String term = str(body, "search_term") == null ? "" : str(body, "search_term").trim().toLowerCase(Locale.ROOT);
        String area = str(body, "area_id"), region = str(body, "city_id");
        JsonArray out = new JsonArray();
        if (term.isEmpty()) return out;
        for (JsonElement se : arr(s.data(), "sellers")) {
            JsonObject seller = se.getAsJsonObject();
            if (region != null && !region.isEmpty() && !region.equals(str(seller, "region_id"))) continue;
            if (area != null && !area.isEmpty() && !arr(seller, "area_ids").contains(el(area))) continue;
            JsonArray found = new JsonArray();
            for (JsonElement e : arr(s.data(), "products")) {
                JsonObject p = e.getAsJsonObject();
                if (integer(p, "visibility") < 2 || !str(seller, "seller_id").equals(str(p, "seller_id"))) continue;
                if (!(str(p, "name") + " " + str(p, "sku") + " " + str(p, "barcode")).toLowerCase(Locale.ROOT).contains(term)) continue;
                String img = image(p);
                JsonObject data = o("entity_id", str(p, "id"), "sku", str(p, "sku"), "name", str(p, "name"),
                        "type_id", str(p, "type_id"), "price", money(num(p, "price")), "barcode", str(p, "barcode"),
                        "vendor", str(seller, "shop_title"), "seller_id", str(seller, "seller_id"), "shop_url", str(seller, "shop_url"),
                        "logo_pic", str(seller, "logo_pic"), "image", img, "small_image", img, "thumbnail", img,
                        "description", str(p, "description"), "status", "1", "visibility", str(p, "visibility"),
                        "quantity_and_stock_status", "1", "category_ids", arr(p, "category_ids"));
                found.add(o("id", str(p, "id"), "sku", str(p, "sku"), "name", str(p, "name"), "price", money(num(p, "price")),
                        "special_price", special(p), "quantity", integer(p, "qty"), "image", img, "thumbnail", img,
                        "small_image", img, "productImageUrl", IMAGE_URL, "short_description", str(p, "short_description"),
                        "product_data", data, "categories", new JsonArray()));
            }
            if (found.size() == 0) continue;
            out.add(o("seller_data", o("name", str(seller, "shop_title"), "logo", str(seller, "avtarurl") + str(seller, "logo_pic"),
                    "shop_url", str(seller, "shop_url")), "products", found, "categories", new JsonArray()));
        }
        return out;
    }

    static String skuFromBase64(String encoded) {
        String b64 = encoded.replaceAll("\\s", "");
        try {
            return new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            try {
                return new String(Base64.getUrlDecoder().decode(b64), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e2) {
                throw new ApiError(400, "The product SKU is not valid Base64.");
            }
        }
    }

    private JsonObject detail(String sku, JsonObject customer) {
        JsonObject p = bySku(sku);
        if (p == null) throw new ApiError(404, "The product that was requested doesn't exist. Verify the product and try again.");
        JsonArray gallery = new JsonArray();
        JsonArray imgs = arr(p, "images");
        for (int i = 0; i < imgs.size(); i++) {
            gallery.add(o("id", integer(p, "id") * 100 + i + 1, "media_type", "image", "label", str(p, "name"), "position", i + 1,
                    "disabled", false, "types", i == 0 ? array(el("image"), el("small_image"), el("thumbnail")) : new JsonArray(),
                    "file", imgs.get(i).getAsString()));
        }
        JsonArray links = new JsonArray();
        for (JsonElement c : arr(p, "category_ids")) links.add(o("position", 0, "category_id", c.getAsString()));
        JsonObject ext = o("website_ids", array(el(1)), "category_links", links);
        JsonArray children = new JsonArray();
        if ("configurable".equals(str(p, "type_id"))) {
            JsonArray options = new JsonArray(), childIds = new JsonArray();
            int pos = 0;
            for (JsonElement oe : arr(p, "options")) {
                JsonObject opt = oe.getAsJsonObject();
                JsonArray values = new JsonArray();
                for (JsonElement v : arr(opt, "values")) {
                    JsonObject val = v.getAsJsonObject();
                    values.add(o("value_index", str(val, "value_index"), "label", str(val, "label"),
                            "hashcode", str(val, "hashcode") == null ? "" : str(val, "hashcode")));
                }
                options.add(o("id", String.valueOf(integer(p, "id") * 10 + pos), "attribute_id", str(opt, "attribute_id"),
                        "attribute_code", str(opt, "code"), "label", str(opt, "label"), "position", String.valueOf(pos++),
                        "product_id", str(p, "id"), "values", values));
            }
            for (JsonElement e : arr(s.data(), "products")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(p, "sku").equals(str(c, "parent_sku"))) continue;
                childIds.add(c.get("id").getAsInt());
                JsonArray attrs = new JsonArray(), media = new JsonArray();
                for (var a : c.getAsJsonObject("attributes").entrySet()) {
                    String v = a.getValue().getAsString();
                    attrs.add(o("attribute_code", a.getKey(), "value", v, "attribute_value", v));
                }
                for (JsonElement f : arr(c, "images")) media.add(o("file", f.getAsString()));
                children.add(o("id", str(c, "id"), "sku", str(c, "sku"), "name", str(c, "name"), "attribute_set_id", "4",
                        "price", money(num(c, "price")), "special_price", special(c), "status", "1", "type_id", "simple",
                        "image", image(c), "small_image", image(c), "thumbnail", image(c),
                        "custom_attributes", attrs, "media_gallery", media));
            }
            ext.add("configurable_product_options", options);
            ext.add("configurable_product_links", childIds);
        }
        JsonObject line = customer == null ? null : s.carts.lineForSku(customer, str(p, "sku"));
        String plain = str(p, "description") == null ? "" : str(p, "description").replaceAll("<[^>]*>", "").trim();
        return o("id", p.get("id").getAsInt(), "sku", str(p, "sku"), "name", str(p, "name"), "attribute_set_id", 4,
                "price", num(p, "price"), "special_price", special(p), "status", 1, "visibility", integer(p, "visibility"),
                "type_id", str(p, "type_id"), "created_at", "2024-01-10 09:00:00", "updated_at", "2024-01-10 09:00:00",
                "description", str(p, "description"), "description_simple", plain,
                "product_url", "https://www.shop.example/" + str(p, "sku").toLowerCase(Locale.ROOT) + ".html",
                "is_in_whishlist", s.accounts.inWishlist(customer, str(p, "id")) ? 1 : 0,
                "is_in_cart", line == null ? 0 : 1, "cart_quantity", line == null ? 0 : integer(line, "qty"),
                "product_links", new JsonArray(), "options", new JsonArray(), "media_gallery_entries", gallery,
                "tier_prices", new JsonArray(), "extension_attributes", ext, "childrens", children);
    }

    /** Days and slots counted from now, so every offered slot lies in the future. */
    private JsonArray schedule() {
        JsonObject cfg = s.data().getAsJsonObject("schedule");
        int days = integer(cfg, "days"), lead = integer(cfg, "lead_hours");
        LocalDateTime now = LocalDateTime.now();
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        JsonArray out = new JsonArray();
        for (int d = 0; d < days; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            JsonArray slots = new JsonArray();
            for (JsonElement se : arr(cfg, "slots")) {
                LocalTime from = LocalTime.parse(se.getAsJsonArray().get(0).getAsString());
                LocalTime to = LocalTime.parse(se.getAsJsonArray().get(1).getAsString());
                if (day.atTime(from).isBefore(now.plusHours(lead))) continue;
                String label = from.format(hm) + " - " + to.format(hm);
                slots.add(o("withdate", day.format(DateTimeFormatter.ofPattern("yyyy-dd-MM")) + " " + label, "withoutdate", label));
            }
            String text = d == 0 ? "Today" : d == 1 ? "Tomorrow" : day.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.US));
            out.add(o("date", day.toString(), "datestring", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                    "Day", day.format(DateTimeFormatter.ofPattern("EEEE", Locale.US)),
                    "dayint", day.format(DateTimeFormatter.BASIC_ISO_DATE), "disabled", slots.size() == 0 ? 1 : 0,
                    "Displaytext", text, "timeslots", slots));
        }
        return array(o("delivery_date", o("delay", lead, "disabled", "", "format", "yyyy-dd-MM", "noday", days, "timeslots", out)));
    }
}
