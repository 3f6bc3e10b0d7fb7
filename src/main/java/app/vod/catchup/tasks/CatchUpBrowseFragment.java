/*
 * Builds a catch-up browse screen for the active VOD service and handles clicks on its channels. U
 * picks a service from the stored list by the active index: type 1002 is read through
 * XtreamPanelClient and type 1004 through PortalClient. In both cases archive-capable channels are
 * grouped by category name and handed to MovieList. buildCategoryRows then makes rows of
 * rowsAdapter from MovieList.MOVIE_CATEGORY and MovieList.setupCatchup. refreshWatchlist rebuilds
 * a separate watchlist row from items that favorites reports completed, after q0 and after each
 * add or remove in the click dialog. Fetch failures show ErrorFragment with a code such as
 * SER0009.
 */
package app.vod.catchup.tasks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import c.n.d.c0;
import c.n.d.k0;
import c.p.v.d2;
import c.p.v.f1;
import c.p.v.f_2;
import c.p.v.g1;
import c.p.v.i2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.p1;
import c.p.v.v0;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.model.pojo.PanelAvailableChannelsPojo;
import com.solrorio.tuner.model.pojo.PanelLivePojo;
import com.solrorio.tuner.vod.catchup.VerticalGridActivity;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;

import app.melbelia.GenreCache;
import app.melbelia.PortalClient;
import app.melbelia.XtreamPanelClient;
import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.store.ListStore;
import app.vod.ui.WatchedPositionStore;
import tuner.vod.cards.MovieDetailsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * VOD Browse fragment retained to provide information pertaining to headers and 
 * display the browse fragment stylizations
 */
public class CatchUpBrowseFragment extends c.p.p.p {
    /**
     * Size in pixels of each placeholder text cell built by MovieTextPresenter.
     */
    private static final int GRID_ITEM_WIDTH = 200;
    private static final int GRID_ITEM_HEIGHT = 274;
	/**
	 * Shared across instances and reassigned on every call to U.
	 */
	public static ErrorFragment errorFragment;
	public static ListStore databaseHelper;
	/**
	 * Service list loaded from ListStore under "Services"; the active VOD index selects one entry.
	 */
	public static ArrayList<IptvService> services = new ArrayList<IptvService>();
	
    /**
     * Top-level adapter that receives one row per category, and the watchlist row when it has
     * items.
     */
    public f_2 rowsAdapter;
    /**
     * playlistUrl, lastServerUrl and macPortalUrl are set only for type 1004 services.
     */
    public String playlistUrl;
    public String backgroundUrl;
    /**
     * Connection details copied from the selected service in U; the click listener forwards host,
     * username, password, macAddress and token to VerticalGridActivity.
     */
    public String serverUrl;
    public String lastServerUrl;
    public String username;
    public String password;
    public String macAddress;
    public String token;
    public String macPortalUrl;
    public String providerType;
    /**
     * Its isCompleted flag decides watchlist membership and the add or remove choice in the click
     * dialog.
     */
    public WatchedPositionStore favorites;
    
    /**
     * The watchlist row object is kept even while absent from rowsAdapter, so refreshWatchlist can
     * add it again later.
     */
    public f_2 watchlistAdapter;
    public f1 watchlistRow;
    public String watchlistTitle = "Watchlist";

