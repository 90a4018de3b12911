/*
 * Turns integer message ids into text from the ResTable resource bundle and fills in MessageFormat
 * patterns with arguments. The MESSAGE_n constants are the ids. getString fetches the entry at
 * that index, and every format overload passes that entry to MessageFormat. Each overload puts the
 * text "(null)" in place of each null argument, so a null shows as that marker. The bundle is
 * loaded once, when the class initializes, so a missing or wrongly typed bundle makes that first
 * use of the class fail rather than any single lookup.
 */
package borland.jbcl.dataset;

import borland.jbcl.util.ArrayResourceBundle;

import java.util.ResourceBundle;

class ResourceMessages {
  /**
   * Marker put in place of null arguments. The array form of format also relies on this exact
   * instance, testing slots with == to find the ones it filled in.
   */
  private static final String NULL_TEXT = "(null)";

  /**
   * Loaded during class initialization for the default locale. The cast requires that bundle to be
   * an ArrayResourceBundle, since every lookup here is by integer index rather than by string key.
   */
  static final ArrayResourceBundle BUNDLE = (ArrayResourceBundle)
      ResourceBundle.getBundle("borland.jbcl.dataset.ResTable");

  static final String RESOURCE_TABLE = ResTable.$FUd;

  /**
   * Each id equals its own number, from 0 up to 200, so an id is the position of its pattern in
   * BUNDLE and must stay in step with the entry at that index.
   */
  static final int MESSAGE_0 = 0;

  static final int MESSAGE_1 = 1;

  static final int MESSAGE_2 = 2;

  static final int MESSAGE_3 = 3;

  static final int MESSAGE_4 = 4;

  static final int MESSAGE_5 = 5;

  static final int MESSAGE_6 = 6;

  static final int MESSAGE_7 = 7;

  static final int MESSAGE_8 = 8;

  static final int MESSAGE_9 = 9;

  static final int MESSAGE_10 = 10;

  static final int MESSAGE_11 = 11;

  static final int MESSAGE_12 = 12;

  static final int MESSAGE_13 = 13;

  static final int MESSAGE_14 = 14;

  static final int MESSAGE_15 = 15;

  static final int MESSAGE_16 = 16;

  static final int MESSAGE_17 = 17;

  static final int MESSAGE_18 = 18;

  static final int MESSAGE_19 = 19;

  static final int MESSAGE_20 = 20;

  static final int MESSAGE_21 = 21;

  static final int MESSAGE_22 = 22;

  static final int MESSAGE_23 = 23;

  static final int MESSAGE_24 = 24;

  static final int MESSAGE_25 = 25;

  static final int MESSAGE_26 = 26;

  static final int MESSAGE_27 = 27;

  static final int MESSAGE_28 = 28;

  static final int MESSAGE_29 = 29;

  static final int MESSAGE_30 = 30;

  static final int MESSAGE_31 = 31;

  static final int MESSAGE_32 = 32;

  static final int MESSAGE_33 = 33;

  static final int MESSAGE_34 = 34;

  static final int MESSAGE_35 = 35;

  static final int MESSAGE_36 = 36;

  static final int MESSAGE_37 = 37;

  static final int MESSAGE_38 = 38;

  static final int MESSAGE_39 = 39;

  static final int MESSAGE_40 = 40;

  static final int MESSAGE_41 = 41;

  static final int MESSAGE_42 = 42;

  static final int MESSAGE_43 = 43;

  static final int MESSAGE_44 = 44;

  static final int MESSAGE_45 = 45;

  static final int MESSAGE_46 = 46;

  static final int MESSAGE_47 = 47;

  static final int MESSAGE_48 = 48;

  static final int MESSAGE_49 = 49;

  static final int MESSAGE_50 = 50;

  static final int MESSAGE_51 = 51;

  static final int MESSAGE_52 = 52;

  static final int MESSAGE_53 = 53;

  static final int MESSAGE_54 = 54;

  static final int MESSAGE_55 = 55;

  static final int MESSAGE_56 = 56;

  static final int MESSAGE_57 = 57;

  static final int MESSAGE_58 = 58;

  static final int MESSAGE_59 = 59;

  static final int MESSAGE_60 = 60;

  static final int MESSAGE_61 = 61;

