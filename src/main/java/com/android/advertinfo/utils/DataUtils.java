package com.android.advertinfo.utils;

/**
 * Reads the values of the server's reply maps (every scalar comes as a string) and checks
 * phone numbers.
 */
public class DataUtils {
    private static final DataUtils instance = new DataUtils();

    public static DataUtils getInstance() {
        return instance;
    }

    /** null gives "". */
    public String Obj2String(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** null or empty gives def. */
    public String Obj2String(Object o, String def) {
        String s = Obj2String(o);
        return s.length() == 0 ? def : s;
    }

    /** Like Obj2String, and the text "null" also gives "". */
    public String Obj2NString(Object o) {
        String s = Obj2String(o);
        return "null".equalsIgnoreCase(s) ? "" : s;
    }

    /** Not a number gives 0. */
    public double Obj2Double(Object o) {
        try {
            return Double.parseDouble(Obj2String(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Not a number gives 0; a decimal is cut to its whole part. */
    public int Obj2Integer(Object o) {
        return (int) Obj2Double(o);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean yanZh_dianH_shouJ(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** A landline number, with or without its area code: 010-12345678, 07551234567, 1234567. */
    public static boolean yanZh_dianH_zuoJ(String s) {
        return s != null && s.matches("(0\\d{2,3}-?)?[1-9]\\d{6,7}");
    }
}
