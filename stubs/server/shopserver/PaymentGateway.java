// A small stand-in for the shop's REST server, written for local runs and tests of the app.
// This file: the external card payment gateway (reached at /v1/payments on this same server).
// It is a billing service, so it never approves anything: every request is declined.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import shopserver.ShopServer.Reply;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import static shopserver.ShopServer.*;

final class PaymentGateway {
    private PaymentGateway() {
    }

    static Reply handle(String method, String body, String contentType) {
        JsonObject in = new JsonObject();
        try {
            if (contentType != null && contentType.contains("json")) {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) in = e.getAsJsonObject();
            } else if (body != null && !body.isBlank()) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        in.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // an unreadable request is declined like any other
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        String number = str(in, "card.number") == null ? "" : str(in, "card.number");
        JsonObject reply = o("id", id, "paymentType", str(in, "paymentType"), "paymentBrand", str(in, "paymentBrand"),
                "amount", str(in, "amount"), "currency", str(in, "currency"),
                "card", o("bin", number.substring(0, Math.min(6, number.length())),
                        "last4Digits", number.substring(Math.max(0, number.length() - 4)), "holder", str(in, "card.holder"),
                        "expiryMonth", str(in, "card.expiryMonth"), "expiryYear", str(in, "card.expiryYear")),
                "result", o("code", "800.100.151", "description", "transaction declined (invalid card)"),
                "timestamp", ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSZ")),
                "ndc", id);
        return new Reply("POST".equals(method) ? 400 : 405, GSON.toJson(reply));
    }
}
