/*
 * Declares the abstract data-binding base for the order main screen. It takes the screen's views
 * in a fixed parameter order and keeps nine of them, the main layout and eight images, as public
 * fields. mViewModel is protected and never written here; OrderMainBindingImpl sets it through
 * setViewModel.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.order.main.presenter.PositionItemModel;

public abstract class OrderMainBinding extends ViewDataBinding {
  
    protected PositionItemModel mViewModel;
  
  
    public final LinearLayout mainLayout;
    public final ImageView wifiImage;
    public final ImageView newOrderImage;
    /**
     * headerIcon and wifiImage are parameters separate from orderMainScreenHeaderIcon and
     * orderMainScreenWifiImg, and only the first two are kept.
     */
    public final ImageView headerIcon;
    public final ImageView logoImage;
    public final ImageView helpImage;
    public final ImageView settingsImage;
    public final ImageView documentsImage;
    public final ImageView signOutImage;

  
    protected OrderMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgOMLogo
        , ImageView imgRPOMLogo
        , LinearLayout lnrCustomerName
        , View menuBottomYellowLine
        , LinearLayout orderMainBg
        , LinearLayout mainLayout
        , LinearLayout orderMainBgReturnedLl2
        , ImageView wifiImage
        , TextView orderMainScreenCustomerName
        , TextView orderMainScreenCustomerName2
        , TextView orderMainScreenDocumentsCount
        , ImageView newOrderImage
        , TextView orderMainScreenEsignatureOrderMsg
        , LinearLayout orderMainScreenEsignatureOrderMsgLl
        , ImageView orderMainScreenHeaderIcon
        , ImageView headerIcon
        , ImageView logoImage
        , ImageView helpImage
        , ImageView settingsImage
        , LinearLayout orderMainScreenNewOrderLl
        , TextView orderMainScreenOrderType
        , ImageView documentsImage
        , ImageView signOutImage
        , ImageView orderMainScreenWifiImg
        , LinearLayout relOrderMainBottomMenu
        , LinearLayout relOrderMainMenu
        , LinearLayout relOrderMainTopBg
        , LinearLayout rootMainLayout
    ) {
        // Of the 28 view parameters, only the nine assigned below are stored; the rest are not
        // held once the constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.wifiImage = wifiImage;
        this.newOrderImage = newOrderImage;
        this.headerIcon = headerIcon;
        this.logoImage = logoImage;
        this.helpImage = helpImage;
        this.settingsImage = settingsImage;
        this.documentsImage = documentsImage;
        this.signOutImage = signOutImage;
    }
  
    /**
     * The only abstract setter, so a PositionItemModel is the single bound variable.
     */
    public abstract void setViewModel(PositionItemModel viewModel);
}
