/*
 * An observable data-binding class whose constructor accepts a BindingContract but keeps nothing
 * from it.
 */
package com.selronix.docucite.binding.impl;

import com.selronix.docucite.binding.contract.BindingContract;

public class ContractBinding extends androidx.databinding.BaseObservable {

    public ContractBinding(BindingContract contract){

    }
}
