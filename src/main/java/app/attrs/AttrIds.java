/*
 * Holds five public integer arrays of attribute ids, grouped into view, color, dimension, text and
 * padding sets, and no code here reads them. The id 16843173 sits in both colorAttrs and
 * paddingAttrs.
 */
package app.attrs;

public final class AttrIds {

  public static final int[] viewAttrs = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

  public static final int[] colorAttrs = { 16843173, 16843551, 16844359, 2130903087, 2130903582 };

  public static final int[] dimenAttrs
      = { 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489,
          2130903490 };

  public static final int[] textAttrs
      = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903482, 2130903491,
          2130903492, 2130903493, 2130904139 };

  public static final int[] paddingAttrs = { 16843173, 16844052 };
}
