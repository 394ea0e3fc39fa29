/*
 * Checks that the Chinese-language helper files Han labels under the lowercase first letter of
 * their pinyin, lowercases a Latin initial, and leaves a leading digit as it is.
 */
package com.midelor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordLocaleUtilsTest {

    @Test
    public void chineseLabelsSortUnderTheirPinyinInitial() {
        WordLocaleUtils.WordLocaleUtilsBase zh = WordLocaleUtils.getInstance().getUtilsForLanguage("zh");
        assertEquals("w", zh.getFirstLetter("微信"));
        assertEquals("z", zh.getFirstLetter("支付宝"));
        assertEquals("m", zh.getFirstLetter("Maps"));
        assertEquals("3", zh.getFirstLetter("360"));
    }
}
