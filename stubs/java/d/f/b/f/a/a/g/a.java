package d.f.b.f.a.a.g;

/**
 * Stand-in for the Android TV companion library's model.Advertisement (renamed d.f.b.f.a.a.g.a;
 * the library is not served by any registry): an ad break of a channel or programme.
 */
public class a {
    public long startTime;
    public long stopTime;
    public int type;
    public String requestUrl;
}
