/*
 * Holds one int constant, _all, with the value 0.
 */
package com.galnera.phone.show;

public class BR {
  public static final int _all = 0;
}
