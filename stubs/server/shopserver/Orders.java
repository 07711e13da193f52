// A small stand-in for the shop's REST server, written for local runs and tests of the app.
// This file: a customer's orders (list, detail, reorder into the active cart, cancel).
// Orders themselves are placed by Carts (PUT carts/mine/order).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Req;

import static shopserver.ShopServer.*;

final class Orders {
    private final ShopServer s;

    Orders(ShopServer s) { this.s = s; }

    Reply route(Req r) {
        if (r.is("GET|POST", "norvirex/myorders")) {
            JsonObject c = r.customer();
            JsonArray out = new JsonArray();
            // Orders are read from the in-memory state, so only orders seeded from the data file
            // or placed during this run are listed, whereas the real server reads each customer's
            // stored order history.
            JsonArray all = arr(s.data(), "orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject order = all.get(i).getAsJsonObject();
                if (str(c, "id").equals(str(order, "customer_id"))) out.add(summary(order));
            }
            return Reply.json(out);
        }
        if (r.is("GET", "norvirex/order/*")) return Reply.json(array(detail(mine(r.customer(), r.seg(2)))));
        if (r.is("POST|PUT|GET", "norvirex/reorder/*")) {
            JsonObject c = r.customer();
            JsonObject order = mine(c, r.seg(2));
            JsonObject q = s.carts.active(c, true);
            for (JsonElement e : arr(order, "lines")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject p = s.catalog.bySku(str(line, "sku"));
                if (p != null) s.carts.addLine(q, p, integer(line, "qty"), str(line, "product_type"));
            }
            JsonObject row = o("entity_id", str(q, "entity_id"), "customer_id", str(c, "id"), "is_active", "1",
                    "items_count", String.valueOf(arr(q, "items").size()), "coupon_code", str(q, "coupon_code"),
                    "created_at", str(q, "created_at"), "updated_at", str(q, "updated_at"));
            return Reply.json(array(row));
        }
        if (r.is("POST|PUT|GET", "norvirex/cancelorder/*")) {
            JsonObject order = mine(r.customer(), r.seg(2));
            if (!"pending".equals(str(order, "state"))) throw new ApiError(400, "This order can't be canceled.");
            order.addProperty("state", "canceled");
            order.addProperty("status", "Canceled");
            order.addProperty("updated_at", now());
            return Reply.json(array(o("status", true, "msg", "The order has been canceled.")));
        }
        return null;
    }

    private JsonObject mine(JsonObject c, String id) {
        JsonObject order = find(arr(s.data(), "orders"), "entity_id", id);
        if (order == null || !str(c, "id").equals(str(order, "customer_id"))) {
            throw new ApiError(404, "The entity that was requested doesn't exist. Verify the entity and try again.");
        }
        return order;
    }

    /** The order without its stored lines and address (the list shows plain fields only). */
    private static JsonObject summary(JsonObject order) {
        JsonObject v = order.deepCopy();
        v.remove("lines");
        v.remove("shipping_address");
        return v;
    }

    private JsonObject detail(JsonObject order) {
        JsonObject v = summary(order);
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(order, "lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = s.catalog.bySku(str(line, "sku"));
            double price = num(line, "price");
            int qty = integer(line, "qty");
            JsonArray attrs = new JsonArray();
            JsonObject parent = p.has("parent_sku") ? s.catalog.bySku(str(p, "parent_sku")) : null;
            if (parent != null) {
                for (JsonElement oe : arr(parent, "options")) {
                    JsonObject opt = oe.getAsJsonObject();
                    String value = str(p.getAsJsonObject("attributes"), str(opt, "code"));
                    JsonObject val = find(arr(opt, "values"), "value_index", value);
                    if (val != null) {
                        attrs.add(o("label", str(opt, "label"), "value", str(val, "label"),
                                "option_id", integer(opt, "attribute_id"), "option_value", integer(val, "value_index")));
                    }
                }
            }
            JsonObject info = o("item_id", str(line, "item_id"), "order_id", str(order, "entity_id"), "sku", str(p, "sku"),
                    "name", str(p, "name"), "product_id", str(p, "id"), "product_type", str(line, "product_type"),
                    "qty_ordered", String.format(java.util.Locale.US, "%.4f", (double) qty), "price", money(price),
                    "base_price", money(price), "row_total", money(price * qty), "base_row_total", money(price * qty),
                    "has_children", false, "product_options", o("info_buyRequest", o("qty", qty), "attributes_info", attrs),
                    "created_at", str(order, "created_at"), "updated_at", str(order, "updated_at"));
            JsonObject pinfo = s.carts.productInfo(p);
            pinfo.addProperty("price", money(price));
            items.add(o("cartiteminfo", info, "productinfo", pinfo));
        }
        v.add("items", items);
        return v;
    }
}
