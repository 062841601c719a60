/*
 * Maps layout resource ids and root-view tags to the binding class for each of the 27 layouts this
 * module knows. A view's layout id is first turned into a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that constant and checks the root
 * view's tag against the one exact string expected for that layout before it builds the binding.
 * getLayoutId runs the reverse path, from tag string to resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString names property ids through InnerBrLookup. A layout missing from the
 * tables yields null or 0, and collectDependencies hands back the library's base-adapters mapper
 * for the caller to consult as well.
 */
package com.selronix.docucite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.databinding.ChangeLangBindingImpl;
import com.selronix.docucite.databinding.CameraSettingsBindingImpl;
import com.selronix.docucite.databinding.CoverFlowBindingImpl;
import com.selronix.docucite.databinding.CurveListItemBinding;
import com.selronix.docucite.databinding.DetailBinding;
import com.selronix.docucite.databinding.HistoryItemBindingImpl;
import com.selronix.docucite.databinding.HomeScreenBinding;
import com.selronix.docucite.databinding.ImagePreviewBindingImpl;
import com.selronix.docucite.databinding.LicenseAgreementBinding;
import com.selronix.docucite.databinding.LoginBinding;
import com.selronix.docucite.databinding.MatchItemBinding;
import com.selronix.docucite.databinding.MessageDetailBindingImpl;
import com.selronix.docucite.databinding.OarDocumentsBindingImpl;
import com.selronix.docucite.databinding.OrderEsignatureBinding;
import com.selronix.docucite.databinding.OrderListBindingImpl;
import com.selronix.docucite.databinding.OrderListBindingImpl2;
import com.selronix.docucite.databinding.OrderMainBindingImpl;
import com.selronix.docucite.databinding.PaymentDetailItemBindingImpl;
import com.selronix.docucite.databinding.PaymentDetailWebBindingImpl;
import com.selronix.docucite.databinding.ReturnMessageBindingImpl;
import com.selronix.docucite.databinding.SwipeItemBindingImpl;
import com.selronix.docucite.databinding.SwipeOrderItemBindingImpl;
import com.selronix.docucite.databinding.ThankYouBindingImpl;
import com.selronix.docucite.databinding.ThankYouMsgBindingImpl;
import com.selronix.docucite.databinding.UploadItemBinding;
import com.selronix.docucite.databinding.UploadQueueBindingImpl;
import com.selronix.docucite.databinding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout must appear in three places that agree: a constant here, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP with a matching switch case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Leaving out any one of them makes that layout resolve to null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 and are distinct because getDataBinder treats 0, the SparseIntArray
   * default for a missing key, as a layout this class does not own. A new layout therefore needs
   * the next unused number, here 28.
   */
  private static final int LAYOUT_ACTIVITYCHANGELANGUAGE = 1;
  private static final int LAYOUT_ACTIVITYCONFIRMMESSAGE = 2;
  private static final int LAYOUT_ACTIVITYCONFIRMORDER = 3;
  private static final int LAYOUT_ACTIVITYERRORSCREEEN = 4;
  private static final int LAYOUT_ACTIVITYHELP = 5;
  private static final int LAYOUT_ACTIVITYHOMESCREEN = 6;
  private static final int LAYOUT_ACTIVITYLICENSEAGREEMENT = 7;
  private static final int LAYOUT_ACTIVITYLOGIN = 8;
  private static final int LAYOUT_ACTIVITYMENUSCREEN = 9;
  private static final int LAYOUT_ACTIVITYORDERAPPROVALESIGNREVIEW = 10;
  private static final int LAYOUT_ACTIVITYORDERAPPROVALRETURN = 11;
  private static final int LAYOUT_ACTIVITYORDERAPPROVALREVIEW = 12;
  private static final int LAYOUT_ACTIVITYORDERESIGNREVIEW = 13;
  private static final int LAYOUT_ACTIVITYORDERREVIEW = 14;
  private static final int LAYOUT_ACTIVITYORDERMAINSCREEN = 15;
  private static final int LAYOUT_ACTIVITYPAYMENTTHANKYOU = 16;
  private static final int LAYOUT_ACTIVITYSETTINGSCAMERA = 17;
  private static final int LAYOUT_ACTIVITYUPLOADQUEUE = 18;
  private static final int LAYOUT_LISTITEMCURVE = 19;
  private static final int LAYOUT_LISTUPLOADQUEUEITEM = 20;
  private static final int LAYOUT_LISTITEMMATCHTOORDER = 21;
  private static final int LAYOUT_LISTITEMORDERAPPROVAL = 22;
  private static final int LAYOUT_LISTITEMORDERHISTORY = 23;
  private static final int LAYOUT_LISTITEMPROCESSPAYMENT = 24;
  private static final int LAYOUT_PAYMENTDETAILWEBVIEWSCREEN = 25;
  private static final int LAYOUT_SWIPEROWITEM = 26;
  private static final int LAYOUT_VIEWMESSAGE = 27;
  /**
   * Keyed by R.layout id and valued by the constants above. Its initial capacity of 27 equals the
   * number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);
  static {
    // put replaces any value already stored under a key, so each resource id must appear only once
    // or the earlier constant is lost.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_language, LAYOUT_ACTIVITYCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_message, LAYOUT_ACTIVITYCONFIRMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error_screeen, LAYOUT_ACTIVITYERRORSCREEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homescreen, LAYOUT_ACTIVITYHOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license_agreement, LAYOUT_ACTIVITYLICENSEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menuscreen, LAYOUT_ACTIVITYMENUSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_approval_esign_review, LAYOUT_ACTIVITYORDERAPPROVALESIGNREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_approval_return, LAYOUT_ACTIVITYORDERAPPROVALRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_approval_review, LAYOUT_ACTIVITYORDERAPPROVALREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_esign_review, LAYOUT_ACTIVITYORDERESIGNREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_review, LAYOUT_ACTIVITYORDERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ordermainscreen, LAYOUT_ACTIVITYORDERMAINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_thank_you, LAYOUT_ACTIVITYPAYMENTTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_camera, LAYOUT_ACTIVITYSETTINGSCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_queue, LAYOUT_ACTIVITYUPLOADQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_curve, LAYOUT_LISTITEMCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_upload_queue_item, LAYOUT_LISTUPLOADQUEUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_matchtoorder, LAYOUT_LISTITEMMATCHTOORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_order_approval, LAYOUT_LISTITEMORDERAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_orderhistory, LAYOUT_LISTITEMORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_process_payment, LAYOUT_LISTITEMPROCESSPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_detail_web_view_screen, LAYOUT_PAYMENTDETAILWEBVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swipe_row_item, LAYOUT_SWIPEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message, LAYOUT_VIEWMESSAGE);
  }
  /**
   * Returns a fresh one-element list on each call. It holds the base-adapters mapper, so ids this
   * class leaves unresolved can be looked up there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  /**
   * Resolves a binding in two checks: the layout id must be in INTERNAL_LAYOUT_ID_LOOKUP, and the
   * root view's tag must equal the exact string for that layout. For example,
   * R.layout.activity_login gives 8, and a view tagged "layout/activity_login_0" yields a new
   * LoginBinding; the same layout with any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id gives 0, which skips the whole block, so the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root view has no tag fails
      // here with a RuntimeException instead of falling through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals on the tag object, so a tag of another type, or a string
      // that differs in any character, reaches that case's throw. No default branch is needed
      // because every constant in the lookup, 1 through 27, has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGELANGUAGE: {
          if("layout/activity_change_language_0".equals(tag)) {
            return new ChangeLangBindingImpl(bindingComponent, view);
          }
          // The message echoes the received tag, so a mismatch shows both the layout that was
          // expected and what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_change_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMMESSAGE: {
          if("layout/activity_confirm_message_0".equals(tag)) {
            // activity_confirm_message is bound with ThankYouMsgBindingImpl. The pairing is fixed
            // by this case, not by any naming match between the layout and the class.
            return new ThankYouMsgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMORDER: {
          if("layout/activity_confirm_order_0".equals(tag)) {
            return new OrderEsignatureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYERRORSCREEEN: {
          if("layout/activity_error_screeen_0".equals(tag)) {
            return new ImagePreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_screeen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if("layout/activity_help_0".equals(tag)) {
            return new WebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESCREEN: {
          if("layout/activity_homescreen_0".equals(tag)) {
            return new HomeScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_homescreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSEAGREEMENT: {
          if("layout/activity_license_agreement_0".equals(tag)) {
            return new LicenseAgreementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_license_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENUSCREEN: {
          if("layout/activity_menuscreen_0".equals(tag)) {
            return new DetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_menuscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERAPPROVALESIGNREVIEW: {
          if("layout/activity_order_approval_esign_review_0".equals(tag)) {
            return new CoverFlowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_approval_esign_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERAPPROVALRETURN: {
          if("layout/activity_order_approval_return_0".equals(tag)) {
            return new ReturnMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_approval_return is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERAPPROVALREVIEW: {
          if("layout/activity_order_approval_review_0".equals(tag)) {
            return new OarDocumentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_approval_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERESIGNREVIEW: {
          if("layout/activity_order_esign_review_0".equals(tag)) {
            // activity_order_esign_review and activity_order_review map to two distinct classes,
            // OrderListBindingImpl2 and OrderListBindingImpl. Swapping these cases would build the
            // wrong class for each layout.
            return new OrderListBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_esign_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERREVIEW: {
          if("layout/activity_order_review_0".equals(tag)) {
            return new OrderListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERMAINSCREEN: {
          if("layout/activity_ordermainscreen_0".equals(tag)) {
            return new OrderMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ordermainscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTTHANKYOU: {
          if("layout/activity_payment_thank_you_0".equals(tag)) {
            return new ThankYouBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_thank_you is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSCAMERA: {
          if("layout/activity_settings_camera_0".equals(tag)) {
            return new CameraSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADQUEUE: {
          if("layout/activity_upload_queue_0".equals(tag)) {
            return new UploadQueueBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCURVE: {
          if("layout/list_item_curve_0".equals(tag)) {
            return new CurveListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_curve is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTUPLOADQUEUEITEM: {
          if("layout/list_upload_queue_item_0".equals(tag)) {
            return new UploadItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_upload_queue_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMATCHTOORDER: {
          if("layout/listitem_matchtoorder_0".equals(tag)) {
            return new MatchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for listitem_matchtoorder is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDERAPPROVAL: {
          if("layout/listitem_order_approval_0".equals(tag)) {
            return new SwipeOrderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for listitem_order_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDERHISTORY: {
          if("layout/listitem_orderhistory_0".equals(tag)) {
            return new HistoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for listitem_orderhistory is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPROCESSPAYMENT: {
          if("layout/listitem_process_payment_0".equals(tag)) {
            return new PaymentDetailItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for listitem_process_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDETAILWEBVIEWSCREEN: {
          if("layout/payment_detail_web_view_screen_0".equals(tag)) {
            return new PaymentDetailWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payment_detail_web_view_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SWIPEROWITEM: {
          if("layout/swipe_row_item_0".equals(tag)) {
            return new SwipeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for swipe_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMESSAGE: {
          if("layout/view_message_0".equals(tag)) {
            return new MessageDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_message is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws above.
    return null;
  }
  /**
   * Handles layouts given as several root views, and only views[0] is inspected. For a known
   * layout an untagged first view throws. In every other case the method ends in null, because no
   * branch here builds a binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before the lookup so that the views[0] access below cannot fail on a null or empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  /**
   * Looks the id up in InnerBrLookup: 0 returns "_all", and any other id returns null, as
   * SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  /**
   * Reverses the tag check in getDataBinder by mapping a tag string back to its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag, including null, finds no entry. The guard turns that into 0 instead of a
    // NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }
  private static class InnerBrLookup {
    /**
     * The app has no BR class; only the "all properties" id is named.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);
    static {
      // Key 0 is the only entry, so the capacity of 1 is exact.
      sKeys.put(0, "_all");
    }
  }
  /**
   * Holds the same tag strings that getDataBinder compares against, each mapped back to its layout
   * resource. A tag changed in one place but not the other breaks the round trip between
   * getLayoutId and getDataBinder. Its static block runs the first time getLayoutId touches sKeys,
   * not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);
    static {
      // Each key wraps the layout name as "layout/<name>_0", matching the literal in the
      // corresponding getDataBinder case. For example, activity_change_language's tag resolves
      // back to R.layout.activity_change_language.
      sKeys.put("layout/activity_change_language_0", R.layout.activity_change_language);
      sKeys.put("layout/activity_confirm_message_0", R.layout.activity_confirm_message);
      sKeys.put("layout/activity_confirm_order_0", R.layout.activity_confirm_order);
      sKeys.put("layout/activity_error_screeen_0", R.layout.activity_error_screeen);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_homescreen_0", R.layout.activity_homescreen);
      sKeys.put("layout/activity_license_agreement_0", R.layout.activity_license_agreement);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_menuscreen_0", R.layout.activity_menuscreen);
      sKeys.put("layout/activity_order_approval_esign_review_0", R.layout.activity_order_approval_esign_review);
      sKeys.put("layout/activity_order_approval_return_0", R.layout.activity_order_approval_return);
      sKeys.put("layout/activity_order_approval_review_0", R.layout.activity_order_approval_review);
      sKeys.put("layout/activity_order_esign_review_0", R.layout.activity_order_esign_review);
      sKeys.put("layout/activity_order_review_0", R.layout.activity_order_review);
      sKeys.put("layout/activity_ordermainscreen_0", R.layout.activity_ordermainscreen);
      sKeys.put("layout/activity_payment_thank_you_0", R.layout.activity_payment_thank_you);
      sKeys.put("layout/activity_settings_camera_0", R.layout.activity_settings_camera);
      sKeys.put("layout/activity_upload_queue_0", R.layout.activity_upload_queue);
      sKeys.put("layout/list_item_curve_0", R.layout.list_item_curve);
      sKeys.put("layout/list_upload_queue_item_0", R.layout.list_upload_queue_item);
      sKeys.put("layout/listitem_matchtoorder_0", R.layout.listitem_matchtoorder);
      sKeys.put("layout/listitem_order_approval_0", R.layout.listitem_order_approval);
      sKeys.put("layout/listitem_orderhistory_0", R.layout.listitem_orderhistory);
      sKeys.put("layout/listitem_process_payment_0", R.layout.listitem_process_payment);
      sKeys.put("layout/payment_detail_web_view_screen_0", R.layout.payment_detail_web_view_screen);
      sKeys.put("layout/swipe_row_item_0", R.layout.swipe_row_item);
      sKeys.put("layout/view_message_0", R.layout.view_message);
    }
  }
}
