/*
 * Binding resource ids; the only one, _all, is zero.
 */
package com.zennora.meter;

public class BR {
  public static final int _all = 0;
}
