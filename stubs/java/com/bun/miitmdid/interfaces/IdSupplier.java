/* Stand-in for the MSA OAID SDK: supplier of device identifiers. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
