/*
 * Holds the push-message permission name as a string constant, so code can refer to it without
 * repeating the literal.
 */
package com.dorvavia.worker;

public final class Manifest {
  public static final class permission {
    /**
     * <p>
     * Value: "com.dorvavia.worker.permission.JPUSH_MESSAGE"
     */
    public static final String JPUSH_MESSAGE = "com.dorvavia.worker.permission.JPUSH_MESSAGE";
  }
}
