/*
 * Groups static helpers used across the app: default SharedPreferences access, Gson-backed lookups
 * of stored user, city, zone and address JSON, card number checks with the Luhn sum, date and
 * string formatting, Picasso image loading, ZXing barcode drawing, and small UI pieces such as
 * toasts and a success dialog. The shared state is the default preferences file, where keys such
 * as UserData, Address_Data, userCity and Zone hold JSON and clearLoginCredetials removes the
 * session keys. cardType and isValidCard both read digits through getDigit, and toBase64 produces
 * the encoded sku used in product URLs.
 */
package com.norvirex.Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.norvirex.Modal.DataObject;
import com.norvirex.Modal.DeliveryLocationRes;
import com.norvirex.Modal.SubDeliveryLocationRes;
import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.view.RegularButton;
import com.norvirex.view.RegularTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppUtills {
    /**
     * Groups the two external storage permissions and the camera permission in one array.
     */
    public static final String[] ALL_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Writes through commit, which saves synchronously on the calling thread; getPref and delPref
     * work on the same default preferences file.
     */
    public static void setPref(Context mContext, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor preferenceEditor = prefs.edit();
        preferenceEditor.putString(key, value);
        preferenceEditor.commit();
    }

    public static void delPref(Context mContext, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor preferenceEditor = prefs.edit();
        preferenceEditor.remove(key);
        preferenceEditor.commit();
    }

    /**
     * Removes six session keys and then cancels every notification the app has posted; a failure
     * part way is only logged, so later keys may stay. The userCity and Zone entries read below
     * are left in place.
     */
    public static void clearLoginCredetials(Activity activity) {
        try {
            AppUtills.delPref(activity, "USER_ID");
            AppUtills.delPref(activity, "UserData");
            AppUtills.delPref(activity, "region_id");
            AppUtills.delPref(activity, "store_id");
            AppUtills.delPref(activity, "CartData");
            AppUtills.delPref(activity, "Address_Data");
            NotificationManager mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, after logging, when the asset can't be read; the other font loaders follow the
     * same rule.
     */
    public static Typeface getRobotoBoldFont(Context context) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "roboto.bold.ttf");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Typeface getRobotoRegularFont(Context context) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "roboto.regular.ttf");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getPref(Context mContext, String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getString(key, defaultValue);
    }

    /**
     * Treats null, blank or the literal text "null" in any case as no image and returns "";
     * otherwise every double quote is removed, so a value wrapped in quotes such as "a.jpg" comes
     * back as a.jpg.
     */
    public static String validImageUrl(String img) {
        if (img != null && img.trim().length() > 0 && !img.equalsIgnoreCase("null")) {
            img = img.replaceAll("\"", "");
            return img;
        } else {
            return "";
        }
    }

    /**
     * Parses only the first three entries, trimmed, as decimal integers and prints each as two
     * uppercase hex digits, e.g. {"255", " 128", "0"} gives #FF8000; a non-numeric entry throws
     * NumberFormatException.
     */
    public static String rgbToHex(String[] colorData) {
        String hexColor = String.format("#%02X%02X%02X", Integer.parseInt(colorData[0].trim()),
                Integer.parseInt(colorData[1].trim()), Integer.parseInt(colorData[2].trim()));
        Logcat.e("hexColor", " >> " + hexColor);
        return hexColor;
    }

    /**
     * Logs, for each signing certificate, the Base64 of its SHA-1 digest; lookup or digest
     * failures are swallowed and nothing is logged.
     */
    public static void getHashKey(Context mContext) {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Logcat.e("KeyHash:-->", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Draws value as a Code 128 barcode in a 500 by 100 bitmap and sets it on the view; if ZXing
     * cannot encode the value, the view keeps its previous image.
     */
    public static void setGenerateBarCode(String value, ImageView view) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(value, BarcodeFormat.CODE_128, 500, 100);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            view.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks a label from the first digit, then runs the same Luhn sum as isValidCard; a failed sum
     * or a leading 3 not followed by 7 gives "", and a passing number whose first digit is outside
     * 3 to 6 gives null, since type stays unset.
     */
    public static String cardType(Context context, String cardNumber) {
        String type = null;
        int firstDigit = getDigit(cardNumber, 1);
        switch (firstDigit) {
            case 3:
                if (getDigit(cardNumber, 2) != 7)
                    return "";
                type = context.getString(R.string.Master_Card);
                break;
            case 4:
                type = context.getString(R.string.visa);
                break;
            case 5:
                type = context.getString(R.string.Master_Card);
                break;
            case 6:
                type = "Discover";
                break;
        }
        int firstTwoDigits = getDigit(cardNumber, 2);
        // Luhn check: the last digit is not doubled, every second one before it is.
        boolean nextIsEven = false;
        // Go from least significant to most significant digit.
        int digitTotal = 0;
        // ch holds the current 1 based index.
        for (int ch = cardNumber.length(); ch > 0; ch--) {
            int digit = getDigit(cardNumber, ch);
            if (nextIsEven) {
                digit *= 2;
            }
            nextIsEven = !nextIsEven;
            // A doubled digit above 9 loses 9, which equals summing its two digits, e.g. 7 doubled
            // is 14 and counts as 5; for "18" the 8 counts as 8 and the 1 doubles to 2, total 10,
            // so it passes.
            if (digit > 9) {
                digit -= 9;
            }
            digitTotal += digit;
        }
        if (digitTotal % 10 == 0) {
            System.out.println(cardNumber + " is valid");
            System.out.println("Card Type: " + type);
        } else {
            System.out.println(cardNumber + " is invalid");
            System.out.println("Card Type: Invalid");
            return "";
        }
        return type;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getAppVersionCode(Context context) {
        int v = 0;
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Returns "0.0" when the package lookup fails.
     */
    public static String getAppVersionName(Context context) {
        String v = "0.0";
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Applies the same leading-digit and Luhn rules as cardType but returns only pass or fail,
     * printing the type it found; a leading 3 must be followed by 7, other leading digits are left
     * to the Luhn sum alone. For example, "4111111111111111" sums to 30 and passes.
     */
    public static boolean isValidCard(String cardNumber) {
        // checks if the card starts with 3,4,5,6
        String type = null;
        int firstDigit = getDigit(cardNumber, 1);
        switch (firstDigit) {
            case 3:
                if (getDigit(cardNumber, 2) != 7)
                    return false;
                type = "Master Card";
                break;
            case 4:
                type = "Visa";
                break;
            case 5:
                type = "Master Card";
                break;
            case 6:
                type = "Discover";
                break;
        }

        // gets the second digit
        int firstTwoDigits = getDigit(cardNumber, 2);

        // Luhn check: the last digit is not doubled, every second one before it is.
        boolean nextIsEven = false;

        // Go from least significant to most significant digit.
        int digitTotal = 0;

        // ch holds the current 1 based index.
        for (int ch = cardNumber.length(); ch > 0; ch--) {
            int digit = getDigit(cardNumber, ch);
            if (nextIsEven) {
                digit *= 2;
            }
            nextIsEven = !nextIsEven;
            if (digit > 9) {
                digit -= 9;
            }
            digitTotal += digit;
        }

        if (digitTotal % 10 == 0) {
            // card number is valid!
            System.out.println(cardNumber + " is valid");
            System.out.println("Card Type: " + type);
            return true;

        } else {
            // not valid
            System.out.println(cardNumber + " is invalid");
            System.out.println("Card Type: Invalid");

            return false;
        }
    }

    public static void hideKeyBoard(Context amContext, View view) {
        // Closes the soft keyboard for the window that holds view; the flags value 0 adds no extra
        // condition on hiding.
        InputMethodManager imm = (InputMethodManager) amContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * position is 1 based, so position 1 reads the first character; an empty string or a non-digit
     * character such as a space or dash throws.
     */
    private static int getDigit(String CardNumber, int position) {
        return Integer.parseInt(CardNumber.substring(position - 1, position));
    }


    public static Typeface getRegularFont(Context context) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "roboto.regular-Bold.ttf");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // check if internet is available
    public static boolean isInternetConnected(Context amContext) {
        // Returns true as soon as any network reports connected; a null context, no networks or
        // any exception gives false.
        try {
            if (amContext != null) {
                ConnectivityManager connMgr = (ConnectivityManager) amContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo[] info = connMgr.getAllNetworkInfo();
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.isConnected())
                        return true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * url must not be null because its single quotes are removed first; the image is resized to
     * 2048 by 1600, bypasses Picasso's memory cache, and a failed load shows the profile_img
     * drawable.
     */
    public static void displayProfileImage(final Context context, String url, final ImageView imageView) {
        Picasso.with(context)
                .load(url.replaceAll("'", ""))
                .resize(2048, 1600)
                .skipMemoryCache()
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        imageView.setImageDrawable(context.getDrawable(R.drawable.profile_img));
                    }


                });
    }

    /**
     * Shows a full-screen dialog with a black background and no dimming whose only way out is the
     * yes button, since it is made non-cancelable right after show.
     */
    @SuppressLint("ResourceAsColor")
    public static void alertDialogSucess(Context context, String title) {

        final Dialog successDialog = new Dialog(context);

        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        successDialog.setContentView(R.layout.alert_dialog_sucess);

        Window window = successDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black)));

        final RegularButton btn_yes = successDialog.findViewById(R.id.btn_yes);

        RegularTextView message_sucess = successDialog.findViewById(R.id.message_sucess);
        message_sucess.setText(title);

        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                successDialog.dismiss();
            }
        });

        successDialog.show();
        successDialog.setCancelable(false);
    }

    /**
     * Uses Android's DEFAULT flags, which end the output with a line break, e.g. "abc" becomes
     * YWJj followed by a newline; "" comes back only if UTF-8 encoding fails.
     */
    public static String toBase64(String in) {
        byte[] data;
        try {
            data = in.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            return base64;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same emptiness test as validImageUrl but returns the value unchanged, untrimmed and
     * with any quotes kept; "  " or "NULL" give "".
     */
    public static String nullSafe(String data) {
        return (data != null && data.trim().length() > 0 && !data.equalsIgnoreCase("null")) ? data : "";
    }

    /**
     * Same test, returning df instead of "" when data counts as empty.
     */
    public static String nullSafe(String data, String df) {
        return (data != null && data.trim().length() > 0 && !data.equalsIgnoreCase("null")) ? data : df;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An unparsable time is logged and the current moment is returned in its place.
     */
    public static Date parseTime(String time, String format) {
        SimpleDateFormat initFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return initFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }
    /**
     * The LENGTH_LONG toast is shown again on each one-second tick of a 5000 ms timer and
     * cancelled when the timer finishes, so the message stays up for about five seconds.
     */
    public static void showToastPassword(Context context) {
        final Toast mToastToShow;
        mToastToShow = Toast.makeText(context, context.getResources().getString(R.string.enterpassword), Toast.LENGTH_LONG);
        // Set the toast and duration
        int toastDurationInMilliSeconds = 5000;
        CountDownTimer mCountDownTimer = new CountDownTimer(toastDurationInMilliSeconds, 1000) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }

            public void onFinish() {
                mToastToShow.cancel();
            }
        };

// Show the toast and starts the countdown
        mToastToShow.show();
        mCountDownTimer.start();
    }
    /**
     * Turns a colon-separated hex fingerprint into bytes and logs them as unwrapped Base64, e.g.
     * "AB:01" gives bytes 0xAB and 0x01; Integer.decode yields 171 for AB, which the byte cast
     * stores as -85 with the same bits. A part that isn't hex throws NumberFormatException.
     */
    public static void generateHashKeyforPublisher(String hash) {

        String[] arrayHash = hash.split(":");
        byte[] byteArrayHash = new byte[arrayHash.length];

        for (int i = 0; i < arrayHash.length; i++) {
            byteArrayHash[i] = (byte) (int) Integer.decode("0x" + arrayHash[i]);
        }

        String code = Base64.encodeToString(byteArrayHash, Base64.NO_WRAP);
        Log.e("hash : ", code);
    }

    /**
     * Any failure, including a null time or text that doesn't match format, is logged and gives
     * ""; e.g. "14:30" read as HH:mm and written as hh:mm a gives 02:30 PM in an English locale.
     */
    public static String parseTime(String time, String format, String toFormat) {
        SimpleDateFormat initFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date date = initFormat.parse(time);

            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(date);
        } catch (Exception e) {
            Log.i("parseTime", e.getMessage() + "");
        }
        return "";
    }

    /**
     * Opens a network connection on the calling thread, so it must not run on the main thread.
     * An IOException, including a malformed URL, or content that is not an image returns null.
     */
    public static Bitmap stringUrlTOBitmap(String url) {
        try {
            URL imageUrl = new URL(url);
            URLConnection ucon = imageUrl.openConnection();
            InputStream in = ucon.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, bao);
            return bitmap;
        } catch (IOException e) {
            System.out.println(e);
            return null;
        }
    }

    /**
     * Loads the same way as displayProfileImage, but a failed load clears the view with resource 0
     * instead of showing a placeholder.
     */
    public static void disPlayImage(final Context context, String url, final ImageView imageView) {

        Picasso.with(context).load(url.replaceAll("'", "")).resize(2048, 1600)
                .skipMemoryCache().into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                imageView.setImageResource(0);
            }
        });
    }

    /**
     * Returns the full weekday name in the default locale, or "" when date doesn't match
     * currentFormat.
     */
    public static String getDayFromDate(String date, String currentFormat) {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat(currentFormat);
            Date myDate = sdf.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
            return formatter.format(myDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * type is a regular expression for String.split, so separators such as "." or "|" need
     * escaping; an empty input returns null rather than an empty array, and a null input throws.
     */
    public static String[] stringToStringArray(String commasaperatedString, String type) {
        if (!commasaperatedString.isEmpty())
            return commasaperatedString.split(type);
        else return null;
    }

    /**
     * Returns a packed color int with full alpha from the first three entries, e.g. {255, 0, 0}
     * gives 0xFFFF0000.
     */
    public static int getHexColor(int[] temp) {
        return Color.rgb(temp[0], temp[1], temp[2]);
    }

    public static String getCurrentDay() {
        try {
            final Date date = Calendar.getInstance().getTime();
            // Full name of the day of the week
            final SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
            return sdf.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if formatting throws.
        return null;
    }

    /**
     * value is inserted as is, so it must already be valid JSON: ("id", "5") gives { "id":5},
     * while a plain word needs its own quotes; the key is not escaped.
     */
    public static String getJsonString(String key, String value) {

        return "{ \"" + key + "\":" + value + "}";
    }

    /**
     * Changes only the first character, e.g. "hello world" becomes Hello world; null or empty
     * input gives "".
     */
    public static String toInitCap(String data) {
        try {
            if (data != null && data.length() > 0) {
                char[] array = data.toCharArray();
                // Uppercase first letter.
                array[0] = Character.toUpperCase(array[0]);
                return new String(array);
            } else return "";
        } catch (Exception e) {
            e.printStackTrace();

        }
        return data;
    }

    /**
     * Each of the four readers here parses the stored JSON with Gson and returns null when its key
     * is missing or empty; malformed JSON makes Gson throw, which is not caught.
     */
    public static UserDataRes getUserDataRes(Context context) {
        String json = AppUtills.getPref(context, "UserData", "");
        if (json != null && json.length() > 0) {
            UserDataRes list = new Gson().fromJson(json, UserDataRes.class);
            if (list != null)
                return list;
        }
        return null;
    }

    public static DeliveryLocationRes getCitiDataList(Context context) {
        String json = AppUtills.getPref(context, "userCity", "");
        if (json != null && json.length() > 0) {
            DeliveryLocationRes list = new Gson().fromJson(json, DeliveryLocationRes.class);
            if (list != null)
                return list;
        }
        return null;
    }

    public static SubDeliveryLocationRes getZoneList(Context context) {
        String json = AppUtills.getPref(context, "Zone", "");
        if (json != null && json.length() > 0) {
            SubDeliveryLocationRes list = new Gson().fromJson(json, SubDeliveryLocationRes.class);
            if (list != null)
                return list;
        }
        return null;
    }

    public static UserDataRes.Address getUserAddressData(Context context) {
        String json = AppUtills.getPref(context, "Address_Data", "");
        if (json != null && json.length() > 0) {
            UserDataRes.Address list = new Gson().fromJson(json, UserDataRes.Address.class);
            if (list != null)
                return list;
        }
        return null;
    }

    /**
     * Pairs each ISO country code with its name in the default locale, in the order Locale returns
     * the codes.
     */
    public static List<DataObject> getCountryList() {
        try {
            List<DataObject> countryList = new ArrayList();

            String[] isoCountryCodes = Locale.getISOCountries();
            for (String isoCode : isoCountryCodes) {
                Locale locale = new Locale("", isoCode);
                countryList.add(new DataObject(locale.getDisplayCountry(), isoCode));
            }
            return countryList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * File.length gives 0 for a missing file, so that case returns 0.0; e.g. 1572864 bytes is 1536
     * KB and 1.5 MB.
     */
    public static double getFileSize(String Path) {
        File file = new File(Path);
        double fileSizeInBytes = file.length();
        // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
        double fileSizeInKB = fileSizeInBytes / 1024;
        // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
        double fileSizeInMB = fileSizeInKB / 1024;
        Logcat.e("fileSizeInBytes", "" + fileSizeInBytes);
        Logcat.e("fileSizeInKB", "" + fileSizeInKB);
        Logcat.e("fileSizeInMB", "" + fileSizeInMB);
        return fileSizeInMB;
    }

    /**
     * Tries the Play Store app link first and, if no activity handles it, opens the same listing
     * on the web.
     */
    public static void rateThiseApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Accepts only passwords longer than 8 characters that contain an uppercase letter, a
     * lowercase letter, a digit and a character that is neither letter, digit nor space;
     * "Abcdef1!" fails on length alone, while "Abcdefg1!" passes.
     */
    public static boolean isValidPassword(String password) {
        Pattern letter = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        Pattern capital = Pattern.compile("[A-Z]");
        Pattern lowerCase = Pattern.compile("[a-z]");
        Pattern digit = Pattern.compile("[0-9]");
        if (password.length() <=8||
                !letter.matcher(password).find() ||
                !capital.matcher(password).find() ||
                !lowerCase.matcher(password).find() ||
                !digit.matcher(password).find()
        ) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Plays the default notification sound once.
     */
    public static void notificationSounde(Context context) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }
}
