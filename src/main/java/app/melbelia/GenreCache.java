/*
 * Holds a static registry of genres indexed by title and by id, filled from Genre models and
 * looked up by id.
 */
package app.melbelia;

import com.solrorio.tuner.model.TunerApiModels.Genre;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class GenreCache {

    public String id;
    public String title;
    public static Map<String, GenreCache> byTitle = new HashMap<>();
    public static Map<String, GenreCache> byId = new HashMap<>();

    public GenreCache() {
        Vector<String> arr = new Vector<>();
    }

    /**
     * Stores the new entry in both maps, so a repeated id or title replaces the older one; a null
     * g throws inside the try, is printed, and yields null.
     */
    public static GenreCache addGenre(Genre g) {

        GenreCache gc = new GenreCache();

        try {
            gc.id = g.id;
            gc.title = g.title;

            byTitle.put(gc.title, gc);
            byId.put(gc.id, gc);
            return gc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** addGenre(g) under the name ChannelBuilder calls. */
    public static GenreCache add(Genre g) {
        return addGenre(g);
    }

    public static GenreCache getById(String id) {
        return byId.get(id);
    }
}
