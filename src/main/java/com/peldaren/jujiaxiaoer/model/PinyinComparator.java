/*
 * Orders strings by the Hanyu Pinyin readings of their first character, using pinyin4j, so a list
 * of Chinese words can be sorted by sound.
 */
package com.peldaren.jujiaxiaoer.model;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 主要用于对List进行排序
 */
public class PinyinComparator implements Comparator<Object> {
    @Override
    public int compare(Object o1, Object o2) {
        String str1 =  (String) o1;
        String str2 =  (String) o2;
        // Only the first character counts, and an empty string throws; characters without a
        // reading, such as Latin letters, give "" and sort before Chinese ones.
        char c1 = str1.charAt(0);
        char c2 = str2.charAt(0);
        return concatPinyinStringArray(PinyinHelper.toHanyuPinyinStringArray(c1)).compareTo(concatPinyinStringArray(PinyinHelper.toHanyuPinyinStringArray(c2)));
    }

    private String concatPinyinStringArray(String[] pinyinArray) {
        StringBuffer pinyinSbf = new StringBuffer();
        if ((pinyinArray != null) && (pinyinArray.length > 0)) {
            for (int i = 0; i < pinyinArray.length; i++) {
                pinyinSbf.append(pinyinArray[i]);
            }
        }
        return pinyinSbf.toString();
    }
}
