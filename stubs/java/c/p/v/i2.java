// Stand-in for androidx.leanback.widget.Row (renamed c.p.v.i2). The listeners cast the row they are
// handed to i2; each renamed row class (ListRow f1, DetailsOverviewRow r, PlaybackControlsRow v1)
// extends its real row and carries this mark.
package c.p.v;

public interface i2 {
}
