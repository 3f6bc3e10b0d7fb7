/*
 * Turns comma-separated rating strings into v0 collections of TvContentRating and turns them back
 * into sorted strings. getRatings caches each result under both the sorted form and the caller's
 * raw string, so later calls with either spelling return the same object. Both methods that touch
 * the map are synchronized on the instance, and a memory trim empties the map completely.
 */
package app.tv.core;

import android.media.tv.TvContentRating;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.tv.core.memory.MemoryTrimListener;

import d.f.c.b.v0;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Cache of ContentRatings.
 */
public final class ContentRatingCache implements MemoryTrimListener {

    /**
     * Holds two kinds of key: the sorted, comma-joined form of a rating set and the raw strings
     * callers passed in. For example, after a call with "b,a", both "a,b" and "b,a" map to the
     * same value.
     */
    public final Map<String, v0<TvContentRating>> cache;

    public static final ContentRatingCache instance = new ContentRatingCache();

    public ContentRatingCache() {
        cache = new ArrayMap<>();
    }

    /**
     * Splits on commas with any whitespace around them. For example, "b , a" yields the TreeSet
     * {a, b}, sorted and without duplicates; a single entry yields a singleton, and input made
     * only of commas yields the empty set.
     */
    public static Set<String> parseRatings(String ratings) {
        String[] flattenedRatings = ratings.split("\\s*,\\s*");
        if (flattenedRatings.length == 0) {
            return Collections.emptySet();
        } else if (flattenedRatings.length == 1) {
            return Collections.singleton(flattenedRatings[0]);
        } else {
            Set<String> flattenedRatingSet = new TreeSet<>();
            Collections.addAll(flattenedRatingSet, flattenedRatings);
            return flattenedRatingSet;
        }
    }

    /**
     * Expands a flat set of ratings to a v0 of TvContentRatings
     * @param taggedRatings Set of ratings separated by a "," delimiter.
     */
    public synchronized v0<TvContentRating> getRatings(String taggedRatings) {
        // Null or empty input returns the empty collection and is never cached.
        if (TextUtils.isEmpty(taggedRatings)) {
            return v0.y();
        }
        if (cache.containsKey(taggedRatings)) {
            return cache.get(taggedRatings);
        }

        // This is the normalized key, so "b,a" and "a,b" share one cache entry.
        String sorted = TextUtils.join(",", parseRatings(taggedRatings));
        v0<TvContentRating> normalized;
        if (cache.containsKey(sorted)) {
            normalized = cache.get(sorted);
        } else {
            if (TextUtils.isEmpty(taggedRatings)) {
                normalized = v0.y();
            } else {
                Set<String> ratings = parseRatings(taggedRatings);
                v0.a<TvContentRating> rc = v0.r();
                for (String rating : ratings) {
                    // An entry that TvContentRating cannot parse is skipped, so the result can
                    // hold fewer ratings than the input string.
                    try {
                        TvContentRating tmp = TvContentRating.unflattenFromString(rating);
                        rc.b(tmp);
                    } catch (IllegalArgumentException iae) {
                        // Ignore invalid rating format
                    }
                }
                normalized = rc.c();
            }
            cache.put(sorted, normalized);
        }
        // The raw spelling is also stored, so the next call with "b,a" is answered by the first
        // lookup without parsing again.
        if (!sorted.equals(taggedRatings)) {
            cache.put(taggedRatings, normalized);
        }
        return normalized;
    }

    /**
     * Returns the ratings flattened to a sorted, comma-separated String in the platform format.
     */
    public static String flattenRatings(v0<TvContentRating> ratings) {
        // Null input returns null, while an empty collection returns an empty string.
        if (ratings == null) {
            return null;
        }
        // The TreeSet sorts and deduplicates the flattened ratings, which gives the same ordering
        // as the cache keys built in getRatings.
        Set<String> tmp = new TreeSet<>();
        Iterator iterator = ratings.n_3();
        while (iterator.hasNext()) {
            tmp.add(((TvContentRating) iterator.next()).flattenToString());
        }
        return TextUtils.join(",", tmp);
    }

    /**
     * The level is ignored, and every entry is dropped at each trim level.
     */
    @Override
    public synchronized void trimCache(int level) {
        cache.clear();
    }
}
