/* Stand-in for the MSA OAID SDK: listener that receives the identifier supplier. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
