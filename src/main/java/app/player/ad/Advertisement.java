/*
 * Holds one ad's time window, request URL and type in public mutable fields. Ads sort by start
 * time and then stop time. equals and hashCode also compare type and requestUrl, so two ads with
 * the same window but different URLs compare as 0 yet are not equal.
 */
package app.player.ad;

public class Advertisement implements Comparable{

    public long startTime;
    public long stopTime;
    public String requestUrl;
    public int type = 0;

    /**
     * The raw Comparable means any Object can be passed: a non-Advertisement throws
     * ClassCastException and null throws NullPointerException.
     */
    @Override
    public int compareTo(Object o) {
        // 시간으로 정렬
        Advertisement a = (Advertisement) o;
        int c;
        // Example: start times 5 and 5 tie, so stop times 10 and 20 decide and the result is
        // negative.
        if ((c = Long.compare(startTime, a.startTime)) == 0) {
            c = Long.compare(stopTime, a.stopTime);
        }
        return c;
    }

    public static class AdBuilder {
    }

    public Advertisement(AdBuilder b) {
    }

    public Advertisement() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Advertisement)) return false;

        Advertisement a = (Advertisement) o;

        if (startTime != a.startTime) return false;
        if (stopTime != a.stopTime) return false;
        if (type != a.type) return false;
        return requestUrl != null ? requestUrl.equals(a.requestUrl) : a.requestUrl == null;

    }

    @Override
    public int hashCode() {
        // Folds each 64-bit time into an int by XORing its high and low halves, then mixes in the
        // same four fields that equals checks, so equal ads hash alike.
        int result = (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (stopTime ^ (stopTime >>> 32));
        result = 31 * result + type;
        result = 31 * result + (requestUrl != null ? requestUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Advertisement{");
        sb.append("start=").append(startTime);
        sb.append(", stop=").append(stopTime);
        sb.append(", type=").append(type);
        sb.append(", request-url=").append(requestUrl);
        sb.append('}');
        return sb.toString();
    }
}
