/*
 * Covers the home screen's scan button and the drawer's two policy pages. The scanner test feeds
 * codes straight into handleResult. An unknown code shows a not-available dialog, and after OK the
 * camera preview is rebuilt. A known code starts product detail with that product's sku. The pages
 * test clicks the first two drawer rows and checks each page's titles and the text it loads.
 */
package com.norvirex.browse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.ProductDetailActivity;
import com.norvirex.Activity.QrScannerActivity;
import com.norvirex.Activity.TermsConditionActivity;
import com.norvirex.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScannerAndPagesTest extends BrowseTestCase {

    /** What the camera hands the activity when it reads a code. */
    private static Result scanned(String code) {
        Result result = new Result();
        result.setContents(code);
        return result;
    }

    @Test
    public void theHomeScannerOpensAKnownCodeAndScansAgainAfterAnUnknownOne() {
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent());
        home.findViewById(R.id.floting).performClick();
        QrScannerActivity scanner = launch(QrScannerActivity.class, waitForStarted(home));
        ZBarScannerView camera = scanner.findViewById(R.id.mScannerView);
        // The camera view gets its preview child only after setup, so the test waits for it before
        // scanning.
        waitFor(() -> camera.getChildCount() > 0);

        scanner.handleResult(scanned("0000000000000"));
        // The wait requires a dialog that holds txt_qrcode, because an earlier, unrelated dialog
        // would pass a plain null check.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_qrcode) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.product_not_available), ((TextView) dialog.findViewById(R.id.txt_qrcode)).getText().toString());
        // The current preview child is kept so that a different child after OK shows the camera
        // was restarted for another scan.
        View preview = camera.getChildAt(0);
        dialog.findViewById(R.id.layout_ok).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> camera.getChildAt(0) != preview);

        scanner.handleResult(scanned("6291000000011"));
        Intent detail = waitForStarted(scanner);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The scanned product reaches the detail screen as the sku extra.
        assertEquals("FM-APL-1KG", detail.getStringExtra("sku"));
    }

    @Test
    public void theDrawersItemsShowTheTermsAndThePrivacyPolicy() {
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent());
        RecyclerView items = home.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Each entry holds the expected main title, the page's own title and a phrase that must
        // appear in the loaded text.
        String[][] pages = {{"Terms and conditions", "Terms & Conditions", "delivered in the chosen time slot"},
                {"Privacy policy", "Privacy Policy", "to deliver your orders"}};
        for (int i = 0; i < 2; i++) {
            row(items, i).performClick();
            TermsConditionActivity page = launch(TermsConditionActivity.class, waitForStarted(home));
            TextView content = page.findViewById(R.id.txtTermsCondition);
            // The page text comes from a server reply, so the checks wait until the content is
            // non-empty.
            waitFor(() -> content.getText().length() > 0);
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.txtMainTitle)).getText().toString());
            assertEquals(pages[i][1], ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
            assertTrue(content.getText().toString().contains(pages[i][2]));
        }
    }
}
