/*
 * Assigns each named property a fixed int id, so other code can pass a property as a number
 * instead of a string; the ids are compile-time constants and must stay unique.
 */
package io.dradevo.bindingadapter;

public class BR {

  /**
   * Zero sits apart from the named properties, whose ids run upward from one.
   */
  public static final int _all = 0x00000000;

  /**
   * Ids rise by one per field, so a new property takes the next unused value after the last one,
   * 0x15 (21).
   */
  public static final int item = 0x00000001;

  public static final int presenter = 0x00000002;

  public static final int area = 0x00000003;

  public static final int img = 0x00000004;

  public static final int visible = 0x00000005;

  public static final int address = 0x00000006;

  public static final int data = 0x00000007;

  public static final int currentPosition = 0x00000008;

  public static final int count = 0x00000009;

  public static final int title = 0x0000000a;

  public static final int totalCount = 0x0000000b;

  public static final int single = 0x0000000c;

  public static final int isDefault = 0x0000000d;

  public static final int total = 0x0000000e;

  public static final int money = 0x0000000f;

  public static final int success = 0x00000010;

  public static final int vm = 0x00000011;

  public static final int property = 0x00000012;

  public static final int detail = 0x00000013;

  public static final int state = 0x00000014;

  public static final int trafic = 0x00000015;
}
