// A small stand-in for the shop's REST server, written for local runs and tests of the app.
// This file: quotes (guest and customer carts), their lines, coupons, totals, the grouped cart
// view, shipping estimate and information, payment information, order placement and cart merging.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Req;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import static shopserver.ShopServer.*;

final class Carts {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final ShopServer s;

    Carts(ShopServer s) { this.s = s; }

    Reply route(Req r) {
        // guests, addressed by the masked quote id
        if (r.is("POST|PUT", "guest-carts")) return Reply.quoted(str(newQuote(null), "masked_id"));
        if (r.is("GET", "norvirex/guest-carts/*")) return Reply.json(view(guest(r.seg(2))));
        if (r.is("POST|PUT", "guest-carts/*/items")) return Reply.json(addItem(guest(r.seg(1)), r.body));
        if (r.is("DELETE", "guest-carts/*/items/*")) return removeItem(guest(r.seg(1)), r.seg(3));
        if (!r.raw[0].equals("carts") && !(r.raw[0].equals("norvirex") && r.raw.length > 1
                && (r.raw[1].equals("carts") || r.raw[1].equals("merge-carts")))) return null;
        // customers, addressed by the token
        JsonObject c = r.customer();
        if (r.is("POST|PUT", "carts/mine")) return Reply.quoted(str(active(c, true), "entity_id"));
        if (r.is("POST|PUT", "carts/mine/items")) return Reply.json(addItem(active(c, true), r.body));
        if (r.is("DELETE", "carts/mine/items/*")) return removeItem(active(c, false), r.seg(3));
        if (r.is("GET", "norvirex/carts/mine")) {
            JsonObject q = active(c, false);
            return Reply.json(q == null ? new JsonArray() : view(q));
        }
        if (r.is("DELETE|POST", "norvirex/carts/mine/DeleteAllItems")) {
            JsonObject q = active(c, false);
            if (q != null) {
                q.add("items", new JsonArray());
                q.add("coupon_code", null);
                touch(q);
            }
            return Reply.json(array(o("status", true)));
        }
        if (r.is("PUT|POST", "carts/mine/coupons/**")) return applyCoupon(mustHave(c), r.rest(3).trim());
        if (r.is("DELETE", "carts/mine/coupons")) {
            JsonObject q = mustHave(c);
            q.add("coupon_code", null);
            touch(q);
            return Reply.raw("true");
        }
        // In this stub addressId only has to be present, and the reply is always the single method
        // configured under "shipping" in the data, whatever the address; the real endpoint instead
        // lists the methods each enabled carrier offers for the stored address.
        if (r.is("POST", "carts/mine/estimate-shipping-methods-by-address-id")) {
            if (!r.body.has("addressId")) throw new ApiError(400, "\"addressId\" is required. Enter and try again.");
            JsonObject sh = s.data().getAsJsonObject("shipping");
            double amount = num(sh, "amount");
            return Reply.json(array(o("carrier_code", str(sh, "carrier_code"), "method_code", str(sh, "method_code"),
                    "carrier_title", str(sh, "carrier_title"), "method_title", str(sh, "method_title"), "amount", amount,
                    "base_amount", amount, "available", true, "error_message", "", "price_excl_tax", amount, "price_incl_tax", amount)));
        }
        if (r.is("GET", "carts/mine/payment-information")) return Reply.json(paymentInfo(mustHave(c)));
        if (r.is("POST", "carts/mine/shipping-information")) return Reply.json(shippingInfo(c, mustHave(c), r.body));
        if (r.is("PUT|POST", "carts/mine/order")) return Reply.json(el(placeOrder(c, mustHave(c), r.body)));
        if (r.is("POST|PUT|GET", "norvirex/merge-carts/*")) return Reply.quoted(str(merge(c, r.seg(2)), "entity_id"));
        return null;
    }

    // ---------------------------------------------------------------- quotes

