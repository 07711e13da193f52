/*
 * Base for the app's fragments. Once the activity exists it prepares an APIURL and one reusable
 * Toast, maps the action bar's home button to up-navigation, and lets subclasses show a toast from
 * any thread.
 */
package com.norvirex.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.norvirex.Utils.APIURL;

public abstract class BaseFragment extends Fragment {
    Toast toast;
    public static final int TITLE_NONE = -1;
    public APIURL apiurl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One Toast is kept so that each showToast call reuses it with new text. showToast relies
        // on this object, so it can only be used after onActivityCreated.
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        apiurl = new APIURL(getActivity());
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(getActivity());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(final String text, final int duration) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast.setText(text);
                toast.setDuration(duration);
                toast.show();
            }
        });
    }
}
