package m.a.a.b;

/**
 * Stand-in for Apache Commons Text's StringEscapeUtils (renamed m.a.a.b.a; the library is not on
 * the class path): a small working replacement of the HTML unescaping the app uses, decoding
 * numeric character references and the common named entities.
 */
public class a {

    /** Stand-in for CharSequenceTranslator: field c is UNESCAPE_HTML4, b(...) is translate(...). */
    public static class Translator {
        public String b(CharSequence input) {
            return a(input == null ? null : input.toString());
        }
    }

    /** UNESCAPE_HTML4. */
    public static final Translator c = new Translator();

    private static final java.util.Map<String, String> ENTITIES = new java.util.HashMap<>();

    static {
        String[][] entities = {
                {"amp", "&"}, {"lt", "<"}, {"gt", ">"}, {"quot", "\""}, {"apos", "'"},
                {"nbsp", "\u00a0"}, {"copy", "\u00a9"}, {"reg", "\u00ae"}, {"trade", "\u2122"},
                {"hellip", "\u2026"}, {"ndash", "\u2013"}, {"mdash", "\u2014"}, {"lsquo", "\u2018"},
                {"rsquo", "\u2019"}, {"ldquo", "\u201c"}, {"rdquo", "\u201d"}, {"laquo", "\u00ab"},
                {"raquo", "\u00bb"}, {"deg", "\u00b0"}, {"euro", "\u20ac"}, {"pound", "\u00a3"},
                {"eacute", "\u00e9"}, {"egrave", "\u00e8"}, {"aacute", "\u00e1"}, {"agrave", "\u00e0"},
                {"iacute", "\u00ed"}, {"oacute", "\u00f3"}, {"uacute", "\u00fa"}, {"ntilde", "\u00f1"},
                {"ccedil", "\u00e7"}, {"auml", "\u00e4"}, {"ouml", "\u00f6"}, {"uuml", "\u00fc"},
                {"Auml", "\u00c4"}, {"Ouml", "\u00d6"}, {"Uuml", "\u00dc"}, {"szlig", "\u00df"},
        };
        for (String[] entity : entities) {
            ENTITIES.put(entity[0], entity[1]);
        }
    }

    /** unescapeHtml4: "Tom &amp; Jerry &#8211; 1" becomes "Tom & Jerry \u2013 1". Null stays null. */
    public static String a(String input) {
        if (input == null || input.indexOf('&') < 0) {
            return input;
        }
        StringBuilder out = new StringBuilder(input.length());
        int i = 0;
        while (i < input.length()) {
            char ch = input.charAt(i);
            int semi = ch == '&' ? input.indexOf(';', i + 1) : -1;
            if (semi > i + 1 && semi - i <= 12) {
                String name = input.substring(i + 1, semi);
                String replacement = null;
                if (name.charAt(0) == '#') {
                    try {
                        int code = name.length() > 1 && (name.charAt(1) == 'x' || name.charAt(1) == 'X')
                                ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1));
                        replacement = new String(Character.toChars(code));
                    } catch (IllegalArgumentException e) {
                        replacement = null;
                    }
                } else {
                    replacement = ENTITIES.get(name);
                }
                if (replacement != null) {
                    out.append(replacement);
                    i = semi + 1;
                    continue;
                }
            }
            out.append(ch);
            i++;
        }
        return out.toString();
    }
}
