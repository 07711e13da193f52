// A small stand-in for the shop's REST server, written for local runs and tests of the app.
// This file: customers (login token, registration, profile, password change and reset),
// their address book and their wishlist.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Req;

import java.util.UUID;

import static shopserver.ShopServer.*;

final class Accounts {
    private final ShopServer s;

    Accounts(ShopServer s) { this.s = s; }

    Reply route(Req r) {
        // Tokens issued here stay in the data's token map with no lifetime, so one keeps working
        // for the whole run, unlike the standard customer token endpoint, which expires tokens
        // after a configured lifetime.
        if (r.is("POST", "integration/customer/token")) return Reply.quoted(login(str(r.body, "username"), str(r.body, "password")));
        if (r.is("PUT|POST", "customers/password")) {
            // Password reset only checks that the email belongs to a customer and answers true; no
            // reset email is sent and other body fields are ignored, whereas the standard endpoint
            // emails a reset link.
            if (byEmail(str(r.body, "email")) == null) {
                throw new ApiError(404, "No such entity with email = " + str(r.body, "email") + ", websiteId = 1");
            }
            return Reply.raw("true");
        }
        if (r.is("GET", "customers/me")) return Reply.json(view(r.customer()));
        if (r.is("PUT", "customers/me")) return Reply.json(view(update(r.customer(), r.body)));
        if (r.is("PUT|POST", "customers/me/password")) {
            JsonObject c = r.customer();
            if (!String.valueOf(str(c, "password")).equals(str(r.body, "currentPassword"))) {
                throw new ApiError(401, "The password doesn't match this account. Verify the password and try again.");
            }
            String next = str(r.body, "newPassword");
            // The new password only has to be non-blank here and is compared and stored as given,
            // while the standard endpoint also enforces length and character-class rules and keeps
            // only a hash.
            if (next == null || next.isBlank()) throw new ApiError(400, "\"newPassword\" is required. Enter and try again.");
            c.addProperty("password", next);
            c.addProperty("updated_at", now());
            return Reply.raw("true");
        }
        if (r.is("POST|PUT", "norvirex/AddCustomerAddress")) return Reply.json(array(saveAddress(r.customer(), r.body)));
        if (r.is("DELETE|POST", "norvirex/AddressDelete/*")) {
            JsonObject c = r.customer();
            JsonObject a = find(arr(c, "addresses"), "id", r.seg(2));
            if (a == null) throw new ApiError(404, "No such entity with addressId = " + r.seg(2));
            arr(c, "addresses").remove(a);
            for (String k : new String[]{"default_billing", "default_shipping"}) if (r.seg(2).equals(str(c, k))) c.remove(k);
            return Reply.raw("true");
        }
        if (r.is("GET", "norvirex/wishlist")) return Reply.json(wishlist(r.customer()));
        if (r.is("GET|POST", "norvirex/wishlist/add/*")) return Reply.json(array(wish(r.customer(), r.seg(3), true)));
        if (r.is("GET|POST|DELETE", "norvirex/wishlist/remove/*")) return Reply.json(array(wish(r.customer(), r.seg(3), false)));
        return null;
    }

    // ---------------------------------------------------------------- customers

    JsonObject byToken(String token) {
        JsonObject tokens = s.data().getAsJsonObject("tokens");
        return tokens.has(token) ? find(arr(s.data(), "customers"), "id", str(tokens, token)) : null;
    }

    private JsonObject byEmail(String email) {
        for (JsonElement e : arr(s.data(), "customers")) {
            if (email != null && email.trim().equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) return e.getAsJsonObject();
        }
        return null;
    }