    private JsonObject newQuote(JsonObject customer) {
        String masked = null;
        if (customer == null) {
            StringBuilder b = new StringBuilder();
            String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            for (int i = 0; i < 32; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
            masked = b.toString();
        }
        JsonObject q = o("entity_id", s.nextId("quote"), "masked_id", masked,
                "customer_id", customer == null ? null : customer.get("id"), "is_active", true, "coupon_code", null,
                "items", new JsonArray(), "shipping_address", null, "delivery_date", null, "delivery_comment", null,
                "replacements", null, "created_at", now(), "updated_at", now());
        arr(s.data(), "quotes").add(q);
        return q;
    }

    private JsonObject guest(String masked) {
        for (JsonElement e : arr(s.data(), "quotes")) {
            JsonObject q = e.getAsJsonObject();
            if (masked.equals(str(q, "masked_id")) && bool(q, "is_active")) return q;
        }
        throw new ApiError(404, "No such entity with cartId = " + masked);
    }

    /** The customer's active quote; a new one when create is set and there is none. */
    JsonObject active(JsonObject customer, boolean create) {
        for (JsonElement e : arr(s.data(), "quotes")) {
            JsonObject q = e.getAsJsonObject();
            if (str(customer, "id").equals(str(q, "customer_id")) && bool(q, "is_active")) return q;
        }
        return create ? newQuote(customer) : null;
    }

    private JsonObject mustHave(JsonObject customer) {
        JsonObject q = active(customer, false);
        if (q == null) throw new ApiError(404, "No such entity with customerId = " + str(customer, "id"));
        return q;
    }

    JsonObject lineForSku(JsonObject customer, String sku) {
        JsonObject q = active(customer, false);
        return q == null ? null : find(arr(q, "items"), "sku", sku);
    }

    private static void touch(JsonObject q) { q.addProperty("updated_at", now()); }

    /** Adds qty of sku to the quote (one line per sku); used by add-to-cart, reorder and merge. */
    JsonObject addLine(JsonObject q, JsonObject product, int qty, String type) {
        JsonObject line = find(arr(q, "items"), "sku", str(product, "sku"));
        if (line == null) {
            line = o("item_id", s.nextId("item"), "sku", str(product, "sku"), "qty", 0, "product_type", type);
            arr(q, "items").add(line);
        }
        line.addProperty("qty", integer(line, "qty") + Math.max(qty, 1));
        touch(q);
        return line;
    }

    private JsonObject addItem(JsonObject q, JsonObject body) {
        JsonObject item = body.has("cartItem") ? body.getAsJsonObject("cartItem")
                : body.has("cart_item") ? body.getAsJsonObject("cart_item") : null;
        if (item == null) throw new ApiError(400, "\"cartItem\" is required. Enter and try again.");
        String sku = str(item, "sku"), itemId = str(item, "item_id");
        int qty = integer(item, "qty");
        JsonObject line;
        if (sku != null && !sku.isBlank()) {
            JsonObject p = s.catalog.bySku(sku.trim());
            if (p == null) throw new ApiError(404, "The product that was requested doesn't exist. Verify the product and try again.");
            String type = "configurable".equalsIgnoreCase(str(item, "product_type")) ? "configurable" : "simple";
            if ("configurable".equals(str(p, "type_id"))) {
                p = childFor(p, item);
                type = "configurable";
            }
            line = addLine(q, p, qty, type);
        } else if (itemId != null && !itemId.isBlank() && !itemId.equals("0")) {
            line = find(arr(q, "items"), "item_id", itemId.trim());
            if (line == null) throw new ApiError(404, "The \"" + str(q, "entity_id") + "\" Cart doesn't contain the \"" + itemId + "\" item.");
            if (qty < 1) throw new ApiError(400, "The quantity must be at least 1.");
            line.addProperty("qty", qty);
            touch(q);
        } else {
            throw new ApiError(400, "The product SKU is required. Enter the SKU and try again.");
        }
        JsonObject p = s.catalog.bySku(str(line, "sku"));
        return o("item_id", line.get("item_id").getAsInt(), "sku", str(line, "sku"), "qty", integer(line, "qty"),
                "name", str(p, "name"), "price", Catalog.finalPrice(p), "product_type", str(line, "product_type"),
                "quote_id", str(q, "entity_id"));
    }

    /** A configurable product given by its own sku: the first child matching the chosen option values. */
    private JsonObject childFor(JsonObject parent, JsonObject item) {
        JsonArray chosen = new JsonArray();
        try {
            chosen = item.getAsJsonObject("product_option").getAsJsonObject("extension_attributes")
                    .getAsJsonArray("configurable_item_options");
        } catch (RuntimeException ignored) {
            // no options given
        }
        for (JsonElement e : arr(s.data(), "products")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(parent, "sku").equals(str(c, "parent_sku"))) continue;
            boolean all = chosen.size() > 0;
            for (JsonElement ch : chosen) {
                all &= c.getAsJsonObject("attributes").toString().contains("\"" + str(ch.getAsJsonObject(), "option_value") + "\"");
            }
            if (all) return c;
        }
        throw new ApiError(400, "You need to choose options for your item.");
    }

