/*
 * Covers card payment: choosing the card method at checkout opens the card form, which formats the
 * number, names the card type and takes its expiry from a month/year dialog. The form then posts
 * to the payment gateway, and the gateway's reply is read from the makePayment log. fill types the
 * number, CVV and holder fields, and pay presses the button and returns the latest toast. A second
 * test feeds bad inputs one at a time to show which check fires first and that none of them sends
 * a request.
 */
package com.norvirex.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.norvirex.Activity.CheckOutActivity;
import com.norvirex.Activity.PaymentActivity;
import com.norvirex.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CardPaymentTest extends OrderTestCase {

    private static void fill(PaymentActivity form, String number, String cvv, String holder) {
        ((EditText) form.findViewById(R.id.editCardNumber)).setText(number);
        ((EditText) form.findViewById(R.id.editCvvNumber)).setText(cvv);
        ((EditText) form.findViewById(R.id.editCardHolderName)).setText(holder);
    }

    private static String pay(PaymentActivity form) {
        form.findViewById(R.id.btnPayment).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void visaOpensTheCardFormAndTheGatewayDeclines() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        CheckOutActivity checkout = checkout(new Intent(app, CheckOutActivity.class));
        // Choosing payment row 1 and accepting the terms makes the pay button open the card form
        // instead of placing an order.
        row(checkout.findViewById(R.id.rvPayment), 1).performClick();
        checkout.findViewById(R.id.checkBx).performClick();
        checkout.findViewById(R.id.btnPayment).performClick();
        Intent next = waitForStarted(checkout);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());

        PaymentActivity form = launch(PaymentActivity.class, next);
        fill(form, "4111111111111111", "123", "Sara Haddad");
        // The number field groups the sixteen digits into fours as they are typed.
        assertEquals("4111 1111 1111 1111", ((EditText) form.findViewById(R.id.editCardNumber)).getText().toString());
        // The card-type label is filled in from the number alone, before any payment is attempted.
        assertEquals(app.getString(R.string.visa), ((TextView) form.findViewById(R.id.txtCardType)).getText().toString());
        form.findViewById(R.id.editExpireDate).performClick();
        // Pressing set without touching the pickers accepts the month and year they start with.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        form.findViewById(R.id.btnPayment).performClick();
        // The gateway's reply is only visible through the makePayment log, so the test waits for
        // the first entry.
        waitFor(() -> ShadowLog.getLogsForTag("makePayment").size() > 0);
        String reply = ShadowLog.getLogsForTag("makePayment").get(0).msg;
        // The test gateway declines this card; the reply echoes the first six digits as bin and
        // JOD as the currency.
        assertTrue(reply, reply.contains("\"description\":\"transaction declined (invalid card)\""));
        assertTrue(reply, reply.contains("\"bin\":\"411111\"") && reply.contains("\"currency\":\"JOD\""));

        // a month before October goes to the gateway with two digits
        form.findViewById(R.id.editExpireDate).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.npMonth)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.npYear)).setValue(YearMonth.now().getYear() + 1);
        picker.findViewById(R.id.btnSet).performClick();
        form.findViewById(R.id.btnPayment).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("makePayment").size() > 1);
        reply = ShadowLog.getLogsForTag("makePayment").get(1).msg;
        assertTrue(reply, reply.contains("\"expiryMonth\":\"01\""));
    }

    @Test
    public void theNumberExpiryAndChecksumAreCheckedBeforeSending() {
        // The form is launched directly with a minimal productDetail JSON holding only the totals,
        // so no cart or checkout is involved.
        PaymentActivity form = launch(PaymentActivity.class, new Intent(app, PaymentActivity.class)
                .putExtra("productDetail", "{\"totals\":{\"grand_total\":5.98,\"base_currency_code\":\"JOD\"}}"));
        EditText expiry = form.findViewById(R.id.editExpireDate);
        YearMonth now = YearMonth.now();
        // An eight-digit number fails first, with the number message, even though the expiry is
        // the current month.
        fill(form, "4111 1111", "123", "Sara Haddad");
        expiry.setText(now.getMonthValue() + "/" + now.getYear());
        assertEquals("Enter card number", pay(form));
        fill(form, "4111111111111112", "123", "Sara Haddad");
        // A full number whose last digit breaks the Luhn checksum, paired with last month's
        // expiry, shows that the expiry is checked before the checksum.
        expiry.setText(now.minusMonths(1).getMonthValue() + "/" + now.minusMonths(1).getYear());
        assertEquals("Enter vaild expire date", pay(form));
        // With the expiry moved back to the current month, only the checksum is left to fail.
        expiry.setText(now.getMonthValue() + "/" + now.getYear());
        assertEquals("Enter valid card.", pay(form));
        // No callRequest log entry means that none of the three rejected attempts sent a request.
        assertTrue(ShadowLog.getLogsForTag("callRequest").isEmpty());
    }
}
