/*
 * Collects card details and sends a payment request built from the amounts of the
 * PaymentInformationRes passed in the "productDetail" extra. A text watcher groups the card number
 * into four blocks of four digits and fills the card-type label. A month/year picker fills the
 * expiry field. The pay button runs isValidate, then AppUtills.isValidCard, and only then
 * makePayment, which builds a JSON body and posts it. The response is only logged.
 */
package com.norvirex.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Modal.PaymentInformationRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {
    private Button btnPayment;
    private EditText editCardNumber, editExpireDate, editCvvNumber, editCardHolderName;
    private TextView txtCardType;
    /**
     * This single field is replaced each time the picker opens, so the Set and Cancel listeners
     * dismiss the newest dialog.
     */
    Dialog dialog;
    /**
     * This is the upper bound of the year wheel; the lower bound is the current year.
     */
    private static final int MAX_YEAR = 2099;
    private static final int MIN_MONTH = 1, MAX_MONTH = 12;
    /**
     * This supplies grandTotal and baseCurrencyCode to makePayment. It stays null if the extra is
     * missing.
     */
    private PaymentInformationRes paymentInformationRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        initBack(true);
        initIntentParam();
        findViewById();
        init();
    }

    private void initIntentParam() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("productDetail")) {
            String convert = getIntent().getStringExtra("productDetail");
            paymentInformationRes = new Gson().fromJson(convert, PaymentInformationRes.class);
        }
    }

    private void findViewById() {
        btnPayment = findViewById(R.id.btnPayment);
        txtCardType = findViewById(R.id.txtCardType);
        editCardHolderName = findViewById(R.id.editCardHolderName);
        editCardNumber = findViewById(R.id.editCardNumber);
        editCvvNumber = findViewById(R.id.editCvvNumber);
        editExpireDate = findViewById(R.id.editExpireDate);
    }

    private void init() {
        setTitleText(getString(R.string.payment));
        editCardNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            private boolean backspacingFlag = false;
            private boolean editedFlag = false;
            private int cursorComplement;


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The cursor is stored as its distance from the end of the text, so it can be
                // placed again after the text is rebuilt with a different length.
                cursorComplement = s.length() - editCardNumber.getSelectionStart();
                // we're just making sure we're not backspacing
                backspacingFlag = count > after;
            }

            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Spaces and any other non-digits are stripped before the digits are counted.
                String phone = string.replaceAll("[^\\d]", "");

                if (!editedFlag) {

                    // Reformatting happens only once at least 16 digits are present and the user
                    // is not deleting. For example, "1234567890123456" becomes "1234 5678 9012
                    // 3456", and digits after the sixteenth are dropped.
                    if (phone.length() >= 16 && !backspacingFlag) {
                        // we will edit. next time this piece of code won't be called
                        editedFlag = true;
                        String ans = phone.substring(0, 4) + " " + phone.substring(4, 8) + " " + phone.substring(8, 12) + " " + phone.substring(12, 16);
                        editCardNumber.setText(ans);
                        editCardNumber.setSelection(editCardNumber.getText().length() - cursorComplement);
                        txtCardType.setText(AppUtills.cardType(getActivity(), editCardNumber.getText().toString().trim().replaceAll(" ", "")));
                    } else {
                        // With fewer than 16 digits, or while deleting, the card-type label is
                        // cleared.
                        txtCardType.setText("");
                    }
                } else {
                    editedFlag = false;
                }
            }

            // overridden empty so the phone number formatting of the base class does not run
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });
        editExpireDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthYearPicker();
            }
        });

        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
                    // The spaces added by the watcher are removed before the card check, so only
                    // the digits are validated.
                    if (AppUtills.isValidCard(editCardNumber.getText().toString().trim().replaceAll(" ", ""))) {
                        makePayment();
                    } else {
                        AppUtills.showToast(getActivity(), "Enter valid card.");
                    }
                }
            }
        });
    }

    public void showMonthYearPicker() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_number_picker);
        final NumberPicker npMonth = dialog.findViewById(R.id.npMonth);
        final NumberPicker npYear = dialog.findViewById(R.id.npYear);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSet = dialog.findViewById(R.id.btnSet);
        TextView textView = dialog.findViewById(R.id.tvtital);
        Calendar c = Calendar.getInstance();
        textView.setText("Select Expire Date");
        npYear.setMaxValue(MAX_YEAR);
        // The month range stays 1 to 12 whatever year is chosen; a past month in the current year
        // is rejected later by isValidate.
        npYear.setMinValue(c.get(Calendar.YEAR));
        npMonth.setMaxValue(MAX_MONTH);
        npMonth.setMinValue(MIN_MONTH);
        npYear.setWrapSelectorWheel(false);
        npMonth.setWrapSelectorWheel(false);
        npMonth.setValue(c.get(Calendar.MONTH) + 1);
        npYear.setValue(c.get(Calendar.YEAR));
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written as month/year with a two-digit month, e.g. "03/2027", as the gateway
                // takes it. makePayment splits this on "/" into expiry month and year.
                editExpireDate.setText(String.format(Locale.US, "%02d", npMonth.getValue()) + "/" + npYear.getValue());
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private class MakePaymentResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String content) {
            // Both outcomes are only logged; the screen gives the user no feedback and stays open.
            Logcat.e("makePayment", " >> " + content);

        }

        @Override
        public void onError(String content) {
            Logcat.e("makePayment", " >> " + content);
        }
    }

    /**
     * Runs only after isValidate passed, so the expiry text is non-empty. The brand comes from the
     * same card-type lookup as the label.
     */
    private void makePayment() {
        try {
            // The brand sent with the payment is worked out from the digits alone, just like the
            // label the watcher shows.
            String paymenttype = AppUtills.cardType(getActivity(), editCardNumber.getText().toString().trim().replaceAll(" ", ""));
            String[] mon_year = editExpireDate.getText().toString().trim().split("/");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("entityId", "YOUR_ENTITY_ID");
            // If the productDetail extra was missing, this throws. The catch below prints it and
            // no request is sent.
            jsonObject.put("amount", paymentInformationRes.totals.grandTotal);
            jsonObject.put("currency", paymentInformationRes.totals.baseCurrencyCode);
            jsonObject.put("paymentBrand", paymenttype);
            jsonObject.put("paymentType", "DB");
            jsonObject.put("card.number", editCardNumber.getText().toString().trim().replaceAll(" ", ""));
            jsonObject.put("card.holder", editCardHolderName.getText().toString().trim());
            jsonObject.put("card.expiryMonth", mon_year[0]);
            jsonObject.put("card.expiryYear", mon_year[1]);
            jsonObject.put("card.cvv", editCvvNumber.getText().toString().trim());
            // The body goes through makePaymentCallRequest rather than callRequest, and its reply
            // goes to MakePaymentResHandler.
            new ApiRequstCall(getActivity()).makePaymentCallRequest(ApiRequstCall.POST, "https://test.oppwa.com/v1/payments", jsonObject, true, new MakePaymentResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean isValidate() {
        // The length is measured with the spaces the watcher adds, so a formatted 16-digit number
        // (19 characters) passes, while a bare 16-digit run is rejected.
        if (editCardNumber.getText().toString().trim().length() <= 16) {
            AppUtills.showToast(getActivity(), "Enter card number");
            return false;
        }
        // An empty expiry means the picker was never confirmed, because the field is only filled
        // from the Set button.
        if (editExpireDate.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), "Enter expire date");
            return false;
        }
        // The CVV needs at least three characters; the check has no upper limit.
        if (editCvvNumber.getText().toString().trim().length() < 3) {
            AppUtills.showToast(getActivity(), "Enter cnn numver");
            return false;
        }
        // The expiry is parsed as "MM/yy" and rejected once its month is over.
        Date myexpireDate = AppUtills.parseTime(editExpireDate.getText().toString().trim(), "MM/yy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(myexpireDate.getTime());
        // Adding one month means a card stays valid through its whole expiry month. For example, a
        // March expiry becomes the start of April, and the card is refused only once now is after
        // that.
        cal.add(Calendar.MONTH, 1);
        Calendar cal2 = Calendar.getInstance();
        if (cal.before(cal2)) {
            AppUtills.showToast(getActivity(), "Enter vaild expire date");
            return false;
        }
        // The holder name is checked last, so an earlier failure shows its own toast first.
        if (editCardHolderName.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), "Enter card holder name");
            return false;
        }
        return true;
    }
}
