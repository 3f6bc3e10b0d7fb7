package app.util;

/** Turns text into tokens or back. */
public interface TextFormatter {
}
