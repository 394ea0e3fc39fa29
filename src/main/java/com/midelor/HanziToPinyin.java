package com.midelor;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Splits a text into tokens: runs of Han characters become PINYIN tokens (target = the pinyin,
 * upper case, by ICU's Han-Latin transliterator), other runs LATIN tokens whose target is the
 * source itself.
 */
public final class HanziToPinyin {
    private static HanziToPinyin sInstance;
    private final Transliterator transliterator;

    private HanziToPinyin() {
        Transliterator t = null;
        try {
            t = Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Upper");
        } catch (RuntimeException ignored) {
            // No transliteration data: Han runs are kept as UNKNOWN tokens.
        }
        transliterator = t;
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    /** Builds the transliterator ahead of the first lookup. */
    public static void initialize() {
        getInstance();
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            return tokens;
        }
        int start = 0;
        while (start < input.length()) {
            boolean han = isHan(input.codePointAt(start));
            int end = start;
            while (end < input.length() && isHan(input.codePointAt(end)) == han) {
                end += Character.charCount(input.codePointAt(end));
            }
            String source = input.substring(start, end);
            if (!han) {
                tokens.add(new Token(Token.LATIN, source, source));
            } else if (transliterator == null) {
                tokens.add(new Token(Token.UNKNOWN, source, source));
            } else {
                // One token per character, so each syllable stays apart.
                for (int i = 0; i < source.length(); ) {
                    int cp = source.codePointAt(i);
                    String ch = new String(Character.toChars(cp));
                    tokens.add(new Token(Token.PINYIN, ch, transliterator.transliterate(ch)));
                    i += Character.charCount(cp);
                }
            }
            start = end;
        }
        return tokens;
    }

    private static boolean isHan(int codePoint) {
        return Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}
