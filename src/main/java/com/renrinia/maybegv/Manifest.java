/*
 * Declares the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.renrinia.maybegv;

public final class Manifest {

  /** Manifest permissions */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.renrinia.maybegv.permission.C2D_MESSAGE";
  }
}
