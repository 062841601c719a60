/*
 * Shows one order's header, with the customer name, distributor or match text, and its stored
 * document images in a CoverFlow carousel. onCreate looks up the views, sets carousel spacing and
 * listeners, then calls loadOrderDetails to fill the header from the first order record in the
 * Room database and loadDocuments to query that order's documents. loadDocuments starts a
 * DocumentLoadTask, and the loaded images come back through onImagesLoaded, which builds the
 * adapter. Header taps open either the distributor/customer editor or the match-to-order screen,
 * and a tap on the centred image opens the zoom screen. onActivityResult reloads the header or the
 * documents depending on which screen returned. Every step catches its own exceptions and opens
 * the error screen at most once per instance, using the shared errorShown flag.
 */
package com.selronix.docucite.order.details.screen.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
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
import com.selronix.docucite.create.or.edit.order.view.DistributorCustomerActivity;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.image.zoom.screen.view.ImageZoomMainActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.match.to.order.view.MatchToOrderActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.utils.DocumentCallbacks;
import com.selronix.docucite.utils.DocumentLoadTask;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SwipeGestureHandler;
import com.selronix.docucite.view.coverflow.adapter.CoverFlowAdapter;
import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own header clicks, receives swipe and double-tap callbacks from a
 * SwipeGestureHandler, and receives the loaded images as a DocumentCallbacks listener.
 */
