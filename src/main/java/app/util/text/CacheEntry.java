package app.util.text;

/** An entry of SoftCache. */
public class CacheEntry {
}