  static final int MESSAGE_62 = 62;

  static final int MESSAGE_63 = 63;

  static final int MESSAGE_64 = 64;

  static final int MESSAGE_65 = 65;

  static final int MESSAGE_66 = 66;

  static final int MESSAGE_67 = 67;

  static final int MESSAGE_68 = 68;

  static final int MESSAGE_69 = 69;

  static final int MESSAGE_70 = 70;

  static final int MESSAGE_71 = 71;

  static final int MESSAGE_72 = 72;

  static final int MESSAGE_73 = 73;

  static final int MESSAGE_74 = 74;

  static final int MESSAGE_75 = 75;

  static final int MESSAGE_76 = 76;

  static final int MESSAGE_77 = 77;

  static final int MESSAGE_78 = 78;

  static final int MESSAGE_79 = 79;

  static final int MESSAGE_80 = 80;

  static final int MESSAGE_81 = 81;

  static final int MESSAGE_82 = 82;

  static final int MESSAGE_83 = 83;

  static final int MESSAGE_84 = 84;

  static final int MESSAGE_85 = 85;

  static final int MESSAGE_86 = 86;

  static final int MESSAGE_87 = 87;

  static final int MESSAGE_88 = 88;

  static final int MESSAGE_89 = 89;

  static final int MESSAGE_90 = 90;

  static final int MESSAGE_91 = 91;

  /**
   * Highest id declared here; getString passes any int straight to the bundle without checking it
   * against this range.
   */
  static final int MESSAGE_92 = 92;

  static final int MESSAGE_93 = 93;

  static final int MESSAGE_94 = 94;

  static final int MESSAGE_95 = 95;

  static final int MESSAGE_96 = 96;

  static final int MESSAGE_97 = 97;

  static final int MESSAGE_98 = 98;

  static final int MESSAGE_99 = 99;

  static final int MESSAGE_100 = 100;

  static final int MESSAGE_101 = 101;

  static final int MESSAGE_102 = 102;

  static final int MESSAGE_103 = 103;

  static final int MESSAGE_104 = 104;

  static final int MESSAGE_105 = 105;

  static final int MESSAGE_106 = 106;

  static final int MESSAGE_107 = 107;

  static final int MESSAGE_108 = 108;

  static final int MESSAGE_109 = 109;

  static final int MESSAGE_110 = 110;

  static final int MESSAGE_111 = 111;

  static final int MESSAGE_112 = 112;

  static final int MESSAGE_113 = 113;

  static final int MESSAGE_114 = 114;

  static final int MESSAGE_115 = 115;

  static final int MESSAGE_116 = 116;

  static final int MESSAGE_117 = 117;

  static final int MESSAGE_118 = 118;

  static final int MESSAGE_119 = 119;

  static final int MESSAGE_120 = 120;

  static final int MESSAGE_121 = 121;

  static final int MESSAGE_122 = 122;

  static final int MESSAGE_123 = 123;

  static final int MESSAGE_124 = 124;

  static final int MESSAGE_125 = 125;

  static final int MESSAGE_126 = 126;

  static final int MESSAGE_127 = 127;

  static final int MESSAGE_128 = 128;

  static final int MESSAGE_129 = 129;

  static final int MESSAGE_130 = 130;

  static final int MESSAGE_131 = 131;

  static final int MESSAGE_132 = 132;

  static final int MESSAGE_133 = 133;

  static final int MESSAGE_134 = 134;

  static final int MESSAGE_135 = 135;

  static final int MESSAGE_136 = 136;

  static final int MESSAGE_137 = 137;

  static final int MESSAGE_138 = 138;

  static final int MESSAGE_139 = 139;

  static final int MESSAGE_140 = 140;

  static final int MESSAGE_141 = 141;

  static final int MESSAGE_142 = 142;

  static final int MESSAGE_143 = 143;

  static final int MESSAGE_144 = 144;

  static final int MESSAGE_145 = 145;

  static final int MESSAGE_146 = 146;

  static final int MESSAGE_147 = 147;

  static final int MESSAGE_148 = 148;

  static final int MESSAGE_149 = 149;

  static final int MESSAGE_150 = 150;

  static final int MESSAGE_151 = 151;

  static final int MESSAGE_152 = 152;

  static final int MESSAGE_153 = 153;

