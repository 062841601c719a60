/*
 * Runs the e-signature envelope actions for one order: an options dialog for resubmitting or
 * deleting, a list of signers with their signing status, and a resend prompt. The options,
 * signatures and resend dialogs share the dialogShowing guard, so only one of them is opened
 * through this manager at a time. The delete confirmation has its own deleteDialogShowing guard.
 * Void, resend and order-delete requests run through WebServiceAsyncTask and return to
 * responseHandler, which chains the next step. A successful void either rebuilds the order locally
 * and opens the order screen, or deletes it on the server, depending on the flag voidEnvelope
 * stored.
 */
package com.selronix.docucite.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.model.OrderEsignDocuments;
import com.selronix.docucite.model.OrderEsignModel;
import com.selronix.docucite.model.OrderEsignatureInfoModel;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.model.WitnessesEsignModel;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is Esignatures Handler class
 */
public class EsignEnvelopeManager {

    /**
     * Binds one list row per OrderEsignatureInfoModel. The row title comes from the headers array
     * by the signer's role. The name comes from the constructor arguments or the witness list. The
     * status line is either the envelope status or the time the signer signed or approved. Which
     * header index a role gets depends on three things: whether the country code is "BZ", whether
     * witnesses exist, and whether a cosigner name is set.
     */
    private class EsignatureListAdapter extends BaseAdapter {
        /**
         * Titles loaded from R.array.headers. getView reads indexes up to 6, so the array needs at
         * least seven entries when the BZ layout with witnesses and a cosigner is used.
         */
        private String[] headers = null;

        private Context context;
        private String signerName;
        private String distributorName;
        private String customerName;
        private String cosignerName;
        private String envelopeStatus;
        private List<OrderEsignatureInfoModel> signatures;
        private List<WitnessesEsignModel> witnesses;
        private Typeface typeface;
        /**
         * Holds the row being bound in the current getView call. It is reassigned on every call,
         * either from a new inflation or from the recycled view's tag.
         */
        private SignatureViewHolder viewHolder;
        private String countryCode;

        public EsignatureListAdapter(Context context, String signerName, String distributorName,
                                     String customerName, String cosignerName, String envelopeStatus,
                                     List<OrderEsignatureInfoModel> signatures, List<WitnessesEsignModel> witnesses, String countryCode) {
            this.context = context;
            this.signerName = signerName;
            this.distributorName = distributorName;
            this.customerName = customerName;
            this.cosignerName = cosignerName;
            this.envelopeStatus = envelopeStatus;
            this.signatures = signatures;
            this.witnesses = witnesses;
            // The font is loaded from assets once per adapter. getView applies it to the name,
            // email and status views of every row.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/robotothin_light.ttf");
            headers = context.getResources().getStringArray(R.array.headers);
            this.countryCode = countryCode;
        }

        @Override
        public int getCount() {
            // One row per signature record. The witnesses list only supplies names for Witness
            // rows and adds no rows of its own.
            return signatures.size();
        }

        @Override
        public Object getItem(int position) {
            return signatures.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself, so ids follow list order, not any record key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Standard view recycling. A new row is inflated and its views are cached in a holder
            // stored as the view's tag. A recycled row gets its holder back from that tag, so
            // findViewById runs once per inflated row.
            if (convertView == null) {
                viewHolder = new SignatureViewHolder();
                LayoutInflater li = LayoutInflater.from(context);
                view = li.inflate(R.layout.dialog_item_esignatures_info, parent, false);
                viewHolder.titleView = (TextView) view.findViewById(R.id.titleTV);
                viewHolder.nameView = (TextView) view.findViewById(R.id.singerNameTV);
                viewHolder.emailView = (TextView) view.findViewById(R.id.singerEmailTV);
                viewHolder.statusView = (TextView) view.findViewById(R.id.envelopeStatusTV);
                viewHolder.checkView = (CheckBox) view.findViewById(R.id.statusCB);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SignatureViewHolder) convertView.getTag();
                view = convertView;
            }

            // Signed flag of this row. The unsigned branches below unbox it directly, and the
            // checkbox at the end is checked only when it is TRUE.
            Boolean isSigned = signatures.get(position).getEnvelopeSigned();

