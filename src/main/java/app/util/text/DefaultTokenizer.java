/*
 * Serializable TextFormatter holding a shared SeparatorString constant made of one space.
 */
package app.util.text;

import app.util.TextFormatter;
import app.util.format.SeparatorString;

import java.io.Serializable;

public class DefaultTokenizer implements TextFormatter, Serializable {
    public static final long serialVersionUID = 1L;
    public static final SeparatorString SPACE_SEPARATOR = new SeparatorString(" ");
}
