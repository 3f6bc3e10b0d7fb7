package com.solrorio.tuner.model;

import com.solrorio.tuner.model.pojo.PanelLivePojo;

/**
 * One series category of an Xtream panel (player_api.php action=get_series_categories): the same
 * category record as the live and movie ones.
 */
public class SeriesStreamCategories extends PanelLivePojo {
}
