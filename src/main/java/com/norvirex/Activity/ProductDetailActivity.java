/*
 * Shows one product looked up by the SKU passed in the intent, and lets the user pick its
 * configurable options, add it to the cart or change its cart quantity, toggle it in the wishlist
 * and share it. onCreate reads the extras and binds the views, then init wires the listeners and
 * starts the detail request. GetProductDetailResHandler parses the reply into productDetailRes,
 * and setData fills the page: it builds the swatch list from option attribute "93", the option
 * dialog list from the other options, and keeps the child variants. A swatch tap or a dialog pick
 * runs getConfigurablePrice(String), which finds the matching child and updates the price, the
 * chosen child SKU and the slider images. itemCartQty and cartItemId decide between the add button
 * and the plus/minus row and are refreshed from server replies, while the "CartData" preference
 * holds a cart count that this screen adjusts locally.
 */
package com.norvirex.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.norvirex.Adapter.ProductDetailColorAdapter;
import com.norvirex.Adapter.TouchImageAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Dialog.SingleMultiSelectDialog;
import com.norvirex.Modal.AddRemoveWishListRes;
import com.norvirex.Modal.CartUpdateRes;
import com.norvirex.Modal.DataObject;
import com.norvirex.Modal.GetCategoryProductRes;
import com.norvirex.Modal.ProductDetailColorRes;
import com.norvirex.Modal.ProductDetailRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.CallBack;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.BoldTextView;
import com.norvirex.view.CustomGifView;
import com.norvirex.view.RegularButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields and helpers used here but not declared here, such as apiurl, initBack, initCart,
 * setTitleText, getActivity, addWishList, removeWishList and cartQuantityUpdate, are inherited
 * from BaseActivity or its ancestors. Most click handlers read productDetailRes, so they depend on
 * the detail reply having been parsed first.
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * First slider image, set by DownloadImgTask.onPostExecute. It stays null until a download
     * finishes, and it is null again after a failed download. The Twitter and share handlers then
     * do nothing, while postFB shares by URL instead.
     */
    Bitmap imgBitmap;
    /**
     * Identifies the product in the detail request; stays "" when the intent has no "sku" extra.
     */
    String sku = "";
    String itemName = "";
    String shortDescription = "";
    /**
     * A value above zero means the item is already in the cart, and init then shows the plus/minus
     * row instead of the add button. Later cart replies overwrite it.
     */
    int itemCartQty = 0;
    /**
     * Server id of the cart line, sent with every quantity update and replaced by the id returned
     * after each successful add or update.
     */
    int cartItemId = 0;
    /**
     * SKU of the child variant last matched by either getConfigurablePrice. addToCart sends it for
     * configurable products, and it keeps its previous value, or "", when no child matches.
     */
    private String selectedConfigurableFieldSKU = "";
    /**
     * Child variants of a configurable product. setData replaces this list with the response's
     * childrens list; both price lookups search it for the child that carries the chosen option
     * values.
     */
    private List<ProductDetailRes.Childs> configurableItemPriceResponseList = new ArrayList<>();
    /**
     * Entries for the option dialog, rebuilt by setData from the non-swatch option values. In
     * onDone, the entry's name is used for the price lookup and stored as the size tag, and its
     * value is the text shown.
     */
    final List<DataObject> optionListNew = new ArrayList<>();
    /**
     * Shown as the quantity only when the item is not yet in the cart; nothing in this class
     * changes it from 1.
     */
    private int count = 1;
    /**
     * Groups thousands and keeps two decimals, so 1234.5 is shown as "1,234.50".
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    private LinearLayout layout_add, layout_sub, addMinusLayout, llContainer, llOptionView, llFacebook, llTwitter, llPinterest, llCheckBox, layout_colors;
    private RecyclerView recycler_color;
    private BoldTextView txt_item, productName, price, unit;
    private RegularButton btn_addtocart, btnAddRemoveWishList;
    public TextView txtDescription, txtConfigurableSize;
    private TextView txtConfigurableProduct, txtRegularPrice;

    private ViewPager viewPager;
    private TouchImageAdapter touchImageAdapter;
    private DotsIndicator indicator;
    private NestedScrollView nestedScrollView;
    private ProductDetailRes productDetailRes;
    private CheckBox chkbox;
    private CustomGifView gifview;

    private ProductDetailColorRes detailColorRes;
    private ProductDetailColorAdapter productDetailColorAdapter;
    private GetCategoryProductRes.GetCategoryProduct categoryProductDetail;
    /**
     * Values of option attribute "93", handed to the swatch adapter by setData.
     */
    List<ProductDetailRes.Value> optionList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // apiurl must be set before init, because init ends by starting the detail request whose
        // URL comes from apiurl. initIntentParam must also run before init, which reads itemName,
        // itemCartQty and sku.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        apiurl = new APIURL(ProductDetailActivity.this);
        initBack(true);
        initCart(true);
        initIntentParam();
        findViewById();
        init();
        // The swatch list scrolls horizontally; its adapter is filled later by setData.
        recycler_color.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler_color.setItemAnimator(new DefaultItemAnimator());
        productDetailColorAdapter = new ProductDetailColorAdapter(getActivity());
        recycler_color.setAdapter(productDetailColorAdapter);
        productDetailColorAdapter.setEventListener(new ProductDetailColorAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                // A swatch tap first marks that swatch as selected, so the lookup below and the
                // later add-to-cart checks see the new choice. The lookup then runs with the
                // swatch's valueIndex, or with "" when that is null.
                ProductDetailRes.Value valuesData = productDetailColorAdapter.getItemData(position);
                productDetailColorAdapter.changeSelection(position);

                getConfigurablePrice(AppUtills.nullSafe(valuesData.valueIndex,""));
            }

            @Override
            public void onItemMoreClicked(int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs again on every return to this screen, as it does in onCreate, and the keyboard is
        // kept hidden.
        initCart(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Each extra is read only if present; a missing key leaves the field's default of "" or 0.
     */
    private void initIntentParam() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("sku")) {
                sku = getIntent().getStringExtra("sku");
            }
            if (getIntent().getExtras().containsKey("shortDescription")) {
                shortDescription = getIntent().getStringExtra("shortDescription");
            }
            if (getIntent().getExtras().containsKey("productName")) {
                itemName = getIntent().getStringExtra("productName");
            }
            if (getIntent().getExtras().containsKey("cartQty")) {
                itemCartQty = getIntent().getIntExtra("cartQty", 0);
            }
            if (getIntent().getExtras().containsKey("cartItemId")) {
                cartItemId = getIntent().getIntExtra("cartItemId", 0);
            }
        }
    }

    private void findViewById() {
        gifview = findViewById(R.id.gifview);
        recycler_color = findViewById(R.id.recycler_color);
        nestedScrollView = findViewById(R.id.nestedScrollView);

        btnAddRemoveWishList = findViewById(R.id.btnAddRemoveWishList);
        // The wishlist state is shown and toggled through llCheckBox instead of this button.
        btnAddRemoveWishList.setVisibility(View.GONE);
        addMinusLayout = findViewById(R.id.addMinusLayout);
        unit = findViewById(R.id.unit);
        price = findViewById(R.id.price);
        productName = findViewById(R.id.productName);
        btn_addtocart = findViewById(R.id.btn_addtocart);

        layout_sub = findViewById(R.id.layout_sub);
        layout_add = findViewById(R.id.layout_add);
        txt_item = findViewById(R.id.txt_item);
        txtDescription = findViewById(R.id.txtDescription);
        txtRegularPrice = findViewById(R.id.txtRegularPrice);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        llContainer = findViewById(R.id.llContainer);
        llOptionView = findViewById(R.id.llOptionView);
        llFacebook = findViewById(R.id.llFacebook);
        llTwitter = findViewById(R.id.llTwitter);
        llPinterest = findViewById(R.id.llPinterest);
        txtConfigurableProduct = findViewById(R.id.txtConfigurableProduct);
        txtConfigurableSize = findViewById(R.id.txtConfigurableSize);
        chkbox = findViewById(R.id.chkbox);
        llCheckBox = findViewById(R.id.llCheckBox);
        layout_colors = findViewById(R.id.layout_colors);
    }

    /**
     * The title comes from the passed product name. The cart controls depend on the passed
     * quantity: for example, cartQty 3 hides the add button and shows "3" in the plus/minus row,
     * while 0 shows the add button.
     */
    private void init() {
        setTitleText(AppUtills.nullSafe(itemName));

        if (itemCartQty > 0) {
            btn_addtocart.setVisibility(View.GONE);
            addMinusLayout.setVisibility(View.VISIBLE);
            txt_item.setText("" + itemCartQty);
        } else {
            btn_addtocart.setVisibility(View.VISIBLE);
            addMinusLayout.setVisibility(View.GONE);
        }

        touchImageAdapter = new TouchImageAdapter(getActivity());

        layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raised count is sent, and onSuccess stores it with the item id returned by
                // the server; the local count stays until then.
                cartItemToCart(itemCartQty + 1, false, true);
            }
        });
        layout_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus works only above 1, so this row never sends a quantity below 1; at 1 the
                // tap does nothing.
                if (itemCartQty > 1) {
                    cartItemToCart(itemCartQty - 1, false, false);
                }
            }
        });

        btn_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a configurable product, add-to-cart goes through addToCart and its option
                // JSON. When both the swatches and the size row are shown, both need a choice.
                // When only one is shown, the tap is blocked only while neither a size text nor a
                // swatch is set, and the toast names the missing swatch or the option label. Any
                // other product is added through cartQuantityUpdate with quantity 1 as a new add.
                if (productDetailRes.produltDetail.typeId.equalsIgnoreCase("configurable")) {
                    /** if both are visible */
                    if (layout_colors.getVisibility() == View.VISIBLE && llOptionView.getVisibility() == View.VISIBLE) {
                        if (txtConfigurableSize.getText().toString().trim().length() > 0
                                && productDetailColorAdapter.isAtLeastOneSelected()) {
                            addToCart();
                        } else {
                            AppUtills.showToast(getActivity(), getString(R.string.select) + " " + txtConfigurableProduct.getText().toString().trim());
                        }
                    } else if ((txtConfigurableSize.getText().toString().trim().length() <= 0
                            && !productDetailColorAdapter.isAtLeastOneSelected())) {
                        if (!productDetailColorAdapter.isAtLeastOneSelected() && layout_colors.getVisibility() == View.VISIBLE) {
                            AppUtills.showToast(getActivity(), getString(R.string.Select_color));
                        } else {
                            AppUtills.showToast(getActivity(), getString(R.string.select) + " " + txtConfigurableProduct.getText().toString().trim());
                        }

                    } else {
                        addToCart();
                    }
                } else {
                    cartItemToCart(1, true, false);
                }
            }
        });

        llCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user token, the wishlist tap opens the login screen and changes
                // nothing.
                if (SessionManager.getUserToken(getActivity()).equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The row, not the checkbox itself, handles the tap. The box's state decides
                    // between add and remove, and it flips once the server reports status true.
                    if (!chkbox.isChecked()) {
                        addWishList("" + productDetailRes.produltDetail.id, true, new CallBack.addRemoveWishList() {
                            @Override
                            public void onCallBack(String res) {
                                // The reply is looked up under "AddRemoveWishList" and parsed with
                                // Gson. If parsing fails or the list is empty, the exception is
                                // printed and the box keeps its state.
                                String strJsonData = AppUtills.getJsonString("AddRemoveWishList", res);
                                try {
                                    AddRemoveWishListRes addRemoveWishListRes = new Gson().fromJson(strJsonData, AddRemoveWishListRes.class);
                                    if (addRemoveWishListRes.addRemoveWishList.get(0).status) {
                                        chkbox.setChecked(true);
                                        AppUtills.showToast(ProductDetailActivity.this.getActivity(), getString(R.string.wish_add));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        removeWishList("" + productDetailRes.produltDetail.id, true, new CallBack.addRemoveWishList() {
                            @Override
                            public void onCallBack(String res) {
                                String strJsonData = AppUtills.getJsonString("AddRemoveWishList", res);
                                try {
                                    AddRemoveWishListRes addRemoveWishListRes = new Gson().fromJson(strJsonData, AddRemoveWishListRes.class);
                                    if (addRemoveWishListRes.addRemoveWishList.get(0).status) {
                                        chkbox.setChecked(false);
                                        AppUtills.showToast(ProductDetailActivity.this.getActivity(), getString(R.string.wish_remove));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });


        txtConfigurableSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the option dialog over optionListNew, and onDone uses the first returned
                // entry. The price lookup runs before the text and tag are set. The tag stored
                // afterwards is what addToCart and the no-argument price lookup read later.
                new SingleMultiSelectDialog().showDialog(ProductDetailActivity.this.getActivity(), getString(R.string.choose_an_option), optionListNew, false, false, true, new SingleMultiSelectDialog.callBack() {
                    @Override
                    public void onDone(List<DataObject> dataList) {
                        getConfigurablePrice(String.valueOf(dataList.get(0).name));
                        txtConfigurableSize.setText(dataList.get(0).value);
                        txtConfigurableSize.setTag(dataList.get(0).name);
                    }

                    @Override
                    public void onClear() {

                    }
                });
            }
        });

        llFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three share handlers receive the first image downloaded for the slider.
                postFB(imgBitmap);
            }
        });

        llTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postTwitter(imgBitmap);
            }
        });

        llPinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(imgBitmap);
            }
        });


        getProductDetail();
    }

    /**
     * The link content uses the short description as title, the product URL as link and the first
     * slider image URL as picture, then opens the Facebook share dialog.
     */
    private void postFB(Bitmap imgBitmap) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(productDetailRes.produltDetail.description_simple)
                .setContentUrl(Uri.parse(productDetailRes.produltDetail.product_url))
                .setImageUrl(Uri.parse(touchImageAdapter.getItemData(0))).
                        build();
        ShareDialog shareDialog = new ShareDialog(ProductDetailActivity.this);
        shareDialog.show(content);
    }

    private void postTwitter(Bitmap imgBitmap) {

        // Nothing happens until the first image has downloaded.
        if (imgBitmap != null) {

            try {
                Uri imageUri = null;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The bitmap is written to the device image store through MediaStore, and the URI
                // string it returns is attached as the stream beside the description and product
                // URL text.
                imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), imgBitmap, "Title", null));

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, productDetailRes.produltDetail.description_simple + "\n" + productDetailRes.produltDetail.product_url);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("*/*");
                // The intent goes to the Twitter app alone. If it is absent, startActivity throws
                // ActivityNotFoundException and the toast is shown.
                intent.setPackage("com.twitter.android");
                startActivity(intent);
            } catch (ActivityNotFoundException e) {

                Toast.makeText(ProductDetailActivity.this.getActivity(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same content as postTwitter, but sent through the system chooser to any app that accepts
     * ACTION_SEND.
     */
    private void share(Bitmap imgBitmap) {

        if (imgBitmap != null) {

            try {
                Uri imageUri = null;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), imgBitmap, "Title", null));

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, productDetailRes.produltDetail.description_simple + "\n" + productDetailRes.produltDetail.product_url);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("*/*");
                startActivity(Intent.createChooser(intent, "Share"));
            } catch (ActivityNotFoundException e) {

                Toast.makeText(ProductDetailActivity.this.getActivity(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setData(ProductDetailRes.ProdultDetail produltDetail) {

        // The quantity text is set only when the item is not already in the cart; otherwise init
        // has already shown the cart quantity.
        if (itemCartQty <= 0) {
            txt_item.setText(String.valueOf(count));
        }
        // The response handler shows the loading gif just before calling setData, and the gif is
        // hidden one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gifview.setVisibility(View.GONE);
            }
        }, 1000);
        // With a special price, the regular price is shown struck through and the special price
        // becomes the main price. For example, price 20 and special_price 15 show the JOD string
        // with "20.00" crossed out and with "15.00" as the price.
        if (produltDetail.special_price != null) {
            txtRegularPrice.setVisibility(View.VISIBLE);
            txtRegularPrice.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(produltDetail.price)));
            txtRegularPrice.setPaintFlags(txtRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(produltDetail.special_price)));
        } else {
            price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(produltDetail.price)));
            txtRegularPrice.setVisibility(View.GONE);

        }
        unit.setText(AppUtills.nullSafe(shortDescription, ""));
        productName.setText(AppUtills.nullSafe(produltDetail.name));
        // FROM_HTML_MODE_LEGACY exists only from API 24 (N) on; older devices use the one-argument
        // fromHtml.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtDescription.setText(Html.fromHtml(AppUtills.nullSafe(produltDetail.description), Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtDescription.setText(Html.fromHtml(AppUtills.nullSafe(produltDetail.description)));
        }

        addSliderImageList(produltDetail.mediaGalleryEntries);

        // Options with attribute id "93" become swatches with the first one selected, and every
        // other option fills the dialog list and its label. Because optionListNew is cleared for
        // each non-"93" option, only the last such option's values and label remain when there are
        // several.
        if (produltDetail.typeId.equalsIgnoreCase("configurable")) {
            if (produltDetail.extensionAttributes != null && produltDetail.extensionAttributes.configurableProductOptions != null) {
                for (int i = 0; i < produltDetail.extensionAttributes.configurableProductOptions.size(); i++) {
                    if (produltDetail.extensionAttributes.configurableProductOptions.get(i).attributeId.equalsIgnoreCase("93")) {
                        optionList = produltDetail.extensionAttributes.configurableProductOptions.get(i).values;
                        if (optionList.size() > 0) {
                            layout_colors.setVisibility(View.VISIBLE);
                        } else {
                            layout_colors.setVisibility(View.GONE);
                        }
                        productDetailColorAdapter.addAll(optionList);
                        productDetailColorAdapter.changeSelection(0);
                    } else {
                        optionListNew.clear();
                        for (int j = 0; j < produltDetail.extensionAttributes.configurableProductOptions.get(i).values.size(); j++) {
                            optionListNew.add(new DataObject(produltDetail.extensionAttributes.configurableProductOptions.get(i).values.get(j).label + "", produltDetail.extensionAttributes.configurableProductOptions.get(i).values.get(j).valueIndex));
                        }
                        if (optionListNew.size() > 0) {
                            llOptionView.setVisibility(View.VISIBLE);
                        } else {
                            llOptionView.setVisibility(View.GONE);
                        }
                        txtConfigurableProduct.setText(produltDetail.extensionAttributes.configurableProductOptions.get(i).label);
                    }
                }
            }
        }

        // When the response has no children, the list from an earlier load stays in place.
        if (produltDetail.childrens != null) {
            configurableItemPriceResponseList.clear();
            configurableItemPriceResponseList = produltDetail.childrens;
        }
    }

    private void addSliderImageList(List<ProductDetailRes.MediaGalleryEntry> mediaGalleryEntries) {
        // Each gallery file name is appended to a fixed catalog image path to form the URL for the
        // slider.
        List<String> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < mediaGalleryEntries.size(); i++) {
            list.add("http://images.example/catalog/product/" + mediaGalleryEntries.get(i).file);
        }
        touchImageAdapter.addAll(list);
        touchImageAdapter.setEventListener(new TouchImageAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                // Touching a page keeps the scroll view from taking the gesture, so horizontal
                // swipes reach the pager.
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onImageClicked(int position) {
                openImageZoom(position);
            }
        });

        viewPager.setAdapter(touchImageAdapter);
        viewPager.setFocusable(true);

        // The dots indicator is attached only after the pager has its adapter, so it counts the
        // new pages.
        indicator.setViewPager(viewPager);

        // Starts the download of the first image for the share buttons; the result lands in
        // imgBitmap.
        new DownloadImgTask().execute(touchImageAdapter.getItemData(0));
    }

    /**
     * Same steps as addSliderImageList, but for a child variant's gallery. It reloads the slider
     * and restarts the first-image download whenever getConfigurablePrice(String) matches a child
     * with images.
     */
    private void changeImageList(List<ProductDetailRes.MediaGallery> mediaGalleryEntries) {
        List<String> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < mediaGalleryEntries.size(); i++) {
            list.add("http://images.example/catalog/product/" + mediaGalleryEntries.get(i).file);
        }
        touchImageAdapter.addAll(list);
        touchImageAdapter.setEventListener(new TouchImageAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onImageClicked(int position) {
                openImageZoom(position);
            }
        });

        viewPager.setAdapter(touchImageAdapter);

        viewPager.setFocusable(true);

        indicator.setViewPager(viewPager);

        new DownloadImgTask().execute(touchImageAdapter.getItemData(0));
    }

    /**
     * Shows the product's gallery full screen, at the tapped image.
     */
    private void openImageZoom(int position) {
        Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
        // The parsed response carries the parent product's gallery, not a child gallery that
        // changeImageList may have put in the slider.
        intent.putExtra("productDetailRes", new Gson().toJson(productDetailRes));
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void getProductDetail() {
        try {
            // GET for the product with this SKU; the reply goes to GetProductDetailResHandler, and
            // any exception thrown here is only printed.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.PRODUCT_DETAIL(sku), null, true, new ProductDetailActivity.GetProductDetailResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addToCart() {
        try {
            // Refreshes selectedConfigurableFieldSKU and the price from the current swatch and
            // size choices before the SKU is read below.
            getConfigurablePrice();
            JSONObject myRequest = new JSONObject();
            JSONObject cartItem = new JSONObject();
            // Any quote characters in the stored cart id are removed, so a stored value of
            // "\"abc\"" is sent as abc.
            cartItem.put("quote_id", SessionManager.getCartId(getActivity()).replaceAll("\"", ""));
            // Every request from this method says configurable and always asks for quantity 1. A
            // configurable product sends the matched child SKU and any other product sends its own
            // SKU.
            cartItem.put("product_type", "configurable");
            if (productDetailRes.produltDetail.typeId.equalsIgnoreCase("configurable")) {
                cartItem.put("sku", selectedConfigurableFieldSKU);
            } else {
                cartItem.put("sku", productDetailRes.produltDetail.sku);
            }
            cartItem.put("qty", 1);
            JSONObject product_option = new JSONObject();
            JSONObject extension_attributes = new JSONObject();
            JSONArray configurable_item_options = new JSONArray();
            JSONObject simple_item_options = new JSONObject();
            // With swatches, the option is the colour option ("93", the one setData makes the
            // swatch list from) and the value the selected swatch. Otherwise option_id is taken
            // from the first configurable option and the value is the size tag set in the
            // dialog. That tag is only set once an option has been picked, which the
            // add-to-cart checks require.
            if (productDetailColorAdapter.getItemCount() > 0) {
                simple_item_options.put("option_id", "93");
                simple_item_options.put("option_value", productDetailColorAdapter.getSelectedColorValue());
            } else {
                simple_item_options.put("option_id", productDetailRes.produltDetail.extensionAttributes.configurableProductOptions.get(0).attributeId);
                simple_item_options.put("option_value", txtConfigurableSize.getTag().toString().trim());
            }
            configurable_item_options.put(simple_item_options);
            extension_attributes.put("configurable_item_options", configurable_item_options);
            product_option.put("extension_attributes", extension_attributes);
            cartItem.put("product_option", product_option);
            myRequest.put("cart_item", cartItem);

            Logcat.e("addToCart", " >> " + myRequest);

            // hit  api
            ApiRequstCall apiRequstCall = new ApiRequstCall(getActivity());
            // Guests post to a URL built from the cart id, while signed-in users post to the fixed
            // add-item URL. Both replies go to AddToCartResHandler.
            if (SessionManager.getUserToken(getActivity()).equals("")) {
                apiRequstCall.callRequest(ApiRequstCall.POST, apiurl.guestAddToCart(SessionManager.getCartId(getActivity()).replaceAll("\"", "")), myRequest, true, new ProductDetailActivity.AddToCartResHandler());
            } else {
                apiRequstCall.callRequest(ApiRequstCall.POST, apiurl.ADDITEMCART, myRequest, true, new ProductDetailActivity.AddToCartResHandler());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Product Update Quantity
     */
    private void cartItemToCart(final int quantity, final boolean isAddTocart, final boolean isAddCart) {
        // Sends the product SKU, the cart line id and the new quantity. On success, the local cart
        // count in the "CartData" preference moves by one: a new add sets it to 1 when it was 0 or
        // less and adds 1 otherwise, plus adds 1, and minus subtracts 1. For example, "3" becomes
        // "2" after a minus tap. A failure changes nothing.
        cartQuantityUpdate(isAddTocart, productDetailRes.produltDetail.sku, "" + cartItemId, "" + quantity, new CallBack.cartUpdate() {
            @Override
            public void onSuccess(CartUpdateRes cartUpdateDatum) {
                int cartCount = Integer.parseInt(AppUtills.getPref(getActivity(), "CartData", "0"));

                if (isAddTocart) {
                    if (cartCount <= 0) {
                        cartCount = 1;
                    } else {
                        cartCount = cartCount + 1;
                    }
                } else {
                    if (!isAddCart) {
                        cartCount = cartCount - 1;
                    } else {
                        cartCount = cartCount + 1;
                    }
                }
                AppUtills.setPref(getActivity(), "CartData", "" + cartCount);

                // A positive quantity stores the new count and the server's line id and keeps the
                // plus/minus row. Otherwise the add button returns.
                if (quantity > 0) {
                    itemCartQty = quantity;
                    cartItemId = cartUpdateDatum.cartUpdate.itemId;
                    btn_addtocart.setVisibility(View.GONE);
                    addMinusLayout.setVisibility(View.VISIBLE);
                    txt_item.setText("" + itemCartQty);
                    initCart(true);
                } else {
                    btn_addtocart.setVisibility(View.VISIBLE);
                    addMinusLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    /**
     * Handles the reply to addToCart. A null message under "CartUpdate" counts as success: the
     * local cart count rises by 1, the line id is stored and the quantity starts at 1. A non-null
     * message is shown as a toast. If Gson returns null, nothing happens.
     */
    public class AddToCartResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String res) {
            Logcat.e("addToCart", " >> " + res);

            String jsonData = AppUtills.getJsonString("CartUpdate", res);

            CartUpdateRes cartUpdateRes = new Gson().fromJson(jsonData, CartUpdateRes.class);

            if (cartUpdateRes != null) {
                try {
                    if (cartUpdateRes.cartUpdate.message == null) {

                        int cartCount = Integer.parseInt(AppUtills.getPref(getActivity(), "CartData", "0"));

                        cartCount = cartCount + 1;

                        AppUtills.setPref(getActivity(), "CartData", "" + cartCount);
                        cartItemId = cartUpdateRes.cartUpdate.itemId;
                        btn_addtocart.setVisibility(View.GONE);
                        addMinusLayout.setVisibility(View.VISIBLE);
                        itemCartQty = 1;
                        txt_item.setText("" + itemCartQty);
                        initCart(true);
                    } else {
                        AppUtills.showToast(getActivity(), cartUpdateRes.cartUpdate.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
                }
            }
        }

        @Override
        public void onError(String error) {
            Logcat.e("cartQuantityUpdate", "  : error >> " + error);
        }
    }

    private class GetProductDetailResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String res) {
            // An empty reply is ignored and the page stays as it is.
            if (!res.equals("")) {

                Logcat.e("getProductDetail", " >> " + res);

                String jsonData = res.trim();
                // Drops the first and last characters of the reply, so a body wrapped as [ ... ]
                // is unwrapped before it is looked up under "ProdultDetail" and parsed with Gson.
                jsonData = jsonData.substring(1, jsonData.length() - 1);
                jsonData = AppUtills.getJsonString("ProdultDetail", jsonData);
                try {

                    productDetailRes = new Gson().fromJson(jsonData, ProductDetailRes.class);

                    if (productDetailRes != null) {
                        // A null message means the product loaded. Otherwise the container is
                        // still shown and the message appears as a toast.
                        if (productDetailRes.message == null) {
                            llContainer.setVisibility(View.VISIBLE);
                            gifview.setVisibility(View.VISIBLE);
                            setData(productDetailRes.produltDetail);

                            // The wishlist box starts checked only when is_in_whishlist is exactly
                            // 1.
                            if (productDetailRes.produltDetail.is_in_whishlist == 1) {
                                chkbox.setChecked(true);
                            } else {
                                chkbox.setChecked(false);
                            }
                        } else {
                            llContainer.setVisibility(View.VISIBLE);
                            AppUtills.showToast(getActivity(), productDetailRes.message);
                        }
                    } else {
                        llContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
                }
            }
        }

        @Override
        public void onError(String error) {
            // Errors are only logged; no toast is shown and the page is not filled.
            Logcat.e("getProductDetail", " >> " + error);
        }
    }

    /**
     * For Display Configurable Product price with respect change the Colors
     */

    public void getConfigurablePrice() {
        if (configurableItemPriceResponseList != null && configurableItemPriceResponseList.size() > 0) {


            for (int i = 0; i < configurableItemPriceResponseList.size(); i++) {
                for (int j = 0; j < configurableItemPriceResponseList.get(i).customAttributes.size(); j++) {
                    String attributeValue = configurableItemPriceResponseList.get(i).customAttributes.get(j).attributeValue + "";
                    if (layout_colors.getVisibility() == View.VISIBLE && llOptionView.getVisibility() == View.VISIBLE) {

                        if (productDetailColorAdapter.getSelectedColorValue().equalsIgnoreCase(attributeValue)) {
                            for (int k = 0; k < configurableItemPriceResponseList.get(i).customAttributes.size(); k++) {
                                String sizeValue = configurableItemPriceResponseList.get(i).customAttributes.get(k).attributeValue + "";

                                // The size tag is set only by the dialog's onDone, so this
                                // comparison needs a size to have been picked.
                                if (txtConfigurableSize.getTag().toString().trim().equalsIgnoreCase(sizeValue)) {

                                    if (configurableItemPriceResponseList.get(i).specialPrice != null) {
                                        txtRegularPrice.setVisibility(View.VISIBLE);
                                        txtRegularPrice.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).price)));
                                        txtRegularPrice.setPaintFlags(txtRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).specialPrice + "")));

                                    } else {
                                        price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).price)));
                                        txtRegularPrice.setVisibility(View.GONE);
                                    }

                                    selectedConfigurableFieldSKU = String.valueOf(configurableItemPriceResponseList.get(i).sku);

                                }
                            }
                        }

                    } else if (layout_colors.getVisibility() == View.VISIBLE) {
                        if (productDetailColorAdapter.getSelectedColorValue().equalsIgnoreCase(attributeValue)) {
                            if (configurableItemPriceResponseList.get(i).specialPrice != null) {
                                txtRegularPrice.setVisibility(View.VISIBLE);
                                txtRegularPrice.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).price)));
                                txtRegularPrice.setPaintFlags(txtRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).specialPrice + "")));

                            } else {
                                price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).price)));
                                txtRegularPrice.setVisibility(View.GONE);
                            }
                            selectedConfigurableFieldSKU = String.valueOf(configurableItemPriceResponseList.get(i).sku);

                        }

                    } else {
                        if (llOptionView.getVisibility() == View.VISIBLE) {
                            if (txtConfigurableSize.getTag().toString().trim().equalsIgnoreCase(attributeValue)) {

                                float specificPrice = Float.parseFloat(configurableItemPriceResponseList.get(i).price + "");
                                if (configurableItemPriceResponseList.get(i).specialPrice != null) {
                                    txtRegularPrice.setVisibility(View.VISIBLE);
                                    txtRegularPrice.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).price)));
                                    txtRegularPrice.setPaintFlags(txtRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).specialPrice + "")));

                                } else {
                                    price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).price)));
                                    txtRegularPrice.setVisibility(View.GONE);
                                }
                                selectedConfigurableFieldSKU = String.valueOf(configurableItemPriceResponseList.get(i).sku);
                            }


                        }
                    }
                }
            }
        }
    }

    /**
     * Matches the given option value against every child attribute value. Unlike the no-argument
     * version this comparison is case-sensitive, and it also swaps the image slider to that
     * child's gallery. This restarts the first-image download. When both the swatches and the
     * size row are shown, a child must also carry the other row's choice: the picked size for a
     * swatch tap (once a size is picked), the selected swatch for a size pick.
     */
    public void getConfigurablePrice(String selectedOption) {
        // With both rows shown, the other choice is whichever the caller did not pass. A value
        // that differs from the selected swatch is treated as a size, so the child must also carry
        // the selected swatch. A value equal to the swatch is a swatch tap, so the child must also
        // carry the picked size tag, if any.
        String otherOption = null;
        if (layout_colors.getVisibility() == View.VISIBLE && llOptionView.getVisibility() == View.VISIBLE) {
            if (!selectedOption.equals(productDetailColorAdapter.getSelectedColorValue())) {
                otherOption = productDetailColorAdapter.getSelectedColorValue();
            } else if (txtConfigurableSize.getTag() != null) {
                otherOption = txtConfigurableSize.getTag().toString().trim();
            }
        }
        if (configurableItemPriceResponseList != null && configurableItemPriceResponseList.size() > 0) {

            for (int i = 0; i < configurableItemPriceResponseList.size(); i++) {
                // Starts true when AppUtills.nullSafe gives "" for otherOption, meaning there is
                // nothing else to match. Otherwise it becomes true when any attribute of this
                // child equals otherOption.
                boolean hasOtherOption = AppUtills.nullSafe(otherOption).equals("");
                for (int k = 0; k < configurableItemPriceResponseList.get(i).customAttributes.size(); k++) {
                    hasOtherOption = hasOtherOption || otherOption.equals(configurableItemPriceResponseList.get(i).customAttributes.get(k).attributeValue + "");
                }
                for (int j = 0; j < configurableItemPriceResponseList.get(i).customAttributes.size(); j++) {
                    String attributeValue = configurableItemPriceResponseList.get(i).customAttributes.get(j).attributeValue + "";

                    // Every matching attribute updates the price, SKU and gallery, so if several
                    // children match, the last one shown wins. Each match reloads the slider and
                    // restarts the image download.
                    if (hasOtherOption && selectedOption.equals(attributeValue)) {

                        float specificPrice = Float.parseFloat(configurableItemPriceResponseList.get(i).price + "");
                        if (configurableItemPriceResponseList.get(i).specialPrice != null) {
                            txtRegularPrice.setVisibility(View.VISIBLE);
                            txtRegularPrice.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).price)));
                            txtRegularPrice.setPaintFlags(txtRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).specialPrice + "")));

                        } else {
                            price.setText(getString(R.string.JOD) + " " + df.format(Double.valueOf(configurableItemPriceResponseList.get(i).price)));
                            txtRegularPrice.setVisibility(View.GONE);
                        }
                        selectedConfigurableFieldSKU = String.valueOf(configurableItemPriceResponseList.get(i).sku);
                        if (configurableItemPriceResponseList.get(i).mediaGallery != null) {
                            changeImageList(configurableItemPriceResponseList.get(i).mediaGallery);
                        }
                    }
                }

            }
        }
    }

    /**
     * Fetches one image URL on a background thread and decodes it into a bitmap. On any failure it
     * logs the error and returns null. onPostExecute runs on the main thread, and each finished
     * task overwrites imgBitmap.
     */
    private class DownloadImgTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {

            String urlOfImage = strings[0];
            Bitmap logo = null;

            // try-with-resources closes the stream whether decoding succeeds or throws.
            try (InputStream is = new URL(urlOfImage).openStream()) {
                /*
                    decodeStream(InputStream is)
                        Decode an input stream into a bitmap.
                 */
                logo = BitmapFactory.decodeStream(is);
            } catch (Exception e) { // Catch the download exception
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return logo;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            imgBitmap = result;
        }
    }
}
