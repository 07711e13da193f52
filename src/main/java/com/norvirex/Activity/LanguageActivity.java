/*
 * Lets the user pick English or Arabic and applies the choice. type holds the pending choice,
 * starting from the saved language or "en" if none is saved. Row clicks only change type and the
 * highlight, and nothing is stored until confirm. Confirm saves the code with SessionManager,
 * makes it the default Locale and updates the base context's configuration. It then navigates by
 * the "type" intent extra: "0" opens SelectDeliveryLocation, and "1" restarts at AllStoreActivity
 * with ChangeLanguage set.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.view.BoldButton;
import com.norvirex.view.BoldTextView;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {

    /* ---------- Views... ---------- */
    private ImageView img_back, img_check, img_uncheck;
    private BoldButton btn_confirm;
    private RelativeLayout layout_english, layout_arabic;
    private BoldTextView txt_english, txt_arabic;
    /**
     * Language code of the current choice, "en" or "ar"; the highlight always follows it.
     */
    private String type = "en";
    /**
     * Holds the most recently created instance. It is assigned in onCreate and cleared when that
     * instance is destroyed.
     */
    public static LanguageActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        context = this;

        init();
        clicklistener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points to this instance, so destroying an older
        // instance does not wipe a newer one's reference.
        if (context == this) {
            context = null;
        }
    }

    /* ---------- Initialize all views of layout... ---------- */
    private void init() {
        img_back = findViewById(R.id.img_back);
        if (SessionManager.getSavedLanguage(getActivity()).equalsIgnoreCase("ar")) {
            img_back.setImageResource(R.drawable.arrow_yellow_right);
        } else {
            img_back.setImageResource(R.drawable.arrow_yellow);
        }
        btn_confirm = findViewById(R.id.btn_confirm);
        layout_english = findViewById(R.id.layout_english);
        layout_arabic = findViewById(R.id.layout_arabic);
        txt_english = findViewById(R.id.txt_enlish);
        txt_arabic = findViewById(R.id.txt_arabic);
        img_check = findViewById(R.id.img_check);
        img_uncheck = findViewById(R.id.img_uncheck);

        // Any saved value other than "en" falls into the Arabic branch below; for example a saved
        // "fr" would show Arabic as selected.
        if (!SessionManager.getSavedLanguage(getActivity()).equals("")) {
            type = SessionManager.getSavedLanguage(getActivity());
        }

        // img_check marks the English row and img_uncheck the Arabic row, whatever their names
        // say; the selected row is the one whose image is ic_check.
        if (type.equals("en")) {
            txt_english.setTextColor(getResources().getColor(R.color.C_EDCF1C));
            txt_arabic.setTextColor(getResources().getColor(R.color.txt_light));
            img_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_check));
            img_uncheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_un));
        } else {
            txt_arabic.setTextColor(getResources().getColor(R.color.C_EDCF1C));
            txt_english.setTextColor(getResources().getColor(R.color.txt_light));
            img_uncheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_check));
            img_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_un));
        }
    }

    /* ---------- All view clicks and listener... ---------- */
    private void clicklistener() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If type is neither "en" nor "ar", nothing is saved or applied, but the
                // navigation below still runs.
                if (type.equals("en")) {
                    SessionManager.setSavedLanguage(getActivity(), "en");


                    // The locale is read back from SessionManager right after saving it. The new
                    // Configuration carries only this locale into updateConfiguration.
                    Locale myLocale = new Locale(SessionManager.getSavedLanguage(getActivity()));
                    Locale.setDefault(myLocale);
                    Configuration config = new Configuration();
                    config.locale = myLocale;
                    getBaseContext().getResources().
                            updateConfiguration(config, getBaseContext().
                                    getResources().getDisplayMetrics());
                } else if (type.equals("ar")) {
                    SessionManager.setSavedLanguage(getActivity(), "ar");
                    Locale myLocale = new Locale(SessionManager.getSavedLanguage(getActivity()));
                    Locale.setDefault(myLocale);
                    Configuration config = new Configuration();
                    config.locale = myLocale;
                    getBaseContext().getResources().
                            updateConfiguration(config, getBaseContext().
                                    getResources().getDisplayMetrics());
                }

                // Callers must supply a "type" extra, since equals is called on it directly.
                // Values other than "0" and "1" do nothing further after the language is applied.
                if (getIntent().getStringExtra("type").equals("0")) {
                    Intent intent = new Intent(getActivity(), SelectDeliveryLocation.class);
                    // This screen is not finished here, so it stays on the back stack under
                    // SelectDeliveryLocation.
                    startActivity(intent);
                } else if (getIntent().getStringExtra("type").equals("1")) {

                    Intent intent1 = new Intent(getActivity(), AllStoreActivity.class);
                    intent1.putExtra("ChangeLanguage", true);
                    startActivity(intent1);
                    // Also finishes the activities below this one in the task, so none of the
                    // screens built under the old locale remain.
                    finishAffinity();
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only changes the pending choice and its highlight; the language is saved on confirm.
        layout_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "en";
                txt_english.setTextColor(getResources().getColor(R.color.C_EDCF1C));
                txt_arabic.setTextColor(getResources().getColor(R.color.txt_light));
                img_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_check));
                img_uncheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_un));
            }
        });

        layout_arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "ar";
                txt_english.setTextColor(getResources().getColor(R.color.txt_light));
                txt_arabic.setTextColor(getResources().getColor(R.color.C_EDCF1C));
                img_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_un));
                img_uncheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_check));
            }
        });
    }
}
