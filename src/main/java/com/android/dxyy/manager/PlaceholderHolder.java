/*
 * Empty public class with no fields or methods.
 */
package com.android.dxyy.manager;

public class PlaceholderHolder {
}
