/*
 * Turns server JSON into order model objects. Three variants map arrays of order objects to
 * MatchToOrderModel lists, and two methods map approval records to OrderApprovalModel, either one
 * at a time or as a list. Each order parser walks its array in index order and copies fields one
 * key at a time. Nested e-signature and witness arrays go to the two private helpers. When the
 * server leaves the country null, the code fills it in through AppUtils lookups keyed by
 * distributor number, which is why every public method takes a Context. A failure anywhere in a
 * public method discards the whole result and returns null, while the helpers fall back to an
 * empty list.
 */
package com.selronix.docucite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.model.OrderApprovalModel;
import com.selronix.docucite.model.OrderEsignatureInfoModel;
import com.selronix.docucite.model.WitnessesEsignModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share no state with each other.
 */
public class OrderJsonParser {
	
	/**
	 * Maps each element of the e-signature array to an OrderEsignatureInfoModel, keeping array
	 * order. Every listed key must be present, because getInt, getString and getBoolean throw
	 * JSONException on a missing key. The catch then drops the items already parsed and returns an
	 * empty list rather than a partial one. A null or zero-length array also yields a new empty
	 * list, so callers never receive null from here.
	 */
	private static List<OrderEsignatureInfoModel> parseOrderEsignatures(
			JSONArray orderEsignatureList) {
		try {
			if (orderEsignatureList != null && orderEsignatureList.length() > 0) {
				ArrayList<OrderEsignatureInfoModel> orderEsignatureInfoModelArrayList = new ArrayList<OrderEsignatureInfoModel>();
				
				for (int i = 0; i < orderEsignatureList.length(); i++) {
					OrderEsignatureInfoModel orderEsignatureInfoModel = new OrderEsignatureInfoModel();
					JSONObject obj = orderEsignatureList.getJSONObject(i);
					orderEsignatureInfoModel.setApiOrderId(obj.getInt("apiOrderId"));
					orderEsignatureInfoModel.setOrderEsignatureId(obj.getInt("orderEsignatureId"));
					// If a value is JSON null, getString returns the text "null" instead of
					// throwing, so this and the other string fields below can hold "null".
					orderEsignatureInfoModel.setEnvelopeId(obj.getString("envelopeId"));
					orderEsignatureInfoModel.setRoutingOrder(obj.getString("routingOrder"));
					orderEsignatureInfoModel.setRole(obj.getString("role"));
					orderEsignatureInfoModel.setLanguage(obj.getString("language"));
					orderEsignatureInfoModel.setEmailAddress(obj.getString("emailAddress"));
					// Unlike getString, getBoolean throws for a JSON null, so a null
					// envelopeSigned empties the whole result.
					orderEsignatureInfoModel.setEnvelopeSigned(obj.getBoolean("envelopeSigned"));
					orderEsignatureInfoModel.setSentDateTime(obj.getString("sentDateTime"));
					orderEsignatureInfoModel.setSignedDateTime(obj.getString("signedDateTime"));
					orderEsignatureInfoModel.setCreatedDateTime(obj.getString("createdDateTime"));
					orderEsignatureInfoModel.setLastModifiedDateTime(obj.getString("lastModifiedDateTime"));
					orderEsignatureInfoModel.setLastModifiedBy(obj.getString("lastModifiedBy"));

					orderEsignatureInfoModelArrayList.add(orderEsignatureInfoModel);

				}
				return orderEsignatureInfoModelArrayList ;
			} else
				return new ArrayList<OrderEsignatureInfoModel>();

		} catch (JSONException e) {
			// The stack trace is the only trace of the failure. Callers see just an empty list,
			// the same as for an absent array.
			e.printStackTrace();
			return new ArrayList<OrderEsignatureInfoModel>();
			
		}
	}
	
	/**
	 * Follows the same pattern as parseOrderEsignatures, applied to witness entries. Null or empty
	 * input gives an empty list, and one bad element makes the result empty, not partial.
	 */
	private static List<WitnessesEsignModel> parseWitnesses(JSONArray witnesseList) {
		try {
			if (witnesseList != null && witnesseList.length() > 0) {
				ArrayList<WitnessesEsignModel> witnessesEsignModelArrayList = new ArrayList<WitnessesEsignModel>();
				
				for (int i = 0; i < witnesseList.length(); i++) {
					WitnessesEsignModel witnessesEsignModel = new WitnessesEsignModel();
					JSONObject obj = witnesseList.getJSONObject(i);
					// A null in any of the three numeric ids makes getInt throw, which empties the
					// list.
					witnessesEsignModel.setWitnessId(obj.getInt("witnessId"));
					witnessesEsignModel.setApiOrderId(obj.getInt("apiOrderId"));
					witnessesEsignModel.setWitnessNumber(obj.getInt("witnessNumber"));
					witnessesEsignModel.setFullName(obj.getString("fullName"));
					witnessesEsignModel.setFirstName(obj.getString("firstName"));
					witnessesEsignModel.setLastName(obj.getString("lastName"));
					witnessesEsignModel.setCreatedDateTime(obj.getString("createdDateTime"));
					// The key here is lastModifiedDate, whereas e-signature entries use
					// lastModifiedDateTime.
					witnessesEsignModel.setLastModifiedDate(obj.getString("lastModifiedDate"));


					witnessesEsignModelArrayList.add(witnessesEsignModel);

				}
				return witnessesEsignModelArrayList ;
			} else
				return new ArrayList<WitnessesEsignModel>();

		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<WitnessesEsignModel>();
			
		}
	}

