/*
 * Declares BindingContract, an empty interface with no methods to implement.
 */
package com.selronix.docucite.binding.contract;

public interface BindingContract {
}