    private Reply removeItem(JsonObject q, String itemId) {
        JsonObject line = q == null ? null : find(arr(q, "items"), "item_id", itemId);
        if (line == null) throw new ApiError(404, "The " + itemId + " Cart doesn't contain the item.");
        arr(q, "items").remove(line);
        touch(q);
        return Reply.raw("true");
    }

    private Reply applyCoupon(JsonObject q, String code) {
        if (arr(q, "items").size() == 0) throw new ApiError(404, "The \"" + str(q, "entity_id") + "\" Cart doesn't contain products.");
        JsonObject coupon = coupon(code);
        if (coupon == null) throw new ApiError(404, "The coupon code isn't valid. Verify the code and try again.");
        q.addProperty("coupon_code", str(coupon, "code"));
        touch(q);
        return Reply.raw("true");
    }

    /**
     * This stub accepts any code listed in the data, matched without regard to case, with no
     * further checks; a real store also checks the coupon rule's conditions and limits before it
     * applies the code.
     */
    private JsonObject coupon(String code) {
        if (code == null) return null;
        for (JsonElement e : arr(s.data(), "coupons")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- totals and views

    /** subtotal, discount (positive), shipping, grand total, item count, quantity. */
    double[] totals(JsonObject q) {
        double subtotal = 0;
        int qty = 0;
        for (JsonElement e : arr(q, "items")) {
            JsonObject line = e.getAsJsonObject();
            subtotal += Catalog.finalPrice(s.catalog.bySku(str(line, "sku"))) * integer(line, "qty");
            qty += integer(line, "qty");
        }
        subtotal = round2(subtotal);
        JsonObject c = coupon(str(q, "coupon_code"));
        double discount = 0;
        if (c != null) {
            discount = "percent".equals(str(c, "type")) ? round2(subtotal * num(c, "discount") / 100) : Math.min(num(c, "discount"), subtotal);
        }
        double shipping = qty > 0 ? num(s.data().getAsJsonObject("shipping"), "amount") : 0;
        return new double[]{subtotal, discount, shipping, round2(subtotal - discount + shipping), arr(q, "items").size(), qty};
    }

    private JsonObject cartInfo(JsonObject q) {
        double[] t = totals(q);
        JsonObject c = q.get("customer_id").isJsonNull() ? null : find(arr(s.data(), "customers"), "id", str(q, "customer_id"));
        String cur = str(s.data(), "currency");
        return o("entity_id", str(q, "entity_id"), "store_id", "1", "created_at", str(q, "created_at"), "updated_at", str(q, "updated_at"),
                "is_active", bool(q, "is_active") ? "1" : "0", "is_virtual", "0", "is_multi_shipping", "0",
                "items_count", String.valueOf((int) t[4]), "items_qty", String.valueOf((int) t[5]), "orig_order_id", "0",
                "base_currency_code", cur, "store_currency_code", cur, "quote_currency_code", cur, "global_currency_code", cur,
                "grand_total", money(t[3]), "base_grand_total", money(t[3]), "subtotal", money(t[0]), "base_subtotal", money(t[0]),
                "subtotal_with_discount", money(t[0] - t[1]), "base_subtotal_with_discount", money(t[0] - t[1]),
                "coupon_code", str(q, "coupon_code"), "customer_id", str(q, "customer_id"),
                "customer_email", str(c, "email"), "customer_firstname", str(c, "firstname"), "customer_lastname", str(c, "lastname"),
                "customer_group_id", c == null ? "0" : "1", "customer_is_guest", c == null ? "1" : "0",
                "delivery_date", str(q, "delivery_date"), "delivery_comment", str(q, "delivery_comment"), "replacements", str(q, "replacements"),
                "reserved_order_id", null, "trigger_recollect", "0");
    }

    JsonObject productInfo(JsonObject p) {
        String img = Catalog.image(p);
        return o("entity_id", str(p, "id"), "sku", str(p, "sku"), "name", str(p, "name"), "type_id", str(p, "type_id"),
                "price", money(num(p, "price")), "special_price", Catalog.special(p), "barcode", str(p, "barcode"),
                "vendor", s.catalog.sellerName(p), "short_description", str(p, "short_description"),
                "image", img, "small_image", img, "thumbnail", img, "status", "1", "visibility", str(p, "visibility"),
                "quantity_and_stock_status", o("is_in_stock", integer(p, "qty") > 0, "qty", integer(p, "qty")),
                "options", new JsonArray(), "tier_price", new JsonArray(), "tier_price_changed", 0,
                "category_ids", arr(p, "category_ids"));
    }

    /** The grouped cart view: [{cartInfo, CartItem:[{vanderName, items:[...]}]}]. */
    private JsonArray view(JsonObject q) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : arr(q, "items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = s.catalog.bySku(str(line, "sku"));
            double price = Catalog.finalPrice(p);
            int qty = integer(line, "qty");
            JsonObject info = o("item_id", str(line, "item_id"), "quote_id", str(q, "entity_id"), "sku", str(p, "sku"),
                    "name", str(p, "name"), "qty", qty, "price", money(price), "base_price", money(price),
                    "price_incl_tax", money(price), "row_total", money(price * qty), "base_row_total", money(price * qty),
                    "row_total_incl_tax", money(price * qty), "product_id", str(p, "id"), "product_type", str(line, "product_type"),
                    "store_id", 1, "has_error", false, "is_qty_decimal", false, "is_virtual", "0", "no_discount", "0",
                    "discount_amount", "0.00", "tax_amount", "0.00", "tax_percent", "0.00",
                    "created_at", str(q, "created_at"), "updated_at", str(q, "updated_at"));
            groups.computeIfAbsent(s.catalog.sellerName(p), k -> new JsonArray())
                    .add(o("cartiteminfo", info, "productinfo", productInfo(p), "productImageUrl", Catalog.IMAGE_URL));
        }
        JsonArray items = new JsonArray();
        groups.forEach((seller, lines) -> items.add(o("vanderName", seller, "items", lines)));
        return array(o("cartInfo", cartInfo(q), "CartItem", items));
    }

    private JsonObject paymentInfo(JsonObject q) {
        double[] t = totals(q);
        double ship = t[2];
        // prices include tax: a "tax_percent" in the data reports the part of each row that is tax
        double rate = num(s.data(), "tax_percent"), tax = 0;
        JsonObject coupon = coupon(str(q, "coupon_code"));
        String cur = str(s.data(), "currency");
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(q, "items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = s.catalog.bySku(str(line, "sku"));
            double price = Catalog.finalPrice(p);
            int qty = integer(line, "qty");
            double rowTax = round2(price * qty * rate / (100 + rate));
            tax += rowTax;
            items.add(o("item_id", line.get("item_id").getAsInt(), "name", str(p, "name"), "qty", qty, "price", price,
                    "base_price", price, "price_incl_tax", price, "base_price_incl_tax", price, "row_total", round2(price * qty),
                    "base_row_total", round2(price * qty), "row_total_incl_tax", round2(price * qty),
                    "base_row_total_incl_tax", round2(price * qty), "tax_amount", rowTax, "base_tax_amount", rowTax, "tax_percent", rate,
                    "discount_amount", 0, "base_discount_amount", 0, "row_total_with_discount", round2(price * qty),
                    "discount_percent", coupon != null && "percent".equals(str(coupon, "type")) ? integer(coupon, "discount") : 0,
                    "options", "[]", "weee_tax_applied", null, "weee_tax_applied_amount", null));
        }
        JsonArray segments = new JsonArray();
        segments.add(o("code", "subtotal", "title", "Subtotal", "value", t[0]));
        if (coupon != null) segments.add(o("code", "discount", "title", "Discount (" + str(coupon, "code") + ")", "value", 0 - t[1]));
        JsonObject sh = s.data().getAsJsonObject("shipping");
        segments.add(o("code", "shipping", "title", "Shipping & Handling (" + str(sh, "carrier_title") + " - " + str(sh, "method_title") + ")", "value", ship));
        segments.add(o("code", "grand_total", "title", "Grand Total", "value", t[3], "area", "footer"));
        JsonObject totals = o("grand_total", t[3], "base_grand_total", t[3], "subtotal", t[0], "base_subtotal", t[0],
                "discount_amount", 0 - t[1], "base_discount_amount", 0 - t[1], "subtotal_with_discount", round2(t[0] - t[1]),
                "base_subtotal_with_discount", round2(t[0] - t[1]), "shipping_amount", ship, "base_shipping_amount", ship,
                "shipping_discount_amount", 0, "base_shipping_discount_amount", 0, "tax_amount", round2(tax), "base_tax_amount", round2(tax),
                "shipping_tax_amount", 0, "base_shipping_tax_amount", 0, "subtotal_incl_tax", t[0], "shipping_incl_tax", ship,
                "base_shipping_incl_tax", ship, "base_currency_code", cur, "quote_currency_code", cur,
                "coupon_code", coupon == null ? null : str(coupon, "code"), "items_qty", (int) t[5], "items", items,
                "total_segments", segments);
        return o("payment_methods", arr(s.data(), "payment_methods"), "totals", totals);
    }

    private JsonObject shippingInfo(JsonObject customer, JsonObject q, JsonObject body) {
        // The carrier and method codes sent in addressInformation are ignored here; the real
        // endpoint rejects a request that lacks them with the "shipping method is missing" error,
        // which this stub raises only for an empty cart.
        JsonObject info = body.has("addressInformation") ? body.getAsJsonObject("addressInformation") : new JsonObject();
        JsonObject ship = info.has("shipping_address") && info.get("shipping_address").isJsonObject()
                ? info.getAsJsonObject("shipping_address") : s.accounts.defaultAddress(customer);
        if (ship == null) throw new ApiError(400, "The shipping address is missing. Set the address and try again.");
        if (arr(q, "items").size() == 0) throw new ApiError(400, "The shipping method is missing. Select the shipping method and try again.");
        JsonObject ext = info.has("extension_attributes") ? info.getAsJsonObject("extension_attributes") : new JsonObject();
        q.add("shipping_address", ship.deepCopy());
        q.addProperty("delivery_date", str(ext, "delivery_date"));
        q.addProperty("delivery_comment", str(ext, "delivery_comment"));
        q.addProperty("replacements", str(ext, "replacements"));
        touch(q);
        return paymentInfo(q);
    }

    /** Turns the customer's quote into a pending order and closes the quote; returns the order id. */
    private int placeOrder(JsonObject c, JsonObject q, JsonObject body) {
        if (arr(q, "items").size() == 0) throw new ApiError(400, "There are no items in the cart to place an order.");
        JsonObject pay = body.has("paymentMethod") ? body.getAsJsonObject("paymentMethod") : new JsonObject();
        String method = str(pay, "method");
        if (find(arr(s.data(), "payment_methods"), "code", method) == null) {
            throw new ApiError(400, "The requested Payment Method is not available.");
        }
        JsonObject address = q.get("shipping_address").isJsonNull() ? s.accounts.defaultAddress(c) : q.getAsJsonObject("shipping_address");
        if (address == null) throw new ApiError(400, "The shipping address is missing. Set the address and try again.");
        // Placing an order here leaves every product's qty unchanged, and the order's tax fields
        // are fixed at zero, whereas a real store deducts or reserves stock and records the
        // computed tax on the order.
        double[] t = totals(q);
        int id = s.nextId("order");
        JsonArray lines = new JsonArray();
        for (JsonElement e : arr(q, "items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = s.catalog.bySku(str(line, "sku"));
            lines.add(o("item_id", id * 100 + lines.size() + 1, "sku", str(p, "sku"), "qty", integer(line, "qty"),
                    "price", Catalog.finalPrice(p), "product_type", str(line, "product_type")));
        }
        JsonObject sh = s.data().getAsJsonObject("shipping");
        String cur = str(s.data(), "currency");
        JsonObject order = o("entity_id", String.valueOf(id), "increment_id", String.format("%09d", id),
                "state", "pending", "status", "Pending", "customer_id", str(c, "id"), "customer_email", str(c, "email"),
                "customer_firstname", str(c, "firstname"), "customer_lastname", str(c, "lastname"),
                "customer_group_id", "1", "customer_is_guest", "0", "quote_id", str(q, "entity_id"), "store_id", "1",
                "store_name", "Default Store View", "coupon_code", str(q, "coupon_code"),
                "discount_description", str(q, "coupon_code"), "subtotal", money(t[0]), "base_subtotal", money(t[0]),
                "subtotal_incl_tax", money(t[0]), "base_subtotal_incl_tax", money(t[0]),
                "discount_amount", money(0 - t[1]), "base_discount_amount", money(0 - t[1]),
                "shipping_amount", money(t[2]), "base_shipping_amount", money(t[2]), "shipping_incl_tax", money(t[2]),
                "base_shipping_incl_tax", money(t[2]), "tax_amount", "0.00", "base_tax_amount", "0.00",
                "grand_total", money(t[3]), "base_grand_total", money(t[3]), "total_due", money(t[3]), "base_total_due", money(t[3]),
                "total_qty_ordered", String.format(java.util.Locale.US, "%.4f", t[5]), "total_item_count", String.valueOf((int) t[4]),
                "base_currency_code", cur, "order_currency_code", cur, "global_currency_code", cur, "store_currency_code", cur,
                "shipping_method", str(sh, "carrier_code") + "_" + str(sh, "method_code"),
                "shipping_description", str(sh, "carrier_title") + " - " + str(sh, "method_title"),
                "payment_method", method, "city_id", str(body, "cityId"), "area_id", str(body, "areaId"),
                "delivery_date", str(q, "delivery_date") == null ? "" : str(q, "delivery_date"), "delivery_comment", str(q, "delivery_comment"),
                "replacements", str(q, "replacements"), "created_at", now(), "updated_at", now(),
                "shipping_address", address.deepCopy(), "lines", lines);
        arr(s.data(), "orders").add(order);
        q.addProperty("is_active", false);
        touch(q);
        return id;
    }

    /** Moves a guest quote's lines into the customer's quote (made if needed) and closes the guest quote. */
    private JsonObject merge(JsonObject c, String masked) {
        JsonObject mine = active(c, true);
        for (JsonElement e : arr(s.data(), "quotes")) {
            JsonObject g = e.getAsJsonObject();
            if (!masked.equals(str(g, "masked_id")) || !bool(g, "is_active")) continue;
            for (JsonElement l : arr(g, "items")) {
                JsonObject line = l.getAsJsonObject();
                addLine(mine, s.catalog.bySku(str(line, "sku")), integer(line, "qty"), str(line, "product_type"));
            }
            g.addProperty("is_active", false);
            touch(g);
        }
        return mine;
    }
}
