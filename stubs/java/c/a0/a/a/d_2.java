package c.a0.a.a;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

/**
 * Stand-in for androidx.tvprovider.media.tv.PreviewProgram (renamed c.a0.a.a.d_2; tvprovider is
 * not served by any registry): a home-screen programme as ContentValues over the platform's
 * android.media.tv.TvContract.PreviewPrograms columns.
 */
public class d_2 {
    private final ContentValues values;

    /** PreviewProgram(Builder). */
    public d_2(a builder) {
        this.values = new ContentValues(builder.a);
    }

    /** toContentValues. */
    public ContentValues a() {
        return new ContentValues(values);
    }

    /** Stand-in for PreviewProgram.Builder. */
    public static class a {
        /** The values being built (Builder.mValues). */
        public final ContentValues a = new ContentValues();

        /** setDescription. */
        public a a(String description) {
            a.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        /** setPosterArtUri. */
        public a b(Uri posterArtUri) {
            a.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, posterArtUri == null ? null : posterArtUri.toString());
            return this;
        }

        /** setTitle. */
        public a c(String title) {
            a.put(TvContract.PreviewPrograms.COLUMN_TITLE, title);
            return this;
        }

        /** setInternalProviderId. */
        public a d(String internalProviderId) {
            a.put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return this;
        }

        /** setIntentUri. */
        public a e(Uri intentUri) {
            a.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, intentUri == null ? null : intentUri.toString());
            return this;
        }

        /** setLive. */
        public a f(boolean live) {
            a.put(TvContract.PreviewPrograms.COLUMN_LIVE, live ? 1 : 0);
            return this;
        }

        /** setLastPlaybackPositionMillis. */
        public a g(int positionMillis) {
            a.put(TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, positionMillis);
            return this;
        }

        /** setPreviewVideoUri. */
        public a h(Uri previewVideoUri) {
            a.put(TvContract.PreviewPrograms.COLUMN_PREVIEW_VIDEO_URI, previewVideoUri == null ? null : previewVideoUri.toString());
            return this;
        }

        /** setType (TvContract.PreviewPrograms.TYPE_*). */
        public a i(int type) {
            a.put(TvContract.PreviewPrograms.COLUMN_TYPE, type);
            return this;
        }
    }
}
