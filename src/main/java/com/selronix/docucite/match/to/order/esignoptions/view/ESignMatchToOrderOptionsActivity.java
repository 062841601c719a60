/*
 * Lets the user choose how an e-signature order is matched again: as a sales order, a credit
 * application or supplemental documents. onCreate reads the order passed in the intent extras, and
 * the Ok button routes it to the e-sign or the order screen. Both resubmit paths first delete the
 * first locally stored order with status 0, then stamp the match type and envelope id on the
 * passed order and save it through the view model before starting the next screen. Back also
 * deletes that status-0 order before closing.
 */
package com.selronix.docucite.match.to.order.esignoptions.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepOneActivity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.matchtoorder.viewmodel.MatchToOrderViewModel;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.utils.AppUtils;

import java.util.List;

/**
 * Activity for Esign Match to order options screen.
 */

public class ESignMatchToOrderOptionsActivity extends AppCompatActivity  implements View.OnClickListener {
    private MatchToOrderViewModel viewModel;
    private OrderRecord matchData;
    /**
     * Set before the error screen is launched, so it is started only once per instance of this
     * activity.
     */
    private boolean errorShown = false;
    private ImageView backButton,okButton;
    private AppCompatRadioButton salesOrderRadio,creditOrderRadio;

    /**
     * Sync the match entity
     */
    private void syncMatchData(){
        // Only the first order with status 0 is deleted; with an empty result nothing is removed.
        List<OrderRecord> records = SelronixApp.getDatabase(ESignMatchToOrderOptionsActivity.this)
                .orderDao().getOrdersByStatus(0);

        if (records.size() > 0) {
            AppUtils.deleteOrderLocally(records.get(0).getOrderId(), this);
        }
    }

    /**
     * Load the match data from the bundle passed to it
     */
    private void loadMatchData(){
        Bundle bundle = getIntent().getExtras();
        // Throws if the intent has no extras; in onCreate that exception is caught and leads to
        // the error screen.
        matchData = (OrderRecord) bundle.getSerializable("esign_match_data");
    }

    /**
     * Initialise member variables
     */
    private void initViews(){
        AppCompatTextView subTitle = findViewById(R.id.choose_cat);
        salesOrderRadio=findViewById(R.id.salesOrder);
        creditOrderRadio=findViewById(R.id.creditOrder);
        AppCompatRadioButton suplCredit=findViewById(R.id.supplementalOrder);
        ((TextView) findViewById(R.id.headerTextTitle)).setText(R.string.esign_match_order);
        ((ImageView) findViewById(R.id.headerImgIcon)).setImageResource(R.drawable.esign_match_order);
        backButton=findViewById(R.id.mto_back);
        okButton = findViewById(R.id.mto_ok);
        okButton.setImageResource(R.drawable.mto_ok_btn);
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Start the esign Flow with selected choice
     * @param choice -> It is the choice made
     */
    private void resubmitEsignOrder(String choice){
        // Deletes the status-0 order before the passed order is updated and saved, and this
        // activity stays open under the e-sign screen.
        syncMatchData();
        matchData.setMatchType(choice);
        // The order is matched against its own envelope, so matchToEnvelopeId takes the same value
        // as envelopeId.
        matchData.setMatchToEnvelopeId(matchData.getEnvelopeId());
        viewModel.updateRecord(matchData);
        Intent esignIntent = new Intent(ESignMatchToOrderOptionsActivity.this, EsignStepOneActivity.class);
        esignIntent.putExtra("screenType", "Order Esign Resubmit");
        startActivity(esignIntent);
    }

    /**
     * Start the supplemental Flow
     */
    private void resubmitSupplementalOrder(){
        syncMatchData();
        matchData.setMatchType("Match_Supplymentary_Documents");
        matchData.setMatchToEnvelopeId(matchData.getEnvelopeId());
        // Supplemental documents go through the regular order screen, so the order is flagged as
        // not an e-signature order before it is saved.
        matchData.setIsESignatureOrder("false");
        viewModel.updateRecord(matchData);
        Intent orderIntent = new Intent(ESignMatchToOrderOptionsActivity.this, OrderMainScreenActivity.class);
        orderIntent.putExtra("screenType", "Order Esign Resubmit");
        startActivity(orderIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(ESignMatchToOrderOptionsActivity.this, true);
            setContentView(R.layout.activity_esign_match_to_order_options);
            // The view model is obtained before loadMatchData and initViews, since the resubmit
            // methods call updateRecord on it.
            viewModel = ViewModelProviders.of(ESignMatchToOrderOptionsActivity.this).get(MatchToOrderViewModel.class);
            loadMatchData();
            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                // Start Error Screen Activity
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "home_screen");
                startActivity(intent);
            }
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        Context newContext = LocaleContextWrapper.applySettingsLanguage(base);
        super.attachBaseContext(newContext);
    }

    @Override
    public void onClick(View v) {
        if (v==backButton){
            syncMatchData();
            this.finish();
        }
        if (v==okButton){
             // Sales wins if both are checked; when neither sales nor credit is checked, the
             // supplemental path runs whether or not its radio button is selected.
             if (salesOrderRadio.isChecked()){
                resubmitEsignOrder("Match Sales Order");
            }else if (creditOrderRadio.isChecked()){
                resubmitEsignOrder("Match Credit Application");
            }else {
                resubmitSupplementalOrder();
            }
        }
    }
}
