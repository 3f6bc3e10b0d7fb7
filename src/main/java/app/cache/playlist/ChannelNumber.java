/*
 * Holds a channel number as a major part and an optional minor part split by
 * ChannelRecord.NUMBER_SEPARATOR, both kept as their original digit text. parse validates and
 * splits the text, compareTo orders by numeric value, and toString rebuilds the text so that
 * parse(n.toString()) equals n.
 */
package app.cache.playlist;

import android.text.TextUtils;

import app.player.ad.ChannelRecord;

import java.util.Objects;

public final class ChannelNumber implements Comparable<ChannelNumber> {
    public String major = "";
    public boolean hasMinor = false;
    public String minor = "";

    /**
     * Null, empty or non-digit text, and values outside the int range, give false; a leading sign
     * is accepted.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch(NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Returns null for null input, for a separator at the first or last position, or for a part
     * that is not an integer. Only the first separator splits, so a second one stays inside minor
     * and fails the check.
     */
    public static ChannelNumber parse(String channelNumber) {
        if (channelNumber == null) {
            return null;
        }

        ChannelNumber result = new ChannelNumber();
        int dashIndex = channelNumber.indexOf(ChannelRecord.NUMBER_SEPARATOR);

        if (dashIndex == 0 || dashIndex == channelNumber.length() - 1) {
            return null;
        }

        if (dashIndex < 0) { // No separator
            result.major = channelNumber;

            if (!isInteger(channelNumber)) {
                return null;
            }
        } else { // Contains separator
            result.hasMinor = true;
            result.major = channelNumber.substring(0, dashIndex);
            result.minor = channelNumber.substring(dashIndex + 1);

            if (!isInteger(result.major) || !isInteger(result.minor)) {
                return null;
            }
        }

        return result;
    }

    /**
     * Assumes major, and minor when hasMinor is set, hold integers, as parse guarantees; a default
     * instance with empty major throws NumberFormatException. A missing minor counts as 0, and
     * "07" compares as 0 against "7", while equals compares the text and hasMinor.
     */
    @Override
    public int compareTo(ChannelNumber other) {
        int thisMajor = Integer.parseInt(this.major);
        int thisMinor = this.hasMinor ? Integer.parseInt(this.minor) : 0;
        int otherMajor = Integer.parseInt(other.major);
        int otherMinor = other.hasMinor ? Integer.parseInt(other.minor) : 0;
        if (thisMajor == otherMajor) {
            return thisMinor - otherMinor;
        } else {
            return thisMajor - otherMajor;
        }
    }

    /**
     * Anything that is not a ChannelNumber falls back to Object identity; hashCode uses the same
     * three fields.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof ChannelNumber) {
            ChannelNumber otherChannel = (ChannelNumber) other;
            return TextUtils.equals(major, otherChannel.major)
                    && TextUtils.equals(minor, otherChannel.minor)
                    && hasMinor == otherChannel.hasMinor;
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, hasMinor, minor);
    }

    @Override
    public String toString() {
        if (hasMinor) {
            return major + ChannelRecord.NUMBER_SEPARATOR + minor;
        } else {
            return major;
        }
    }
}
