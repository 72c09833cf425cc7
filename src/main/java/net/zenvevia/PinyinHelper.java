/*
 * One shared instance holds a pinyin4j output format that is set up once. toPinyin walks the text
 * one char at a time and appends either the char's first reading or the char itself.
 */
package net.zenvevia;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Turns Chinese characters into toneless lower-case pinyin for the index letters; other
 * characters are kept as they are.
 */
public class PinyinHelper {
    private static final PinyinHelper instance = new PinyinHelper();
    /**
     * Set only in the constructor and never changed afterwards, so the shared instance reuses it
     * for every call.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // WITH_V writes ü as v, so 女 becomes nv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinHelper getInstance() {
        return instance;
    }

    public String toPinyin(String text) {
        StringBuilder result = new StringBuilder();
        // Walks UTF-16 chars, so a character outside the basic plane is copied unchanged as its
        // two halves.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
            }
            if (readings != null && readings.length > 0) {
                // For a character with several readings, whichever the library lists first is
                // taken.
                result.append(readings[0]);
            } else {
                // Non-Chinese characters get no reading and are copied, so "A张" becomes "Azhang".
                result.append(c);
            }
        }
        return result.toString();
    }
}
