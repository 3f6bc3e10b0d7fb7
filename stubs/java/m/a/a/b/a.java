package m.a.a.b;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;

/**
 * Stand-in for Apache Commons Text's {@code StringEscapeUtils} under its renamed name, handing on
 * to the real library: a = unescapeHtml4, c = UNESCAPE_HTML4 (whose b = translate).
 */
public class a {

    /** CharSequenceTranslator: b(...) is translate(...). */
    public static class Translator {
        final CharSequenceTranslator translator;

        Translator(CharSequenceTranslator translator) {
            this.translator = translator;
        }

        public String b(CharSequence input) {
            return translator.translate(input);
        }
    }

    public static final Translator c = new Translator(StringEscapeUtils.UNESCAPE_HTML4);

    public static String a(String input) {
        return StringEscapeUtils.unescapeHtml4(input);
    }
}
