/*
 * Two constant int arrays of attribute ids: themeAttrIds holds eleven entries and layoutAttrIds
 * holds two, in a fixed order.
 */
package ru.bradavik.asko;

public final class AttrIds {
   public static final int[] themeAttrIds = new int[]{
       16843296,
       2130968925,
       2130968926,
       2130968927,
       2130968928,
       2130968929,
       2130968930,
       2130968931,
       2130968932,
       2130968933,
       2130968934
   };
   public static final int[] layoutAttrIds = new int[]{
       2130969315,
       2130969316
   };
}
