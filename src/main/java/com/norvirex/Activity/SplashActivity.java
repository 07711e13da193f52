/*
 * Runs the app's start screen: it asks the server for version data, may prompt for an update,
 * checks runtime permissions, and then moves to the next screen after a two-second delay. onCreate
 * calls checkVersion when the device is online and otherwise shows a connection dialog. The reply
 * handler parses the reply into varisonUpdate and calls init(). init() applies the saved language
 * and then either requests permissions or decides on the update prompt. showVersionDialog compares
 * the server's version with the installed one, which leads to showAppUpdateDialog or routeOnward,
 * and the permission result repeats that decision once the user has answered.
 */
package com.norvirex.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mukesh.permissions.AppPermissions;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.VersionUpdateRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.BoldTextView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplashActivity extends BaseActivity {

    /**
     * Checks and requests every permission in AppUtills.ALL_PERMISSIONS; it is created in onCreate
     * before init() can reach it.
     */
    private AppPermissions mRuntimePermission;
    /**
     * Sent with the permission request and matched in onRequestPermissionsResult, so both uses
     * must stay equal.
     */
    private final static int ALL_REQUEST_CODE = 0;
    private ImageView iView_gif;
    /**
     * Parsed version reply; it stays null until CheckVersionResHandler assigns it.
     */
    private VersionUpdateRes varisonUpdate;
    private BoldTextView versionText;
    /**
     * Filled by init() from the installed version name; it stays empty if reading the name fails.
     */
    private String currentVersionName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // apiurl must exist before checkVersion builds its request URL from it.
        apiurl = new APIURL(getActivity());
        mRuntimePermission = new AppPermissions();
        versionText = findViewById(R.id.tv_version);
        AppUtills.generateHashKeyforPublisher("89:6C:77:31:BA:A4:9F:6B:5E:F5:38:54:1F:9C:DA:43:C8:F1:B6:CA");
        // When offline, only the connection dialog appears; init() and routing run only from the
        // version reply, so the splash does not move on without one.
        if (AppUtills.isInternetConnected(getActivity())) {
            checkVersion();
        } else {
            showAlertDialog();
        }


        // Logs a Base64 SHA-1 digest of each signing certificate under the tag "KeyHash:". A
        // missing package or digest algorithm is caught and leaves nothing logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.norvirex",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

    }

    /**
     * Runs once the version reply is handled. It sets the version label, switches the default
     * locale and this context's configuration to the saved language, and then either requests
     * permissions or chooses between the update prompt and routing.
     */
    private void init() {
        try {
            currentVersionName = AppUtills.getAppVersionName(getActivity());
            versionText.setText("Norvirex Version : " + currentVersionName);
        } catch (Exception e) {
            // Fallback label used when the version name cannot be read; currentVersionName stays
            // empty in that case.
            versionText.setText("Norvirex Version : 1.5");
        }
        Locale locale = new Locale(SessionManager.getSavedLanguage(getActivity()));
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        // Updating the base context's resources makes later getString calls and dialog texts on
        // this screen resolve in the saved language.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // Permissions come first; without them only the request is made, and the flow continues in
        // onRequestPermissionsResult.
        if (mRuntimePermission.hasPermission(this, AppUtills.ALL_PERMISSIONS)) {
            if (showVersionDialog()) {
                // forceUpdate wins over showPopup. A forced prompt cannot be cancelled and never
                // routes onward. When the saved language is "ar" in any case, the _ar message
                // variants are shown.
                if (varisonUpdate.varisonUpdate.get(0).forceUpdate == 1) {
                    if (SessionManager.getSavedLanguage(getActivity()).equalsIgnoreCase("ar")) {
                        showAppUpdateDialog(false, varisonUpdate.varisonUpdate.get(0).message_force_ar);
                    } else {
                        showAppUpdateDialog(false, varisonUpdate.varisonUpdate.get(0).message_force);
                    }
                } else if (varisonUpdate.varisonUpdate.get(0).showPopup == 1) {
                    if (SessionManager.getSavedLanguage(getActivity()).equalsIgnoreCase("ar")) {
                        showAppUpdateDialog(true, varisonUpdate.varisonUpdate.get(0).message_ar);
                    } else {
                        showAppUpdateDialog(true, varisonUpdate.varisonUpdate.get(0).message);
                    }
                } else {
                    // A newer version with neither flag set to 1 continues without any prompt.
                    routeOnward();
                }

            } else {
                // When no update is due, or the server sent a message instead, start continues
                // straight on.
                routeOnward();
            }
        } else {
            mRuntimePermission.requestPermission(SplashActivity.this, AppUtills.ALL_PERMISSIONS, ALL_REQUEST_CODE);
        }
    }

    /**
     * Waits 2000 ms and then picks the next screen. An empty saved token goes to LanguageActivity
     * with extra type "0". A token with an empty saved area id goes to SelectDeliveryLocation. Any
     * other case goes to AllStoreActivity. finish() removes the splash from the back stack.
     */
    private void routeOnward() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent;
                if (SessionManager.getUserToken(getActivity()).equals("")) {
                    intent = new Intent(getActivity(), LanguageActivity.class);
                    intent.putExtra("type", "0");
                } else {
                    if (SessionManager.getSelectCountryAreaId(getActivity()).equals("")) {
                        intent = new Intent(getActivity(), SelectDeliveryLocation.class);
                    } else {
                        intent = new Intent(getActivity(), AllStoreActivity.class);
                    }

                }
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    /**
     * Shown when the device is offline at start. Enable opens the Wi-Fi settings screen by its
     * action string, and a failure to start it is only printed; No just closes the dialog. Neither
     * button calls checkVersion() again, so start does not continue from here.
     */
    public void showAlertDialog() {
        // Creating alert Dialog with two Buttons
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // Setting Dialog Message and Title
        alertDialog.setMessage(R.string.connection_not_available);
        alertDialog.setTitle(R.string.connection_title);
        // On pressing Settings button
        alertDialog.setPositiveButton(getString(R.string.btn_enable), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        // On pressing Cancel Button
        alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Showing Alert Message
        alertDialog.create().show();
    }


    /**
     * Repeats init()'s update decision after the user answers the permission request. The path
     * taken does not depend on which permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ALL_REQUEST_CODE) {
            List<Integer> result = new ArrayList<Integer>();

            for (int i : grantResults) {
                result.add(i);
            }
            if (showVersionDialog()) {
                if (varisonUpdate != null) {

                    if (varisonUpdate.varisonUpdate.get(0).forceUpdate == 1) {
                        if (SessionManager.getSavedLanguage(getActivity()).equalsIgnoreCase("ar")) {
                            showAppUpdateDialog(false, varisonUpdate.varisonUpdate.get(0).message_force_ar);
                        } else {
                            showAppUpdateDialog(false, varisonUpdate.varisonUpdate.get(0).message_force);
                        }
                    } else if (varisonUpdate.varisonUpdate.get(0).showPopup == 1) {
                        if (SessionManager.getSavedLanguage(getActivity()).equalsIgnoreCase("ar")) {
                            showAppUpdateDialog(true, varisonUpdate.varisonUpdate.get(0).message_ar);
                        } else {
                            showAppUpdateDialog(true, varisonUpdate.varisonUpdate.get(0).message);
                        }
                    } else {
                        routeOnward();
                    }

                }

            } else {
                // When no update is due, a signed-in user goes to SelectDeliveryLocation here
                // without the saved-area check that routeOnward makes. An empty token still goes
                // to LanguageActivity with type "0".
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent;
                        if (SessionManager.getUserToken(getActivity()).equals("")) {
                            intent = new Intent(getActivity(), LanguageActivity.class);
                            intent.putExtra("type", "0");
                        } else {
                            intent = new Intent(getActivity(), SelectDeliveryLocation.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                }, 2000);
            }

        }
    }

    /**
     * Sends a GET for apiurl.CHECK_VERSION with no body and passes the reply to
     * CheckVersionResHandler. An exception while building or sending the request is only printed,
     * and nothing advances.
     */
    public void checkVersion() {
        try {
            ApiRequstCall requestAuthentication = new ApiRequstCall(getActivity());
            requestAuthentication.callRequest(ApiRequstCall.GET, apiurl.CHECK_VERSION, null, false, new CheckVersionResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the "varisonUpdate" section of the response and then starts init(). A reply that
     * cannot be parsed starts init() with no entry, so the start goes on as when no update is
     * due. On a request error the splash only logs and does not advance.
     */
    public class CheckVersionResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String response) {
            Logcat.e("checkVersion", " >> " + response);
            try {
                // Only the "varisonUpdate" part of the reply is parsed into VersionUpdateRes.
                String verisonData = AppUtills.getJsonString("varisonUpdate", response);
                Gson gson = new Gson();
                varisonUpdate = gson.fromJson(verisonData, VersionUpdateRes.class);

                // init() runs inside this try, so an exception thrown there also reaches the catch
                // below. That catch reruns init() only while varisonUpdate is still null.
                init();
            } catch (Exception e) {
                e.printStackTrace();
                // A reply that cannot be read is taken as one with no update due.
                if (varisonUpdate == null) {
                    varisonUpdate = new VersionUpdateRes();
                    init();
                }
            }

        }

        @Override
        public void onError(String error) {
            Logcat.e("checkVersion", "  : error >> " + error);
        }
    }

    /**
     * Returns true when an update prompt is due, that is, when the server's androidVersion is
     * above the installed version code. For example, 12 against 11 gives true and 11 against 11
     * gives false. A reply with no entry gives false, as does a message from the server, which is
     * shown as a toast. It returns true while no response was parsed.
     */
    public boolean showVersionDialog() {
        if (varisonUpdate != null) {
            if (varisonUpdate.message == null) {
                // The null and empty checks keep get(0) from running on a reply that has no
                // entries.
                if (varisonUpdate.varisonUpdate != null && !varisonUpdate.varisonUpdate.isEmpty()
                        && varisonUpdate.varisonUpdate.get(0).androidVersion > AppUtills.getAppVersionCode(getActivity())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                AppUtills.showToast(getActivity(), varisonUpdate.message);
                return false;
            }
        }

        return true;
    }

    /**
     * isCanCancel controls both back-button dismissal and the "no" button, either of which routes
     * onward. The non-cancellable form offers only Update, which calls rateThiseApp.
     */
    public void showAppUpdateDialog(boolean isCanCancel, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // Setting Dialog Message
        alertDialog.setMessage(message);
        // Setting Dialog Title
        alertDialog.setTitle(R.string.update);
        // setCancelable(false) also blocks the back button, so a forced prompt stays open until
        // Update is pressed.
        alertDialog.setCancelable(isCanCancel);
        // On pressing Update button
        alertDialog.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Update only dismisses, which does not fire the cancel listener, so this button
                // never routes onward.
                AppUtills.rateThiseApp(getActivity());
                dialog.dismiss();


            }
        });
        if (isCanCancel) {
            alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(), unlike dismiss(), triggers the OnCancelListener set below.
                    dialog.cancel();
                }
            });
            // Declining the optional update, with No or back, goes on as when no update is due.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    routeOnward();
                }
            });
        }

        // Showing Alert Message
        alertDialog.create().show();

    }


}