public class DocumentCoverFlowActivity extends AppCompatActivity implements View.OnClickListener, SwipeGestureHandler.SwipeCallback, DocumentCallbacks {
    /**
     * Distributor and name fields start as "" and are overwritten by loadOrderDetails; each is
     * sent unchanged to DistributorCustomerActivity when the header is tapped.
     */
    private String distNumber = "", distName = "", distCountryCode = "", distCountryName = "";
    private String firstName = "", middleName = "", lastName = "", paternalName = "", maternalName = "";
    /**
     * Document rows for orderId; index i here is carousel position i, so onItemClick can map a
     * tapped position straight to its DocumentEntity.
     */
    private List<DocumentEntity> documents;
    /**
     * Only decides whether the carousel or the empty-state text is shown, and it is the input
     * handed to DocumentLoadTask.
     */
    private List<String> imagePaths;
    /**
     * apiOrderId comes from the launching intent or from a MatchToOrderActivity result, and is
     * only forwarded to the next screens; it is never read from the database.
     */
    private String orderType = "", matchInfo = "", clientName = "", apiOrderId;
    private int orderId = 0;
    private String language = "";
    private PreferenceManager appPreferences = null;
    /**
     * Index of the selected carousel item; onItemSelected keeps it current, and onItemClick uses
     * it to tell a tap on the centred item from a tap on any other item.
     */
    public int currentPosition = 0;
    private LinearLayout innerLayout, borderLayout;
    private ImageView arrowView;
    private TextView distributorView, fullNameView1, fullNameView2;
    private TextView fileCountView, headerTitleView, noFileView;
    private CoverFlowAdapter coverFlowAdapter;
    private CoverFlow coverFlow;
    private ImageView headerIconView;
    private ImageView helpImageView;
    /**
     * Copied from the order record and forwarded as "enable_payments"; this screen does not read
     * it otherwise.
     */
    private int enablePayments = 0;
    /**
     * Shared by every catch block, so a chain of failures in one screen instance opens
     * ErrorScreenActivity only once.
     */
    private boolean errorShown = false;
    private SwipeGestureHandler touchHelper;
    /**
     * Changes the MATCH header and the empty-state text only when it equals
     * "Match_Supplymentary_Documents", spelled as it stands here.
     */
    private String signMatchType="";

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 21 through 25, the locale of the current resources is written into the
        // override configuration before it is applied, so the overridden configuration keeps the
        // app's locale. The passed object itself is changed, because config and
        // overrideConfiguration are the same reference.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            Configuration config = overrideConfiguration;
            config.setLocale(getResources().getConfiguration().locale);
            overrideConfiguration = config;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase){
        // Wraps the base context so the resources use the language chosen in settings rather than
        // the device default.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture handler first, and its result is ignored, so normal
        // dispatch to views always follows and gestures never consume an event.
        touchHelper.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Swipes and double taps are detected but deliberately have no effect on this screen.
     */
    @Override public void onSwipe(int direction) {}
    @Override
    public void onDoubleTapped() {}

    /**
     * Runs when DocumentLoadTask delivers its images; the adapter pairs each DocumentEntity with
     * the image at the same index.
     */
    @Override
    public void onImagesLoaded(ArrayList<Image> kenImages) {
        fileCountView.setVisibility(View.VISIBLE);
        // A new adapter is built on every load, so a reload after returning from another screen
        // replaces the whole carousel instead of patching it.
        coverFlowAdapter = new CoverFlowAdapter(this, coverFlow);
        coverFlowAdapter.setData(documents, kenImages);
        coverFlow.setAdapter(coverFlowAdapter);
        // Recentres on the first document; the resulting selection event resets currentPosition
        // and the "x of n" text.
        coverFlow.setSelection(0, true);
    }

    /**
     * Back navigation is disabled on this screen.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Fills the header from the first record of getOrderRecords(0), not from the orderId field,
     * and then overwrites orderId, orderType and the name and distributor fields with that
     * record's values. It then formats the name by the saved language, writes the distributor or
     * match text by orderType, and wires or clears the header click listeners. It dereferences the
     * header views, so it must run only after onCreate has looked them up.
     */
    private void loadOrderDetails() {

        try {
            List<OrderRecord> orderRecords = SelronixApp.getDatabase(this).orderDao().getOrdersByStatus(0);

            if (orderRecords != null) {

                // With an empty result list, the previous field values stay as they were and only
                // the view updates below run.
                if (orderRecords.size() > 0) {

                    orderId = orderRecords.get(0).getOrderId();
                    firstName = orderRecords.get(0).getFirstName();
                    middleName = orderRecords.get(0).getMiddleName();
                    maternalName = orderRecords.get(0).getMaternalLastName();
                    paternalName = orderRecords.get(0).getPaternalLastName();
                    distNumber = String.valueOf(orderRecords.get(0).getDistributorNumber());
                    distCountryCode = orderRecords.get(0).getDistributorCountryCode();
                    distName = orderRecords.get(0).getDistributorName();
                    distCountryName = orderRecords.get(0).getDistributorCountryName();
                    orderType = orderRecords.get(0).getOrderType();
                    matchInfo = orderRecords.get(0).getMatchedToOrderNumber();
                    enablePayments = orderRecords.get(0).getEnablePayments();
                    clientName = orderRecords.get(0).getClientName();
                    signMatchType=orderRecords.get(0).getESignMatchType();
                    System.out.println("OrderMainScreenActivity ordereSignMatchType  "+signMatchType);

                    // The surname shown for English comes from getLastName for NEW and Returned
                    // orders, but from getPaternalName for MATCH orders; any other type leaves
                    // lastName unchanged.
                    if (!TextUtils.isEmpty(orderType)) {

                        if (orderType.equals("NEW")) {
                            lastName = orderRecords.get(0).getLastName();
                        } else if (orderType.equals("MATCH")) {
                            lastName = orderRecords.get(0).getPaternalLastName();
                        } else if ("Returned".equals(orderType)) {
                            lastName = orderRecords.get(0).getLastName();
                        }
                    }
                }
            }

            // The name views are filled only when both exist in the layout; the language is read
            // from the "lang" preference each time, and an empty value leaves the name text
            // untouched.
            if (fullNameView1 != null && fullNameView2 != null) {

                appPreferences = PreferenceManager.getInstance();
                appPreferences.init(this);
                language = appPreferences.getString("lang", "");

                if (!TextUtils.isEmpty(language)) {

                    // Only "English", "Español" and "Português" are handled; any other language
                    // value leaves both name views as they were.
                    switch (language) {

                        case "English":

                            // The two-line layout needs first, middle and last names all non-null,
                            // none the literal text "null", and each longer than
                            // AppConfig.inputMinLength. Line one then holds first plus middle name
                            // and line two the surname.
                            if (firstName != null && !firstName.equals("null") && middleName != null && !middleName.equals("null") && lastName != null && !lastName.equals("null") && firstName.length() > AppConfig.inputMinLength && middleName.length() > AppConfig.inputMinLength && lastName.length() > AppConfig.inputMinLength) {
                                fullNameView1.setText(firstName+" "+middleName);
                                fullNameView2.setText(lastName);
                                fullNameView2.setVisibility(View.VISIBLE);
                            } else {
                                // Single-line fallback: the middle name is added only when it is
                                // non-empty and not the text "null", so "Ana", "" and "Lopez" give
                                // "Ana Lopez".
                                if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                    fullNameView1.setText(firstName+" "+middleName+" "+lastName);
                                } else {
                                    fullNameView1.setText(firstName+" "+lastName);
                                }

                                fullNameView2.setVisibility(View.GONE);
                            }
                            break;
                        case "Español":
                            // The Spanish two-line layout needs all four names present and each
                            // longer than inputMinLength; line two shows paternal before maternal
                            // surname.
                            if (firstName != null && !firstName.equals("null") && middleName != null && !middleName.equals("null") && paternalName != null && !paternalName.equals("null") && maternalName != null && !maternalName.equals("null") && firstName.length() > AppConfig.inputMinLength && middleName.length() > AppConfig.inputMinLength && paternalName.length() > AppConfig.inputMinLength && maternalName.length() > AppConfig.inputMinLength) {
                                fullNameView1.setText(firstName+" "+middleName);

                                // Each surname longer than surnameDisplayMaxLength is cut to that length and
                                // followed by "...". The last else is reached only when the
                                // paternal name is over the limit and the maternal name is not.
                                // For example, if the limit were 5, "Gonzalez" and "Ruiz" become
                                // "Gonza... Ruiz".
                                if (maternalName != null && maternalName.length() <= AppConfig.surnameDisplayMaxLength && paternalName != null && paternalName.length() <= AppConfig.surnameDisplayMaxLength) {
                                    fullNameView2.setText(paternalName+" "+maternalName);
                                } else if (maternalName != null && maternalName.length() > AppConfig.surnameDisplayMaxLength && paternalName != null && paternalName.length() > AppConfig.surnameDisplayMaxLength) {
                                    fullNameView2.setText(paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                } else if (maternalName != null && maternalName.length() > AppConfig.surnameDisplayMaxLength) {
                                    fullNameView2.setText(paternalName+" "+maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                } else {
                                    fullNameView2.setText(paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + maternalName);
                                }

                                fullNameView2.setVisibility(View.VISIBLE);
                            } else {

                                // Fallback uses one line and adds whichever surnames are present,
                                // paternal first. If both surnames are missing or "null", none of
                                // the branches below sets the text, so line one keeps its previous
                                // value.
                                fullNameView2.setVisibility(View.GONE);

                                if (maternalName != null && !maternalName.equals("null") && maternalName.length() > 0 && paternalName != null && !paternalName.equals("null") && paternalName.length() > 0) {

                                    if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameView1.setText(firstName+" "+middleName+" "+paternalName+" "+maternalName);
                                    } else {
                                        fullNameView1.setText(firstName+" "+paternalName+" "+ maternalName);
                                    }
                                } else if (maternalName != null && !maternalName.equals("null") && maternalName.length() > 0) {

                                    if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameView1.setText(firstName+" "+middleName+" "+maternalName);
                                    } else {
                                        fullNameView1.setText(firstName+" "+maternalName);
                                    }
                                } else if (paternalName != null && !paternalName.equals("null") && paternalName.length() > 0) {

                                    if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameView1.setText(firstName+" "+middleName+" "+paternalName);
                                    } else {
                                        fullNameView1.setText(firstName+" "+paternalName);
                                    }
                                }
                            }
                            break;
                        case "Português":

                            // Same rules as the Spanish case, but the surnames appear in the other
                            // order, maternal before paternal, both in the two-line layout and in
                            // the one-line fallback.
                            if (firstName != null && !firstName.equals("null") && middleName != null && !middleName.equals("null") && paternalName != null && !paternalName.equals("null") && maternalName != null && !maternalName.equals("null") && firstName.length() > AppConfig.inputMinLength && middleName.length() > AppConfig.inputMinLength && paternalName.length() > AppConfig.inputMinLength && maternalName.length() > AppConfig.inputMinLength) {

                                fullNameView1.setText(firstName+" "+middleName);

                                // With a limit of 5, maternal "Ruiz" and paternal "Gonzalez" fall
                                // to the last else and become "Ruiz Gonza...".
                                if (maternalName != null && maternalName.length() <= AppConfig.surnameDisplayMaxLength && paternalName != null && paternalName.length() <= AppConfig.surnameDisplayMaxLength) {
                                    fullNameView2.setText(maternalName+" "+paternalName);
                                } else if (maternalName != null && maternalName.length() > AppConfig.surnameDisplayMaxLength && paternalName != null && paternalName.length() > AppConfig.surnameDisplayMaxLength) {
                                    fullNameView2.setText(maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                } else if (maternalName != null && maternalName.length() > AppConfig.surnameDisplayMaxLength) {
                                    fullNameView2.setText(maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + paternalName);
                                } else {
                                    fullNameView2.setText(maternalName+" "+paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                }

                                fullNameView2.setVisibility(View.VISIBLE);
                            } else {

                                fullNameView2.setVisibility(View.GONE);

                                if (maternalName != null && !maternalName.equals("null") && maternalName.length() > 0 && paternalName != null && !paternalName.equals("null") && paternalName.length() > 0) {

                                    if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameView1.setText(firstName+" "+middleName+" "+maternalName+" "+paternalName);
                                    } else {
                                        fullNameView1.setText(firstName+" "+maternalName+" "+ paternalName);
                                    }
                                } else if (maternalName != null && !maternalName.equals("null") && maternalName.length() > 0) {

                                    if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameView1.setText(firstName+" "+middleName+" "+maternalName);
                                    } else {
                                        fullNameView1.setText(firstName+" "+maternalName);
                                    }
                                } else if (paternalName != null && !paternalName.equals("null") && paternalName.length() > 0) {

                                    if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                        fullNameView1.setText(firstName+" "+middleName+" "+paternalName);
                                    } else {
                                        fullNameView1.setText(firstName+" "+paternalName);
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            // NEW, Returned and an empty orderType make the header clickable and show "distName",
            // then a new line, then "distNumber - distCountryName". MATCH shows match text and
            // removes the listeners. Any other non-empty type returns early and leaves earlier
            // listeners as they were.
            if (!TextUtils.isEmpty(orderType)) {

                if (orderType.equals("NEW")) {
                    if (distributorView != null) {
                        distributorView.setText(distName + "\n" + distNumber + " - " + distCountryName);
                    }

                    if (arrowView != null) {
                        arrowView.setBackgroundResource(R.mipmap.picker_arrow_right);
                    }

                    // These calls have no null guard, unlike the distributorView and arrowView
                    // updates just above.
                    fullNameView1.setOnClickListener(DocumentCoverFlowActivity.this);
                    fullNameView2.setOnClickListener(DocumentCoverFlowActivity.this);
                    distributorView.setOnClickListener(DocumentCoverFlowActivity.this);
                } else if (orderType.equals("MATCH")) {

                    // For the supplementary-documents match type, the header title, icon and
                    // border set in onCreate are replaced, and the match-info line uses the esign
                    // prefix string. Every other MATCH order uses the plain match_order prefix.
                    if (signMatchType!=null && signMatchType.length()>0) {
                        if (signMatchType.equals("Match_Supplymentary_Documents")) {

                            if (distributorView != null) {
                                String matchText = getResources().getString(R.string.esign_match_order_main);
                                if (!TextUtils.isEmpty(matchInfo)) {
                                    distributorView.setText(matchText + matchInfo);
                                } else {
                                    // A missing matchInfo shows " ----- " after the prefix instead
                                    // of leaving it blank.
                                    distributorView.setText(matchText + " ----- ");
                                }
                            }

                            headerTitleView.setText(getResources().getString(R.string.esign_match_order));
                            headerIconView.setBackgroundResource(R.drawable.esign_match_order);
                            borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);


                        }else{

                            if (distributorView != null) {
                                String matchText = getResources().getString(R.string.match_order);
                                if (!TextUtils.isEmpty(matchInfo)) {
                                    distributorView.setText(matchText + matchInfo);
                                } else {
                                    distributorView.setText(matchText + " ----- ");
                                }
                            }
                        }
                    }else{


                        if (distributorView != null) {
                            String matchText = getResources().getString(R.string.match_order);
                            if (!TextUtils.isEmpty(matchInfo)) {
                                distributorView.setText(matchText + matchInfo);
                            } else {
                                distributorView.setText(matchText + " ----- ");
                            }
                        }
                    }



                    if (arrowView != null) {
                        arrowView.setBackgroundResource(R.mipmap.picker_arrow_right);
                    }
                    // A MATCH order's header is read-only: all four click targets lose their
                    // listener, and the early return skips the innerLayout wiring at the end of
                    // the method.
                    fullNameView1.setOnClickListener(null);
                    fullNameView2.setOnClickListener(null);
                    distributorView.setOnClickListener(null);
                    innerLayout.setOnClickListener(null);
                    return;

                } else if ("Returned".equals(orderType)) {
                    if (distributorView != null) {
                        distributorView.setText(distName + "\n" + distNumber + " - " + distCountryName);
                    }

                    if (arrowView != null) {
                        arrowView.setBackgroundResource(R.mipmap.picker_arrow_right);
                    }
                    fullNameView1.setOnClickListener(DocumentCoverFlowActivity.this);
                    fullNameView2.setOnClickListener(DocumentCoverFlowActivity.this);
                    distributorView.setOnClickListener(DocumentCoverFlowActivity.this);
                } else {
                    // An unknown non-empty orderType leaves the listeners as they were, including
                    // any set by an earlier call.
                    return;
                }
            } else {
                // An empty or null orderType still makes the header clickable; in onClick such a
                // type takes the MatchToOrderActivity path.
                fullNameView1.setOnClickListener(DocumentCoverFlowActivity.this);
                fullNameView2.setOnClickListener(DocumentCoverFlowActivity.this);
                distributorView.setOnClickListener(DocumentCoverFlowActivity.this);
            }

            // Reached only for NEW, Returned or an empty orderType, so the whole inner header area
            // becomes a click target for those types.
            innerLayout.setOnClickListener(DocumentCoverFlowActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            // The error screen is opened only for the first failure; later failures in any method
            // are only printed.
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_details");
                startActivity(intent);
            }
        }
    }

    /**
     * Sets the carousel's item spacing from the exact screen density bucket, selects the first
     * item, sets a one-second animation and then registers the item listeners. It needs coverFlow
     * already assigned and is the only place the listeners are registered.
     */
    private void applyCoverFlowSpacing() {

        try {
            int density = getResources().getDisplayMetrics().densityDpi;

            // Item spacing depends on the screen density; low density keeps the default spacing.
            switch (density) {
                // Only exact bucket values match: a 480 dpi screen (XXHIGH) gets -20 and a 320 dpi
                // screen (XHIGH) gets 20. Densities not listed, such as 420 or 640, use the
                // default, and negative spacing overlaps neighbouring items.
                case DisplayMetrics.DENSITY_LOW:
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    coverFlow.setSpacing(30);
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    coverFlow.setSpacing(20);
                    break;
                case DisplayMetrics.DENSITY_TV:
                    coverFlow.setSpacing(-20);
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    coverFlow.setSpacing(20);
                    break;
                case DisplayMetrics.DENSITY_400:
                    coverFlow.setSpacing(-20);
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    coverFlow.setSpacing(-20);
                    break;
                case DisplayMetrics.DENSITY_560:
                    coverFlow.setSpacing(-30);
                    break;
                default:
                    coverFlow.setSpacing(-20);
                    break;
            }

            // Selection is set before any adapter exists; the real first selection happens later
            // in onImagesLoaded.
            coverFlow.setSelection(0, true);
            coverFlow.setAnimationDuration(1000);
            // The listeners read fields such as fileCountView, documents and coverFlowAdapter when
            // they fire, not when they are registered, so those fields may still be unassigned at
            // this point.
            setCoverFlowListeners(coverFlow);

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_details");
                startActivity(intent);
            }
        }
    }

    /**
     * The click listener opens the zoom screen for the centred document; the selection listeners
     * keep currentPosition and the "x of n" counter in step with the carousel.
     */
    private void setCoverFlowListeners(final CoverFlow coverFlow) {
        try {
            coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // A tap on the item that is already selected opens it; a tap on any other
                    // position does nothing in this listener.
                    if (currentPosition == position) {

                        DocumentEntity document = documents.get(position);

                        Intent intent = new Intent(DocumentCoverFlowActivity.this, ImageZoomMainActivity.class);
                        intent.putExtra("image_path", document.getOrderdetails_procssedpath());
                        intent.putExtra("thumbnailPath", document.getOrderdetails_thumbnaildocpath());
                        intent.putExtra("OrderID", orderId);
                        intent.putExtra("order_type", orderType);
                        intent.putExtra("existing_document_id", String.valueOf(document.getOrderdetails_existing_documentId()));
                        intent.putExtra("selectedPosition", currentPosition);
                        // Request 112 sends the image and thumbnail paths, the document id as a
                        // string, and the order id, type and position. The reply is handled in
                        // onActivityResult.
                        startActivityForResult(intent, 112);
                    }
                }
            });
            coverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    fileCountView.setVisibility(View.VISIBLE);
                    // currentPosition must change before the adapter refresh so the refresh sees
                    // the new selection.
                    currentPosition = position;

                    // Asks the adapter to refresh its item views every time the selection moves.
                    coverFlowAdapter.notifyDataSetChanged();
                    // Positions are zero-based and the text is one-based: position 2 in seven
                    // items shows "3", the R.string.of text, then "7".
                    fileCountView.setText((position + 1) + " " + getResources().getString(R.string.of) + " " + coverFlow.getCount());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Shows the same empty state as loadDocuments when the carousel reports no
                    // selection.
                    coverFlow.setVisibility(View.GONE);
                    noFileView.setVisibility(View.VISIBLE);
                    fileCountView.setVisibility(View.GONE);
                    if (signMatchType!=null && signMatchType.length()>0){
                        if (signMatchType.equals("Match_Supplymentary_Documents")) {
                            noFileView.setText(String.valueOf(0) + " " + getResources().getString(R.string.esign_match_supplemental_documents));
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_details");
                startActivity(intent);
            }
        }
    }

    /**
     * Handles replies from the four screens this activity starts: 200 for the distributor/customer
     * editor, 112 for the zoom screen, 155 for match-to-order and 451 for login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Branch order matters: a 200 reply always reloads the header, whatever its result
            // code.
            if (requestCode == 200) {
                loadOrderDetails();
            } else if (requestCode == 112 && resultCode != 201) {
                loadDocuments();
            } else if (resultCode == 202) {
                loadDocuments();
                if (coverFlow.getCount() > 0)
                    coverFlow.setSelection(currentPosition - 1);
            } else if (requestCode == 155 && resultCode == 156) {
                orderId = data.getIntExtra("OrderID", 0);
                apiOrderId = data.getStringExtra("APIOrderID");

                loadOrderDetails();
            } else if (requestCode == 451) {
                loadOrderDetails();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_details");
                startActivity(intent);
            }
        }
    }

    /**
     * Only the header views react; the back and help icons have their own listeners.
     */
    @Override
    public void onClick(View v) {
        if (v == fullNameView1 || v == fullNameView2 || v == distributorView || v == innerLayout) {

            Intent intent;
            int requestCode;
            // NEW and Returned orders open the editor with every name and distributor field and
            // request 200. The arrow switches to the down image until onResume resets it.
            if ("NEW".equals(orderType) || "Returned".equals(orderType)) {
                arrowView.setBackgroundResource(R.mipmap.picker_arrow_bottom);
                intent = new Intent(this, DistributorCustomerActivity.class);
                intent.putExtra("distNumber", distNumber);
                intent.putExtra("distName", distName);
                intent.putExtra("distCountryName", distCountryName);
                intent.putExtra("distCountryCode", distCountryCode);
                intent.putExtra("first_name", firstName);
                intent.putExtra("middle_name", middleName);
                intent.putExtra("last_name", lastName);
                intent.putExtra("paternal_name", paternalName);
                intent.putExtra("maternal_name", maternalName);
                intent.putExtra("mOrderId", orderId);
                intent.putExtra("enable_payments", enablePayments);
                intent.putExtra("client", clientName);
                intent.putExtra("screenType", "documents_list");
                intent.putExtra("order_type", orderType);
                intent.putExtra("APIOrderID", apiOrderId);
                requestCode = 200;
            } else {
                // Any other orderType, including null, opens MatchToOrderActivity, which needs
                // Wi-Fi or mobile data; offline, a dialog is shown and nothing is started.
                if (!AppUtils.isOnWifiOrMobile(this)) {
                    AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_match_to_order));
                    return;
                }
                intent = new Intent(this, MatchToOrderActivity.class);
                intent.putExtra("From", "DocumentCoverFlow");
                intent.putExtra("mOrderID", orderId);
                intent.putExtra("APIOrderID", apiOrderId);
                requestCode = 155;
            }
            // One call serves both branches, so the request code chosen above decides which
            // onActivityResult branch handles the reply.
            startActivityForResult(intent, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs outside the try so the activity is set up even if the rest of the
        // setup fails.
        super.onCreate(savedInstanceState);

        try {

            // Screenshots are turned off before the layout is set.
            AppUtils.disableScreenshots(this, true);

            setContentView(R.layout.activity_cover_flow);

            ActivityHelper.startAppCenter(this);

            // Created before any touch can arrive, because dispatchTouchEvent calls it without a
            // null check.
            touchHelper = new SwipeGestureHandler(this, this);
            orderId = getIntent().getIntExtra("OrderID", 0);
            apiOrderId = getIntent().getStringExtra("APIOrderID");
            // The intent's order type sets only the header styling below; loadOrderDetails then
            // replaces orderType with the stored record's value.
            orderType = getIntent().getStringExtra("order_type");

            borderLayout = (LinearLayout) findViewById(R.id.cover_flow_border_bg);
            coverFlow = (CoverFlow)findViewById(R.id.cover_flow);

            // coverFlow must be assigned first, since spacing and listeners are applied to it
            // here.
            applyCoverFlowSpacing();

            helpImageView = (ImageView) findViewById(R.id.headerImgHelp);
            headerIconView = (ImageView) findViewById(R.id.headerImgIcon);
            headerTitleView = (TextView) findViewById(R.id.headerTextTitle);

            // NEW, MATCH, unknown and empty types all get the order-details title with a black
            // border; only Returned gets its own icon, title and red border.
            if (!TextUtils.isEmpty(orderType)) {
                if (orderType.equals("NEW") || orderType.equals("MATCH")) {
                    headerTitleView.setText(getResources().getString(R.string.order_details));
                    headerIconView.setBackgroundResource(R.drawable.v3_header_order_details);
                    borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                } else if ("Returned".equals(orderType)) {
                    headerIconView.setBackgroundResource(R.drawable.v3_header_returned_order);
                    headerTitleView.setText(getResources().getString(R.string.returned_order));
                    borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                } else {
                    headerTitleView.setText(getResources().getString(R.string.order_details));
                    headerIconView.setBackgroundResource(R.drawable.v3_header_order_details);
                    borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
            } else {
                headerTitleView.setText(getResources().getString(R.string.order_details));
                headerIconView.setBackgroundResource(R.drawable.v3_header_order_details);
                borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }

            fileCountView = (TextView)findViewById(R.id.txtFileCount);
            noFileView = (TextView)findViewById(R.id.txtNoFile);
            fullNameView1 = (TextView) findViewById(R.id.cover_flow_full_name_text1);
            fullNameView2 = (TextView) findViewById(R.id.cover_flow_full_name_text2);
            distributorView = (TextView) findViewById(R.id.cover_flow_distributor_text);
            arrowView = (ImageView) findViewById(R.id.cover_flow__arrow);
            innerLayout = (LinearLayout) findViewById(R.id.cover_flow_inner_ll);

            helpImageView.bringToFront();

            ImageView backImageView = (ImageView) findViewById(R.id.mto_back);

            // The on-screen back icon is the only way to close this screen, since onBackPressed
            // does nothing.
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            helpImageView.bringToFront();
            helpImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The help page is opened only when Wi-Fi or mobile data is available;
                    // offline, a message dialog is shown instead.
                    if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                        AppUtils.showMessageDialog(DocumentCoverFlowActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                    } else {
                        Intent intent = new Intent(DocumentCoverFlowActivity.this, HelpActivity.class);
                        intent.putExtra("url", "url_DocumentCoverFlowActivity");
                        startActivity(intent);
                    }
                }
            });

            // Both loaders run last because they write to the views looked up above; the header
            // must load first, since it sets signMatchType, which loadDocuments reads for its
            // empty-state text.
            loadOrderDetails();
            loadDocuments();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_details");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after the screen is destroyed.
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String token = AppUtils.getValidAuthToken(this);
        boolean online = AppUtils.isOnWifiOrMobile(getApplicationContext());
        // A missing token forces a login only while online, with request 451; offline, the screen
        // stays usable without a token.
        if (TextUtils.isEmpty(token) && online) {
            Intent intent = new Intent(this, LoginMVVMActivity.class);
            intent.putExtra("From DocumentCoverFlowActivity", true);
            startActivityForResult(intent, 451);
        } else {
            // With a valid token or no connection, the header arrow returns to the right image,
            // undoing the down arrow set in onClick.
            arrowView.setBackgroundResource(R.mipmap.picker_arrow_right);
        }
    }

    /**
     * Reloads the documents for the current orderId and switches between the carousel and the
     * empty state. It is public and is called from onCreate and onActivityResult.
     */
    public void loadDocuments() {
        try {
            // Paths and entities come from two separate queries on the same orderId;
            // onImagesLoaded pairs them by index, so both must return rows in the same order.
            imagePaths = SelronixApp.getDatabase(this).orderDetailsDao().getDocumentPaths(orderId);
            documents = SelronixApp.getDatabase(this).orderDetailsDao().getDocumentsByOrderId(orderId);

            // Null or empty paths show the empty state; the inner null check below always passes
            // once this test has.
            if (imagePaths != null && !imagePaths.isEmpty()) {

                // The task runs in the background, and its images arrive later in onImagesLoaded,
                // which this activity implements as DocumentCallbacks.
                AsyncTask loadTask = new DocumentLoadTask(this);
                if (imagePaths != null) {
                    loadTask.execute(new List[]{imagePaths});
                }

                fileCountView.setVisibility(View.VISIBLE);
                noFileView.setVisibility(View.GONE);
                coverFlow.setVisibility(View.VISIBLE);

                int density = getResources().getDisplayMetrics().densityDpi;

                // Repeats the density-to-spacing table from applyCoverFlowSpacing, so both must be
                // changed together to keep the same spacing.
                switch (density) {
                    case DisplayMetrics.DENSITY_LOW:
                        break;
                    case DisplayMetrics.DENSITY_MEDIUM:
                        coverFlow.setSpacing(30);
                        break;
                    case DisplayMetrics.DENSITY_HIGH:
                        coverFlow.setSpacing(20);
                        break;
                    case DisplayMetrics.DENSITY_TV:
                        coverFlow.setSpacing(-20);
                        break;
                    case DisplayMetrics.DENSITY_XHIGH:
                        coverFlow.setSpacing(20);
                        break;
                    case DisplayMetrics.DENSITY_400:
                        coverFlow.setSpacing(-20);
                        break;
                    case DisplayMetrics.DENSITY_XXHIGH:
                        coverFlow.setSpacing(-20);
                        break;
                    case DisplayMetrics.DENSITY_560:
                        coverFlow.setSpacing(-30);
                        break;
                    default:
                        coverFlow.setSpacing(-20);
                        break;
                }

                // Selection is reset here before the new adapter exists; onImagesLoaded resets it
                // again once the images arrive.
                coverFlow.setSelection(0, true);
                coverFlow.setAnimationDuration(1000);
            } else {
                coverFlow.setVisibility(View.GONE);
                noFileView.setVisibility(View.VISIBLE);
                fileCountView.setVisibility(View.GONE);
                // The count text is replaced only for the supplementary-documents match type,
                // giving "0" followed by the esign supplemental string. Otherwise noFileView keeps
                // its layout text.
                if (signMatchType!=null && signMatchType.length()>0){
                    if (signMatchType.equals("Match_Supplymentary_Documents")) {
                        noFileView.setText(String.valueOf(0) + " " + getResources().getString(R.string.esign_match_supplemental_documents));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_details");
                startActivity(intent);
            }
        }
    }
}