            // The BZ layout is chosen only when countryCode equals "BZ" exactly, since equals is
            // case-sensitive here. Null and every other value fall through to the default layout
            // in the final else branch.
            if (countryCode != null && !countryCode.equalsIgnoreCase("null") && !countryCode.equalsIgnoreCase("")
                    && countryCode.equals("BZ")) {
                // With witnesses present, the Witness 1 and Witness 2 rows take titles between the
                // customer and the distributor. This pushes the distributor title to a higher
                // header index.
                if (witnesses != null && witnesses.size() > 0) {
                    // Salesperson rows show the envelope status whenever they are unsigned. Unlike
                    // the roles after them, they do not look at a previous row.
                    if (signatures.get(position).getRole().equalsIgnoreCase("Salesperson")) {
                        viewHolder.titleView.setText(headers[0]);
                        viewHolder.nameView.setText(signerName);
                        String signedTime = signatures.get(position).getSignedDateTime();
                        if (!isSigned) {
                            setStatusText(viewHolder.statusView, envelopeStatus);
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        } else {
                            // A signed row with no usable timestamp (null, the text "null" or
                            // empty) hides the status line instead of showing a blank date.
                            if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                viewHolder.statusView.setVisibility(View.GONE);
                            else {
                                // Shows the signedon label followed by the ISO timestamp,
                                // reformatted by DeviceInfoUtils for AppConfig.timeZoneId.
                                viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                viewHolder.statusView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (signatures.get(position).getRole().equalsIgnoreCase("Customer")) {
                        // Customer rows take headers[2] in every layout, which leaves headers[1]
                        // for the distributor in the default layout.
                        viewHolder.titleView.setText(headers[2]);
                        viewHolder.nameView.setText(customerName);
                        String signedTime = signatures.get(position).getSignedDateTime();
                        if (!isSigned) {
                            // An unsigned row shows the envelope status only if the row before it
                            // is signed, so the status lands on the next signer in line. Example:
                            // Salesperson signed, Customer unsigned and Distributor unsigned puts
                            // the status on the Customer row and hides it on the Distributor row.
                            // This reads position - 1, so these roles rely on a row before them.
                            if (signatures.get(position - 1).getEnvelopeSigned()) {
                                setStatusText(viewHolder.statusView, envelopeStatus);
                                viewHolder.statusView.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.statusView.setVisibility(View.GONE);
                            }
                        } else {

                            if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                viewHolder.statusView.setVisibility(View.GONE);
                            else {
                                viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                viewHolder.statusView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // A non-empty cosigner name (not null, not the text "null", not empty) puts
                    // the CoSigner title at headers[3]. Every later title then shifts up by one.
                    if (cosignerName != null && !cosignerName.equalsIgnoreCase("null") && !cosignerName.equalsIgnoreCase("")) {
                        if (signatures.get(position).getRole().equalsIgnoreCase("CoSigner")) {
                            viewHolder.titleView.setText(headers[3]);
                            viewHolder.nameView.setText(cosignerName);
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }

                            }

                        } else if (signatures.get(position).getRole().equalsIgnoreCase("Witness 1")) {
                            // Witness 1 takes its name from the first entry of the witnesses list,
                            // not from the signature record.
                            viewHolder.titleView.setText(headers[4]);
                            viewHolder.nameView.setText(witnesses.get(0).getFullName());
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }

                            }
                        } else if (signatures.get(position).getRole().equalsIgnoreCase("Witness 2")) {
                            // Witness 2 reads witnesses.get(1), so a Witness 2 signature row needs
                            // a witness list with at least two entries.
                            viewHolder.titleView.setText(headers[5]);
                            viewHolder.nameView.setText(witnesses.get(1).getFullName());
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (signatures.get(position).getRole().equalsIgnoreCase("Distributor")) {
                            // With witnesses and a cosigner, the distributor is the last title,
                            // headers[6]. A signed distributor shows the approvedon label instead
                            // of signedon.
                            viewHolder.titleView.setText(headers[6]);
                            viewHolder.nameView.setText(distributorName);
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.approvedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    } else {
                        // Without a cosigner, the witness titles move down one slot: Witness 1
                        // uses headers[3], Witness 2 uses headers[4] and the distributor uses
                        // headers[5].
                        if (signatures.get(position).getRole().equalsIgnoreCase("Witness 1")) {
                            viewHolder.titleView.setText(headers[3]);
                            viewHolder.nameView.setText(witnesses.get(0).getFullName());
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (signatures.get(position).getRole().equalsIgnoreCase("Witness 2")) {
                            viewHolder.titleView.setText(headers[4]);
                            viewHolder.nameView.setText(witnesses.get(1).getFullName());
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (signatures.get(position).getRole().equalsIgnoreCase("Distributor")) {
                            viewHolder.titleView.setText(headers[5]);
                            viewHolder.nameView.setText(distributorName);
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.approvedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                } else {
                    // BZ without witnesses uses the same Salesperson and Customer handling.
                    // CoSigner and Distributor follow at headers[3] and headers[4]. When no
                    // cosigner name is set, the distributor alone takes headers[3].
                    if (signatures.get(position).getRole().equalsIgnoreCase("Salesperson")) {
                        viewHolder.titleView.setText(headers[0]);
                        viewHolder.nameView.setText(signerName);
                        String signedTime = signatures.get(position).getSignedDateTime();
                        if (!isSigned) {
                            setStatusText(viewHolder.statusView, envelopeStatus);
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        } else {
                            if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                viewHolder.statusView.setVisibility(View.GONE);
                            else {
                                viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                viewHolder.statusView.setVisibility(View.VISIBLE);
                            }
                        }

                    } else if (signatures.get(position).getRole().equalsIgnoreCase("Customer")) {
                        viewHolder.titleView.setText(headers[2]);
                        viewHolder.nameView.setText(customerName);
                        String signedTime = signatures.get(position).getSignedDateTime();
                        if (!isSigned) {
                            if (signatures.get(position - 1).getEnvelopeSigned()) {
                                setStatusText(viewHolder.statusView, envelopeStatus);
                                viewHolder.statusView.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.statusView.setVisibility(View.GONE);
                            }
                        } else {

                            if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                viewHolder.statusView.setVisibility(View.GONE);
                            else {
                                viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                viewHolder.statusView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (cosignerName != null && !cosignerName.equalsIgnoreCase("null") && !cosignerName.equalsIgnoreCase("")) {
                        if (signatures.get(position).getRole().equalsIgnoreCase("CoSigner")) {
                            viewHolder.titleView.setText(headers[3]);
                            viewHolder.nameView.setText(cosignerName);
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }

                            }
                        } else if (signatures.get(position).getRole().equalsIgnoreCase("Distributor")) {
                            viewHolder.titleView.setText(headers[4]);
                            viewHolder.nameView.setText(distributorName);
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.approvedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    } else {
                        if (signatures.get(position).getRole().equalsIgnoreCase("Distributor")) {
                            viewHolder.titleView.setText(headers[3]);
                            viewHolder.nameView.setText(distributorName);
                            String signedTime = signatures.get(position).getSignedDateTime();
                            if (!isSigned) {
                                if (signatures.get(position - 1).getEnvelopeSigned()) {
                                    setStatusText(viewHolder.statusView, envelopeStatus);
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.statusView.setVisibility(View.GONE);
                                }
                            } else {
                                if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                                    viewHolder.statusView.setVisibility(View.GONE);
                                else {
                                    viewHolder.statusView.setText(context.getResources().getString(R.string.approvedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                                    viewHolder.statusView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

            } else {
                // Default layout for any other country code: Salesperson headers[0], Distributor
                // headers[1], Customer headers[2] and CoSigner headers[3]. It has no witness rows
                // and no cosigner-name check.
                if (signatures.get(position).getRole().equalsIgnoreCase("Salesperson")) {
                    viewHolder.titleView.setText(headers[0]);
                    viewHolder.nameView.setText(signerName);
                    String signedTime = signatures.get(position).getSignedDateTime();
                    if (!isSigned) {
                        setStatusText(viewHolder.statusView, envelopeStatus);
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                    } else {
                        if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                            viewHolder.statusView.setVisibility(View.GONE);
                        else {
                            viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (signatures.get(position).getRole().equalsIgnoreCase("Customer")) {
                    viewHolder.titleView.setText(headers[2]);
                    viewHolder.nameView.setText(customerName);
                    String signedTime = signatures.get(position).getSignedDateTime();
                    if (!isSigned) {
                        if (signatures.get(position - 1).getEnvelopeSigned()) {
                            setStatusText(viewHolder.statusView, envelopeStatus);
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.statusView.setVisibility(View.GONE);
                        }
                    } else {

                        if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                            viewHolder.statusView.setVisibility(View.GONE);
                        else {
                            viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (signatures.get(position).getRole().equalsIgnoreCase("CoSigner")) {
                    viewHolder.titleView.setText(headers[3]);
                    // The cosigner name is shown as passed, because this layout does not test it
                    // for null, "null" or empty.
                    viewHolder.nameView.setText(cosignerName);
                    String signedTime = signatures.get(position).getSignedDateTime();
                    if (!isSigned) {
                        if (signatures.get(position - 1).getEnvelopeSigned()) {
                            setStatusText(viewHolder.statusView, envelopeStatus);
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.statusView.setVisibility(View.GONE);
                        }
                    } else {
                        if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                            viewHolder.statusView.setVisibility(View.GONE);
                        else {
                            viewHolder.statusView.setText(context.getResources().getString(R.string.signedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        }

                    }
                } else if (signatures.get(position).getRole().equalsIgnoreCase("Distributor")) {
                    // The distributor takes headers[1] here, the one index the BZ layouts never
                    // use.
                    viewHolder.titleView.setText(headers[1]);
                    viewHolder.nameView.setText(distributorName);
                    String signedTime = signatures.get(position).getSignedDateTime();
                    if (!isSigned) {
                        if (signatures.get(position - 1).getEnvelopeSigned()) {
                            setStatusText(viewHolder.statusView, envelopeStatus);
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.statusView.setVisibility(View.GONE);
                        }
                    } else {
                        if (signedTime == null || signedTime.equalsIgnoreCase("null") || signedTime.equalsIgnoreCase(""))
                            viewHolder.statusView.setVisibility(View.GONE);
                        else {
                            viewHolder.statusView.setText(context.getResources().getString(R.string.approvedon) + " " + DeviceInfoUtils.formatIsoDateTime(signatures.get(position).getSignedDateTime(), AppConfig.timeZoneId));
                            viewHolder.statusView.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }

            // Runs for every row whichever branch was taken. The email comes straight from the
            // signature record, and the thin font is set on the name, email and status views.
            viewHolder.emailView.setText(signatures.get(position).getEmailAddress());
            viewHolder.nameView.setTypeface(typeface);
            viewHolder.emailView.setTypeface(typeface);
            viewHolder.statusView.setTypeface(typeface);
            // The flag is unboxed only after a null check, so a missing signed flag leaves the box
            // unchecked.
            if (isSigned != null && isSigned)
                viewHolder.checkView.setChecked(true);
            else
                viewHolder.checkView.setChecked(false);
            return view;
        }

        /* A Wrapper class holding the references of the individual views in the row */
        class SignatureViewHolder {
            TextView titleView;
            TextView nameView;
            TextView emailView;
            TextView statusView;
            CheckBox checkView;
        }
    }

    /**
     * Set only by the five-argument constructor. voidEnvelope and resendEnvelope read the e-sign
     * base URL from it, and resubmitOrder reads the isjv and istd flags from it.
     */
    private PreferenceManager preferences;
    /**
     * The context given at construction. The response handler uses it for message dialogs, the
     * error screen, and the resubmit and delete calls, since handleMessage receives no context of
     * its own.
     */
    private Context appContext;
    /**
     * Used by resubmitOrder to store a DocumentEntity for each decoded document thumbnail.
     */
    private CountViewModel dbRepository;
    /**
     * The order whose envelope is acted on. It is package-private so that ConfirmDeleteListener
     * can read its envelope id and call voidEnvelope with it.
     */
    OrderEsignModel esignOrder;
    /**
     * Receives resend success, order deletion and missing-session events. Only the five-argument
     * constructor sets it.
     */
    private OrderActionCallback callback;

    /**
     * Kept as fields so the response handler can dismiss them once a request finishes. Each stays
     * null until its show method runs.
     */
    private Dialog optionsDialog;
    private Dialog esignDialog;
    private Dialog resendDialog;

    private ListView esignListView;
    private Intent orderIntent;
    /**
     * Latches true the first time resubmitOrder, deleteOrder or the response handler starts
     * ErrorScreenActivity. Later failures on the same manager then do not start it again.
     */
    private boolean errorScreenShown = false;
    /**
     * Copied from the shouldOpenOrder argument of the latest voidEnvelope call. The response
     * handler reads it to choose between resubmitting and deleting, and it also passes it to
     * onOrderDeleted.
     */
    private Boolean shouldReopenOrder;

    // Guard flags so that the same dialog is not opened more than once
    final Boolean[] dialogShowing = new Boolean[]{Boolean.FALSE};
    /**
     * One-element holders that this class and the delete listeners write through index 0. The
     * delete confirmation needs its own flag because it opens from inside the options dialog,
     * which has already set dialogShowing to TRUE. Testing that flag would therefore block the
     * confirmation.
     */
    final Boolean[] deleteDialogShowing = new Boolean[]{Boolean.FALSE};


    /**
     * Sets only appContext. preferences, esignOrder and callback stay null, so the dialog and
     * request methods need the five-argument constructor.
     */
    public EsignEnvelopeManager(Context context) {
        appContext = context;
    }


    /**
     * Initialises the PreferenceManager singleton with the context before storing it. This lets
     * preferences.getString work in the request methods.
     */
    public EsignEnvelopeManager(Context context, CountViewModel countViewModel,
                                OrderEsignModel model, OrderActionCallback callback, WebServiceAsyncTask.OrderRequestKind
                                        requestKind) {
        preferences = PreferenceManager.getInstance();
        preferences.init(context);
        appContext = context;
        dbRepository = countViewModel;
        esignOrder = model;
        this.callback = callback;
    }

    /**
     * Shows the resubmit, delete and cancel options for esignOrder. Resubmit voids the envelope
     * with shouldOpenOrder true, after deleting any local status-0 order. Delete goes through
     * EnvelopeDeleteClickListener, and cancel only closes the dialog.
     */
    public void showEnvelopeOptionsDialog(final Context context) {
        if (!dialogShowing[0]) {
            optionsDialog = new Dialog(context);
            optionsDialog.setContentView(R.layout.dialog_envelope_options);
            // Stretches the dialog window to full width and content height once the content view
            // is set.
            optionsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            optionsDialog.setCancelable(false);
            TextView resubmitView = (TextView) optionsDialog.findViewById(R.id.EnvelopeResubmitTV);
            TextView deleteView = (TextView) optionsDialog.findViewById(R.id.EnvelopeDeleteTV);
            Button cancelBtn = (Button) optionsDialog.findViewById(R.id.cancelBtn);

            // A missing match type (null, the text "null" or empty) leaves resubmit visible.
            if (esignOrder.geteSignMatchType()!=null
                    && !esignOrder.geteSignMatchType().equalsIgnoreCase("null")
                    && esignOrder.geteSignMatchType().length()!=0) {

                // && binds tighter than ||. Resubmit is therefore hidden when the action type is
                // MATCH with match type "Match Sales Order", or when the match type is "Match
                // Credit Application" whatever the action type. Example: action "NEW" with "Match
                // Sales Order" keeps resubmit visible, while action "NEW" with "Match Credit
                // Application" hides it.
                if(esignOrder.getActionType().equalsIgnoreCase("MATCH")
                        && esignOrder.geteSignMatchType().equalsIgnoreCase("Match Sales Order")
                        ||esignOrder.geteSignMatchType().equalsIgnoreCase("Match Credit Application")){
                    resubmitView.setVisibility(View.GONE);
                }else{
                    resubmitView.setVisibility(View.VISIBLE);
                }
            } else {
                resubmitView.setVisibility(View.VISIBLE);
            }


            // Resubmit path. When offline, the dialog closes with a no-internet message. An order
            // stored locally with status 0 must first be deleted through showDeleteOrderDialog.
            // Otherwise the envelope is voided directly. Either way the void runs with
            // shouldOpenOrder true, so a 200 response leads to resubmitOrder.
            resubmitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.checkNetworkConnectivity(context)) {
                        boolean isOrderExists = hasExistingOrder();
                        if (isOrderExists)
                            showDeleteOrderDialog(context, true);
                        else {
                            // The envelope id is usable only when it is not null, not the text
                            // "null" and not empty. Otherwise the dialog closes with a generic
                            // error.
                            if (esignOrder.getEnvelopeId() != null && !esignOrder.getEnvelopeId().equalsIgnoreCase("null")
                                    && !esignOrder.getEnvelopeId().equalsIgnoreCase(""))
                                voidEnvelope(context, esignOrder.getEnvelopeId(), true);
                            else {
                                // Each failure path clears dialogShowing as it dismisses the
                                // dialog. Without this, no options, signatures or resend dialog
                                // could open again.
                                optionsDialog.dismiss();
                                dialogShowing[0] = Boolean.FALSE;
                                AppUtils.showMessageDialog(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.some_went_wrong));
                            }
                        }
                    } else {
                        optionsDialog.dismiss();
                        dialogShowing[0] = Boolean.FALSE;
                        AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.no_internet_message));
                    }
                }
            });
            // The delete confirmation is built by EnvelopeDeleteClickListener, which reads
            // esignOrder and deleteDialogShowing back from this manager.
            deleteView.setOnClickListener(new EnvelopeDeleteClickListener(this, context));
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionsDialog.dismiss();
                    dialogShowing[0] = Boolean.FALSE;
                }
            });
            // The dialog was just created, so isShowing is false here and the flag is set as the
            // dialog opens. The flag is cleared by the cancel button, the failure paths or the
            // response handler.
            if (!optionsDialog.isShowing()) {
                optionsDialog.show();
                dialogShowing[0] = Boolean.TRUE;
            }
        }
    }

    /**
     * Lists each signature record with its role title, name, email and status through
     * EsignatureListAdapter. The dialog is not cancelable, so the OK button is what closes it and
     * clears the shared guard.
     */
    public void showEsignaturesDialog(Context context, String salesPersonName, String distributorName,
                                      String customerName, String cosignerName, String envelopeStatus,
                                      List<OrderEsignatureInfoModel> esignatures, List<WitnessesEsignModel> witnessesEsignModels, String countryCode) {
        if (!dialogShowing[0]) {
            esignDialog = new Dialog(context);
            esignDialog.setContentView(R.layout.dialog_esignatures);
            esignDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            esignDialog.setCancelable(false);
            esignListView = (ListView) esignDialog.findViewById(R.id.esignListView);
            // Names come from the arguments, not the signature records. salesPersonName,
            // distributorName, customerName and cosignerName label the matching roles, and the
            // witness list names the Witness rows.
            EsignatureListAdapter esignAdapter = new EsignatureListAdapter(context, salesPersonName,
                    distributorName, customerName, cosignerName, envelopeStatus, esignatures, witnessesEsignModels, countryCode);
            esignListView.setAdapter(esignAdapter);
            Button okBtn = (Button) esignDialog.findViewById(R.id.okBtn);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    esignDialog.dismiss();
                    dialogShowing[0] = Boolean.FALSE;
                }
            });
            if (!esignDialog.isShowing()) {
                esignDialog.show();
                dialogShowing[0] = Boolean.TRUE;
            }
        }

    }

    /**
     * Asks before resending the envelope for esignOrder. The prompt text depends on the order's
     * e-sign status. OK sends the resend request, and Cancel just closes the dialog.
     */
    public void showResendDialog(final Context context) {
        if (!dialogShowing[0]) {
            resendDialog = new Dialog(context);
            resendDialog.setContentView(R.layout.dialog_resend_envelope);
            resendDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            resendDialog.setCancelable(false);
            TextView messageTitle = (TextView) resendDialog.findViewById(R.id.messagetitle);
            Button cancelBtn = (Button) resendDialog.findViewById(R.id.cancelBtn);
            Button okBtn = (Button) resendDialog.findViewById(R.id.okBtn);
            // Both "Pending Envelope Delivery" and "Pending Salesperson Signature" use the
            // salesperson message. Any status not listed here leaves the layout's own text in
            // messageTitle.
            if ("Pending Envelope Delivery".equalsIgnoreCase(esignOrder.getESignStatus()) ||
                    "Pending Salesperson Signature".equalsIgnoreCase(esignOrder.getESignStatus())) {
                messageTitle.setText(context.getString(R.string.pendingsalesperson));
            } else if ("Pending Distributor Approval".equalsIgnoreCase(esignOrder.getESignStatus())) {
                messageTitle.setText(context.getString(R.string.pendingdistributer));
            } else if ("Pending Customer Signature".equalsIgnoreCase(esignOrder.getESignStatus())) {
                messageTitle.setText(context.getString(R.string.pendingcustomer));
            } else if ("Pending Cosigner Signature".equalsIgnoreCase(esignOrder.getESignStatus())) {
                messageTitle.setText(context.getString(R.string.pendingcosigner));
            }

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resendDialog.dismiss();
                    dialogShowing[0] = Boolean.FALSE;
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success the response handler closes the dialog. The failure paths here
                    // close it directly.
                    if (AppUtils.checkNetworkConnectivity(context)) {
                        // Same envelope-id test as the resubmit path. With a usable id, the dialog
                        // stays open until responseHandler closes it on a 200 RESEND_ENVELOPE
                        // response.
                        if (esignOrder.getEnvelopeId() != null && !esignOrder.getEnvelopeId().equalsIgnoreCase("null")
                                && !esignOrder.getEnvelopeId().equalsIgnoreCase(""))
                            resendEnvelope(context, esignOrder.getEnvelopeId());
                        else {
                            resendDialog.dismiss();
                            dialogShowing[0] = Boolean.FALSE;
                            AppUtils.showMessageDialog(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.some_went_wrong));
                        }
                    } else {
                        resendDialog.dismiss();
                        dialogShowing[0] = Boolean.FALSE;
                        AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.no_internet_message));
                    }
                }
            });
            if (!resendDialog.isShowing()) {
                resendDialog.show();
                dialogShowing[0] = Boolean.TRUE;
            }
        }
    }

    /**
     * This method is used to void envelope operation.
     *
     * @param context,envelopeId,shouldOpenOrder
     */
   final void voidEnvelope(Context context, String envelopeId, boolean shouldOpenOrder) {
        try {
            // Stored before the request starts, because responseHandler reads it only when the
            // response arrives. A second void call before then replaces the value the first
            // response will see.
            shouldReopenOrder = shouldOpenOrder;
            SharedPreferences pref = context.getSharedPreferences("LoginPrefs", 0);
            // The login preferences decide who is recorded as voiding. isDistributor true sends
            // "Distributor", and anything else sends "Salesperson".
            Boolean isDistribuor = pref.getBoolean("isDistributor", false);
            // AppConfig.esignBaseUrl is overwritten with the e-sign base URL on every call.
            // Anything else that reads this shared field afterwards sees the URL.
            AppConfig.esignBaseUrl = preferences.getString("esign_base_url_key", "");
            String url = AppConfig.esignBaseUrl + AppConfig.voidEnvelopeEndpoint;
            System.out.println("EsignUtils voidEnvelope url " + url);
            // Request body, for example {"envelopeId":"<id>","voidedBy":"Salesperson"}, sent as
            // the trimmed JSON string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("envelopeId", envelopeId);
            jsonObject.put("voidedBy", isDistribuor ? "Distributor" : "Salesperson");
            String token = AppUtils.getValidAuthToken(context);
            final boolean isOnWifiOrMobile = AppUtils.isOnWifiOrMobile(context);
            // The request runs only with a non-empty token from AppUtils.getValidAuthToken and a
            // Wi-Fi or mobile connection. Otherwise callback.onSessionMissing is called and no
            // dialog is dismissed here.
            if (!TextUtils.isEmpty(token) && isOnWifiOrMobile) {
                WebServiceAsyncTask
                        webServiceAsyncTask = new
                        WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.VOID_ENVELOPE, context, url,
                        jsonObject.toString().trim(), true);
                // The task gets responseHandler and RequestType.VOID_ENVELOPE, so the result
                // returns through handleMessage with that type.
                webServiceAsyncTask.execute(token);
            } else {
                callback.onSessionMissing();
            }
        } catch (JSONException e) {
            // A JSONException while building the body ends the call with no request and no
            // callback.
            e.printStackTrace();
        }
    }

    /**
     * This method is used verify order exist or not.
     */
    private boolean hasExistingOrder() {
        // True when the local database holds at least one order with status 0. The resubmit path
        // uses this to force deletion of that order before voiding.
        List<OrderRecord> lstOrderRecord = SelronixApp.getDatabase(appContext).orderDao().getOrdersByStatus(0);
        System.out.println("checkOrderExists  lstOrderModel.size()  " + lstOrderRecord.size());
        if (lstOrderRecord != null && lstOrderRecord.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * This method is used to show the dialog to
     * delete the order.
     *
     * @param context
     * @param shouldReopen
     */
    private void showDeleteOrderDialog(final Context context, boolean shouldReopen) {
        // The id is read when the dialog is built, from the first status-0 order. The only caller
        // reaches here after hasExistingOrder returned true, so the list is not empty.
        final int orderId = SelronixApp.getDatabase(context).orderDao().getOrdersByStatus(0).get(0).getOrderId();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.error_alert));
        alertDialogBuilder.setMessage(context.getResources().getString(R.string.delete_alert_msg));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //delete files from local and delete the order
                List<String> itemsFilesPaths = SelronixApp.getDatabase(context).orderDetailsDao().getImagePaths(orderId);
                List<String> documentsFilesPaths = SelronixApp.getDatabase(context).orderDetailsDao().getDocumentPaths(orderId);
                AppUtils.deleteFiles(itemsFilesPaths);
                AppUtils.deleteFiles(documentsFilesPaths);
                // Files are removed first, using paths read while the order still exists, and then
                // the local order itself is deleted.
                AppUtils.deleteOrderLocally(orderId, context);
                dialog.dismiss();
                // Voids the envelope only after the local cleanup. shouldReopen is true from the
                // resubmit path, so a 200 response continues into resubmitOrder.
                voidEnvelope(context, esignOrder.getEnvelopeId(), shouldReopen);
            }
        });
        alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No closes only this alert. The options dialog stays open and dialogShowing stays
                // TRUE.
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * This method is used to set status text for e-signatures
     */
    private void setStatusText(TextView statusView, String status) {
        // Maps each known server status to its localized string by case-insensitive whole-string
        // comparison, so "Voided" does not match "Voided by Distributor". Example: "pending
        // customer signature" shows esign_status_pcus. The strings come from appContext, not from
        // the adapter's context.
        if (status.equalsIgnoreCase("Pending Distributor Approval")) {
            status = appContext.getResources().getString(R.string.esign_status_pda);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Pending Customer Signature")) {
            status = appContext.getResources().getString(R.string.esign_status_pcus);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Returned by Distributor")) {
            status = appContext.getResources().getString(R.string.esign_status_rbd);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Pending Cosigner Signature")) {
            status = appContext.getResources().getString(R.string.esign_status_pcos);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Voided")) {
            status = appContext.getResources().getString(R.string.esign_status_voided);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Expired")) {
            status = appContext.getResources().getString(R.string.esign_status_expired);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Pending Salesperson Signature")) {
            status = appContext.getResources().getString(R.string.esign_status_pss);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Failed Delivery to Salesperson")) {
            status = appContext.getResources().getString(R.string.esign_status_fdts);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Failed Delivery to Distributor")) {
            status = appContext.getResources().getString(R.string.esign_status_fdtd);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Failed Delivery to Customer")) {
            status = appContext.getResources().getString(R.string.esign_status_fdtcu);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Failed Delivery to Cosigner")) {
            status = appContext.getResources().getString(R.string.esign_status_fdtco);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Declined by Distributor")) {
            status = appContext.getResources().getString(R.string.esign_status_dbd);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Declined by Salesperson")) {
            status = appContext.getResources().getString(R.string.esign_status_dbs);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Declined by Customer")) {
            status = appContext.getResources().getString(R.string.esign_status_dbcu);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Declined by Cosigner")) {
            status = appContext.getResources().getString(R.string.esign_status_dbco);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Pending Envelope Delivery")) {
            status = appContext.getResources().getString(R.string.esign_status_ped);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Salesperson Declined to Sign")) {
            status = appContext.getResources().getString(R.string.esign_status_sdts);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Customer Declined to Sign")) {
            status = appContext.getResources().getString(R.string.esign_status_cudts);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Cosigner Declined to Sign")) {
            status = appContext.getResources().getString(R.string.esign_status_codts);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Voided by Distributor")) {
            status = appContext.getResources().getString(R.string.esign_status_vbd);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Voided by Salesperson")) {
            status = appContext.getResources().getString(R.string.esign_status_vbs);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("DELETED")) {
            status = appContext.getResources().getString(R.string.esign_status_deleted);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Completed")) {
            status = appContext.getResources().getString(R.string.esign_status_completed);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Sent")) {
            status = appContext.getResources().getString(R.string.esign_status_sent);
            statusView.setText(status);
        } else if (status.equalsIgnoreCase("Delivered")) {
            status = appContext.getResources().getString(R.string.esign_status_delivered);
            statusView.setText(status);
        } else {
            // Unrecognised statuses are shown exactly as the server sent them.
            statusView.setText(status);
        }
    }

    /**
     * Returns the first record whose role matches case-insensitively. When the list is null, empty
     * or has no match, it returns a fresh OrderEsignatureInfoModel, so callers never get null and
     * check the fields instead.
     */
    private OrderEsignatureInfoModel findSignatureInfo(List<OrderEsignatureInfoModel> esignatureRecords, String role) {
        if (esignatureRecords != null && esignatureRecords.size() > 0) {
            for (OrderEsignatureInfoModel e : esignatureRecords) {
                if (e.getRole().equalsIgnoreCase(role))
                    return e;
            }

        }
        return new OrderEsignatureInfoModel();
    }

    /**
     * Converts each record to an OrderEsignatureModel in list order. It parses routingOrder as an
     * int and turns the language code into a language name. A non-numeric routing order throws
     * NumberFormatException, which resubmitOrder's catch turns into the error screen. Null or
     * empty input gives an empty list.
     */
    private ArrayList<OrderEsignatureModel> toSignatureModels(List<OrderEsignatureInfoModel> esignatureRecords) {
        ArrayList<OrderEsignatureModel> orderESignaturesDBModelArrayList = new ArrayList<OrderEsignatureModel>();

        if (esignatureRecords != null && esignatureRecords.size() > 0) {

            System.out.println("orderESignaturesDBModelArrayList  size " + esignatureRecords.size());
            for (int i = 0; i < esignatureRecords.size(); i++) {
                orderESignaturesDBModelArrayList.add(
                        new OrderEsignatureModel(Integer.parseInt(esignatureRecords.get(i).getRoutingOrder()),
                                esignatureRecords.get(i).getRole(),
                                esignatureRecords.get(i).getEmailAddress(),
                                AppUtils.getLanguageNameFromCode(esignatureRecords.get(i).getLanguage())));
            }

        }

        return orderESignaturesDBModelArrayList;
    }

    /**
     * This method is used to resend envelope operation.
     *
     * @param context,envelopeId
     */
    private void resendEnvelope(Context context, String envelopeId) {
        // Same preconditions and body as voidEnvelope, including the voidedBy field. It posts to
        // the resend endpoint with RequestType.RESEND_ENVELOPE and leaves shouldReopenOrder
        // unchanged.
        try {
            SharedPreferences pref = context.getSharedPreferences("LoginPrefs", 0);
            Boolean isDistribuor = pref.getBoolean("isDistributor", false);
            AppConfig.esignBaseUrl = preferences.getString("esign_base_url_key", "");
            String url = AppConfig.esignBaseUrl + AppConfig.resendEnvelopeEndpoint;
            System.out.println("EsignUtils resendEnvelope url " + url);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("envelopeId", envelopeId);
            jsonObject.put("voidedBy", isDistribuor ? "Distributor" : "Salesperson");
            String token = AppUtils.getValidAuthToken(context);
            final boolean isOnWifiOrMobile = AppUtils.isOnWifiOrMobile(context);
            if (!TextUtils.isEmpty(token) && isOnWifiOrMobile) {
                WebServiceAsyncTask
                        webServiceAsyncTask = new
                        WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.RESEND_ENVELOPE, context, url,
                        jsonObject.toString().trim(), true);
                webServiceAsyncTask.execute(token);
            } else {
                callback.onSessionMissing();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to convert saved order details to order model and navigate to the order main screen.
     */
    private void resubmitOrder(Context context, OrderEsignModel morderEsignModel) {

        // Rebuilds an OrderModel from the envelope data and saves it as a local OrderRecord with
        // its document thumbnails. It then opens OrderMainScreenActivity with the model on a
        // cleared task. Any exception along the way lands in the catch and starts the error screen
        // once, for example a non-numeric distributor number or document id.
        try {
            orderIntent = new Intent(context, OrderMainScreenActivity.class);
            // The salesperson name comes from the first stored profile, and stays null when there
            // are no profiles. The profile list is used again below for the line-item country
            // check.
            List<ProfileEntity> profiles = SelronixApp.getDatabase(context).profileDao().getAll();

            String salesPersonName = null;

            if (profiles != null && profiles.size() > 0) {
                ProfileEntity profile = profiles.get(0);
                salesPersonName = profile.getGivenName();
                profile.getSalesCode();
            }
            // A new OrderModel is filled field by field from the envelope model. Its getters then
            // supply every argument of the OrderRecord built below.
            com.selronix.docucite.model.OrderModel orderModel2 = new com.selronix.docucite.model.OrderModel();

            orderModel2.setApiOrderId(morderEsignModel.getApiOrderId());

            orderModel2.setSalesCode(morderEsignModel.getSalesCode());
            orderModel2.setDistributorNumber(morderEsignModel.getDistributorNumber());
            // Integer.valueOf throws on a non-numeric distributor number, which sends the resubmit
            // into the catch block.
            orderModel2.setDitributorid(Integer.valueOf(morderEsignModel.getDistributorNumber()));

            orderModel2.setClient(morderEsignModel.getClient());
            orderModel2.setOrderNumber(morderEsignModel.getOrderNumber());
            orderModel2.setCustomerNumber(morderEsignModel.getCustomerNumber());

            PreferenceManager pref = PreferenceManager.getInstance();
            pref.init(context);
            pref.getString("lang", "");
            orderModel2.setFullName(morderEsignModel.getFullName());
            orderModel2.setFirstname(morderEsignModel.getFirstName());
            orderModel2.setMiddlename(morderEsignModel.getMiddleName());
            // Both lastname and paternalname take the paternal last name. The cosigner name fields
            // below follow the same pattern.
            orderModel2.setLastname(morderEsignModel.getPaternalLastName());
            orderModel2.setPaternalname(morderEsignModel.getPaternalLastName());
            orderModel2.setMaternalname(morderEsignModel.getMaternalLastName());
            orderModel2.setWorkflowLocation(morderEsignModel.getWorkflowLocation());
            orderModel2.setApprovalStatus(morderEsignModel.getApprovalStatus());
            orderModel2.setIsMatchableOrder(morderEsignModel.getIsMatchableOrder());
            orderModel2.setCreatedDateTime(morderEsignModel.getCreatedDateTime());

            orderModel2.setDataCenter(morderEsignModel.getDataCenter());

            orderModel2.setWpId(morderEsignModel.getWpId() + "");

            orderModel2.setDistributorSalesCode(morderEsignModel.getDistributorSalesCode());
            orderModel2.setIsDeleted(morderEsignModel.getIsDeleted());
            orderModel2.setWorkflowDateTime(morderEsignModel.getWorkflowDateTime());
            orderModel2.setLatitude(morderEsignModel.getLatitude());
            orderModel2.setLongitude(morderEsignModel.getLongitude());
            orderModel2.setApiVersion(morderEsignModel.getApiVersion());
            orderModel2.setAppVersion(morderEsignModel.getAppVersion());
            orderModel2.setDeviceId(morderEsignModel.getDeviceId());
            // The rebuilt order is marked "Order Esign Resubmit". matchedToOrderNumber takes the
            // old order number, which points the new order back to the original.
            orderModel2.setActionType("Order Esign Resubmit");
            orderModel2.setMatchedToOrderNumber(morderEsignModel.getOrderNumber());
            orderModel2.setIsViewable(morderEsignModel.getIsViewable());
            orderModel2.setSalesPersonName(salesPersonName);
            orderModel2.setLastModifiedDate(morderEsignModel.getLastModifiedDate());
            orderModel2.setCustomerLanguage(morderEsignModel.getCustomerLanguage());
            orderModel2.setDocumentsCount(morderEsignModel.getDocumentsCount() + "");
            String country;
            // When the envelope has a country (not null and not the text "null"), both the country
            // code and the country name take that same value. Otherwise the code is looked up from
            // the distributor number, and the name from the distributor number plus that code.
            if (morderEsignModel.getCountry() != null && !morderEsignModel.getCountry().equalsIgnoreCase("null")) {
                country = morderEsignModel.getCountry();
            } else {
                country = AppUtils.getRecordNameById(morderEsignModel.getDistributorNumber(), context);
            }

            orderModel2.setCountrycode(country);
            String countryName;
            if (morderEsignModel.getCountry() != null && !morderEsignModel.getCountry().equalsIgnoreCase("null")) {
                countryName = morderEsignModel.getCountry();
            } else {
                countryName = AppUtils.getRecordFieldByIds(morderEsignModel.getDistributorNumber(), orderModel2.getCountrycode(), context);
            }
            orderModel2.setCountryName(countryName);

            // The distributor name is always looked up from the distributor number and the country
            // code just chosen.
            String distName = AppUtils.getRecordSecondaryField(morderEsignModel.getDistributorNumber(), orderModel2.getCountrycode(), context);

            orderModel2.setDistName(distName);

            // The local pending flag starts at 0, while the server's pending and eligible booleans
            // are copied as 1 or 0. processPaymentState also starts at 0.
            orderModel2.setIsPaymentPending(0);

            if (morderEsignModel.getIsPaymentPending()) {
                orderModel2.setAPIPaymentPending(1);
            } else
                orderModel2.setAPIPaymentPending(0);

            if (morderEsignModel.getIsPaymentEligible()) {
                orderModel2.setPaymentEligible(1);
            } else {
                orderModel2.setPaymentEligible(0);
            }
            orderModel2.setPaymentExpirationDateTime(morderEsignModel.getPaymentExpirationDateTime());
            orderModel2.setProcessPaymentState(0);

            SharedPreferences pref1 = context.getSharedPreferences("LoginPrefs", 0);
            Boolean isDistributor = pref1.getBoolean("isDistributor", false);

            // The line-item country mismatch is true only when profiles exist and
            // DbQueryHelper.hasFlaggedItem reports a flagged item.
            Boolean isLineItemCountryMismatched = false;
            if (profiles != null && profiles.size() > 0 && DbQueryHelper.hasFlaggedItem(profiles))
                isLineItemCountryMismatched = true;
            else
                isLineItemCountryMismatched = false;


            // Both approval flags are computed from the same five inputs: the distributor login,
            // the stored isjv and istd flags, the mismatch flag, and isDoPaidOrder, which is
            // always false here.
            Boolean isJV = preferences.getBoolean("isjv", false);
            Boolean isTD = preferences.getBoolean("istd", false);

            Boolean isDoPaidOrder = false;
            int approvalRequired = AppUtils.computeApprovalRequired(isDistributor, isJV, isTD, isLineItemCountryMismatched, isDoPaidOrder);
            int autoApproved = AppUtils.computeAutoApproved(isDistributor, isJV, isTD, isLineItemCountryMismatched, isDoPaidOrder);

            orderModel2.setIsApprovalRequired(approvalRequired);
            orderModel2.setIsAutoApproved(autoApproved);


            /*Esignature related columns*/
            orderModel2.seteSign_Salesperson1_Code(morderEsignModel.getSalesCode());
            // Role lookups go through findSignatureInfo, so a missing role yields an empty model.
            // The customer, cosigner and witness emails then fall back to an empty string, while
            // the salesperson email is stored as returned.
            OrderEsignatureInfoModel signatureInfo = findSignatureInfo(morderEsignModel.getOrderEsignatures(), "Salesperson");
            orderModel2.seteSign_Salesperson1_Email(signatureInfo.getEmailAddress());
            orderModel2.seteSign_Order(morderEsignModel.getESignatureOrder() + "");
            // The state name is set empty, and only the abbreviation from the envelope is kept.
            orderModel2.seteSign_State("");
            orderModel2.seteSign_State_Abbreviation(morderEsignModel.getState());
            signatureInfo = findSignatureInfo(morderEsignModel.getOrderEsignatures(), "Customer");
            if (signatureInfo.getEmailAddress() != null)
                orderModel2.seteSign_Email(signatureInfo.getEmailAddress());
            else
                orderModel2.seteSign_Email("");
            signatureInfo = findSignatureInfo(morderEsignModel.getOrderEsignatures(), "Salesperson");
            // The preferred language comes from the salesperson's record. When that record has no
            // language, the name for code "EN" is used, for example when no Salesperson row exists
            // at all.
            orderModel2.seteSign_prefered_lang(signatureInfo.getLanguage() != null ? AppUtils.getLanguageNameFromCode(signatureInfo.getLanguage()): AppUtils.getLanguageNameFromCode("EN"));
            orderModel2.seteSign_Order_Mode(morderEsignModel.getESignOrderMode());
            orderModel2.seteSign_Order_Type(morderEsignModel.getESignOrderType());
            orderModel2.seteSign_cosigner(morderEsignModel.getCosigner() + "");
            orderModel2.seteSign_CosignerFirstName(morderEsignModel.getCosignerFirstName());
            orderModel2.seteSign_CosignerLastName(morderEsignModel.getCosignerPaternalLastName());
            orderModel2.seteSign_CosignerMiddleName(morderEsignModel.getCosignerMiddleName());
            orderModel2.seteSign_CosignerPaternalLastName(morderEsignModel.getCosignerPaternalLastName());
            orderModel2.seteSign_CosignerMaternalLastName(morderEsignModel.getCosignerMaternalLastName());
            orderModel2.seteSign_CosignerFullName(morderEsignModel.getCosignerFullName());
            signatureInfo = findSignatureInfo(morderEsignModel.getOrderEsignatures(), "CoSigner");
            if (signatureInfo.getEmailAddress() != null)
                orderModel2.seteSign_CosignerEmail(signatureInfo.getEmailAddress());
            else
                orderModel2.seteSign_CosignerEmail("");
            // The full signer list is converted with toSignatureModels, where a bad routing order
            // aborts the whole resubmit.
            orderModel2.setMyESignatures(toSignatureModels(morderEsignModel.getOrderEsignatures()));
            orderModel2.seteSign_distributorDelivery(morderEsignModel.getDistributorDelivery());
            orderModel2.setOrder_esign_address(morderEsignModel.getAddress());
            orderModel2.setOrder_eSign_apartment_No(morderEsignModel.getApartment_No());
            orderModel2.setOrder_eSign_city(morderEsignModel.getCity());
            orderModel2.setOrder_eSign_postal_code(morderEsignModel.getPostalCode());

            // An older home-and-cell string is swapped for the current one before localisation. A
            // missing or "null" value becomes the current home-and-cell string without going
            // through getWhereToContactLocalized.
            String mCustomerWheretoContactStr = null;
            if (!TextUtils.isEmpty(morderEsignModel.getWhereToContact()) && !morderEsignModel.getWhereToContact().equalsIgnoreCase("null")) {

                mCustomerWheretoContactStr = morderEsignModel.getWhereToContact();

                System.out.println("before mCustomerWheretoContactStr " + mCustomerWheretoContactStr);
                System.out.println("before strings str " + context.getResources().getString(R.string.homeandcellold));
                if (morderEsignModel.getWhereToContact().equals(context.getResources().getString(R.string.homeandcellold))) {
                    System.out.println("before if  mCustomerWheretoContactStr " + morderEsignModel.getWhereToContact());
                    mCustomerWheretoContactStr = context.getResources().getString(R.string.homeandcell);
                }
                System.out.println("after mCustomerWheretoContactStr " + mCustomerWheretoContactStr);
                mCustomerWheretoContactStr = AppUtils.getWhereToContactLocalized(context, mCustomerWheretoContactStr);
                System.out.println("after conversion mCustomerWheretoContactStr " + mCustomerWheretoContactStr);
            } else mCustomerWheretoContactStr = context.getResources().getString(R.string.homeandcell);

            orderModel2.setOrder_eSign_where_to_contact(mCustomerWheretoContactStr);
            String mCustomerhomeCellPhoneStr = morderEsignModel.getHomeOrCellPhone();
            System.out.println("esignutils before reformat mCustomerhomeCellPhoneStr ::::: " + mCustomerhomeCellPhoneStr);
            // Each phone number is reformatted with AppUtils.formatPhoneNumber for the envelope's
            // client before it is stored.
            mCustomerhomeCellPhoneStr = AppUtils.formatPhoneNumber(mCustomerhomeCellPhoneStr, morderEsignModel.getClient());
            System.out.println("esignutils after reformat mCustomerhomeCellPhoneStr ::::: " + mCustomerhomeCellPhoneStr);
            orderModel2.setOrder_eSign_home_or_cell_phone(mCustomerhomeCellPhoneStr);
            String mWorkPhoneStr = morderEsignModel.getWorkPhone();
            System.out.println("esignutils before reformat mWorkPhoneStr ::::: " + mWorkPhoneStr);
            mWorkPhoneStr = AppUtils.formatPhoneNumber(mWorkPhoneStr, morderEsignModel.getClient());
            System.out.println("esignutils after reformat mWorkPhoneStr ::::: " + mWorkPhoneStr);

            orderModel2.setOrder_eSign_work_phone(mWorkPhoneStr);
            orderModel2.setOrder_eSign_work_extension(morderEsignModel.getWorkExtension());
            orderModel2.setOrder_eSign_cosigner_address_same(String.valueOf(morderEsignModel.getCosignerAddressSame()));
            orderModel2.seteSign_include_english_form(String.valueOf(morderEsignModel.getIncludeEnglishForm()));


            String mCosignerCellPhoneStr = morderEsignModel.getCosignerCellPhone();
            System.out.println("esignutils before reformat CosignerCellPhoneStr ::::: " + mCosignerCellPhoneStr);
            mCosignerCellPhoneStr = AppUtils.formatPhoneNumber(mCosignerCellPhoneStr, morderEsignModel.getClient());
            System.out.println("esignutils after reformat CosignerCellPhoneStr ::::: " + mCosignerCellPhoneStr);

            orderModel2.setCosignerCellPhone(mCosignerCellPhoneStr);
            orderModel2.setColony(morderEsignModel.getColony());
            orderModel2.setStreet(morderEsignModel.getStreet());


            if (morderEsignModel.getWitnesses() != null) {
                // A non-empty witness list gives the first witness, and the second one when the
                // list has a second entry.
                if (morderEsignModel.getWitnesses().size() > 0) {
                    System.out.println("morderEsignModel.getWitnesses() size " + morderEsignModel.getWitnesses().size());
                    for (WitnessesEsignModel witnessesEsignModel : morderEsignModel.getWitnesses()) {
                        System.out.println("witnessesEsignModel.getFirstName() :::  " + witnessesEsignModel.getFirstName());
                        System.out.println("witnessesEsignModel.getLastName() :::  " + witnessesEsignModel.getLastName());
                    }

                    // The witness dropdown is set to the yes string when any witness exists, and
                    // to the no string for a null or empty list.
                    orderModel2.setOrder_esign_witness_dropdownvalue(context.getResources().getString(R.string.yes));
                    orderModel2.setOrder_esign_witness_one_firstname(morderEsignModel.getWitnesses().get(0).getFirstName());
                    orderModel2.setOrder_esign_witness_one_lastname(morderEsignModel.getWitnesses().get(0).getLastName());
                    signatureInfo = findSignatureInfo(morderEsignModel.getOrderEsignatures(), "Witness 1");
                    if (signatureInfo.getEmailAddress() != null)
                        orderModel2.setOrder_esign_witness_one_email(signatureInfo.getEmailAddress());
                    else
                        orderModel2.setOrder_esign_witness_one_email("");
                    if (morderEsignModel.getWitnesses().size() > 1) {
                        orderModel2.setOrder_esign_witness_two_firstname(morderEsignModel.getWitnesses().get(1).getFirstName());
                        orderModel2.setOrder_esign_witness_two_lastname(morderEsignModel.getWitnesses().get(1).getLastName());
                        signatureInfo = findSignatureInfo(morderEsignModel.getOrderEsignatures(), "Witness 2");
                        if (signatureInfo.getEmailAddress() != null)
                            orderModel2.setOrder_esign_witness_two_email(signatureInfo.getEmailAddress());
                        else
                            orderModel2.setOrder_esign_witness_two_email("");
                    }
                } else {
                    orderModel2.setOrder_esign_witness_dropdownvalue(context.getResources().getString(R.string.no));
                }
            } else {
                orderModel2.setOrder_esign_witness_dropdownvalue(context.getResources().getString(R.string.no));
            }

            // OrderRecord takes its values by position, so the argument order must match its
            // constructor exactly. Fields this method never set, such as the order id, envelope id
            // and match type, are passed with whatever the model holds. getActionType fills two
            // positions.
            OrderRecord orderDB = new OrderRecord(orderModel2.getOrderid(),
                    orderModel2.getDitributorid(),
                    orderModel2.getCountrycode(),
                    orderModel2.getFirstname(),
                    orderModel2.getMiddlename(),
                    orderModel2.getMaternalname(),
                    orderModel2.getPaternalname(),
                    orderModel2.getLastname(),
                    new Date(),
                    0,
                    orderModel2.getActionType(),
                    orderModel2.getCountryName(),
                    orderModel2.getDistName(),
                    orderModel2.getUndo(),
                    orderModel2.getResubmitCounter(),
                    orderModel2.getApiOrderId(),
                    orderModel2.getSalesCode(),
                    orderModel2.getDistributorNumber(),
                    orderModel2.getClient(),
                    orderModel2.getOrderNumber(),
                    orderModel2.getCustomerNumber(),
                    orderModel2.getFullName(),
                    orderModel2.getWorkflowLocation(),
                    orderModel2.getApprovalStatus(),
                    orderModel2.getIsMatchableOrder(),
                    orderModel2.getCreatedDateTime(),
                    orderModel2.getDataCenter(),
                    orderModel2.getWpId(),
                    orderModel2.getDistributorSalesCode(),
                    orderModel2.getIsDeleted(),
                    orderModel2.getWorkflowDateTime(),
                    orderModel2.getLatitude(),
                    orderModel2.getLongitude(),
                    orderModel2.getApiVersion(),
                    orderModel2.getAppVersion(),
                    orderModel2.getDeviceId(),
                    orderModel2.getActionType(),
                    orderModel2.getMatchedToOrderNumber(),
                    orderModel2.getIsViewable(),
                    orderModel2.getSalesPersonName(),
                    orderModel2.getLastModifiedDate(),
                    orderModel2.getCustomerLanguage(),
                    orderModel2.getDocumentsCount(),
                    orderModel2.getIsPaymentPending(),
                    orderModel2.isAPIPaymentPending(),
                    orderModel2.isPaymentEligible(),
                    orderModel2.getPaymentExpirationDateTime(),
                    orderModel2.isProcessPaymentState(),
                    orderModel2.getIsApprovalRequired(),
                    orderModel2.getIsAutoApproved(),


                    orderModel2.geteSign_Order(),
                    orderModel2.geteSign_Salesperson1_Code(),
                    orderModel2.geteSign_Salesperson1_Email(),
                    orderModel2.geteSign_Order_Type(),
                    orderModel2.geteSign_Order_Mode(),
                    orderModel2.getEnvelopeId(),
                    orderModel2.geteSign_distributorDelivery(),
                    orderModel2.geteSign_prefered_lang(),
                    orderModel2.geteSign_Email(),
                    orderModel2.geteSign_include_english_form(),
                    orderModel2.getOrder_esign_address(),
                    orderModel2.getOrder_eSign_apartment_No(),
                    orderModel2.getOrder_eSign_city(),
                    orderModel2.geteSign_State(),
                    orderModel2.geteSign_State_Abbreviation(),
                    orderModel2.getOrder_eSign_postal_code(),
                    orderModel2.getOrder_eSign_where_to_contact(),
                    orderModel2.getOrder_eSign_home_or_cell_phone(),
                    orderModel2.getOrder_eSign_work_phone(),
                    orderModel2.getOrder_eSign_work_extension(),
                    orderModel2.geteSign_cosigner(),
                    orderModel2.geteSign_CosignerFirstName(),
                    orderModel2.geteSign_CosignerMiddleName(),
                    orderModel2.geteSign_CosignerLastName(),
                    orderModel2.geteSign_CosignerPaternalLastName(),
                    orderModel2.geteSign_CosignerMaternalLastName(),
                    orderModel2.geteSign_CosignerEmail(),
                    orderModel2.geteSign_CosignerFullName(),
                    orderModel2.getOrder_eSign_cosigner_address_same(),
                    orderModel2.getCosignerCellPhone(),
                    orderModel2.geteSignMatchType(),
                    orderModel2.getMatchToEnvelopeId(),
                    orderModel2.getColony(),
                    orderModel2.getStreet(),
                    orderModel2.getOrder_esign_witness_dropdownvalue(),
                    orderModel2.getOrder_esign_witness_one_firstname(),
                    orderModel2.getOrder_esign_witness_one_lastname(),
                    orderModel2.getOrder_esign_witness_one_email(),
                    orderModel2.getOrder_esign_witness_two_firstname(),
                    orderModel2.getOrder_esign_witness_two_lastname(),
                    orderModel2.getOrder_esign_witness_two_email(),
                    orderModel2.getMyESignatures()
            );

            // The record is inserted first so it can be read back for its database order id.
            SelronixApp.getDatabase(context).orderDao().insertOrder(orderDB);

            int orderIdFromDB;
            // The new order's id is taken from the first status-0 order, or is 0 when none is
            // found. The document rows below are linked to that id.
            List<OrderRecord> savedOrders = SelronixApp.getDatabase(context).orderDao().getOrdersByStatus(0);
            if (savedOrders != null && savedOrders.size() > 0) {
                orderIdFromDB = savedOrders.get(0).getOrderId();
            } else {
                orderIdFromDB = 0;
            }
            final List<OrderEsignDocuments> listOrderEsignDocuments = morderEsignModel.getDocuments();

            // For each document with thumbnail bytes, the code Base64-decodes them with NO_WRAP
            // and decodes a bitmap. It writes the bitmap to a cached PNG named after the current
            // time in milliseconds. It then stores a DocumentEntity with the bitmap's height and
            // width, the capture mode and the parsed document id. Documents with no bytes or a
            // failed decode are skipped.
            if (listOrderEsignDocuments != null && listOrderEsignDocuments.size() > 0) {
                for (int i = 0; i < listOrderEsignDocuments.size(); i++) {
                    byte[] thumbnailBytes = listOrderEsignDocuments.get(i).getDocumentThumbnailBytes() == null ? null
                            : Base64.decode(listOrderEsignDocuments.get(i).getDocumentThumbnailBytes(), Base64.NO_WRAP);
                    if (thumbnailBytes != null) {
                        Bitmap thumbnailBitmap = null;
                        try {
                            thumbnailBitmap = AppUtils.decodeBitmap(thumbnailBytes);
                        } catch (OutOfMemoryError e) {
                            // An OutOfMemoryError while decoding leaves the bitmap null, so that
                            // document is skipped rather than ending the resubmit.
                            e.printStackTrace();
                        }
                        if (thumbnailBitmap != null) {
                            int pageHeight = thumbnailBitmap.getHeight();
                            int pageWidth = thumbnailBitmap.getWidth();
                            Image documentThumbNailImage = new Image(thumbnailBitmap);

                            Log.d("Thumbnail Image Size", "ThumbNailImage Size" + documentThumbNailImage.getImageSize());
                            String thumbFileName = System.currentTimeMillis() + ".png";
                            final String imagePathDocList = AppUtils.getCachedImagePath(context.getApplicationContext(), thumbFileName);
                            AppUtils.prepareImageFile(documentThumbNailImage, imagePathDocList, false, context);
                            DocumentEntity documentDB = new DocumentEntity(0, orderIdFromDB, pageHeight, pageWidth, "", imagePathDocList,
                                    listOrderEsignDocuments.get(i).getCaptureMode(), 0, "", Integer.parseInt(listOrderEsignDocuments.get(i).getDocumentId()));
                            // The document row is stored through the view model given to the
                            // constructor.
                            dbRepository.update(documentDB);
                        }


                    }
                }
            }


            // The rebuilt model travels to the order screen as an extra, along with
            // isAnimationFlag.
            orderIntent.putExtra("OrderModelObject", orderModel2);
            // CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, so both are set
            // here to clear the back stack.
            orderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            orderIntent.putExtra("isAnimationFlag", true);
            context.startActivity(orderIntent);

        } catch (Exception e) {
            // Failures are printed and routed to the error screen with type
            // "order_approval_returned", at most once per manager through errorScreenShown.
            e.printStackTrace();


            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorScreenIntent = new Intent(context, ErrorScreenActivity.class);
                errorScreenIntent.putExtra("error_screen_from_type", "order_approval_returned");
                context.startActivity(errorScreenIntent);
            }
        }
    }

    /**
     * This method is used to delete order.
     */
    public void deleteOrder(Context context, String orderId) {
        // Deletes the order on the server. It reads the base URL from preferences, copies it into
        // AppConfig.baseUrl and appends a path such as "/api/v1/Orders(42)" for id "42", with an
        // empty body.
        try {
            String token = AppUtils.getValidAuthToken(context);
            // With an empty token, or without connectivity at the check below, the method returns
            // without a request or a callback. The options dialog is left as it is.
            if (!TextUtils.isEmpty(token)) {
                PreferenceManager preferences = PreferenceManager.getInstance();
                preferences.init(context);
                String url = preferences.getString("base_url_key", "");
                AppConfig.baseUrl = url;
                url = url + "/api/v1/Orders(" + orderId + ")";
                WebServiceAsyncTask
                        webServiceAsyncTask = new
                        WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.ORDER_DELETE, context, url,
                        "", true);
                if (AppUtils.checkNetworkConnectivity(context)) {

                    // The ORDER_DELETE response comes back through responseHandler, which closes
                    // the options dialog and calls onOrderDeleted.
                    webServiceAsyncTask.execute(token);
                }
            }
        } catch (Exception e) {
            // Failures start the error screen once, with type "order_approval_review".
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorScreenIntent = new Intent(context, ErrorScreenActivity.class);
                errorScreenIntent.putExtra("error_screen_from_type", "order_approval_review");
                context.startActivity(errorScreenIntent);
            }
        }
    }

    /**
     * Handles the responses of the envelope and order web service calls.
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            // handleMessage runs on the looper of the thread that constructed this manager,
            // because the Handler is created with only a callback.
            try {
                Bundle bundle = msg.getData();
                // The task's result arrives in the message data under "response" and
                // "request_type". A missing response leaves responseCode null, which takes the
                // failure branch.
                ServiceResponse serviceResponse = (ServiceResponse) bundle.getSerializable("response");
                String reqTpe = bundle.getString("request_type");
                String responseCode = null;

                if (serviceResponse != null)
                    responseCode = serviceResponse.getResponseCode();

                if (serviceResponse != null)
                    serviceResponse.getResponseMessage();

                // valueOf throws for a null or unknown request type name. The catch then closes
                // the options dialog and shows the error screen.
                WebServiceAsyncTask.RequestType type = WebServiceAsyncTask.RequestType.valueOf(reqTpe);


                // Only the code "200" counts as success. Any other code, or a missing response,
                // takes the failure branch.
                if (responseCode != null && responseCode.equalsIgnoreCase("200")) {

                    // A successful void continues the flow chosen by shouldReopenOrder. True
                    // closes the options dialog and rebuilds the order through resubmitOrder.
                    // False deletes the order on the server, and that response returns here as
                    // ORDER_DELETE.
                    if (type == WebServiceAsyncTask.RequestType.VOID_ENVELOPE) {
                        if (shouldReopenOrder) {
                            if (optionsDialog != null) {
                                optionsDialog.dismiss();
                                dialogShowing[0] = Boolean.FALSE;
                            }
                            //re submit the order here
                            resubmitOrder(appContext, esignOrder);
                        } else {
                            deleteOrder(appContext, esignOrder.getApiOrderId());
                        }
                    } else if (type == WebServiceAsyncTask.RequestType.RESEND_ENVELOPE) {
                        // Resend success closes both the options and resend dialogs, each only if
                        // it was created, before notifying the callback.
                        if (optionsDialog != null) {
                            optionsDialog.dismiss();
                            dialogShowing[0] = Boolean.FALSE;
                        }
                        if (resendDialog != null) {
                            resendDialog.dismiss();
                            dialogShowing[0] = Boolean.FALSE;
                        }
                        callback.onResendSuccess();
                    } else if (type == WebServiceAsyncTask.RequestType.ORDER_DELETE) {
                        if (optionsDialog != null) {
                            optionsDialog.dismiss();
                            dialogShowing[0] = Boolean.FALSE;
                        }
                        // Passes shouldReopenOrder as stored by the last voidEnvelope call.
                        callback.onOrderDeleted(shouldReopenOrder);
                    }

                } else {
                    // Any non-200 result closes the options dialog. It then shows a generic error
                    // when a Wi-Fi or mobile connection is present, and the no-internet message
                    // otherwise.
                    if (optionsDialog != null) {
                        optionsDialog.dismiss();
                        dialogShowing[0] = Boolean.FALSE;
                    }
                    if (AppUtils.isOnWifiOrMobile(appContext)) {
                        AppUtils.showMessageDialog(appContext, appContext.getResources().getString(R.string.selronix), appContext.getResources().getString(R.string.some_went_wrong));
                    } else
                        AppUtils.showMessageDialog(appContext, appContext.getResources().getString(R.string.selronix), appContext.getResources().getString(R.string.no_internet_message));
                }

            } catch (Exception e) {
                // An exception while handling the response closes the options dialog and starts
                // the error screen at most once.
                e.printStackTrace();
                if (optionsDialog != null) {
                    optionsDialog.dismiss();
                    dialogShowing[0] = Boolean.FALSE;
                }
                // The error screen is started at most once for this manager.
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent errorScreenIntent = new Intent(appContext, ErrorScreenActivity.class);
                    errorScreenIntent.putExtra("error_screen_from_type", "order_approval_review");
                    appContext.startActivity(errorScreenIntent);
                }
            }

            // Returning true marks the message as handled.
            return true;
        }
    });


    /**
     * This interface is used to delete order callback methods.
     */
    public interface OrderActionCallback {
        /**
         * Called after a 200 response to the resend request, once the dialogs are closed.
         */
        public void onResendSuccess();

        /**
         * Called in place of a void or resend request when no valid token or no Wi-Fi or mobile
         * connection is available.
         */
        public void onSessionMissing();

        /**
         * Called after a 200 response to the order delete, with the stored shouldReopenOrder
         * value.
         */
        public void onOrderDeleted(boolean orderSubmitedToVoid);
    }
}