	/**
	 * Parse Orders as an Array of MatchToOrderModel
	 */
	public static ArrayList<MatchToOrderModel> parseMatchToOrders(JSONArray jsonArray, Context context) {
		// Any exception in the loop lands in the catch below, and the method returns null instead
		// of a partial list. This covers a missing key, a wrong type, or a null jsonArray. Callers
		// must therefore tell null (failure) apart from an empty list (empty input).
		try {
			int arrayLen = jsonArray.length();
			ArrayList<MatchToOrderModel> arrayOjb = new ArrayList<MatchToOrderModel>();

			// Orders are appended in array order. An empty array skips the loop and returns an
			// empty list.
			for (int i = 0; i < arrayLen; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);

				MatchToOrderModel order = new MatchToOrderModel();

				// getString converts any value to text, so a numeric apiOrderId is stored in
				// string form.
				order.setApiOrderId(obj.getString("apiOrderId"));
				order.setSalesCode(obj.getString("salesCode"));
				order.setDistributorNumber(obj.getString("distributorNumber"));
				order.setClient(obj.getString("client"));
				
				// getString returns a JSON null as the text "null", and in that case the field is
				// left unset. Otherwise the value is reread as a long, so 1048576 becomes
				// "1048576". A value that is not numeric makes getLong throw, which fails the
				// whole list.
				if (!"null".equals(obj.getString("orderNumber")))
					order.setOrderNumber(String.valueOf(obj.getLong("orderNumber")));
				
				order.setDataCenter(obj.getString("dataCenter"));
				order.setCustomerNumber(obj.getString("customerNumber"));
				order.setFullName(obj.getString("fullName"));
				// getString throws on a missing key rather than returning null. The else branch
				// therefore stores "" only when the value is an empty string, and a JSON null is
				// kept as the text "null". The same rule applies to the three name parts below.
				if(!TextUtils.isEmpty(obj.getString("firstName"))){
					order.setFirstName(obj.getString("firstName"));
				}
				else {
					order.setFirstName("");
				}
				if(!TextUtils.isEmpty(obj.getString("middleName"))){
					order.setMiddleName(obj.getString("middleName"));
				}
				else {
					order.setMiddleName("");
				}
				if(!TextUtils.isEmpty(obj.getString("paternalLastName"))){
					order.setPaternalLastName(obj.getString("paternalLastName"));
				}
				else {
					order.setPaternalLastName("");
				}
				if(!TextUtils.isEmpty(obj.getString("maternalLastName"))){
					order.setMaternalLastName(obj.getString("maternalLastName"));
				}
				else {
					order.setMaternalLastName("");
				}
				order.setWorkflowLocation(obj.getString("workflowLocation"));
				order.setApprovalStatus(obj.getString("approvalStatus"));
				// Booleans are stored as "true" or "false" text. getBoolean throws if
				// isMatchableOrder is missing or null, failing the whole parse.
				order.setIsMatchableOrder(String.valueOf(obj.getBoolean("isMatchableOrder")));
				// The creation time goes through DeviceInfoUtils.parseDateSafely with
				// AppConfig.timeZoneId. By contrast, workflowDateTime and lastModifiedDate below
				// are stored as raw text.
				order.setCreatedDateTime(DeviceInfoUtils.parseDateSafely(obj.getString("createdDateTime"), AppConfig.timeZoneId));
				
				// Uses the same null guard as orderNumber: a null wpId stays unset, and otherwise
				// its long value is stored as text.
				if (!"null".equals(obj.getString("wpId")))
					order.setWpId(String.valueOf(obj.getLong("wpId")));
				
				order.setDistributorSalesCode(obj.getString("distributorSalesCode"));
				order.setIsDeleted(String.valueOf(obj.getBoolean("isDeleted")));
				order.setWorkflowDateTime(obj.getString("workflowDateTime"));
				
				// Coordinates are reread as doubles and turned back into text. For example, 19.5
				// stays "19.5", but an integral 19 becomes "19.0". A null coordinate leaves the
				// field unset.
				if (!"null".equals(obj.getString("latitude")))
					order.setLatitude(String.valueOf(obj.getDouble("latitude")));
				
				if (!"null".equals(obj.getString("longitude")))
					order.setLongitude(String.valueOf(obj.getDouble("longitude")));
					
				order.setApiVersion(obj.getString("apiVersion"));
				order.setAppVersion(obj.getString("appVersion"));
				order.setDeviceId(obj.getString("deviceId"));
				order.setActionType(obj.getString("actionType"));
				
				// matchedToOrderNumber follows the orderNumber rule: null leaves it unset, and
				// otherwise its long value is stored as text.
				if (!"null".equals(obj.getString("matchedToOrderNumber")))
					order.setMatchedToOrderNumber(String.valueOf(obj.getLong("matchedToOrderNumber")));
				
				order.setIsViewable(String.valueOf(obj.getBoolean("isViewable")));
				order.setSalesPersonName(obj.getString("salesPersonName"));
				order.setLastModifiedDate(obj.getString("lastModifiedDate"));
				order.setCustomerLanguage(obj.getString("customerLanguage"));
				// documentsCount is read with getInt, so 3 becomes "3". A JSON null leaves the
				// count unset.
				if (!"null".equals(obj.getString("documentsCount")))
					order.setDocumentsCount(String.valueOf(obj.getInt("documentsCount")));
					
				
				// equalsIgnoreCase matches a JSON null, which getString returns as "null". In that
				// case the country is resolved from distributorNumber: the code is looked up
				// first, then the name is looked up using that code. The two setters must stay in
				// this order because the second one reads order.getCountryCode(). Otherwise the
				// raw country string serves as both code and name.
				if (obj.getString("country").equalsIgnoreCase("null")) {
					order.setCountryCode(AppUtils.getRecordNameById(obj.getString("distributorNumber"), context));
					order.setCountryName(AppUtils.getRecordFieldByIds(obj.getString("distributorNumber"), order.getCountryCode(), context));
				} else {
					order.setCountryCode(obj.getString("country"));
					order.setCountryName(obj.getString("country"));
				}
				
				// The payment and approval flags are optional in this variant, so a missing key
				// leaves the flag unset. A key that is present but null still makes getBoolean
				// throw and fails the whole list.
				if(obj.has("isPaymentPending")){
					order.setPaymentPending(obj.getBoolean("isPaymentPending"));
				}
				if(obj.has("isPaymentEligible")){
					order.setPaymentEligible(obj.getBoolean("isPaymentEligible"));
				}
				if(obj.has("paymentExpirationDateTime")){
					order.setPaymentExpirationDateTime(obj.getString("paymentExpirationDateTime"));
				}
				if(obj.has("isApprovalRequired")){
					order.setApprovalRequired(obj.getBoolean("isApprovalRequired"));
				}
				if(obj.has("isAutoApproved")){
					order.setAutoApproved(obj.getBoolean("isAutoApproved"));
				}

				order.setSource(obj.getString("source"));
				// Unlike the flags above, eSignatureOrder is required. A missing or null value
				// throws, and the whole list becomes null.
				order.seteSignatureOrder(obj.getBoolean("eSignatureOrder"));
				order.setState(obj.getString("state"));
				order.seteSignOrderMode(obj.getString("eSignOrderMode"));
				order.seteSignOrderType(obj.getString("eSignOrderType"));
				order.setEnvelopeId(obj.getString("envelopeId"));
				order.setDocuSignStatus(obj.getString("docuSignStatus"));
				order.seteSignStatus(obj.getString("eSignStatus"));

				// A missing or JSON-null cosigner key yields false. The isNull check keeps
				// getBoolean from reaching a null, on which it would throw.
				if(obj.has("cosigner") && !obj.isNull("cosigner")) {
					if ("null".equals(obj.getBoolean("cosigner"))) {
						order.setCosigner(false);
					}
					else
						order.setCosigner(obj.getBoolean("cosigner"));
				}
				else
					order.setCosigner(false);

				// The cosigner names, dates and IDs are required keys. A JSON null arrives as the
				// text "null".
				order.setCosignerFirstName(obj.getString("cosignerFirstName"));
				order.setCosignerMiddleName(obj.getString("cosignerMiddleName"));
				order.setCosignerPaternalLastName(obj.getString("cosignerPaternalLastName"));
				order.setCosignerMaternalLastName(obj.getString("cosignerMaternalLastName"));
				order.setCosignerFullName(obj.getString("cosignerFullName"));
				order.setContentServerDateTime(obj.getString("contentServerDateTime"));
				order.setCustomerDateOfBirth(obj.getString("customerDateOfBirth"));
				order.setCosignerDateOfBirth(obj.getString("cosignerDateOfBirth"));
				order.setCustomerID(obj.getString("customerID"));
				order.setCosignerID(obj.getString("cosignerID"));
				
				// These five keys may be absent, in which case their setters are skipped.
				// parseMatchToOrdersStrict reads the same keys unconditionally.
				if (obj.has("customerDOB"))
					order.setCustomerDOB(obj.getString("customerDOB"));

				if (obj.has("cosignerDOB"))
					order.setCosignerDOB(obj.getString("cosignerDOB"));

				if (obj.has("customerIDValue"))
					order.setCustomerIDValue(obj.getString("customerIDValue"));

				if (obj.has("cosignerIDValue"))
					order.setCosignerIDValue(obj.getString("cosignerIDValue"));

				if (obj.has("token"))
					order.setToken(obj.getString("token"));


				order.setCustomerIDType(obj.getString("customerIDType"));
				order.setCosignerIDType(obj.getString("cosignerIDType"));
				order.setDistributorName(obj.getString("distributorName"));
				order.setSalesOrderNumber(obj.getString("salesOrderNumber"));
				order.setCreditAppNumber(obj.getString("creditAppNumber"));
				order.setDistributorDelivery(obj.getString("distributorDelivery"));
				order.setAddress(obj.getString("address"));
				order.setApartment_No(obj.getString("apartment_No"));
				order.setCity(obj.getString("city"));
				order.setPostalCode(obj.getString("postalCode"));
				order.setWhereToContact(obj.getString("whereToContact"));
				order.setHomeOrCellPhone(obj.getString("homeOrCellPhone"));
				order.setWorkPhone(obj.getString("workPhone"));
				order.setWorkExtension(obj.getString("workExtension"));
				order.setCosignerAddressSame(obj.getString("cosignerAddressSame"));
				order.setIncludeEnglishForm(obj.getString("includeEnglishForm"));
				order.setCancelByDate(obj.getString("cancelByDate"));

				// orderEsignatures is required. getJSONArray throws when the key is missing, null
				// or not an array, failing the whole list. An empty array becomes an empty model
				// list through the helper.
				order.setOrderEsignatures(parseOrderEsignatures(obj.getJSONArray("orderEsignatures")));


				// witnesses may be absent. When present it must be an array, because a null value
				// makes getJSONArray throw.
				if (obj.has("witnesses"))
					order.setWitnesses(parseWitnesses(obj.getJSONArray("witnesses")));

				// The remaining text fields are optional and are applied only when their key
				// exists.
				if (obj.has("eSignMatchType"))
					order.seteSignMatchType(obj.getString("eSignMatchType"));

				if (obj.has("matchToEnvelopeId"))
					order.setMatchToEnvelopeId(obj.getString("matchToEnvelopeId"));

				if (obj.has("cosignerCellPhone"))
					order.setCosignerCellPhone(obj.getString("cosignerCellPhone"));

				if (obj.has("colony")) {
					order.setColony(obj.getString("colony"));
				}
				if (obj.has("street")) {
					order.setStreet(obj.getString("street"));
				}
				arrayOjb.add(order);
			}
			// The list holds one model per input element, in input order.
			return arrayOjb;
		} catch (Exception e) {
			e.printStackTrace();
			
			// Returning null discards the orders already built. The failure is reported only
			// through printStackTrace.
			return null;
		}
	}
	
	/**
	 * Parse Orders Approval as an Array of OrderApprovalModel
	 */
	public static ArrayList<OrderApprovalModel> parseOrderApprovals(JSONArray jsonArray, Context context) {
		// Each element becomes an OrderApprovalModel. As with the order parsers, any exception
		// returns null, and an empty array returns an empty list.
		try {
			int arrayLen = jsonArray.length();
			ArrayList<OrderApprovalModel> arrayOjb = new ArrayList<OrderApprovalModel>();

			for (int i = 0; i < arrayLen; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);

				OrderApprovalModel order = new OrderApprovalModel();

				order.setApiOrderId(obj.getString("apiOrderId"));
				order.setOrderApprovalId(obj.getString("orderApprovalId"));
				order.setSalesCode(obj.getString("salesCode"));
				order.setDistributorSalesCode(obj.getString("distributorSalesCode"));
				order.setReturnNote(obj.getString("returnNote"));
				order.setStatus(obj.getString("status"));
				// The creation time is converted with DeviceInfoUtils.parseDateSafely and the
				// configured time zone id.
				order.setCreatedDateTime(DeviceInfoUtils.parseDateSafely(obj.getString("createdDateTime"), AppConfig.timeZoneId));
				order.setLastModifiedDate(DeviceInfoUtils.parseDateSafely(obj.getString("createdDateTime"), AppConfig.timeZoneId));
				order.setClient(obj.getString("client"));
				order.setFullName(obj.getString("fullName"));
				// distributorNumber is optional here. It also drives the country lookup below,
				// which checks for it again.
				if (obj.has("distributorNumber")){
					order.setDistributorNumber(obj.getString("distributorNumber"));
				}

				if (obj.has("country")) {
					order.setCountryCode(obj.getString("country")!=null?obj.getString("country"):"");
				}

				// This block sets the final country code. A real value is kept as is. A null
				// country with a distributorNumber is resolved through AppUtils.getRecordNameById,
				// and a null country without one stores the text "null". When the country key is
				// absent, the code is left unset. Unlike the order parsers, no country name is
				// set.
				if (obj.has("country")) {
					if (obj.getString("country").equalsIgnoreCase("null")) {
						if (!obj.has("distributorNumber")){
							order.setCountryCode("null");
						}
						else
							order.setCountryCode(AppUtils.getRecordNameById(obj.getString("distributorNumber"), context));
					}
					else
						order.setCountryCode(obj.getString("country"));
				}

				// eSignatureOrder, eSignStatus and envelopeId are required. A missing one sends
				// the whole array to the null result.
				order.seteSignatureOrder(obj.getBoolean("eSignatureOrder"));
				order.seteSignStatus(obj.getString("eSignStatus"));
				order.setEnvelopeId(obj.getString("envelopeId"));

				arrayOjb.add(order);
			}
			return arrayOjb;
		} catch (Exception e) {
			e.printStackTrace();
			
			return null;
		}
	}
	
	/**
	 * Parses a single approval object from raw response text, using the same field rules as
	 * parseOrderApprovals. Text that is not a JSON object, or a missing required key, returns
	 * null.
	 */
	public static OrderApprovalModel parseOrderApproval(String response, Context context){
		try{
			// new JSONObject throws JSONException when the text does not parse as an object, and
			// the catch below turns that into null.
			JSONObject obj = new JSONObject(response);
			
			OrderApprovalModel order = new OrderApprovalModel();

			order.setApiOrderId(obj.getString("apiOrderId"));
			order.setOrderApprovalId(obj.getString("orderApprovalId"));
			order.setSalesCode(obj.getString("salesCode"));
			order.setDistributorSalesCode(obj.getString("distributorSalesCode"));
			order.setReturnNote(obj.getString("returnNote"));
			order.setStatus(obj.getString("status"));
			order.setCreatedDateTime(DeviceInfoUtils.parseDateSafely(obj.getString("createdDateTime"), AppConfig.timeZoneId));
			order.setLastModifiedDate(DeviceInfoUtils.parseDateSafely(obj.getString("createdDateTime"), AppConfig.timeZoneId));
			order.setClient(obj.getString("client"));
			order.setFullName(obj.getString("fullName"));
			if (obj.has("distributorNumber")){
				order.setDistributorNumber(obj.getString("distributorNumber"));
			}

			if (obj.has("country")) {
				order.setCountryCode(obj.getString("country")!=null?obj.getString("country"):"");
			}

			// Applies the same final country rule as the list version. A null country resolves
			// through the distributorNumber lookup, or becomes the text "null" when no
			// distributorNumber exists.
			if (obj.has("country")) {
				if (obj.getString("country").equalsIgnoreCase("null")) {
					if (!obj.has("distributorNumber")){
						order.setCountryCode("null");
					}
					else
						order.setCountryCode(AppUtils.getRecordNameById(obj.getString("distributorNumber"), context));
				}
				else
					order.setCountryCode(obj.getString("country"));
			}

			order.seteSignatureOrder(obj.getBoolean("eSignatureOrder"));
			order.seteSignStatus(obj.getString("eSignStatus"));
			order.setEnvelopeId(obj.getString("envelopeId"));

			// On success the result is a fully populated model. There is no partial result on
			// failure.
			return order;
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parse Orders as an Array of MatchToOrderModel
	 * strict parsing i.e. fields that are optional elsewhere must be present
	 */
	public static ArrayList<MatchToOrderModel> parseMatchToOrdersStrict(JSONArray jsonArray, Context context) {
		// This is the strict variant. Name parts are read raw, and isSalesPersonOrder,
		// isApprovalRequired, isAutoApproved, customerDOB, customerIDValue, cosignerDOB,
		// cosignerIDValue and token are all required. A missing one fails the whole list with
		// null. The payment fields and the trailing eSign, address and witness keys stay optional,
		// as elsewhere.
		try {
			int arrayLen = jsonArray.length();
			ArrayList<MatchToOrderModel> arrayOjb = new ArrayList<MatchToOrderModel>();

			for (int i = 0; i < arrayLen; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);

				MatchToOrderModel order = new MatchToOrderModel();

				order.setApiOrderId(obj.getString("apiOrderId"));
				order.setSalesCode(obj.getString("salesCode"));
				order.setDistributorNumber(obj.getString("distributorNumber"));
				order.setClient(obj.getString("client"));
				
				if (!"null".equals(obj.getString("orderNumber")))
					order.setOrderNumber(String.valueOf(obj.getLong("orderNumber")));
				
				order.setDataCenter(obj.getString("dataCenter"));
				order.setCustomerNumber(obj.getString("customerNumber"));
				order.setFullName(obj.getString("fullName"));
				// Names are copied exactly as getString returns them, with no empty-string
				// handling, so a JSON null is stored as "null".
				order.setFirstName(obj.getString("firstName"));
				order.setMiddleName(obj.getString("middleName"));
				order.setPaternalLastName(obj.getString("paternalLastName"));
				order.setMaternalLastName(obj.getString("maternalLastName"));
				order.setWorkflowLocation(obj.getString("workflowLocation"));
				order.setApprovalStatus(obj.getString("approvalStatus"));
				
				// getBoolean throws when isMatchableOrder is missing or null, which fails the
				// whole list.
				if (!"null".equals(obj.getBoolean("isMatchableOrder")))
					order.setIsMatchableOrder(String.valueOf(obj.getBoolean("isMatchableOrder")));
				
				order.setCreatedDateTime(DeviceInfoUtils.parseDateSafely(obj.getString("createdDateTime"), AppConfig.timeZoneId));
				
				if (!"null".equals(obj.getString("wpId")))
					order.setWpId(String.valueOf(obj.getLong("wpId")));
				
				order.setDistributorSalesCode(obj.getString("distributorSalesCode"));
				
				if (!"null".equals(obj.getBoolean("isDeleted")))
					order.setIsDeleted(String.valueOf(obj.getBoolean("isDeleted")));
					
				order.setWorkflowDateTime(obj.getString("workflowDateTime"));
				
				if (!"null".equals(obj.getString("latitude")))
					order.setLatitude(String.valueOf(obj.getDouble("latitude")));
				
				if (!"null".equals(obj.getString("longitude")))
					order.setLongitude(String.valueOf(obj.getDouble("longitude")));

				order.setApiVersion(obj.getString("apiVersion"));
				order.setAppVersion(obj.getString("appVersion"));
				order.setDeviceId(obj.getString("deviceId"));
				order.setActionType(obj.getString("actionType"));
				
				if (!"null".equals(obj.getString("matchedToOrderNumber")))
					order.setMatchedToOrderNumber(String.valueOf(obj.getLong("matchedToOrderNumber")));
				
				if (!"null".equals(obj.getBoolean("isViewable")))
					order.setIsViewable(String.valueOf(obj.getBoolean("isViewable")));
				
				order.setSalesPersonName(obj.getString("salesPersonName"));
				order.setLastModifiedDate(obj.getString("lastModifiedDate"));
				order.setCustomerLanguage(obj.getString("customerLanguage"));
				if (!"null".equals(obj.getString("documentsCount")))
					order.setDocumentsCount(String.valueOf(obj.getInt("documentsCount")));
	
				// Uses the same country rule as parseMatchToOrders: the code is looked up first
				// and the name second, since the name lookup reads the stored code.
				if (obj.getString("country").equalsIgnoreCase("null")) {
					order.setCountryCode(AppUtils.getRecordNameById(obj.getString("distributorNumber"), context));
					order.setCountryName(AppUtils.getRecordFieldByIds(obj.getString("distributorNumber"), order.getCountryCode(), context));
				} else {
					order.setCountryCode(obj.getString("country"));
					order.setCountryName(obj.getString("country"));
				}

				if(obj.has("isPaymentPending")){
					order.setPaymentPending(obj.getBoolean("isPaymentPending"));
				}
				if(obj.has("isPaymentEligible")){
					order.setPaymentEligible(obj.getBoolean("isPaymentEligible"));
				}
				if(obj.has("paymentExpirationDateTime")){
					order.setPaymentExpirationDateTime(obj.getString("paymentExpirationDateTime"));
				}

				// These three flags are required here. In parseMatchToOrders the last two are
				// optional and isSalesPersonOrder is not read at all.
				order.setSalesPersonOrder(obj.getBoolean("isSalesPersonOrder"));
				order.setApprovalRequired(obj.getBoolean("isApprovalRequired"));
				order.setAutoApproved(obj.getBoolean("isAutoApproved"));

				order.setSource(obj.getString("source"));
				order.seteSignatureOrder(obj.getBoolean("eSignatureOrder"));
				order.setState(obj.getString("state"));
				order.seteSignOrderMode(obj.getString("eSignOrderMode"));
				order.seteSignOrderType(obj.getString("eSignOrderType"));
				order.setEnvelopeId(obj.getString("envelopeId"));
				order.setDocuSignStatus(obj.getString("docuSignStatus"));
				order.seteSignStatus(obj.getString("eSignStatus"));
				// A cosigner key that is missing or JSON null gives false.
				if(obj.has("cosigner") && !obj.isNull("cosigner")) {
					if ("null".equals(obj.getBoolean("cosigner"))) {
						order.setCosigner(false);
					}
					else
						order.setCosigner(obj.getBoolean("cosigner"));
				}
				else
					order.setCosigner(false);
				
				order.setCosignerFirstName(obj.getString("cosignerFirstName"));
				order.setCosignerMiddleName(obj.getString("cosignerMiddleName"));
				order.setCosignerPaternalLastName(obj.getString("cosignerPaternalLastName"));
				order.setCosignerMaternalLastName(obj.getString("cosignerMaternalLastName"));
				order.setCosignerFullName(obj.getString("cosignerFullName"));
				order.setContentServerDateTime(obj.getString("contentServerDateTime"));
				order.setCustomerDateOfBirth(obj.getString("customerDateOfBirth"));
				order.setCosignerDateOfBirth(obj.getString("cosignerDateOfBirth"));
				order.setCustomerID(obj.getString("customerID"));
				order.setCosignerID(obj.getString("cosignerID"));
				// customerDOB, customerIDValue, cosignerDOB, cosignerIDValue and token are
				// unconditional reads here, while the other two variants skip them when absent.
				order.setCustomerDOB(obj.getString("customerDOB"));
				order.setCustomerIDType(obj.getString("customerIDType"));
				order.setCustomerIDValue(obj.getString("customerIDValue"));

				order.setCosignerDOB(obj.getString("cosignerDOB"));
				order.setCosignerIDType(obj.getString("cosignerIDType"));
				order.setCosignerIDValue(obj.getString("cosignerIDValue"));
				order.setDistributorName(obj.getString("distributorName"));
				order.setToken(obj.getString("token"));

				order.setSalesOrderNumber(obj.getString("salesOrderNumber"));
				order.setCreditAppNumber(obj.getString("creditAppNumber"));
				order.setDistributorDelivery(obj.getString("distributorDelivery"));
				order.setAddress(obj.getString("address"));
				order.setApartment_No(obj.getString("apartment_No"));
				order.setCity(obj.getString("city"));
				order.setPostalCode(obj.getString("postalCode"));
				order.setWhereToContact(obj.getString("whereToContact"));
				order.setHomeOrCellPhone(obj.getString("homeOrCellPhone"));
				order.setWorkPhone(obj.getString("workPhone"));
				order.setWorkExtension(obj.getString("workExtension"));
				order.setCosignerAddressSame(obj.getString("cosignerAddressSame"));
				order.setIncludeEnglishForm(obj.getString("includeEnglishForm"));
				order.setCancelByDate(obj.getString("cancelByDate"));

				// orderEsignatures is required, exactly as in parseMatchToOrders.
				order.setOrderEsignatures(parseOrderEsignatures(obj.getJSONArray("orderEsignatures")));

				if (obj.has("eSignMatchType"))
					order.seteSignMatchType(obj.getString("eSignMatchType"));

				if (obj.has("matchToEnvelopeId"))
					order.setMatchToEnvelopeId(obj.getString("matchToEnvelopeId"));

				if (obj.has("cosignerCellPhone"))
					order.setCosignerCellPhone(obj.getString("cosignerCellPhone"));

				if (obj.has("colony")) {
					order.setColony(obj.getString("colony"));
				}
				if (obj.has("street")) {
					order.setStreet(obj.getString("street"));
				}

				// Witnesses stay optional even in strict mode, but a present null value still
				// throws.
				if (obj.has("witnesses"))
					order.setWitnesses(parseWitnesses(obj.getJSONArray("witnesses")));

				arrayOjb.add(order);
			}
			return arrayOjb;
		} catch (Exception e) {
			e.printStackTrace();
			
			// Like the other list parsers, this returns null on any failure, so callers cannot
			// distinguish which order was bad.
			return null;
		}
	}
	
	/**
	 * Parse Orders as an Array of MatchToOrderModel
	 */
	public static ArrayList<MatchToOrderModel> parseMatchToOrdersLegacy(JSONArray jsonArray, Context context) {
		// The legacy variant follows parseMatchToOrders field for field, with two differences.
		// isSalesPersonOrder is read and required, and orderEsignatures is never read, so orders
		// parsed here never get an e-signature list set. Failure returns null, and empty input
		// gives an empty list.
		try {
			int arrayLen = jsonArray.length();
			ArrayList<MatchToOrderModel> arrayOjb = new ArrayList<MatchToOrderModel>();

			for (int i = 0; i < arrayLen; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);

				MatchToOrderModel order = new MatchToOrderModel();

				order.setApiOrderId(obj.getString("apiOrderId"));
				order.setSalesCode(obj.getString("salesCode"));
				order.setDistributorNumber(obj.getString("distributorNumber"));
				order.setClient(obj.getString("client"));
				
				if (!"null".equals(obj.getString("orderNumber")))
					order.setOrderNumber(String.valueOf(obj.getLong("orderNumber")));
				
				order.setDataCenter(obj.getString("dataCenter"));
				order.setCustomerNumber(obj.getString("customerNumber"));
				order.setFullName(obj.getString("fullName"));
				// Empty names become "", and a JSON null is kept as the text "null", the same as
				// in parseMatchToOrders.
				if(!TextUtils.isEmpty(obj.getString("firstName"))){
					order.setFirstName(obj.getString("firstName"));
				}
				else {
					order.setFirstName("");
				}
				if(!TextUtils.isEmpty(obj.getString("middleName"))){
					order.setMiddleName(obj.getString("middleName"));
				}
				else {
					order.setMiddleName("");
				}
				if(!TextUtils.isEmpty(obj.getString("paternalLastName"))){
					order.setPaternalLastName(obj.getString("paternalLastName"));
				}
				else {
					order.setPaternalLastName("");
				}
				if(!TextUtils.isEmpty(obj.getString("maternalLastName"))){
					order.setMaternalLastName(obj.getString("maternalLastName"));
				}
				else {
					order.setMaternalLastName("");
				}
				order.setWorkflowLocation(obj.getString("workflowLocation"));
				order.setApprovalStatus(obj.getString("approvalStatus"));
				order.setIsMatchableOrder(String.valueOf(obj.getBoolean("isMatchableOrder")));
				order.setCreatedDateTime(DeviceInfoUtils.parseDateSafely(obj.getString("createdDateTime"), AppConfig.timeZoneId));
				
				if (!"null".equals(obj.getString("wpId")))
					order.setWpId(String.valueOf(obj.getLong("wpId")));
				
				order.setDistributorSalesCode(obj.getString("distributorSalesCode"));
				order.setIsDeleted(String.valueOf(obj.getBoolean("isDeleted")));
				order.setWorkflowDateTime(obj.getString("workflowDateTime"));
				
				if (!"null".equals(obj.getString("latitude")))
					order.setLatitude(String.valueOf(obj.getDouble("latitude")));
				
				if (!"null".equals(obj.getString("longitude")))
					order.setLongitude(String.valueOf(obj.getDouble("longitude")));
					
				order.setApiVersion(obj.getString("apiVersion"));
				order.setAppVersion(obj.getString("appVersion"));
				order.setDeviceId(obj.getString("deviceId"));
				order.setActionType(obj.getString("actionType"));
				
				if (!"null".equals(obj.getString("matchedToOrderNumber")))
					order.setMatchedToOrderNumber(String.valueOf(obj.getLong("matchedToOrderNumber")));
				
				order.setIsViewable(String.valueOf(obj.getBoolean("isViewable")));
				order.setSalesPersonName(obj.getString("salesPersonName"));
				order.setLastModifiedDate(obj.getString("lastModifiedDate"));
				order.setCustomerLanguage(obj.getString("customerLanguage"));
				if (!"null".equals(obj.getString("documentsCount")))
					order.setDocumentsCount(String.valueOf(obj.getInt("documentsCount")));
					
				
				// If the country is null, the code and name come from the distributorNumber
				// lookups, in that order. Otherwise the raw value fills both.
				if (obj.getString("country").equalsIgnoreCase("null")) {
					order.setCountryCode(AppUtils.getRecordNameById(obj.getString("distributorNumber"), context));
					order.setCountryName(AppUtils.getRecordFieldByIds(obj.getString("distributorNumber"), order.getCountryCode(), context));
				} else {
					order.setCountryCode(obj.getString("country"));
					order.setCountryName(obj.getString("country"));
				}
				
				if(obj.has("isPaymentPending")){
					order.setPaymentPending(obj.getBoolean("isPaymentPending"));
				}
				if(obj.has("isPaymentEligible")){
					order.setPaymentEligible(obj.getBoolean("isPaymentEligible"));
				}
				if(obj.has("paymentExpirationDateTime")){
					order.setPaymentExpirationDateTime(obj.getString("paymentExpirationDateTime"));
				}

				// A missing or null isSalesPersonOrder throws here, while the two approval flags
				// below are optional.
				order.setSalesPersonOrder(obj.getBoolean("isSalesPersonOrder"));
				if(obj.has("isApprovalRequired")){
					order.setApprovalRequired(obj.getBoolean("isApprovalRequired"));
				}
				if(obj.has("isAutoApproved")){
					order.setAutoApproved(obj.getBoolean("isAutoApproved"));
				}

				order.setSource(obj.getString("source"));
				order.seteSignatureOrder(obj.getBoolean("eSignatureOrder"));
				order.setState(obj.getString("state"));
				order.seteSignOrderMode(obj.getString("eSignOrderMode"));
				order.seteSignOrderType(obj.getString("eSignOrderType"));
				order.setEnvelopeId(obj.getString("envelopeId"));
				order.setDocuSignStatus(obj.getString("docuSignStatus"));
				order.seteSignStatus(obj.getString("eSignStatus"));

				// A missing or null cosigner yields false, as in the other variants.
				if(obj.has("cosigner") && !obj.isNull("cosigner")) {
					if ("null".equals(obj.getBoolean("cosigner"))) {
						order.setCosigner(false);
					}
					else
						order.setCosigner(obj.getBoolean("cosigner"));
				}
				else
					order.setCosigner(false);
				
				order.setCosignerFirstName(obj.getString("cosignerFirstName"));
				order.setCosignerMiddleName(obj.getString("cosignerMiddleName"));
				order.setCosignerPaternalLastName(obj.getString("cosignerPaternalLastName"));
				order.setCosignerMaternalLastName(obj.getString("cosignerMaternalLastName"));
				order.setCosignerFullName(obj.getString("cosignerFullName"));
				order.setContentServerDateTime(obj.getString("contentServerDateTime"));
				order.setCustomerDateOfBirth(obj.getString("customerDateOfBirth"));
				order.setCosignerDateOfBirth(obj.getString("cosignerDateOfBirth"));
				order.setCustomerID(obj.getString("customerID"));
				order.setCosignerID(obj.getString("cosignerID"));

				// These identity and token keys are optional in the legacy variant.
				if (obj.has("customerDOB"))
					order.setCustomerDOB(obj.getString("customerDOB"));

				if (obj.has("cosignerDOB"))
					order.setCosignerDOB(obj.getString("cosignerDOB"));

				if (obj.has("customerIDValue"))
					order.setCustomerIDValue(obj.getString("customerIDValue"));

				if (obj.has("cosignerIDValue"))
					order.setCosignerIDValue(obj.getString("cosignerIDValue"));

				if (obj.has("token"))
					order.setToken(obj.getString("token"));

				order.setCustomerIDType(obj.getString("customerIDType"));
				order.setCosignerIDType(obj.getString("cosignerIDType"));
				order.setDistributorName(obj.getString("distributorName"));
				order.setSalesOrderNumber(obj.getString("salesOrderNumber"));
				order.setCreditAppNumber(obj.getString("creditAppNumber"));
				order.setDistributorDelivery(obj.getString("distributorDelivery"));
				order.setAddress(obj.getString("address"));
				order.setApartment_No(obj.getString("apartment_No"));
				order.setCity(obj.getString("city"));
				order.setPostalCode(obj.getString("postalCode"));
				order.setWhereToContact(obj.getString("whereToContact"));
				order.setHomeOrCellPhone(obj.getString("homeOrCellPhone"));
				order.setWorkPhone(obj.getString("workPhone"));
				order.setWorkExtension(obj.getString("workExtension"));
				order.setCosignerAddressSame(obj.getString("cosignerAddressSame"));
				order.setIncludeEnglishForm(obj.getString("includeEnglishForm"));
				order.setCancelByDate(obj.getString("cancelByDate"));

				// Unlike the other two variants, no orderEsignatures read precedes these optional
				// keys.
				if (obj.has("eSignMatchType"))
					order.seteSignMatchType(obj.getString("eSignMatchType"));

				if (obj.has("matchToEnvelopeId"))
					order.setMatchToEnvelopeId(obj.getString("matchToEnvelopeId"));

				if (obj.has("cosignerCellPhone"))
					order.setCosignerCellPhone(obj.getString("cosignerCellPhone"));

				if (obj.has("colony")) {
					order.setColony(obj.getString("colony"));
				}
				if (obj.has("street")) {
					order.setStreet(obj.getString("street"));
				}

				// A witnesses key that is present must hold an array, because a null value throws
				// and fails the list.
				if (obj.has("witnesses"))
					order.setWitnesses(parseWitnesses(obj.getJSONArray("witnesses")));

				arrayOjb.add(order);
			}
			// On success every element has produced exactly one model, in input order.
			return arrayOjb;
		} catch (Exception e) {
			e.printStackTrace();
			
			// Orders already built are discarded, and the failure shows only through
			// printStackTrace.
			return null;
		}
	}

}
