/*
 * Keeps an in-memory copy of the AvContent list stored for one IPTV service and merges new or
 * changed entries into the stored list. The constructor and reload fill contents from ListStore
 * under the service name. buildIndexMap keys that list by a hash of link plus title. saveContent
 * uses the map to find a matching entry, then updates it or appends, writes the whole list back
 * and reloads. contents and serviceName stay null when the service is null.
 */
package app.cache.playlist;

import android.content.Context;
import android.text.TextUtils;

import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;

import app.store.ListStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AvContentManager {

    public final String TAG = "AvContentDbUtil";

    public Context context;

    public List<AvContent> contents;

    public IptvService service;

    public ListStore store;

    public String serviceName;

    public AvContentManager(Context context, IptvService service) {

        this.context = context;
        this.service = service;
        this.store = new ListStore(context);

        if (this.service != null) {

            this.serviceName = service.getServiceName();
            this.contents = store.loadAvContents(serviceName);

        }

    }

    public Map<Integer, Integer> buildIndexMap() {

        Map<Integer, Integer> map = new TreeMap<>();
        if (contents != null) {

            if (!contents.isEmpty()) {

                for (int i = 0; i < contents.size(); i++) {

                    String link = this.contents.get(i).getContentLink();
                    String title = this.contents.get(i).getTitle();
                    // The stored id is narrowed to int before the compare, and either branch
                    // leaves id equal to the hash.
                    int id = (int) this.contents.get(i).getContentId();
                    String cat = link + title;
                    if (id != 0 && id == cat.hashCode()) {

                        // Stored id is already current

                    } else {

                        id = cat.hashCode();

                    }

                    map.put(id, i);

                }

            }

        }

        return map;

    }

    public void reload() {

        if (this.service != null) {

            this.serviceName = service.getServiceName();
            this.contents = store.loadAvContents(serviceName);

        }

    }

    /**
     * Returns false for a null content or a null link, and true otherwise. The index comes from
     * contents, while edits go to a fresh load from the store, so the two must be in the same
     * order.
     */
    public boolean saveContent(AvContent content) {

        Map<Integer, Integer> map = this.buildIndexMap();

        ArrayList<AvContent> cList = store.loadAvContents(serviceName);

        if (content == null) return false;
        if (content.getContentLink() == null) return false;

        String ll = content.getContentLink() + content.getTitle();
        // The id is reset to the same link-plus-title hash that buildIndexMap uses, so a caller's
        // differing id is replaced.
        if (content.getContentId() == 0 || content.getContentId() != ll.hashCode()) {

            content.setContentId(ll.hashCode());
        }

        if (content.getContentLink() != null) {

            // A match needs a key in the map and a non-empty stored list; otherwise the content is
            // appended as a new entry.
            if (map.get((int)content.getContentId()) != null && !cList.isEmpty()) {

                Integer index = (int)map.get((int)content.getContentId());
                if (index >= 0) {

                    // Update the stored entry in place
                    if (cList.get(index).equals(content)) {

                        // An identical stored entry ends the call with true and nothing is
                        // written.
                        return true;

                    }

                    // The stored entry takes the caller's getId value. It takes number, original
                    // number, favorite and genres only when the caller's value is non-empty and
                    // different, so empty values never clear stored ones, and title and link stay
                    // as stored.
                    if (cList.get(index).getId() != content.getId()) {

                        cList.get(index).setId(content.getId());

                    }

                    if (content.getNumber() != null &&
                            !TextUtils.isEmpty(content.getNumber())) {

                        if (!content.getNumber().equals(cList.get(index).getNumber())) {

                            cList.get(index).setNumber(content.getNumber());

                        }

                    }

                    if (content.getOrigNumber() != null &&
                            !TextUtils.isEmpty(content.getOrigNumber())) {

                        if (!content.getOrigNumber().equals(cList.get(index).getOrigNumber())) {

                            cList.get(index).setOrigNumber(content.getOrigNumber());

                        }

                    }

                    if (content.isFavorite() != null &&
                            !TextUtils.isEmpty(content.isFavorite())) {

                        if (!content.isFavorite().equals(cList.get(index).isFavorite())) {

                            cList.get(index).setFavorite(content.isFavorite());

                        }

                    }

                    if (content.getGenres() != null &&
                            !TextUtils.isEmpty(content.getGenres())) {

                        if (!content.getGenres().equals(cList.get(index).getGenres())) {

                            cList.get(index).setGenres(content.getGenres());

                        }

                    }

                } else {

                    cList.add(content);

                }

            } else {

                cList.add(content);

            }

        } else {

            cList.add(content);

        }

        // reload refreshes contents, so the next buildIndexMap sees this write.
        store.saveAvContents(serviceName, cList);

        this.reload();

        return true;

    }

}
