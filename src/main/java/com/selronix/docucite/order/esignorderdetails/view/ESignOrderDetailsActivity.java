/*
 * Shows one e-signature order. The screen has a header styled by order type, rows for the
 * customer, distributor, salesperson, order type, order mode, cosigner and match type, and a
 * cover-flow carousel of the order's stored document images. onCreate binds the views and the
 * carousel listeners, then calls loadOrderDetails and loadDocuments. loadOrderDetails copies the
 * first stored order record into the string fields and paints the labels. loadDocuments queries
 * the document rows and starts a DocumentLoadTask, whose images arrive in onImagesLoaded. onClick
 * refreshes the fields and forwards them as extras, and onActivityResult reloads details or
 * documents depending on which screen returned. All failures share one catch pattern, gated by
 * errorShown.
 */
package com.selronix.docucite.order.esignorderdetails.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepOneActivity;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.image.zoom.screen.view.ImageZoomMainActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.match.to.order.view.MatchToOrderActivity;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.utils.DocumentCallbacks;
import com.selronix.docucite.utils.DocumentLoadTask;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SwipeGestureHandler;
import com.selronix.docucite.view.order.adapter.CoverFlowAdapter;
import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as the click listener for the name, distributor and inner layout views. It
 * is also the swipe callback for SwipeGestureHandler and the DocumentCallbacks target that
 * receives the loaded images, so all three roles share the fields below.
 */
public class ESignOrderDetailsActivity extends AppCompatActivity implements View.OnClickListener, SwipeGestureHandler.SwipeCallback, DocumentCallbacks {

    /**
     * Created in onCreate and used on every touch by dispatchTouchEvent, so it must be assigned
     * before any touch reaches the window.
     */
    private SwipeGestureHandler touchHandler;
    /**
     * Starts as the OrderID intent extra, or 0 when that extra is absent. loadOrderDetails
     * replaces it with the id of the record it reads, and a 156 result for request 155 replaces it
     * again. loadDocuments always queries by whatever value is current at the time.
     */
    private int orderId;
    /**
     * Not shown on screen. It is passed along to the match and edit screens, and a 156 result from
     * the match screen replaces it.
     */
    private String apiOrderId;
    /**
     * Filled by loadOrderDetails and joined into the distributor label as name, a line break, then
     * number, a dash and country name. They start empty but can become null if the record holds
     * nulls.
     */
    private String distNumber = "", distName = "", distCountryCode = "", distCountryName = "";
    /**
     * orderType decides the header style, which screen onClick opens, which stored name becomes
     * lastName, and whether click listeners are attached. It starts from the order_type extra,
     * which may be null, and is then overwritten by the stored record.
     */
    private String firstName = "", middleName = "", lastName = "", paternalName = "", maternalName = "", orderType = "";
    /**
     * matchSalesOrderNumber is appended to the e-signature title for matched orders. clientCode is
     * the value tested for the Mexico and Brazil flags, and it is forwarded as the client extra.
     */
    private String matchSalesOrderNumber = "", clientCode = "";
    private String salesCode = "";
    private String distributorSalesCode = "";
    /**
     * Filled only when screenType is the resubmit-edit value. It takes the email of an e-signature
     * entry whose role is Distributor, and onClick forwards it only in that same mode.
     */
    private String distributorEmail = "";
    private CoverFlow mCoverFlow;
    /**
     * Set from the screenType intent extra. The exact value Order Esign Resubmit edit changes both
     * how loadOrderDetails reads the record and what onClick forwards. Any other value, or null,
     * is treated as a plain document list.
     */
    private String screenType = "";
    LinearLayout coverFlowBorder;
    ImageView headerIcon;
    TextView headerTitle;

    /**
     * Copied as an int from the stored record and forwarded unchanged as the enable_payments
     * extra; nothing on this screen reads it.
     */
    private int enablePayments = 0;

    private CoverFlowAdapter mAdapter;
    private TextView fileCountText;
    private TextView noFileText;
    private TextView fullNameText1;
    private TextView fullNameText2;
    private TextView distributorText;
    private LinearLayout coverFlowInnerLayout;
    private ImageView arrowImage;
    /**
     * Shared by every catch block in the class. Once one failure has opened the error screen it
     * stays true, so later failures in the same activity instance only print their stack traces.
     */
    private boolean errorShown = false;

    LinearLayout esignatureInfoLayout;
    TextView esignatureTitle;
    private LinearLayout cosignerLayout, matchTypeLayout;
    private TextView salespersonName, orderTypeName, orderModeName, cosignerName, matchTypeName;

    /**
     * Initialised in onCreate before loadOrderDetails runs, because the name formatting reads the
     * lang preference through it.
     */
    private PreferenceManager preferences = null;
    /**
     * The value last read from the lang preference. Only English, Español and Português change the
     * name labels; any other value leaves them as they were.
     */
    private String language = "";

    //ESign Order Details
    private String salespersonOne = null, salespersonEmail = null, esignOrderType = null, esignOrderMode = null, esignOrderModeBy = null;
    /**
     * Unlike the empty-string fields above, these start null and are forwarded to the edit screen
     * exactly as read from the record, nulls included.
     */
    private String customerEmail = null, customerState = null, customerStateAbbreviation = null, customerPreferredLanguage = null;
    private String customerIncludeEnglishCopies = null, customerAddress = null, customerApartment = null;
    private String customerCity = null, customerPostalCode = null, customerContactPreference = null;
    private String customerHomeCellPhone = null, customerWorkPhone = null, customerExtension = null;
    private String cosignerFirstName = null, cosignerMiddleName = null, cosignerLastName = null, cosignerPaternalName = null;
    private String cosignerMaternalName = null, cosignerEmail = null, sameAddressAsCustomer = null, cosignerCellPhone = null;
    /**
     * matchType and esignMatchType below both come from getESignMatchType. This one is only
     * forwarded as an extra, while esignMatchType drives the labels and the no-file text.
     */
    private String matchType = null, matchEnvelopeId = null;
    /**
     * Start as empty strings but take whatever the record holds, including null; they are only
     * logged and forwarded.
     */
    private String customerColony = "", customerStreets = "";

    /**
     * Witness values are never displayed here. They are read from the record, printed to standard
     * output and forwarded to the edit screen.
     */
    private String witnessOneFirstName = null,witnessOneLastName= null,witnessOneEmail = null;
    private String witnessTwoFirstName = null,witnessTwoLastName= null,witnessTwoEmail = null;
    private String esignWitnessValue = null;

    /**
     * Carousel index of the centred item. The selection listener writes it; the item click, the
     * zoom extras and the 202 result branch read it.
     */
    public int selectedPosition = 0;
    /**
     * Image file paths for the current orderId. DocumentLoadTask receives the whole list.
     */
    private List<String> documentPaths;
    /**
     * Document rows for the current orderId. The adapter and the item click both index this list
     * by carousel position, so it must stay in the same order as documentPaths.
     */
    private List<DocumentEntity> documentEntities;

    /**
     * Starts empty and is set by loadOrderDetails. loadDocuments reads it for the no-file message,
     * so details must load before documents.
     */
    private String esignMatchType = "";