  static final int MESSAGE_154 = 154;

  static final int MESSAGE_155 = 155;

  static final int MESSAGE_156 = 156;

  static final int MESSAGE_157 = 157;

  static final int MESSAGE_158 = 158;

  static final int MESSAGE_159 = 159;

  static final int MESSAGE_160 = 160;

  static final int MESSAGE_161 = 161;

  static final int MESSAGE_162 = 162;

  static final int MESSAGE_163 = 163;

  static final int MESSAGE_164 = 164;

  static final int MESSAGE_165 = 165;

  static final int MESSAGE_166 = 166;

  static final int MESSAGE_167 = 167;

  static final int MESSAGE_168 = 168;

  static final int MESSAGE_169 = 169;

  static final int MESSAGE_170 = 170;

  static final int MESSAGE_171 = 171;

  static final int MESSAGE_172 = 172;

  static final int MESSAGE_173 = 173;

  static final int MESSAGE_174 = 174;

  static final int MESSAGE_175 = 175;

  static final int MESSAGE_176 = 176;

  static final int MESSAGE_177 = 177;

  static final int MESSAGE_178 = 178;

  static final int MESSAGE_179 = 179;

  static final int MESSAGE_180 = 180;

  static final int MESSAGE_181 = 181;

  static final int MESSAGE_182 = 182;

  static final int MESSAGE_183 = 183;

  static final int MESSAGE_184 = 184;

  static final int MESSAGE_185 = 185;

  static final int MESSAGE_186 = 186;

  static final int MESSAGE_187 = 187;

  static final int MESSAGE_188 = 188;

  static final int MESSAGE_189 = 189;

  static final int MESSAGE_190 = 190;

  static final int MESSAGE_191 = 191;

  static final int MESSAGE_192 = 192;

  static final int MESSAGE_193 = 193;

  static final int MESSAGE_194 = 194;

  static final int MESSAGE_195 = 195;

  static final int MESSAGE_196 = 196;

  static final int MESSAGE_197 = 197;

  static final int MESSAGE_198 = 198;

  static final int MESSAGE_199 = 199;

  static final int MESSAGE_200 = 200;

  /**
   * Returns the entry unformatted; the cast throws ClassCastException if the entry at that index
   * is not a String.
   */
  static String getString(int id) {
    return (String) BUNDLE.getObject(id);
  }

  /**
   * Formats with any number of arguments by writing the marker into each null slot of the caller's
   * array in place, formatting, then writing null back. A null array throws NullPointerException
   * at arguments.length. Example: {null, 5} is passed to MessageFormat as {"(null)", 5} and is
   * {null, 5} again on return.
   */
  static String format(int id, Object[] arguments) {
    for (int i = 0; i < arguments.length; i++)
      if (arguments[i] == null)
        arguments[i] = NULL_TEXT;
    String message = java.text.MessageFormat.format(getString(id),
            arguments);
    // Puts null back into each slot that holds the marker. This pass runs only if MessageFormat
    // returns normally; an exception from a bad pattern skips it and leaves the markers in the
    // caller's array.
    for (int i = 0; i < arguments.length; i++)
      if (arguments[i] == NULL_TEXT)
        arguments[i] = null;
    return message;
  }

  /**
   * Single-argument form: a null becomes the marker only in the value passed on, so nothing the
   * caller holds changes.
   */
  public static String format(int id, Object arg0) {
    return java.text.MessageFormat.format(getString(id),
            arg0 == null ? NULL_TEXT : arg0);
  }

  /**
   * Two-argument form that checks each argument on its own, e.g. (null, "x") formats as ("(null)",
   * "x").
   */
  public static String format(int id, Object arg0, Object arg1) {
    return java.text.MessageFormat.format(getString(id),
            arg0 == null ? NULL_TEXT : arg0, arg1 == null ? NULL_TEXT : arg1);
  }

  /**
   * Three-argument form with the same per-argument null substitution.
   */
  public static String format(int id, Object arg0, Object arg1, Object arg2) {
    return java.text.MessageFormat.format(getString(id),
            arg0 == null ? NULL_TEXT : arg0, arg1 == null ? NULL_TEXT : arg1,
            arg2 == null ? NULL_TEXT : arg2);
  }
}
