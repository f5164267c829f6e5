package com.peldaren.jujiaxiaoer.utils;

import com.peldaren.jujiaxiaoer.model.WorkerModel;

import java.util.Comparator;

/**
 * Orders workers for the A–Z index: by the first character FormatUtils filled in ("#" for names
 * that do not start with a letter, which sorts before "A"), then by the pinyin of the name.
 */
public class PinyinComparator implements Comparator<WorkerModel> {

    @Override
    public int compare(WorkerModel o1, WorkerModel o2) {
        int result = FormatUtils.formatNullStringEmpty(o1.getFirstCharacter())
                .compareTo(FormatUtils.formatNullStringEmpty(o2.getFirstCharacter()));
        if (result != 0) {
            return result;
        }
        // Ties on the first character fall to the full pinyin, so names under one letter sort by
        // spelling.
        CharacterParser parser = CharacterParser.getInstance();
        // Non-Chinese characters stay as they are, so mixed names order by char code, upper case
        // before lower.
        return parser.getSelling(o1.getName()).compareTo(parser.getSelling(o2.getName()));
    }
}