    /**
     * Set together on each loadOrderDetails call by the two save methods. Since one client code
     * cannot equal both MX and BZ ignoring case, at most one flag is ever true.
     */
    private boolean isMexicoClient = false, isBrazilClient = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= 25) {
            configuration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchHandler.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSwipe(int direction) {

    }

    @Override
    public void onDoubleTapped() {

    }


    @Override
    public void onImagesLoaded(ArrayList<Image> imageList) {
        fileCountText.setVisibility(View.VISIBLE);
        mAdapter = new CoverFlowAdapter(this, this.mCoverFlow);
        mAdapter.setItems(this.documentEntities, imageList);
        this.mCoverFlow.setAdapter(mAdapter);
        // Resets the carousel to the first item each time images arrive; the selection listener
        // then shows the count as 1 of the total.
        mCoverFlow.setSelection(0, true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            AppUtils.disableScreenshots(this, true);
            setContentView(R.layout.activity_edit_esignature_order_details);

            ActivityHelper.startAppCenter(this);

            preferences = PreferenceManager.getInstance();
            // The preference manager is a shared instance that needs a context before use.
            // loadOrderDetails reads lang through it later in this method.
            preferences.init(this);

            touchHandler = new SwipeGestureHandler(this, this);

            // These extras may be missing. The int falls back to 0, while the string fields can be
            // null, which is why the header checks below use TextUtils.isEmpty and constant-first
            // equals.
            this.orderId = getIntent().getIntExtra("OrderID", 0);
            this.apiOrderId = getIntent().getStringExtra("APIOrderID");
            orderType = getIntent().getStringExtra("order_type");
            screenType = getIntent().getStringExtra("screenType");


            coverFlowBorder = (LinearLayout) findViewById(R.id.cover_flow_border_bg);
            mCoverFlow = (CoverFlow) findViewById(R.id.cover_flow);
            // Runs before most views are looked up. That works because the carousel listeners read
            // fileCountText, noFileText and mAdapter only when they fire, not when they are
            // registered.
            configureCoverFlow();
            ImageView headerImg = (ImageView) findViewById(R.id.headerImgHelp);

            headerIcon = (ImageView) findViewById(R.id.headerImgIcon);
            headerTitle = (TextView) findViewById(R.id.headerTextTitle);
            // First-pass header based on the intent's order type. loadOrderDetails repaints the
            // same three views from the stored record, so whatever is set here is only seen until
            // that call finishes. For example, Returned gives the red border and the
            // returned-order title, and null or any other text gives the black default.
            if (!TextUtils.isEmpty(orderType)) {
                if (orderType.equals("NEW") || orderType.equals("MATCH")) {
                    headerTitle.setText(getResources().getString(R.string.order_details));
                    headerIcon.setBackgroundResource(R.drawable.esignature_icon);

                    coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }else if ("Returned".equals(orderType)){
                    headerIcon.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                    headerTitle.setText(getResources().getString(R.string.returned_order));
                    coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                }else {
                    headerTitle.setText(getResources().getString(R.string.order_details));
                    headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                    coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
            } else {
                headerTitle.setText(getResources().getString(R.string.order_details));
                headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);

            }

            esignatureInfoLayout = (LinearLayout) findViewById(R.id.esignature_info_ll);
            esignatureTitle = (TextView) findViewById(R.id.esignature_title);
            cosignerLayout = (LinearLayout) findViewById(R.id.esignature_cosigner_ll);
            matchTypeLayout = (LinearLayout) findViewById(R.id.esignature_matchtype_ll);
            salespersonName = (TextView) findViewById(R.id.esignature_salesperson_name);
            orderTypeName = (TextView) findViewById(R.id.esignature_ordertype_name);
            orderModeName = (TextView) findViewById(R.id.esignature_ordermode_name);
            cosignerName = (TextView) findViewById(R.id.esignature_cosigner_name);
            matchTypeName = (TextView) findViewById(R.id.esignature_matchtype_name);


            fileCountText = (TextView) findViewById(R.id.txtFileCount);

            noFileText = (TextView) findViewById(R.id.txtNoFile);

            fullNameText1 = (TextView) findViewById(R.id.cover_flow_full_name_text1);
            fullNameText2 = (TextView) findViewById(R.id.cover_flow_full_name_text2);

            distributorText = (TextView) findViewById(R.id.cover_flow_distributor_text);

            arrowImage = (ImageView) findViewById(R.id.cover_flow__arrow);

            coverFlowInnerLayout = (LinearLayout) findViewById(R.id.cover_flow_inner_ll);

            headerImg.bringToFront();

            ImageView backImage = findViewById(R.id.mto_back);
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            headerImg.bringToFront();
            headerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The help page opens only when the device has Wi-Fi or mobile data. Otherwise
                    // a message dialog explains that help needs a connection.
                    boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
                    if (!isOnline) {
                        AppUtils.showMessageDialog(ESignOrderDetailsActivity.this,
                                getResources().getString(R.string.selronix),
                                getResources().getString(R.string.online_status_help));
                    } else {
                        Intent intent = new Intent(ESignOrderDetailsActivity.this, HelpActivity.class);
                        intent.putExtra("url", "url_DocumentCoverFlowActivity");
                        startActivity(intent);
                    }
                }
            });
            // Order matters: loadOrderDetails sets orderId and esignMatchType, and loadDocuments
            // then queries by that orderId and picks its no-file message from that match type.
            loadOrderDetails();
            loadDocuments();

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {

                errorShown = true;
                Intent intent = new Intent(ESignOrderDetailsActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_order_details");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String authToken = AppUtils.getValidAuthToken(this);
        boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
        if (TextUtils.isEmpty(authToken) && isOnline) {

            Intent intent = new Intent(ESignOrderDetailsActivity.this, LoginMVVMActivity.class);
            intent.putExtra("From EsignOrderDetailsActivity", true);
            startActivityForResult(intent, 462);
        } else {
            if (arrowImage != null) {
                // onClick switches the arrow to the bottom image before opening the edit screen.
                // This restores the right-pointing image when the screen comes back into view.
                arrowImage.setBackgroundResource(R.mipmap.picker_arrow_right);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 112 && resultCode != 201) {
                loadDocuments();
            } else if (requestCode != 200 && resultCode == 202) {
                loadDocuments();
                if (mCoverFlow.getCount() > 0) {
                    mCoverFlow.setSelection(selectedPosition - 1);
                }
            } else if (requestCode == 155 && resultCode == 156) {
                // Reads the new ids from the returned data before reloading. This assumes the
                // match screen always sends data along with result 156.
                this.orderId = data.getIntExtra("OrderID", 0);
                this.apiOrderId = data.getStringExtra("APIOrderID");
                loadOrderDetails();
            } else if (requestCode == 200 || requestCode == 462) {
                loadOrderDetails();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {

                errorShown = true;
                Intent intent = new Intent(ESignOrderDetailsActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_order_details");
                startActivity(intent);
            }
        }

    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Called from onCreate and from the 112 and 202 result branches. It always requeries both
     * document lists for the current orderId before deciding between the carousel and the no-file
     * message.
     */
    public void loadDocuments() {
        try {
            // Two separate queries fill the lists. The carousel pairs entities with images by
            // position, so both queries must return documents in the same order.
            this.documentPaths = SelronixApp.getDatabase(this).orderDetailsDao().getDocumentPaths(this.orderId);
            this.documentEntities = SelronixApp.getDatabase(this).orderDetailsDao().getDocumentsByOrderId(this.orderId);
            if (this.documentPaths != null && !this.documentPaths.isEmpty()) {
                // The task is handed this activity as its callbacks. Its images come back through
                // onImagesLoaded, which builds the adapter.
                DocumentLoadTask image_task = new DocumentLoadTask(this);
                if (this.documentPaths != null) {
                    image_task.execute(this.documentPaths);
                }

                fileCountText.setVisibility(View.VISIBLE);
                noFileText.setVisibility(View.GONE);
                mCoverFlow.setVisibility(View.VISIBLE);

                // Same density-to-spacing table as configureCoverFlow. Both must be changed
                // together, or a reload will change the spacing the screen started with.
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                switch (metrics.densityDpi) {
                    case DisplayMetrics.DENSITY_LOW:
                        // low density keeps the current spacing
                        break;
                    case DisplayMetrics.DENSITY_MEDIUM:
                        mCoverFlow.setSpacing(30);
                        break;
                    case DisplayMetrics.DENSITY_HIGH:
                        mCoverFlow.setSpacing(20);
                        break;
                    case DisplayMetrics.DENSITY_XHIGH:
                        mCoverFlow.setSpacing(20);
                        break;
                    case DisplayMetrics.DENSITY_XXHIGH:
                        mCoverFlow.setSpacing(-20);
                        break;
                    case DisplayMetrics.DENSITY_560:
                        mCoverFlow.setSpacing(-30);
                        break;
                    case DisplayMetrics.DENSITY_XXXHIGH:
                        mCoverFlow.setSpacing(-20);
                        break;
                    default:
                        mCoverFlow.setSpacing(-20);
                        break;
                }
                mCoverFlow.setSelection(0, true);

                // Carousel animation duration, in milliseconds as Gallery uses it.
                mCoverFlow.setAnimationDuration(1000);


            } else {
                // With no stored documents, the carousel and its counter are hidden. The text
                // below only changes for the two match types, so any other order keeps the no-file
                // text it had before.
                mCoverFlow.setVisibility(View.GONE);
                noFileText.setVisibility(View.VISIBLE);
                fileCountText.setVisibility(View.GONE);

                // For example, Match Sales Order shows the sales-order-form label, a line break,
                // then 0 and the supplemental-documents label. The final else inside cannot be
                // reached, because the outer test already limits the value to the two match types.
                if (esignMatchType != null && esignMatchType.length() > 0
                        && (esignMatchType.equals("Match Sales Order") || esignMatchType.equals("Match Credit Application"))) {
                    if (esignMatchType.equals("Match Sales Order")) {
                        noFileText.setText(getResources().getString(R.string.esign_match_sales_order_form) + "\n"
                                + String.valueOf(0) + " "
                                + getResources().getString(R.string.esign_match_supplemental_documents) + "");
                    } else if (esignMatchType.equals("Match Credit Application")) {
                        noFileText.setText(getResources().getString(R.string.esign_match_credit_application) + "\n"
                                + String.valueOf(0) + " "
                                + getResources().getString(R.string.esign_match_supplemental_documents) + "");
                    } else {
                        noFileText.setText(String.valueOf(0) + " "
                                + getResources().getString(R.string.esign_match_supplemental_documents) + "");
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {

                errorShown = true;
                Intent intent = new Intent(ESignOrderDetailsActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_order_details");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v == fullNameText1 || v == fullNameText2 || v == distributorText || v == coverFlowInnerLayout) {
            // Reloads the record first, so orderType and every forwarded field reflect the stored
            // data at the time of the tap rather than when the screen opened.
            loadOrderDetails();
            // NEW, MATCH, Returned and Order Esign Resubmit open the e-signature edit screen. Any
            // other type needs a connection and opens the match-to-order screen for request 155,
            // whose 156 result replaces the order ids.
            if (!"NEW".equals(orderType) && !"MATCH".equals(orderType)
                    && !"Returned".equals(orderType)  && !"Order Esign Resubmit".equals(orderType))
            {
                if (!AppUtils.isOnWifiOrMobile(ESignOrderDetailsActivity.this)) {
                    AppUtils.showMessageDialog(ESignOrderDetailsActivity.this,
                            getResources().getString(R.string.selronix),
                            getResources().getString(R.string.online_status_match_to_order));
                    return;
                }

                Intent intent = new Intent(ESignOrderDetailsActivity.this, MatchToOrderActivity.class);
                intent.putExtra("From", "DocumentCoverFlow");
                intent.putExtra("mOrderID", orderId);
                intent.putExtra("APIOrderID", apiOrderId);

                startActivityForResult(intent, 155);

            } else {
                // Marks the row as expanded while the edit screen is open; onResume sets the
                // right-pointing arrow back.
                arrowImage.setBackgroundResource(R.mipmap.picker_arrow_bottom);
                Intent intent = new Intent(ESignOrderDetailsActivity.this, EsignStepOneActivity.class);

                // The receiving screen can only read these values under these exact key strings,
                // so renaming or respelling a key here changes what it gets.
                intent.putExtra("distNumber", distNumber);

                intent.putExtra("distName", distName);
                intent.putExtra("distCountryName", distCountryName);
                intent.putExtra("distCountryCode", distCountryCode);
                intent.putExtra("mOrderId", orderId);
                intent.putExtra("enable_payments",enablePayments);
                intent.putExtra("client",clientCode);
                // Only the exact resubmit-edit value forwards DistributorEmail and keeps that
                // screen type. Null or any other value is sent on as documents_list.
                if (screenType != null) {
                    if ("Order Esign Resubmit edit".equals(screenType)) {
                        intent.putExtra("DistributorEmail", distributorEmail);
                        intent.putExtra("screenType", "Order Esign Resubmit edit");
                    }else {

                        intent.putExtra("screenType", "documents_list");
                    }
                } else {

                    intent.putExtra("screenType", "documents_list");
                }
                intent.putExtra("order_type", orderType);
                intent.putExtra("APIOrderID", apiOrderId);
                intent.putExtra("salesCode", salesCode);
                intent.putExtra("distributorSalesCode", distributorSalesCode);
                //Order Details
                intent.putExtra("salesperson1", salespersonOne);
                intent.putExtra("salesperson_email", salespersonEmail);
                intent.putExtra("esign_order_type", esignOrderType);
                intent.putExtra("esign_order_mode", esignOrderMode);
                intent.putExtra("esign_order_mode_by", esignOrderModeBy);

                //Primary Customer Details

                intent.putExtra("first_name", firstName);
                intent.putExtra("middle_name", middleName);
                intent.putExtra("last_name", lastName);
                intent.putExtra("paternal_name", paternalName);
                intent.putExtra("maternal_name", maternalName);
                intent.putExtra("customer_email", customerEmail);
                intent.putExtra("customer_prefered_lang", customerPreferredLanguage);
                intent.putExtra("customer_include_english_copie", customerIncludeEnglishCopies);
                intent.putExtra("customer_state", customerState);
                intent.putExtra("customer_state_abbrevation", customerStateAbbreviation);
                intent.putExtra("customer_address", customerAddress);
                intent.putExtra("customer_apartment", customerApartment);
                intent.putExtra("customer_city", customerCity);
                intent.putExtra("customer_postalcode", customerPostalCode);
                intent.putExtra("customer_wheretocontact", customerContactPreference);
                intent.putExtra("customer_home_cell_phone", customerHomeCellPhone);
                intent.putExtra("customer_work_phone", customerWorkPhone);
                intent.putExtra("customer_extension", customerExtension);
                intent.putExtra("customer_colony", customerColony);
                intent.putExtra("customer_streets", customerStreets);

                System.out.println("ESignOrderDetailsActivity edit click mColonyStr  "+customerColony);
                System.out.println("ESignOrderDetailsActivity edit click mStreetsStr "+customerStreets);

                //Co-Signer Details
                intent.putExtra("cosigner_first_name", cosignerFirstName);
                intent.putExtra("cosigner_middle_name", cosignerMiddleName);
                intent.putExtra("cosigner_last_name", cosignerLastName);
                intent.putExtra("cosigner_perternal_name", cosignerPaternalName);
                intent.putExtra("cosigner_maternal_name", cosignerMaternalName);
                intent.putExtra("cosigner_email", cosignerEmail);
                intent.putExtra("cosigner_cell_phone", cosignerCellPhone);
                intent.putExtra("same_address_as_customer", sameAddressAsCustomer);

                //Match To Details
                intent.putExtra("esign_matchtype", matchType);
                intent.putExtra("match_to_envelopeid", matchEnvelopeId);

                //Witness
                System.out.println("ESignOrderDetailsActivity edit click  mEsignWitnessStr   "+esignWitnessValue);
                System.out.println("ESignOrderDetailsActivity edit click  witnessonelastNameStr   "+witnessOneLastName);
                System.out.println("ESignOrderDetailsActivity edit click  witnessonefirstNameStr   "+witnessOneFirstName);
                System.out.println("ESignOrderDetailsActivity edit click  witnessoneemailStr   "+witnessOneEmail);
                System.out.println("ESignOrderDetailsActivity edit click  witnesstwofirstNameStr   "+witnessTwoFirstName);
                System.out.println("ESignOrderDetailsActivity edit click  witnesstwolastNameStr   "+witnessTwoLastName);
                System.out.println("ESignOrderDetailsActivity edit click  witnesstwoemailStr   "+witnessTwoEmail);
                intent.putExtra("esign_witness_value", esignWitnessValue);
                intent.putExtra("witness_one_first_name", witnessOneFirstName);
                intent.putExtra("witness_one_last_name", witnessOneLastName);
                intent.putExtra("witness_one_email_name", witnessOneEmail);
                intent.putExtra("witness_two_first_name", witnessTwoFirstName);
                intent.putExtra("witness_two_last_name", witnessTwoLastName);
                intent.putExtra("witness_two_email_name", witnessTwoEmail);
                // Request 200; onActivityResult answers any result from it by reloading the order
                // details.
                startActivityForResult(intent, 200);

            }
        }
    }

    /**
     * Reads the stored order into the fields and repaints every label. It asks the order DAO for
     * getOrders(0) and uses only the first row, whose id then becomes orderId. The last fields set
     * are the click listeners, so the name and distributor views only respond after this has run
     * once.
     */
    private void loadOrderDetails() {
        try {
            List<OrderRecord> user = SelronixApp.getDatabase(this).orderDao().getOrdersByStatus(0);

            // When the query returns nothing, none of the fields are reassigned and the
            // e-signature headers keep their earlier state.
            if (user != null && user.size() > 0) {
                orderId = user.get(0).getOrderId();
                firstName = user.get(0).getFirstName();
                middleName = user.get(0).getMiddleName();
                lastName = user.get(0).getLastName();
                maternalName = user.get(0).getMaternalLastName();
                paternalName = user.get(0).getPaternalLastName();
                distNumber = String.valueOf(user.get(0).getDistributorNumber());
                distCountryCode = user.get(0).getDistributorCountryCode();
                distName = user.get(0).getDistributorName();
                distCountryName = user.get(0).getDistributorCountryName();
                orderType = user.get(0).getOrderType();
                matchSalesOrderNumber = user.get(0).getMatchedToOrderNumber();
                enablePayments = user.get(0).getEnablePayments();
                clientCode = user.get(0).getClientName();
                salesCode = user.get(0).getSalesCode();
                distributorSalesCode = user.get(0).getDistributorSalesCode();
                System.out.println("ESignOrderDetailsActivity getIntentValues  DOCUMENTS_LIST :::: mClientStr " + clientCode);

                // Recomputed on every load, so a changed client code in the stored record switches
                // the order-type localisation on the next refresh.
                saveMexicoClient(clientCode);
                saveBrazilClient(clientCode);
                System.out.println("ESignOrderDetailsActivity  initViews :::: isMexicoClient " + isMexicoClient);
                System.out.println("ESignOrderDetailsActivity initViews :::: isBrazilClient " + isBrazilClient);

                // Only in resubmit-edit mode, scans all e-signature entries for the Distributor
                // role, ignoring case. If several match, the last one wins; if none match,
                // distributorEmail keeps its previous value.
                if (screenType != null && "Order Esign Resubmit edit".equals(screenType)){
                    ArrayList<OrderEsignatureModel> orderEsignatureModels = user.get(0).getOrderESignatures();
                    if (orderEsignatureModels != null && orderEsignatureModels.size() > 0){
                        for (int i = 0; i < orderEsignatureModels.size(); i++){
                            if (orderEsignatureModels.get(i).getRole().equalsIgnoreCase("Distributor")){
                                distributorEmail = orderEsignatureModels.get(i).getEmailAddress();
                            }
                        }
                    }

                }
                user.get(0).getIsESignatureOrder();

                // Order details
                salespersonOne = user.get(0).getSalesPersonCode();
                salespersonEmail = user.get(0).getSalespersonEmail();
                esignOrderType = user.get(0).getOrderESignOrderType();
                esignOrderMode = user.get(0).getESignOrderMode();
                esignOrderModeBy = user.get(0).getESignDistributorDelivery();

                // Customer details
                customerEmail = user.get(0).getCustomerEmail();
                customerPreferredLanguage = user.get(0).getCustomerPreferredLanguage();
                customerIncludeEnglishCopies = user.get(0).getCustomerIncludeEnglishCopies();
                customerState = user.get(0).getCustomerState();
                customerStateAbbreviation = user.get(0).getCustomerStateAbbreviation();
                customerAddress = user.get(0).getCustomerAddress();
                customerApartment = user.get(0).getCustomerApartment();
                customerCity = user.get(0).getCustomerCity();
                customerPostalCode = user.get(0).getCustomerPostalCode();
                customerContactPreference = user.get(0).getCustomerWhereToContact();
                customerHomeCellPhone = user.get(0).getCustomerHomeCellPhone();
                customerWorkPhone = user.get(0).getCustomerWorkPhone();
                customerExtension = user.get(0).getCustomerExtension();
                customerColony = user.get(0).getCustomerColony();
                customerStreets = user.get(0).getCustomerStreets();

                System.out.println("ESignOrderDetailsActivity assignDbData mColonyStr  "+customerColony);
                System.out.println("ESignOrderDetailsActivity assignDbData mStreetsStr "+customerStreets);

                // Co-signer details
                cosignerFirstName = user.get(0).getCosignerFirstName();
                cosignerMiddleName = user.get(0).getCosignerMiddleName();
                cosignerLastName = user.get(0).getCosignerLastName();
                cosignerPaternalName = user.get(0).getCosignerPaternalLastName();
                cosignerMaternalName = user.get(0).getCosignerMaternalLastName();
                cosignerEmail = user.get(0).getCosignerEmail();
                sameAddressAsCustomer = user.get(0).getSameAddressAsCustomer();
                cosignerCellPhone = user.get(0).getCosignerCellPhone();

                // Match to details
                matchType = user.get(0).getESignMatchType();
                matchEnvelopeId = user.get(0).getMatchToEnvelopeId();


                // Witness details

                esignWitnessValue = user.get(0).getEsignWitnessValue();

                witnessOneFirstName = user.get(0).getWitnessOneFirstName();
                witnessOneLastName = user.get(0).getWitnessOneLastName();
                witnessOneEmail = user.get(0).getWitnessOneEmail();


                witnessTwoFirstName = user.get(0).getWitnessTwoFirstName();
                witnessTwoLastName = user.get(0).getWitnessTwoLastName();
                witnessTwoEmail = user.get(0).getWitnessTwoEmail();

                System.out.println("ESignOrderDetailsActivity assignDbData mEsignWitnessStr   "+esignWitnessValue);
                System.out.println("ESignOrderDetailsActivity assignDbData witnessonelastNameStr   "+witnessOneLastName);
                System.out.println("ESignOrderDetailsActivity assignDbData witnessonefirstNameStr   "+witnessOneFirstName);
                System.out.println("ESignOrderDetailsActivity assignDbData witnessoneemailStr   "+witnessOneEmail);
                System.out.println("ESignOrderDetailsActivity assignDbData witnesstwofirstNameStr   "+witnessTwoFirstName);
                System.out.println("ESignOrderDetailsActivity assignDbData witnesstwolastNameStr   "+witnessTwoLastName);
                System.out.println("ESignOrderDetailsActivity assignDbData witnesstwoemailStr   "+witnessTwoEmail);

                // Boolean.parseBoolean gives true only for the text true in any case, so null,
                // empty or any other stored value hides the e-signature block.
                boolean isESignatureOrder = Boolean.parseBoolean(user.get(0).getIsESignatureOrder());
                System.out.println("ESignOrderDetailsActivity isESignatureOrder   " + isESignatureOrder);

                // Kept separately from matchType so the header, title, match-type row and no-file
                // message can all test it.
                esignMatchType = user.get(0).getESignMatchType();
                System.out.println("ESignOrderDetailsActivity ordereSignMatchType  " + esignMatchType);
                // E-signature details layout visibility
                if (isESignatureOrder) {
                    esignatureInfoLayout.setVisibility(View.VISIBLE);
                    esignatureTitle.setVisibility(View.VISIBLE);
                }else {
                    esignatureInfoLayout.setVisibility(View.GONE);
                    esignatureTitle.setVisibility(View.GONE);
                }


                // Repaints the header from the stored order type, which may differ from the
                // intent's. For e-signature orders, only MATCH with one of the two match types
                // gets the match-order title and icon. NEW, an empty type and other match types
                // fall back to order details.
                if (isESignatureOrder) {
                    if (TextUtils.isEmpty(orderType)) {
                        headerTitle.setText(getResources().getString(R.string.order_details));
                        headerIcon.setBackgroundResource(R.drawable.esignature_icon);

                        coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    } else if (orderType.equals("NEW") || orderType.equals("MATCH")) {
                        if (orderType.equals("MATCH")) {

                            if (esignMatchType != null && esignMatchType.length() > 0) {

                                // The title is the match-order string followed directly by the
                                // sales order number, with no separator added. When the number is
                                // empty, a space, five dashes and a space stand in for it.
                                if (esignMatchType.equals("Match Sales Order") || esignMatchType.equals("Match Credit Application")) {
                                    if (esignatureTitle != null){
                                        String matchTypeString = getResources().getString(R.string.esign_match_order_main);
                                        if (!TextUtils.isEmpty(matchSalesOrderNumber)) {
                                            esignatureTitle.setText(matchTypeString + matchSalesOrderNumber);

                                        } else {
                                            esignatureTitle.setText(matchTypeString + " " + "-----" + " ");
                                        }
                                    }

                                    headerTitle.setText(getResources().getString(R.string.esign_match_order));
                                    headerIcon.setBackgroundResource(R.drawable.esign_match_order);
                                    coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);

                                } else {
                                    headerTitle.setText(getResources().getString(R.string.order_details));
                                    headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                                    coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                                }
                            } else {
                                headerTitle.setText(getResources().getString(R.string.order_details));
                                headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                                coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                            }

                        } else {
                            headerTitle.setText(getResources().getString(R.string.order_details));
                            headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                            coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);

                        }
                    } else if ("Returned".equals(orderType)){
                        headerIcon.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                        headerTitle.setText(getResources().getString(R.string.returned_order));
                        coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                    }else {
                        headerTitle.setText(getResources().getString(R.string.order_details));
                        headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                        coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    }
                } else {
                    // Orders that are not e-signature orders use the v3 header icons. Returned
                    // still gets the red border.
                    if (TextUtils.isEmpty(orderType)) {
                        headerTitle.setText(getResources().getString(R.string.order_details));
                        headerIcon.setBackgroundResource(R.drawable.v3_header_order_details);
                        coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    } else if (orderType.equals("NEW") || orderType.equals("MATCH")) {
                        headerTitle.setText(getResources().getString(R.string.order_details));
                        headerIcon.setBackgroundResource(R.drawable.v3_header_order_details);
                        coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    } else if ("Returned".equals(orderType)){
                        headerIcon.setBackgroundResource(R.drawable.v3_header_returned_order);
                        headerTitle.setText(getResources().getString(R.string.returned_order));
                        coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                    }else {
                        headerTitle.setText(getResources().getString(R.string.order_details));
                        headerIcon.setBackgroundResource(R.drawable.v3_header_order_details);
                        coverFlowBorder.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    }
                }



                // Decides which stored name the English layout shows as the last name. For MATCH
                // it is the paternal name, so a MATCH order with paternal name Ruiz shows Ruiz
                // even if a last name is stored. Other types keep the value read above.
                if (!TextUtils.isEmpty(orderType)) {
                    if (orderType.equals("NEW")) {
                        lastName = user.get(0).getLastName();
                    } else if (orderType.equals("MATCH")) {
                        lastName = user.get(0).getPaternalLastName();
                    } else if ("Returned".equals(orderType)){
                        lastName = user.get(0).getLastName();
                    }else if ("Order Esign Resubmit".equals(orderType)){
                        lastName = user.get(0).getLastName();
                    }
                }
            }


            // Read from the first row outside the non-empty check above. When the query returned
            // nothing, this get throws and the catch below handles it. The cosigner row shows only
            // when the flag parses as true.
            boolean isESignatureCosignOrder = Boolean.parseBoolean(user.get(0).getIsCosigner());
            System.out.println("isESignatureCosignOrder   " + isESignatureCosignOrder);
            if (isESignatureCosignOrder) {
                cosignerLayout.setVisibility(View.VISIBLE);
            } else {
               cosignerLayout.setVisibility(View.GONE);
            }

            // The match-type row shows only for MATCH orders whose match type is one of the two
            // known values, ignoring case. Empty, the text null and any other value hide it.
            if (esignMatchType != null && !esignMatchType.isEmpty() && !esignMatchType.equalsIgnoreCase("null") && "MATCH".equals(orderType)) {
                if (esignMatchType.equalsIgnoreCase("Match Credit Application")) {
                    matchTypeName.setText(getString(R.string.esign_match_credit_application));
                    matchTypeLayout.setVisibility(View.VISIBLE);
                } else if (esignMatchType.equalsIgnoreCase("Match Sales Order")) {
                    matchTypeName.setText(getString(R.string.esign_match_sales_order_form));
                    matchTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    matchTypeLayout.setVisibility(View.GONE);
                }
            } else {
                matchTypeLayout.setVisibility(View.GONE);
            }

            // The salesperson label is read again from the record rather than from salespersonOne,
            // though both come from getSalesperson.
            salespersonName.setText(user.get(0).getSalesPersonCode());

            System.out.println("ESignOrderDetailsActivity user.get(0).getOrder_eSign_Order_Type() " + user.get(0).getOrderESignOrderType());
            // The Mexico check runs first, then Brazil, then the general mapping. Each helper is
            // passed the raw stored order type and returns the text to show.
            if (isMexicoClient) {
                System.out.println("ESignOrderDetailsActivity isMexicoClient  " + isMexicoClient);
                orderTypeName.setText(AppUtils.getOrderTypeMexicoLocalized(this, user.get(0).getOrderESignOrderType()));

            } else if (isBrazilClient) {
                System.out.println("ESignOrderDetailsActivity isBrazilClient  " + isBrazilClient);
                orderTypeName.setText(AppUtils.getOrderTypeBrazilLocalized(this, user.get(0).getOrderESignOrderType()));
            } else {
                orderTypeName.setText(AppUtils.getOrderTypeLocalized(this, user.get(0).getOrderESignOrderType()));
            }

            orderModeName.setText(AppUtils.getOrderModeLocalized(this, user.get(0).getESignOrderMode()));


            if (fullNameText1 != null && fullNameText2 != null) {

                // Reads the language again on every call, so a language changed elsewhere shows up
                // on the next refresh.
                language = preferences.getString("lang", "");

                if (!TextUtils.isEmpty(language)) {
                    switch (language) {
                        case "English":
                            // English uses two lines only when first, middle and last names are
                            // all non-null, not the text null, and each is longer than
                            // AppConfig.inputMinLength. Otherwise everything goes on one line and
                            // the second label is hidden.
                            if (firstName != null && !firstName.equals("null") &&
                                    middleName != null && !middleName.equals("null") &&
                                    lastName != null && !lastName.equals("null") &&
                                    firstName.length() > AppConfig.inputMinLength && middleName.length() > AppConfig.inputMinLength &&
                                    lastName.length() > AppConfig.inputMinLength) {

                                fullNameText1.setText(firstName + " " + middleName);
                                fullNameText2.setText(lastName);
                                fullNameText2.setVisibility(View.VISIBLE);

                            } else {
                                // For the one-line form the middle name is added only when it is
                                // non-empty and not the text null. First and last names are joined
                                // as they are, so a null shows as the word null.
                                if (middleName != null && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                    fullNameText1.setText(firstName + " " + middleName + " " + lastName);
                                } else {
                                    fullNameText1.setText(firstName + " " + lastName);
                                }

                                fullNameText2.setVisibility(View.GONE);
                            }


                            // The cosigner gets first, middle and last when the middle name is
                            // usable, and otherwise first and last. Both branches of the long
                            // check therefore produce the same text for full names.
                            if (cosignerFirstName != null && !cosignerFirstName.equals("null") && cosignerMiddleName != null && !cosignerMiddleName.equals("null") && cosignerLastName != null && !cosignerLastName.equals("null")
                                    && cosignerFirstName.length() > AppConfig.inputMinLength && cosignerMiddleName.length() > AppConfig.inputMinLength && cosignerLastName.length() > AppConfig.inputMinLength) {

                                cosignerName.setText(cosignerFirstName + " " + cosignerMiddleName + " " + cosignerLastName);


                            } else {

                                if (cosignerMiddleName != null && (cosignerMiddleName.length() > 0) && !TextUtils.isEmpty(cosignerMiddleName) && !cosignerMiddleName.equals("null")) {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMiddleName + " " + cosignerLastName);
                                } else {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerLastName);
                                }

                            }

                            break;

                        case "Español": {
                            // Spanish shows the paternal name before the maternal one. The
                            // two-line form needs first, middle, maternal and paternal names all
                            // usable and each longer than AppConfig.inputMinLength.
                            if (firstName != null && !firstName.equals("null") &&
                                    middleName != null && !middleName.equals("null") &&
                                    maternalName != null && !maternalName.equals("null") &&
                                    paternalName != null && !paternalName.equals("null") &&
                                    firstName.length() > AppConfig.inputMinLength && middleName.length() > AppConfig.inputMinLength &&
                                    maternalName.length() > AppConfig.inputMinLength && paternalName.length() > AppConfig.inputMinLength) {

                                fullNameText2.setVisibility(View.VISIBLE);

                                fullNameText1.setText(firstName + " " + middleName);
                                // Any surname longer than AppConfig.surnameDisplayMaxLength is cut to that
                                // many characters followed by an ellipsis. With a limit of 5,
                                // paternal Hernandez and maternal Ruiz show as Herna... Ruiz, and
                                // both long become Herna... Gonza....
                                if (maternalName.length() > AppConfig.surnameDisplayMaxLength || paternalName.length() > AppConfig.surnameDisplayMaxLength) {

                                    if (maternalName.length() > AppConfig.surnameDisplayMaxLength && paternalName.length() > AppConfig.surnameDisplayMaxLength) {
                                        fullNameText2.setText(paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                    } else if (maternalName.length() > AppConfig.surnameDisplayMaxLength) {
                                        fullNameText2.setText(paternalName + " " + maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                    } else {
                                        fullNameText2.setText(paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + maternalName);
                                    }
                                } else {
                                    fullNameText2.setText(paternalName + " " + maternalName);
                                }

                            } else {
                                // One-line fallback using whichever surnames are present: both,
                                // then maternal only, then paternal only. If neither is usable,
                                // fullNameText1 keeps its previous text.
                                fullNameText2.setVisibility(View.GONE);
                                if (maternalName != null && !maternalName.equals("null") && maternalName.length() > 0 &&
                                        paternalName != null && !paternalName.equals("null") && paternalName.length() > 0) {
                                    if (middleName != null && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameText1.setText(firstName + " " + middleName + " " + paternalName + " " + maternalName);
                                    } else {
                                        fullNameText1.setText(firstName + " " + paternalName + " " + maternalName);
                                    }
                                } else if (maternalName != null && !maternalName.equals("null") && maternalName.length() > 0) {
                                    if (middleName != null && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameText1.setText(firstName + " " + middleName + " " + maternalName);
                                    } else {
                                        fullNameText1.setText(firstName + " " + maternalName);
                                    }
                                } else if (paternalName != null && !paternalName.equals("null") && paternalName.length() > 0) {
                                    if (middleName != null && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameText1.setText(firstName + " " + middleName + " " + paternalName);
                                    } else {
                                        fullNameText1.setText(firstName + " " + paternalName);
                                    }
                                }
                            }


                            // The cosigner follows the same surname order with no truncation. If
                            // neither surname is usable, cosignerName keeps its previous text.
                            if (cosignerMaternalName != null && !cosignerMaternalName.equals("null") && cosignerMaternalName.length() > 0 && cosignerPaternalName != null && !cosignerPaternalName.equals("null") && cosignerPaternalName.length() > 0) {
                                if (cosignerMiddleName != null && (cosignerMiddleName.length() > 0) && !TextUtils.isEmpty(cosignerMiddleName) && !cosignerMiddleName.equals("null")) {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMiddleName + " " + cosignerPaternalName + " " + cosignerMaternalName);
                                } else {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerPaternalName + " " + cosignerMaternalName);
                                }

                            } else if (cosignerMaternalName != null && !cosignerMaternalName.equals("null") && cosignerMaternalName.length() > 0) {
                                if (cosignerMiddleName != null && (cosignerMiddleName.length() > 0) && !TextUtils.isEmpty(cosignerMiddleName) && !cosignerMiddleName.equals("null")) {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMiddleName + " " + cosignerMaternalName);
                                } else {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMaternalName);
                                }
                            } else if (cosignerPaternalName != null && !cosignerPaternalName.equals("null") && cosignerPaternalName.length() > 0) {
                                if (cosignerMiddleName != null && (cosignerMiddleName.length() > 0) && !TextUtils.isEmpty(cosignerMiddleName) && !cosignerMiddleName.equals("null")) {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMiddleName + " " + cosignerPaternalName);
                                } else {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerPaternalName);
                                }

                            }


                            break;
                        }
                        case "Português": {
                            // Portuguese mirrors the Spanish rules but puts the maternal name
                            // before the paternal one, both in the two-line form and in the
                            // fallbacks.
                            if (firstName != null && !firstName.equals("null") &&
                                    middleName != null && !middleName.equals("null") &&
                                    maternalName != null && !maternalName.equals("null") &&
                                    paternalName != null && !paternalName.equals("null") &&
                                    firstName.length() > AppConfig.inputMinLength && middleName.length() > AppConfig.inputMinLength &&
                                    maternalName.length() > AppConfig.inputMinLength && paternalName.length() > AppConfig.inputMinLength) {

                                fullNameText2.setVisibility(View.VISIBLE);

                                fullNameText1.setText(firstName + " " + middleName);
                                // Same truncation as the Spanish case, with the order reversed.
                                // With a limit of 5, maternal Oliveira and paternal Sa show as
                                // Olive... Sa.
                                if (maternalName.length() > AppConfig.surnameDisplayMaxLength || paternalName.length() > AppConfig.surnameDisplayMaxLength) {
                                    if (maternalName.length() > AppConfig.surnameDisplayMaxLength && paternalName.length() > AppConfig.surnameDisplayMaxLength) {
                                        fullNameText2.setText(maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                    } else if (maternalName.length() > AppConfig.surnameDisplayMaxLength) {
                                        fullNameText2.setText(maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + paternalName);
                                    } else {
                                        fullNameText2.setText(maternalName + " " + paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                    }
                                } else {
                                    fullNameText2.setText(maternalName + " " + paternalName);
                                }

                            } else {
                                fullNameText2.setVisibility(View.GONE);
                                if (maternalName != null && !maternalName.equals("null") && maternalName.length() > 0 &&
                                        paternalName != null && !paternalName.equals("null") && paternalName.length() > 0) {
                                    if (middleName != null && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameText1.setText(firstName + " " + middleName + " " + maternalName + " " + paternalName);
                                    } else {
                                        fullNameText1.setText(firstName + " " + maternalName + " " + paternalName);
                                    }
                                } else if (maternalName != null && !maternalName.equals("null") && maternalName.length() > 0) {
                                    if (middleName != null && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameText1.setText(firstName + " " + middleName + " " + maternalName);
                                    } else {
                                        fullNameText1.setText(firstName + " " + maternalName);
                                    }
                                } else if (paternalName != null && !paternalName.equals("null") && paternalName.length() > 0) {
                                    if (middleName != null && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameText1.setText(firstName + " " + middleName + " " + paternalName);
                                    } else {
                                        fullNameText1.setText(firstName + " " + paternalName);
                                    }
                                }
                            }


                            // Cosigner names in Portuguese also put the maternal name first. When
                            // no surname is usable, the label is left as it was.
                            if (cosignerMaternalName != null && !cosignerMaternalName.equals("null") && cosignerMaternalName.length() > 0 && cosignerPaternalName != null && !cosignerPaternalName.equals("null") && cosignerPaternalName.length() > 0) {
                                if (cosignerMiddleName != null && (cosignerMiddleName.length() > 0) && !TextUtils.isEmpty(cosignerMiddleName) && !cosignerMiddleName.equals("null")) {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMiddleName + " " + cosignerMaternalName + " " + cosignerPaternalName);
                                } else {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMaternalName + " " + cosignerPaternalName);
                                }

                            } else if (cosignerMaternalName != null && !cosignerMaternalName.equals("null") && cosignerMaternalName.length() > 0) {
                                if (cosignerMiddleName != null && (cosignerMiddleName.length() > 0) && !TextUtils.isEmpty(cosignerMiddleName) && !cosignerMiddleName.equals("null")) {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMiddleName + " " + cosignerMaternalName);
                                } else {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMaternalName);
                                }
                            } else if (cosignerPaternalName != null && !cosignerPaternalName.equals("null") && cosignerPaternalName.length() > 0) {
                                if (cosignerMiddleName != null && (cosignerMiddleName.length() > 0) && !TextUtils.isEmpty(cosignerMiddleName) && !cosignerMiddleName.equals("null")) {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerMiddleName + " " + cosignerPaternalName);
                                } else {
                                    cosignerName.setText(cosignerFirstName + " " + cosignerPaternalName);
                                }

                            }
                        }
                        break;
                    }
                }
            }
            // NEW, MATCH, Returned and Order Esign Resubmit all fill the distributor label, reset
            // the arrow and attach the click listeners. An empty type only attaches listeners. Any
            // other non-empty type leaves the labels and listeners as they were.
            if (!TextUtils.isEmpty(orderType)) {
                if (orderType.equals("NEW")) {
                    if (distributorText != null) {
                        distributorText.setText(distName + "\n" + distNumber + " - " + distCountryName);
                    }
                    if (arrowImage != null) {
                        arrowImage.setBackgroundResource(R.mipmap.picker_arrow_right);

                    }

                    fullNameText1.setOnClickListener(this);
                    fullNameText2.setOnClickListener(this);
                    distributorText.setOnClickListener(this);
                    coverFlowInnerLayout.setOnClickListener(this);

                } else if (orderType.equals("MATCH")) {
                    if (distributorText != null) {
                        distributorText.setText(distName + "\n" + distNumber + " - " + distCountryName);
                    }
                    if (arrowImage != null) {
                        arrowImage.setBackgroundResource(R.mipmap.picker_arrow_right);
                    }

                    fullNameText1.setOnClickListener(this);
                    fullNameText2.setOnClickListener(this);
                    distributorText.setOnClickListener(this);
                    coverFlowInnerLayout.setOnClickListener(this);

                } else if ("Returned".equals(orderType)) {
                    if (distributorText != null) {
                        distributorText.setText(distName + "\n" + distNumber + " - " + distCountryName);
                    }

                    if (arrowImage != null) {
                        arrowImage.setBackgroundResource(R.mipmap.picker_arrow_right);
                    }

                    fullNameText1.setOnClickListener(this);
                    fullNameText2.setOnClickListener(this);
                    distributorText.setOnClickListener(this);
                    coverFlowInnerLayout.setOnClickListener(this);
                }else if ("Order Esign Resubmit".equals(orderType)) {
                    if (distributorText != null) {
                        distributorText.setText(distName + "\n" + distNumber + " - " + distCountryName);
                    }
                    if (arrowImage != null) {
                        arrowImage.setBackgroundResource(R.mipmap.picker_arrow_right);
                    }

                    fullNameText1.setOnClickListener(this);
                    fullNameText2.setOnClickListener(this);
                    distributorText.setOnClickListener(this);
                    coverFlowInnerLayout.setOnClickListener(this);
                }
            } else {

                // With no order type, the listeners are still attached, but the distributor label
                // and arrow keep whatever they already showed.
                fullNameText1.setOnClickListener(this);
                fullNameText2.setOnClickListener(this);
                distributorText.setOnClickListener(this);
                coverFlowInnerLayout.setOnClickListener(this);

            }

        } catch (Exception e) {
            // Same handling as the other catch blocks, so an exception part-way through leaves the
            // fields and labels set so far in place.
            e.printStackTrace();
            if (!errorShown) {

                errorShown = true;
                Intent intent = new Intent(ESignOrderDetailsActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_order_details");
                startActivity(intent);
            }
        }


    }

    /**
     * Sets isBrazilClient only when the code equals BZ ignoring case, so bz or Bz count, and null,
     * empty or the text null do not.
     */
    private void saveBrazilClient(String mClientStr) {
        if (mClientStr != null && mClientStr.length() > 0 && !TextUtils.isEmpty(mClientStr)
                && !mClientStr.equals("null") && mClientStr.equalsIgnoreCase("BZ")) {
            isBrazilClient = true;

        } else {
            isBrazilClient = false;

        }
        System.out.println("ESignOrderDetailsActivity saveMexicoClient isBrazilClient " + isBrazilClient);
    }

    /**
     * Sets isMexicoClient only when the code equals MX ignoring case, so mx counts, and null or
     * empty clears the flag.
     */
    private void saveMexicoClient(String mClientStr) {
        if (mClientStr != null && mClientStr.length() > 0 && !TextUtils.isEmpty(mClientStr)
                && !mClientStr.equals("null") && mClientStr.equalsIgnoreCase("MX")) {
            isMexicoClient = true;

        } else {
            isMexicoClient = false;

        }
        System.out.println("ESignOrderDetailsActivity saveMexicoClient isMexicoClient " + isMexicoClient);
    }

    /**
     * Sets up the carousel once from onCreate: spacing by screen density, first item selected, a
     * 1000 animation duration, and the click and selection listeners.
     */
    private void configureCoverFlow() {
        try {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Spacing depends on the exact density bucket. Medium gets 30, high and extra-high 20,
            // 560 dpi gets -30, and everything else gets -20. A 420 dpi screen matches no case and
            // falls into the default.
            switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    mCoverFlow.setSpacing(20);
                    break;
                // Low density makes no spacing call, so the CoverFlow keeps whatever spacing it
                // already had.
                case DisplayMetrics.DENSITY_LOW:
                    // low density keeps the current spacing
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    mCoverFlow.setSpacing(30);
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    mCoverFlow.setSpacing(20);
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    mCoverFlow.setSpacing(-20);
                    break;
                case DisplayMetrics.DENSITY_560:
                    mCoverFlow.setSpacing(-30);
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    mCoverFlow.setSpacing(-20);
                    break;
                default:
                    mCoverFlow.setSpacing(-20);
                    break;
            }
            mCoverFlow.setSelection(0, true);
            mCoverFlow.setAnimationDuration(1000);
            // Registered once here. The listeners outlive later loads, because loadDocuments
            // replaces only the data and adapter, not the listeners.
            setupCoverFlowListeners(mCoverFlow);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {

                errorShown = true;
                Intent intent = new Intent(ESignOrderDetailsActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_order_details");
                startActivity(intent);
            }
        }

    }

    /**
     * Both listeners read activity fields when they fire, so they see the latest documentEntities,
     * orderId, orderType and adapter rather than the values present at registration.
     */
    private void setupCoverFlowListeners(final CoverFlow coverFlow) {

            try {
                coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // only the centred item opens the zoom screen
                        if (selectedPosition == position) {

                            // The position doubles as an index into documentEntities, which is why
                            // that list must match the adapter's item order.
                            final DocumentEntity mDoc = documentEntities.get(position);

                            Intent intent = new Intent(ESignOrderDetailsActivity.this, ImageZoomMainActivity.class);
                            intent.putExtra("image_path", mDoc.getOrderdetails_procssedpath());
                            intent.putExtra("thumbnailPath", mDoc.getOrderdetails_thumbnaildocpath());
                            intent.putExtra("OrderID", orderId);
                            intent.putExtra("order_type", orderType);
                            // The document id is sent as a string, while OrderID is sent as an
                            // int; the zoom screen's reads must use the same types.
                            intent.putExtra("existing_document_id", String.valueOf(mDoc.getOrderdetails_existing_documentId()));
                            intent.putExtra("selectedPosition", selectedPosition);
                            // Request 112. Any result other than 201 reloads the documents when
                            // this screen comes back.
                            startActivityForResult(intent, 112);
                        }
                    }
                });

                coverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        fileCountText.setVisibility(View.VISIBLE);
                        selectedPosition = position;
                        // Refreshes the adapter's views so they can reflect the newly selected
                        // position; this needs onImagesLoaded to have created mAdapter.
                        mAdapter.notifyDataSetChanged();
                        fileCountText.setText((position + 1) + " " + getResources().getString(R.string.of) + " " + coverFlow.getCount());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        coverFlow.setVisibility(View.GONE);
                        noFileText.setVisibility(View.VISIBLE);
                        fileCountText.setVisibility(View.GONE);
                        // Only the two match types rewrite the message, each with the zero
                        // supplemental-documents line. The innermost else cannot be reached
                        // because the outer test already limits the value to those two.
                        if (esignMatchType != null && esignMatchType.length() > 0) {
                            if (esignMatchType.equals("Match Sales Order") || esignMatchType.equals("Match Credit Application")) {
                                if (esignMatchType.equals("Match Sales Order")) {
                                    noFileText.setText(getResources().getString(R.string.esign_match_sales_order_form) + "\n"
                                            + String.valueOf(0) + " "
                                            + getResources().getString(R.string.esign_match_supplemental_documents) + "");
                                } else if (esignMatchType.equals("Match Credit Application")) {
                                    noFileText.setText(getResources().getString(R.string.esign_match_credit_application) + "\n"
                                            + String.valueOf(0) + " "
                                            + getResources().getString(R.string.esign_match_supplemental_documents) + "");
                                } else {
                                    noFileText.setText(String.valueOf(0) + " "
                                            + getResources().getString(R.string.esign_match_supplemental_documents));
                                }

                            }
                        }

                    }
                });
            }  catch (Exception e) {
                // A failure while registering the listeners opens the error screen only when
                // nothing else has opened it yet.
                e.printStackTrace();
                if (!errorShown) {

                    errorShown = true;
                    Intent intent = new Intent(ESignOrderDetailsActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "esign_order_details");
                    startActivity(intent);
                }
            }


    }




}
