/*
 * Converts text to toneless ASCII pinyin through one transliterator, built on the first call and
 * reused for every later call.
 */
package cn.bm.zacx.view.esaysidebar;

import android.icu.text.Transliterator;

/**
 * Chinese to pinyin, through the platform's ICU transliterator.
 */
public class PinyinUtil {

    private static Transliterator transliterator;

    /**
     * The pinyin of text in lower case without tones or spaces, e.g. "北京" gives "beijing".
     * Characters that are not Chinese are kept.
     */
    public static String getPinyin(String text) {
        if (transliterator == null) {
            // Han-Latin writes tone-marked pinyin, and Latin-ASCII then strips the marks.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