    private String login(String email, String password) {
        JsonObject c = byEmail(email);
        if (c == null || password == null || !password.equals(str(c, "password"))) {
            throw new ApiError(401, "The account sign-in was incorrect or your account is disabled temporarily. Please wait and try again later.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        s.data().getAsJsonObject("tokens").add(token, c.get("id"));
        return token;
    }

    /** The customer as customers/me returns it: without password and wishlist. */
    private static JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("password");
        v.remove("wishlist");
        return v;
    }

    private JsonObject update(JsonObject c, JsonObject body) {
        JsonObject in = body.has("customer") ? body.getAsJsonObject("customer") : new JsonObject();
        String email = str(in, "email");
        if (email != null && !email.isBlank()) {
            JsonObject other = byEmail(email);
            if (other != null && other != c) {
                throw new ApiError(400, "A customer with the same email address already exists in an associated website.");
            }
            c.addProperty("email", email.trim());
        }
        for (String k : new String[]{"firstname", "lastname"}) if (str(in, k) != null) c.addProperty(k, str(in, k));
        c.addProperty("updated_at", now());
        return c;
    }

    // ---------------------------------------------------------------- addresses

    JsonObject defaultAddress(JsonObject c) {
        JsonObject a = find(arr(c, "addresses"), "id", str(c, "default_shipping"));
        return a != null ? a : arr(c, "addresses").size() > 0 ? arr(c, "addresses").get(0).getAsJsonObject() : null;
    }

    /** Adds an address, or edits the one named by "id"; a default flag moves both defaults to it. */
    private JsonObject saveAddress(JsonObject c, JsonObject in) {
        JsonArray book = arr(c, "addresses");
        String id = str(in, "id");
        JsonObject a;
        if (id != null && !id.isBlank() && !id.equals("0")) {
            a = find(book, "id", id);
            if (a == null) throw new ApiError(404, "No such entity with addressId = " + id);
        } else {
            a = o("id", s.nextId("address"), "customer_id", c.get("id"));
            book.add(a);
        }
        JsonObject reg = in.has("region") && in.get("region").isJsonObject() ? in.getAsJsonObject("region") : o("region", str(in, "region"));
        int regionId = integer(reg, "region_id");
        String regionName = str(reg, "region") != null ? str(reg, "region") : str(reg, "region_code");
        a.add("region", o("region_code", str(reg, "region_code") != null ? str(reg, "region_code") : regionName,
                "region", regionName, "region_id", regionId));
        a.addProperty("region_id", regionId);
        JsonArray street = new JsonArray();
        if (in.has("street") && in.get("street").isJsonArray()) {
            street = in.getAsJsonArray("street").deepCopy();
        } else if (str(in, "street") != null) {
            for (String line : str(in, "street").split("\n")) street.add(line);
        }
        a.add("street", street);
        for (String k : new String[]{"country_id", "telephone", "postcode", "city", "firstname", "lastname"}) {
            a.add(k, el(str(in, k) != null ? str(in, k) : str(a, k)));
        }
        boolean def = bool(in, "default_shipping") || bool(in, "default_billing");
        if (def) {
            for (JsonElement e : book) {
                e.getAsJsonObject().addProperty("default_shipping", false);
                e.getAsJsonObject().addProperty("default_billing", false);
            }
            c.addProperty("default_billing", str(a, "id"));
            c.addProperty("default_shipping", str(a, "id"));
        }
        a.addProperty("default_shipping", def || str(a, "id").equals(str(c, "default_shipping")));
        a.addProperty("default_billing", def || str(a, "id").equals(str(c, "default_billing")));
        c.addProperty("updated_at", now());
        return o("id", str(a, "id"), "entity_id", str(a, "id"), "parent_id", c.get("id").getAsInt(), "customer_id", str(c, "id"),
                "firstname", str(a, "firstname"), "lastname", str(a, "lastname"), "city", str(a, "city"),
                "country_id", str(a, "country_id"), "postcode", str(a, "postcode"), "region", regionName,
                "region_code", str(a.getAsJsonObject("region"), "region_code"), "region_id", String.valueOf(regionId),
                "street", String.join("\n", street.asList().stream().map(JsonElement::getAsString).toList()),
                "telephone", str(a, "telephone"), "is_default_billing", bool(a, "default_billing"),
                "is_default_shipping", bool(a, "default_shipping"), "save_in_address_book", 1, "force_process", false,
                "created_at", str(c, "updated_at"), "updated_at", str(c, "updated_at"));
    }

    // ---------------------------------------------------------------- wishlist

    boolean inWishlist(JsonObject c, String productId) {
        return c != null && find(arr(c, "wishlist"), "product_id", productId) != null;
    }

    private JsonArray wishlist(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(c, "wishlist")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject p = s.catalog.byId(str(w, "product_id"));
            if (p == null) continue;
            String img = Catalog.image(p);
            JsonObject product = o("entity_id", str(p, "id"), "name", str(p, "name"), "sku", str(p, "sku"),
                    "price", money(Catalog.finalPrice(p)), "final_price", Catalog.finalPrice(p), "type_id", str(p, "type_id"),
                    "short_description", str(p, "short_description"), "image", img, "small_image", img, "thumbnail", img,
                    "barcode", str(p, "barcode"), "status", "1", "visibility", str(p, "visibility"), "tier_price", new JsonArray());
            out.add(o("wishlist_item_id", str(w, "wishlist_item_id"), "wishlist_id", str(c, "id"), "product_id", str(p, "id"),
                    "store_id", "1", "added_at", str(w, "added_at"), "description", null, "qty", 1, "product", product));
        }
        return out;
    }

    private JsonObject wish(JsonObject c, String productId, boolean add) {
        JsonArray list = arr(c, "wishlist");
        JsonObject item = find(list, "product_id", productId);
        if (add) {
            if (s.catalog.byId(productId) == null) throw new ApiError(404, "The product that was requested doesn't exist. Verify the product and try again.");
            if (item == null) {
                list.add(o("wishlist_item_id", s.nextId("wishlist_item"), "product_id", productId, "added_at", now()));
            }
            return o("status", true, "msg", "The product has been added to your wishlist.", "msg_ar", "تمت إضافة المنتج إلى قائمة الرغبات.");
        }
        if (item == null) return o("status", false, "msg", "The product is not in your wishlist.", "msg_ar", "المنتج ليس في قائمة الرغبات.");
        list.remove(item);
        return o("status", true, "msg", "The product has been removed from your wishlist.", "msg_ar", "تمت إزالة المنتج من قائمة الرغبات.");
    }
}
