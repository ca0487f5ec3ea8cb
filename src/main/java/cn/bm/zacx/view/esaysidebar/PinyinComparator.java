/*
 * Comparator for sorting city entries by their sort letter.
 */
package cn.bm.zacx.view.esaysidebar;

import cn.bm.zacx.bean.CitySortModel;

import java.util.Comparator;

/**
 * Orders cities by their sort letter A to Z, with "*" (names that start with no letter) last.
 */
public class PinyinComparator implements Comparator<CitySortModel> {

    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        boolean other1 = "*".equals(o1.getSortLetters());
        boolean other2 = "*".equals(o2.getSortLetters());
        if (other1 || other2) {
            // Two "*" entries compare equal, so a stable sort keeps their input order. For
            // example, "*" against "B" gives 1, which puts it after.
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
