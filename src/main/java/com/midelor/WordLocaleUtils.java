/*
 * Turns a word into a leading letter for grouping and into a sort key, following the default
 * locale's language, which is read once when the singleton is built. For Chinese, English and
 * Japanese language codes it uses helpers that convert the word through HanziToPinyin; for any
 * other language it just takes the first character. Helpers are created lazily and kept per
 * language in a map. Both public lookups pass through getUtilsForLanguage with the stored
 * language, so a later change of locale is not seen.
 */
package com.midelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class WordLocaleUtils {
    /**
     * Created on the first getInstance call; the static synchronized getter keeps it to one
     * instance.
     */
    public static WordLocaleUtils sInstance;
    public final String systemLanguage;
    /**
     * The lower-cased code of Locale.CHINESE, compared exactly; the other codes below are compared
     * ignoring case.
     */
    public static final String sChineseLanguage = Locale.CHINESE.getLanguage().toLowerCase();
    public final HashMap<String, WordLocaleUtilsBase> utilsByLanguage;
    public final WordLocaleUtilsBase defaultUtils;

    public static synchronized WordLocaleUtils getInstance() {
        if (sInstance == null) {
            sInstance = new WordLocaleUtils();
        }
        return sInstance;
    }

    public WordLocaleUtils() {
        utilsByLanguage = new HashMap<String, WordLocaleUtilsBase>();
        defaultUtils = new WordLocaleUtilsBase();
        systemLanguage = Locale.getDefault().getLanguage().toLowerCase();
    }

    /**
     * Synchronized so the lookup and the put happen as one step. A null or unmatched language gets
     * defaultUtils, which is not stored, so it is tested again on each call. A matched language
     * gets a pinyin helper that is cached and reused.
     */
    public final synchronized WordLocaleUtilsBase getUtilsForLanguage(String language) {
        WordLocaleUtilsBase utils = utilsByLanguage.get(language);
        if (utils == null) {
            if (sChineseLanguage.equals(language) ||
                    Locale.CHINA.getLanguage().equalsIgnoreCase(language) ||
                    Locale.TRADITIONAL_CHINESE.getLanguage().equalsIgnoreCase(language) ||
                    Locale.ENGLISH.getLanguage().equalsIgnoreCase(language) ||
                    Locale.JAPAN.getLanguage().equalsIgnoreCase(language) ||
                    Locale.JAPANESE.getLanguage().equalsIgnoreCase(language) ||
                    Locale.SIMPLIFIED_CHINESE.getLanguage().equalsIgnoreCase(language)) {
                utils = new ChineseWordUtils();
            }
            if (utils != null) {
                utilsByLanguage.put(language, utils);
            }
        }
        if (utils == null) {
            utils = defaultUtils;
        }
        return utils;
    }

    public final String getFirstLetter(String word) {
        return getUtilsForLanguage(systemLanguage).getFirstLetter(word);
    }

    public final String getSortKey(String word) {
        return getUtilsForLanguage(systemLanguage).getFirstLetterOfWord(word);
    }

    /**
     * Fallback behavior: both methods return the first UTF-16 char of the word, or "" for null or
     * empty input.
     */
    public class WordLocaleUtilsBase {
        public String getFirstLetter(String word) {
            return (word != null && 0 < word.length()) ? word.substring(0, 1) : "";
        }

        public String getFirstLetterOfWord(String word) {
            return (word != null && 0 < word.length()) ? word.substring(0, 1) : "";
        }
    }

    public class ChineseWordUtils extends WordLocaleUtilsBase {
        /**
         * Maps a word's first character to the lowercase letter already computed for it, so repeat
         * lookups skip pinyin conversion.
         */
        public final HashMap<String, String> pinyinCache = new HashMap<String, String>();

        /**
         * Digits are returned as they are, and 爱 maps straight to "a". Otherwise the first
         * character is converted: tokens of type 2 give their target text and other tokens their
         * source text, joined with spaces. The first letter of the joined text is lowercased and
         * cached, e.g. "Bei" gives "b". Empty joined text falls back to the base first letter.
         * With no tokens at all, the base first character is returned uncached.
         */
        @Override
        public final synchronized String getFirstLetter(String word) {
            if (TextUtils.isEmpty(word)) {
                return "";
            }
            String subSequence = word.substring(0, 1);
            if (subSequence.length() > 0 && Character.isDigit(Character.codePointAt(subSequence, 0))) {
                return subSequence;
            } else if (TextUtils.equals(subSequence, "爱")) {
                return "a";
            } else {
                String firstLetter = null;
                if (!TextUtils.isEmpty(subSequence)) {
                    firstLetter = pinyinCache.get(subSequence);
                }
                if (!TextUtils.isEmpty(firstLetter)) {
                    return firstLetter;
                }
                ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(subSequence);
                if (tokens.size() > 0) {
                    StringBuilder str = new StringBuilder();
                    for (HanziToPinyin.Token token : tokens) {
                        if (2 == token.type) {
                            if (str.length() > 0) {
                                str.append(' ');
                            }
                            str.append(token.target);
                        } else {
                            if (str.length() > 0) {
                                str.append(' ');
                            }
                            str.append(token.source);
                        }
                    }
                    if (str.toString().length() == 0) {
                        String firstLetterOfWord = super.getFirstLetter(word);
                        if (!TextUtils.isEmpty(firstLetterOfWord)) {
                            pinyinCache.put(subSequence, firstLetterOfWord);
                        }
                        return firstLetterOfWord;
                    }
                    String lowerCase = str.toString().substring(0, 1).toLowerCase();
                    if (!TextUtils.isEmpty(lowerCase)) {
                        pinyinCache.put(subSequence, lowerCase);
                    }
                    return lowerCase;
                }
                return super.getFirstLetterOfWord(word);
            }
        }

        /**
         * Sort key for the whole word: every token's text, target for type 2 and source otherwise,
         * joined with spaces and not lowercased or cached. With no tokens it returns the word's
         * first character.
         */
        @Override
        public final String getFirstLetterOfWord(String word) {
            ArrayList tokens = HanziToPinyin.getInstance().get(word);
            if (tokens.size() > 0) {
                StringBuilder str = new StringBuilder();
                Iterator it = tokens.iterator();
                while (it.hasNext()) {
                    HanziToPinyin.Token token = (HanziToPinyin.Token) it.next();
                    if (2 == token.type) {
                        if (str.length() > 0) {
                            str.append(' ');
                        }
                        str.append(token.target);
                    } else {
                        if (str.length() > 0) {
                            str.append(' ');
                        }
                        str.append(token.source);
                    }
                }
                return str.toString();
            }
            return super.getFirstLetterOfWord(word);
        }
    }
}