    @Override
    public void U(Bundle savedInstanceState) {
        S = true;
        errorFragment = new ErrorFragment();
        favorites = CtvApplication.getSharedInstance(s());
        databaseHelper = new ListStore(s());
        services = databaseHelper.loadIptvServices("Services");
	   	// Service type and name are read only when the active index points into services.
	   	int selectedPlaylistHost = AppPrefs.getActiveVodIndex(s());
	   	boolean validHost = selectedPlaylistHost > -1 && selectedPlaylistHost < services.size();
	   	int hostType = validHost ? services.get(selectedPlaylistHost).getServiceType() : 0;
	   	String playlistName = validHost ? services.get(selectedPlaylistHost).getServiceName() : null;
	    rowsAdapter = new f_2(new g1());
        MovieDetailsPresenter movieDetailPresenter = new MovieDetailsPresenter();
        watchlistAdapter = new f_2(movieDetailPresenter);
        watchlistRow = new f1(new v0(watchlistTitle), watchlistAdapter);
		// Only the sign of the index is checked here, but an out-of-range index already gave
		// hostType 0, which matches neither branch.
		if(selectedPlaylistHost > -1){
			// check xtream codes was selected
			if (hostType == 1002) {
				serverUrl = services.get(selectedPlaylistHost).getXcServerUrl();
				username = services.get(selectedPlaylistHost).getXcUsername();
				password = services.get(selectedPlaylistHost).getXcPassword();
				macAddress = null;
				token = null;
				providerType = "XCODES";
			} else if (hostType == 1004) {
				serverUrl = services.get(selectedPlaylistHost).getXcServerUrl();
				username = services.get(selectedPlaylistHost).getXcUsername();
				password = services.get(selectedPlaylistHost).getXcPassword();
				macAddress = services.get(selectedPlaylistHost).getMacAddress();
				token = services.get(selectedPlaylistHost).getUserInfo().auth;
				macPortalUrl = services.get(selectedPlaylistHost).getMacPortalUrl();
				playlistUrl = services.get(selectedPlaylistHost).getPlaylistUrl();
				lastServerUrl = serverUrl;
				providerType = "MACPORTAL";
			}
		}
        V0(N(R.string.catchup_title));
		// Show headers always
		s1(1);

        Z0 = true;
        q1(c.i.e.a.c(v(), R.color.vod_fastlane_background));
        U0(c.i.e.a.d_2.a(v(), R.color.vod_search_opaque));

		// Service types other than 1002 and 1004, or an invalid active index, build no rows; only
		// the click and select listeners are set.
		if (hostType == 1002) {
			// local variables for xtream codes API
			ArrayList<String> categoryNamesArray = new ArrayList<>();
			ArrayList<Integer> positions = new ArrayList<Integer>();
			ArrayList<String> categoryNames = new ArrayList<>();
			HashMap<String,List<PanelAvailableChannelsPojo>> moviesLists = new HashMap<>();
			List<PanelAvailableChannelsPojo> all_channels;
			ArrayList<PanelLivePojo> liveCategories;
			HashMap<String, String> genres = new HashMap<>();
			// The instance from getInstance is given this service's URL and trimmed credentials
			// before init, so each call to U overwrites earlier settings.
			XtreamPanelClient client = XtreamPanelClient.getInstance();
			client.setBaseUrl(serverUrl);
			client.username = username.trim();
			client.password = password.trim();
			client.init(s());

			liveCategories = client.getLiveCategories();
			all_channels = client.getAvailableChannels();
            
			// Both the category list and the channel list must be non-empty; otherwise the SER0009
			// error is shown and no rows are built.
			if (liveCategories != null && liveCategories.size() > 0 && all_channels != null && all_channels.size() > 0) {
				for (PanelLivePojo category : liveCategories) {
					// Each name is kept once, in first-seen order, and that order becomes the row
					// order. A later category with an already seen name still maps its id in
					// genres.
					if (category != null && !category.getCategoryName().equals("")) {
						if (!categoryNames.contains(category.getCategoryName())) {
							categoryNames.add(category.getCategoryName());
						}
						genres.put(category.getCategoryId(), category.getCategoryName());
					}
				}

				List<PanelAvailableChannelsPojo> genreChannels;
				// Keeps only live streams with tv archive flag 1 and a stream id, and groups them
				// by category name. For example, a channel with category id "5", where genres maps
				// "5" to "News", is appended to moviesLists["News"]. An id missing from genres
				// resolves to null, and HashMap keeps such channels under the null key.
				for (PanelAvailableChannelsPojo item : all_channels) {
					if (item.getStreamType() != null) {
						if (item.getStreamType().equalsIgnoreCase("live")) {
							if (item.getTvArchive() != null && item.getTvArchive() == 1) {
								if (item.getStreamId() != null) {
									String genre_id = item.getCategoryId();
									String genre = genres.get(genre_id);
									// Overwrites the channel's category id with the resolved name,
									// so later readers of this object see a name, not an id.
									item.setCategoryId(genre);
									item.getCategoryId();
									// An existing list is appended to and stored back under the
									// same key; a new name starts a one-element list.
									if (moviesLists.containsKey(genre)) {
										genreChannels = new ArrayList<PanelAvailableChannelsPojo>();
										genreChannels = moviesLists.get(genre);
										genreChannels.add(item);
										if (genreChannels.size() > 0) {
											moviesLists.remove(genre);
										} else {
											continue;
										}
									} else {
										genreChannels = new ArrayList<PanelAvailableChannelsPojo>();

										genreChannels.add(item);
									}
									moviesLists.put(genre, genreChannels);
								}
							}
						}
					}
				}

				// Category order follows categoryNames, which holds every named category,
				// including ones with no archive channel.
				String[] categoryArray = new String[categoryNames.size()];
				categoryArray = categoryNames.toArray(categoryArray);
				MovieList.setCategories(categoryArray);
				MovieList.setCatchupList(moviesLists);
				// With no grouped channels, no rows are built and no error is shown.
				if (moviesLists.size() > 0) {
					buildCategoryRows();
				} else {
					int categoryCount = moviesLists.size();
				}
			} else {
				// The message is formatted with code SER0009 and the movies label, then the error
				// fragment is passed with android.R.id.content to a transaction from s().p().
				errorFragment.showError = true;
				errorFragment.x0 = O(R.string.vod_provider_error2, "SER0009", N(R.string.vod_wiz_movies));
				errorFragment.d1();
				c0 fm = s().p();
				if ( fm == null) throw new NullPointerException();
				k0 fragmentTransaction = new c.n.d.a(fm);
				fragmentTransaction.j(android.R.id.content, errorFragment, null);
				fragmentTransaction.f();
			}
		} else if (hostType == 1004) {
			ArrayList<String> categoryNamesArray = new ArrayList<>();
			ArrayList<Integer> positions = new ArrayList<Integer>();
			HashMap<String,List<PanelAvailableChannelsPojo>> moviesLists = new HashMap<>();
			ArrayList<PanelAvailableChannelsPojo>  genreChannels = new ArrayList<>();
			PanelAvailableChannelsPojo channelEntry = new PanelAvailableChannelsPojo();
			GenreCache genreCache = new GenreCache();
			int idx = 0;

			PortalClient client = PortalClient.getInstance();

			// When more than 1 unit has passed since the last ping and pingWatchdog returns empty
			// text, the service at the active index is applied to the client again. If that fails,
			// ShowAuthErrorTask runs on the UI thread and loading still continues.
			if (client != null && client.getElapsedSincePing() > 1 && TextUtils.isEmpty(client.pingWatchdog())) {
				int reviveId = AppPrefs.getActiveVodIndex(s());
				if (!PortalClient.applyServiceIndex(s(), client, reviveId)) {
					s().runOnUiThread(new ShowAuthErrorTask(this));
				}
			}

			ArrayList<TunerApiModels.Genre> genreList = new ArrayList<TunerApiModels.Genre>();
			// Genres go into GenreCache so that each channel's tv_genre_id can be resolved to a
			// title below.
			genreList = client.fetchGenres();
			for (idx = 0; idx < genreList.size(); idx++) {
				genreCache.addGenre(genreList.get(idx));
			}

			// The cast of response.js is inside the try, so a response of another type, a null
			// response or a null data array falls to the MACCATC006 error.
			TunerApiModels.SvrResponse response = client.fetchChannels();
			try {
				TunerApiModels.Channel[] channels = ((TunerApiModels.Channels)response.js).data;
				for (TunerApiModels.Channel channel: channels) {

					// Only channels with an archive value other than "0" and with both a name and
					// a genre id are considered.
					if (channel.archive != null && !channel.archive.equals("0") &&
					channel.name != null && channel.tv_genre_id != null) {

						// Channels whose names contain "====", "----" or "****" are skipped, and
						// so are channels with an absent or empty cmds array.
						if (channel.name.contains("====") || channel.name.contains("----") ||
						channel.name.contains("****") || channel.cmds == null || channel.cmds.length == 0)
							continue;

						// A channel whose first command has a null or empty id is also skipped.
						if (channel.cmds[0].id == null || TextUtils.isEmpty(channel.cmds[0].id))
							continue;


						GenreCache channelGenre = genreCache.getById(channel.tv_genre_id);

						// Unknown genre ids give an empty title, so such channels are grouped
						// under "" but never get a category entry below.
						String genre = "";
						if (channelGenre != null) {
							genre = channelGenre.title;
						}

						macPortalUrl = macPortalUrl.replace("/c/", "/");
						if (macPortalUrl.endsWith("/c")) {
							macPortalUrl = macPortalUrl.substring(0, macPortalUrl.length() - 1);
						}

						if (!channel.logo.isEmpty()) {
							if (!channel.logo.startsWith("http://") &&
							!channel.logo.startsWith("https://")) {
								channel.logo = macPortalUrl + "misc/logos/320/" + channel.logo;
							}
						}

						// Portal channels are copied into the same PanelAvailableChannelsPojo
						// shape the Xtream branch produces, with the genre title as category name
						// and the numeric id as stream id.
						channelEntry = new PanelAvailableChannelsPojo();
						channelEntry.setCategoryId(channel.tv_genre_id);
						channelEntry.setCategoryName(genre);
						channelEntry.setName(channel.name);
						channelEntry.setStreamIcon(channel.logo);
						channelEntry.setStreamId(String.valueOf(channel.id));
						if (moviesLists.containsKey(channelEntry.getCategoryName())) {
							genreChannels = new ArrayList<PanelAvailableChannelsPojo>();
							genreChannels = (ArrayList<PanelAvailableChannelsPojo>) moviesLists.get(channelEntry.getCategoryName());
							genreChannels.add(channelEntry);
							if (genreChannels.size() > 0) {
								moviesLists.remove(channelEntry.getCategoryName());
								moviesLists.put(channelEntry.getCategoryName(), genreChannels);
							}
						} else {
							genreChannels = new ArrayList<PanelAvailableChannelsPojo>();
							genreChannels.add(channelEntry);
							moviesLists.put(channelEntry.getCategoryName(), genreChannels);
						}
						
						// Category names are recorded once each, in first-seen order, skipping
						// null and empty names.
						if (channelEntry.getCategoryName() != null && !channelEntry.getCategoryName().equals("") && !categoryNamesArray.contains(channelEntry.getCategoryName())) {
							categoryNamesArray.add(channelEntry.getCategoryName());
						}
					}
				}

				String[] categories = new String[categoryNamesArray.size()];
				categories = categoryNamesArray.toArray(categories);
				MovieList.setCategories(categories);
				MovieList.setCatchupList(moviesLists);			
				
				if (moviesLists.size() > 0) {
					buildCategoryRows();
				} else {
					// If no channel was grouped at all, error MACCAT08 is shown.
					errorFragment.showError = true;
					errorFragment.x0 = O(R.string.vod_provider_error2, "MACCAT08", N(R.string.vod_wiz_catchup));
					errorFragment.d1();
					c0 fm = s().p();
					if ( fm == null) throw new NullPointerException();
					k0 fragmentTransaction = new c.n.d.a(fm);
					fragmentTransaction.j(android.R.id.content, errorFragment, null);
					fragmentTransaction.f();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A new local ErrorFragment is used here instead of the static one, with code
				// MACCATC006.
				ErrorFragment errorFragment = new ErrorFragment();
				errorFragment.showError = true;
				errorFragment.x0 = O(R.string.vod_provider_error2, "MACCATC006", N(R.string.vod_wiz_catchup));
				errorFragment.d1();
				c0 fm = s().p();
				if ( fm == null) throw new NullPointerException();
				k0 fragmentTransaction = new c.n.d.a(fm);
				fragmentTransaction.j(android.R.id.content, errorFragment, null);
				fragmentTransaction.f();
			}
		}

        // The click listener is stored in h1 and, when Q0 is not null, also passed to its c
        // method; the select listener goes to g1.
        MovieClickListener clickListener = (MovieClickListener) (h1 = new MovieClickListener());
		c.p.p.p.t callback = Q0;
		if (callback != null) {
			callback.c(clickListener);
		}
        g1 = new MovieSelectListener();
    }
    
    public CatchUpBrowseFragment(){
    	Handler mHandler = new Handler();
	}

    @Override
    public void e0() {
        super.e0();
        rowsAdapter.j();
    }

    /**
     * Rebuilds the watchlist. After watchlistAdapter.j(), it walks every category from
     * MovieList.setupCatchup and adds each movie whose id favorites reports as completed. Ids are
     * tracked in watchlistIds, so a channel found in two categories is added only once.
     */
    public static void refreshWatchlist (CatchUpBrowseFragment browseFragment) {
        browseFragment.watchlistAdapter.j();
        ArrayList<String> watchlistIds = new ArrayList<>();
        List<Movie> movies = new ArrayList<>();
        for (int k = 0;k < MovieList.MOVIE_CATEGORY.length; k++){
			movies = MovieList.setupCatchup(MovieList.MOVIE_CATEGORY[k]);
			if (movies != null && movies.size() > 0) {
				String category = MovieList.MOVIE_CATEGORY[k];
				for (int j = 0; j < movies.size(); j++) {
					Movie movie = movies.get(j);
					boolean isFav = browseFragment.favorites.isCompleted(movie.getId());
					if (!watchlistIds.contains(movie.getId()) && isFav) {
						watchlistIds.add(movie.getId());
						browseFragment.watchlistAdapter.i(movie);
					}
				}
			}
		}
        
        // With no items, the row is passed to rowsAdapter.m. Otherwise, when k reports a negative
        // index, the row is given to h at index 0, and then l is called with the row's current
        // index and 1.
        boolean hasItems = browseFragment.watchlistAdapter.g() > 0;
        
        if (!hasItems) {
            browseFragment.rowsAdapter.m(
                    browseFragment.watchlistRow);
        } else {
            int watchlistIndex = browseFragment.rowsAdapter.k(browseFragment.watchlistRow);
            if (watchlistIndex < 0) {
                browseFragment.rowsAdapter.h(0, browseFragment.watchlistRow);
            }
            
            browseFragment.rowsAdapter.l(
                    browseFragment.rowsAdapter.k(browseFragment.watchlistRow), 1);
        }
    }

    @Override
    public void q0() {
        super.q0();

        // update watchlist when the user leaves and returns
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshWatchlist(CatchUpBrowseFragment.this);
            }
        }, 30);
    }

    /**
     * Adds one row per MovieList.MOVIE_CATEGORY entry whose setupCatchup list is not null. The
     * header id is the category's index i, so ids keep their positions even when a category is
     * skipped; rowsAdapter is then passed to p1.
     */
    public final void buildCategoryRows() {
        d2 gridPresenter = new MovieDetailsPresenter();        
        // build MOVIE category
        for (int i = 0; i < MovieList.MOVIE_CATEGORY.length; i++) {
            f_2 rowAdapter = new f_2(gridPresenter);
            List<Movie> list = MovieList.setupCatchup(MovieList.MOVIE_CATEGORY[i]);
            if (list != null){
            	for (int j = 0; j < list.size(); j++) {
            		Movie movie = list.get(j);
            		rowAdapter.i(movie);
            	}

            	v0 header = new v0(i, MovieList.MOVIE_CATEGORY[i]);

            	rowsAdapter.i(new f1(header, rowAdapter));
            }
		}

		// placeholder row when there are no categories
		if (MovieList.MOVIE_CATEGORY.length <= 0) {
            // The header id equals the category count, which is 0 here.
            v0 gridTitle = new v0(MovieList.MOVIE_CATEGORY.length, "No Content");
			MovieTextPresenter movieListPresenter = new MovieTextPresenter();
			f_2 placeholderAdapter = new f_2(movieListPresenter);
			// The single item is a plain string, which is why this row needs MovieTextPresenter.
			placeholderAdapter.h(placeholderAdapter.d_4.size(), "no content available!");
            rowsAdapter.i(new f1(gridTitle, placeholderAdapter));
        }

        p1(rowsAdapter);
    }

    /*
     * Keeps the background image URL of the selected movie
     */ 
    public final class MovieSelectListener implements p1 {
		@Override
		public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder,
								   Object row) {
			i2 selectedRow = (i2) row;
			if (item instanceof Movie) {
				Movie selectedMovie = (Movie) item;
				backgroundUrl = selectedMovie.getBackgroundImageUrl();
			}
		}
    }
    
    /*
     * Shows the options dialog for a clicked movie
     */
    public final class MovieClickListener implements o1 {
		@Override
		public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder,
								  Object row) {
			i2 clickedRow = (i2) row;
			if (item instanceof Movie) {
				Movie movie = (Movie) item;
				String itemText = item.toString();
				// The extras carry the movie and the connection details captured in U; for type
				// 1002, macAddress and token are null.
				Intent intent = new Intent(s(), VerticalGridActivity.class);
				intent.putExtra("Movie", movie);
				intent.putExtra("host", serverUrl);
				intent.putExtra("username", username);
				intent.putExtra("password", password);
				intent.putExtra("macaddress", macAddress);
				intent.putExtra("token", token);

				AlertDialog.Builder optionsBuilder = new AlertDialog.Builder(s());
				optionsBuilder.setCancelable(true);
				optionsBuilder.setTitle(movie.getTitle());
				optionsBuilder.setOnCancelListener(new DismissOnCancelListener());
				// continue
				optionsBuilder.setPositiveButton(R.string.continue_txt, new StartIntentClickListener(intent));
				// The negative button is chosen from the favorite state at click time: remove when
				// already completed, add otherwise.
				if (CatchUpBrowseFragment.this.favorites.isCompleted(movie.getId())) {
					optionsBuilder.setNegativeButton(R.string.vod_remove_from_favorites,
							new RemoveFavoriteClickListener(movie));
				} else {
					optionsBuilder.setNegativeButton(R.string.vod_add_to_favorites,
							new AddFavoriteClickListener(movie));
				}
				optionsBuilder.show();
            }
        }

		/**
		 * Marks the movie completed and rebuilds the watchlist at once, so the row reflects the
		 * change without leaving the screen.
		 */
		public final class AddFavoriteClickListener implements DialogInterface.OnClickListener {
			private final Movie movie;

			AddFavoriteClickListener(Movie movie) {
				super();
				this.movie = movie;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				CatchUpBrowseFragment.this.favorites.markCompleted(movie.getId());
				refreshWatchlist(CatchUpBrowseFragment.this);
				dialog.dismiss();
			}
		}
		/**
		 * Clears the completed mark and rebuilds the watchlist straight away.
		 */
		public final class RemoveFavoriteClickListener implements DialogInterface.OnClickListener {
			private final Movie movie;

			RemoveFavoriteClickListener(Movie movie) {
				super();
				this.movie = movie;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				CatchUpBrowseFragment.this.favorites.clear(movie.getId());
				refreshWatchlist(CatchUpBrowseFragment.this);
				dialog.dismiss();
			}
		}

		/**
		 * Dismisses the dialog before starting VerticalGridActivity with the prepared intent.
		 */
		public final class StartIntentClickListener implements DialogInterface.OnClickListener {
			private final Intent intent;

			StartIntentClickListener(Intent intent) {
				super();
				this.intent = intent;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				s().startActivity(intent);
			}
		}

		public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Renders each item as a focusable, centred white-text TextView of GRID_ITEM_WIDTH by
	 * GRID_ITEM_HEIGHT; in this code it serves only the "No Content" placeholder row.
	 */
	public class MovieTextPresenter extends d2 {

		public MovieTextPresenter(){

		}

		@Override
		public d2.a d(ViewGroup parent) {
			TextView textView = new TextView(parent.getContext());
			textView.setLayoutParams(new ViewGroup.LayoutParams(GRID_ITEM_WIDTH,
					GRID_ITEM_HEIGHT));
			textView.setFocusable(true);
			textView.setFocusableInTouchMode(true);
			textView.setBackgroundColor(c.i.e.a.c(CatchUpBrowseFragment.this.v(), R.color.vod_default_background));
			textView.setTextColor(Color.WHITE);
			textView.setGravity(Gravity.CENTER);
			return new d2.a(textView);
		}

		/**
		 * Items must be Strings; any other type fails the cast.
		 */
		@Override
		public void c(d2.a viewHolder, Object item) {
			((TextView) viewHolder.o_2).setText((String) item);
		}

		@Override
		public void e(d2.a viewHolder) {
		}
	}

}
