package host.tv;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Android TV's TV provider (the system content provider behind
 * content://android.media.tv): a ContentProvider over SQLite with the tables channels, programs,
 * recorded_programs, preview_programs and watch_next_programs, each with the columns
 * android.media.tv.TvContract names, and channel logos kept as files (channel/#/logo).
 *
 * It understands the URIs and query parameters TvContract builds: channel?input=,
 * program?channel=&start_time=&end_time= (programmes overlapping the period),
 * preview_program?channel=, recorded_program?input=&channel=, and one row by id. Deleting a
 * channel deletes its programmes, preview programmes and logo, and values of columns a table lacks
 * are dropped, as the real provider does. Tests and the start harness register it with
 * Robolectric.setupContentProvider(TvProviderStandIn.class, "android.media.tv").
 */
public class TvProviderStandIn extends ContentProvider {
    public static final String AUTHORITY = TvContract.AUTHORITY;

    private static final int CHANNELS = 1;
    private static final int CHANNEL = 2;
    private static final int CHANNEL_LOGO = 3;
    private static final int PROGRAMS = 4;
    private static final int PROGRAM = 5;
    private static final int RECORDED_PROGRAMS = 6;
    private static final int RECORDED_PROGRAM = 7;
    private static final int PREVIEW_PROGRAMS = 8;
    private static final int PREVIEW_PROGRAM = 9;
    private static final int WATCH_NEXT_PROGRAMS = 10;
    private static final int WATCH_NEXT_PROGRAM = 11;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "channel", CHANNELS);
        MATCHER.addURI(AUTHORITY, "channel/#", CHANNEL);
        MATCHER.addURI(AUTHORITY, "channel/#/logo", CHANNEL_LOGO);
        MATCHER.addURI(AUTHORITY, "program", PROGRAMS);
        MATCHER.addURI(AUTHORITY, "program/#", PROGRAM);
        MATCHER.addURI(AUTHORITY, "recorded_program", RECORDED_PROGRAMS);
        MATCHER.addURI(AUTHORITY, "recorded_program/#", RECORDED_PROGRAM);
        MATCHER.addURI(AUTHORITY, "preview_program", PREVIEW_PROGRAMS);
        MATCHER.addURI(AUTHORITY, "preview_program/#", PREVIEW_PROGRAM);
        MATCHER.addURI(AUTHORITY, "watch_next_program", WATCH_NEXT_PROGRAMS);
        MATCHER.addURI(AUTHORITY, "watch_next_program/#", WATCH_NEXT_PROGRAM);
    }

    private static final String T_CHANNELS = "channels";
    private static final String T_PROGRAMS = "programs";
    private static final String T_RECORDED = "recorded_programs";
    private static final String T_PREVIEW = "preview_programs";
    private static final String T_WATCH_NEXT = "watch_next_programs";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // An in-memory database (name null): every registration starts empty.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(createTable(T_CHANNELS, TvContract.Channels.class,
                        TvContract.Channels.COLUMN_TYPE + " TEXT NOT NULL DEFAULT '" + TvContract.Channels.TYPE_OTHER + "'",
                        TvContract.Channels.COLUMN_SERVICE_TYPE + " TEXT NOT NULL DEFAULT '" + TvContract.Channels.SERVICE_TYPE_AUDIO_VIDEO + "'",
                        TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID + " INTEGER NOT NULL DEFAULT 0",
                        TvContract.Channels.COLUMN_TRANSPORT_STREAM_ID + " INTEGER NOT NULL DEFAULT 0",
                        TvContract.Channels.COLUMN_SERVICE_ID + " INTEGER NOT NULL DEFAULT 0",
                        TvContract.Channels.COLUMN_SEARCHABLE + " INTEGER NOT NULL DEFAULT 1",
                        TvContract.Channels.COLUMN_BROWSABLE + " INTEGER NOT NULL DEFAULT 1",
                        TvContract.Channels.COLUMN_LOCKED + " INTEGER NOT NULL DEFAULT 0"));
                db.execSQL(createTable(T_PROGRAMS, TvContract.Programs.class));
                db.execSQL(createTable(T_RECORDED, TvContract.RecordedPrograms.class,
                        TvContract.RecordedPrograms.COLUMN_SEARCHABLE + " INTEGER NOT NULL DEFAULT 1"));
                db.execSQL(createTable(T_PREVIEW, TvContract.PreviewPrograms.class,
                        TvContract.PreviewPrograms.COLUMN_BROWSABLE + " INTEGER NOT NULL DEFAULT 1"));
                db.execSQL(createTable(T_WATCH_NEXT, TvContract.WatchNextPrograms.class,
                        TvContract.WatchNextPrograms.COLUMN_BROWSABLE + " INTEGER NOT NULL DEFAULT 1"));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * CREATE TABLE with _id and every COLUMN_* constant of the contract class (and its
     * interfaces); columns given in definitions replace the plain ones of the same name.
     */
    private static String createTable(String table, Class<?> contract, String... definitions) {
        Set<String> columns = new LinkedHashSet<>();
        collectColumns(contract, columns);
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : columns) {
            // typed so that selections with bound (text) arguments compare as the provider does
            String definition = column + (column.endsWith("_id") || column.endsWith("_millis")
                    || column.matches(".*(flag[1-4]|width|height|bytes|count|duration)") ? " INTEGER" : " TEXT");
            for (String d : definitions) {
                if (d.startsWith(column + " ")) {
                    definition = d;
                }
            }
            sql.append(", ").append(definition);
        }
        return sql.append(")").toString();
    }

    private static void collectColumns(Class<?> type, Set<String> columns) {
        for (Class<?> parent : type.getInterfaces()) {
            collectColumns(parent, columns);
        }
        for (Field field : type.getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getName().startsWith("COLUMN_") && Modifier.isStatic(field.getModifiers())
                    && field.getType() == String.class) {
                try {
                    columns.add((String) field.get(null));
                } catch (IllegalAccessException e) {
                    // public constants are readable
                }
            }
        }
    }

    /** The values without _id and the columns the table lacks, which the provider drops as the real one does. */
    private ContentValues known(String table, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.remove("_id");
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
            List<String> columns = Arrays.asList(c.getColumnNames());
            for (String key : new ArrayList<>(values.keySet())) {
                if (!columns.contains(key)) {
                    row.remove(key);
                }
            }
        }
        return row;
    }

    private static String table(int match) {
        switch (match) {
            case CHANNELS:
            case CHANNEL:
                return T_CHANNELS;
            case PROGRAMS:
            case PROGRAM:
                return T_PROGRAMS;
            case RECORDED_PROGRAMS:
            case RECORDED_PROGRAM:
                return T_RECORDED;
            case PREVIEW_PROGRAMS:
            case PREVIEW_PROGRAM:
                return T_PREVIEW;
            case WATCH_NEXT_PROGRAMS:
            case WATCH_NEXT_PROGRAM:
                return T_WATCH_NEXT;
            default:
                return null;
        }
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    /** The selection the URI itself makes (row id, input, channel, period), joined to the caller's. */
    private static String selection(Uri uri, int match, String selection, List<String> args) {
        List<String> parts = new ArrayList<>();
        switch (match) {
            case CHANNEL:
            case PROGRAM:
            case RECORDED_PROGRAM:
            case PREVIEW_PROGRAM:
            case WATCH_NEXT_PROGRAM:
                parts.add("_id=?");
                args.add(uri.getLastPathSegment());
                break;
            case CHANNELS:
            case RECORDED_PROGRAMS: {
                String input = uri.getQueryParameter("input");
                if (input != null) {
                    parts.add("input_id=?");
                    args.add(input);
                }
                if (match == CHANNELS && "true".equals(uri.getQueryParameter("browsable_only"))) {
                    parts.add(TvContract.Channels.COLUMN_BROWSABLE + "=1");
                }
                String channel = match == RECORDED_PROGRAMS ? uri.getQueryParameter("channel") : null;
                if (channel != null) {
                    parts.add("channel_id=?");
                    args.add(channel);
                }
                break;
            }
            case PROGRAMS:
            case PREVIEW_PROGRAMS:
            case WATCH_NEXT_PROGRAMS: {
                String channel = uri.getQueryParameter("channel");
                if (channel != null) {
                    parts.add("channel_id=?");
                    args.add(channel);
                }
                String start = uri.getQueryParameter("start_time");
                String end = uri.getQueryParameter("end_time");
                if (match == PROGRAMS && start != null && end != null) {
                    parts.add(TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS + "<=? AND "
                            + TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS + ">=?");
                    args.add(end);
                    args.add(start);
                }
                break;
            }
            default:
                break;
        }
        if (!TextUtils.isEmpty(selection)) {
            parts.add("(" + selection + ")");
        }
        return parts.isEmpty() ? null : TextUtils.join(" AND ", parts);
    }

    private static String[] args(List<String> uriArgs, String[] selectionArgs) {
        List<String> all = new ArrayList<>(uriArgs);
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                all.add(arg);
            }
        }
        return all.isEmpty() ? null : all.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        String table = table(match);
        if (table == null) {
            throw new IllegalArgumentException("Cannot query " + uri);
        }
        List<String> uriArgs = new ArrayList<>();
        String where = selection(uri, match, selection, uriArgs);
        Cursor cursor = helper.getReadableDatabase().query(table, projection, where,
                args(uriArgs, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (match(uri)) {
            case CHANNELS:
                return TvContract.Channels.CONTENT_TYPE;
            case CHANNEL:
                return TvContract.Channels.CONTENT_ITEM_TYPE;
            case CHANNEL_LOGO:
                return "image/png";
            case PROGRAMS:
                return TvContract.Programs.CONTENT_TYPE;
            case PROGRAM:
                return TvContract.Programs.CONTENT_ITEM_TYPE;
            case RECORDED_PROGRAMS:
                return TvContract.RecordedPrograms.CONTENT_TYPE;
            case RECORDED_PROGRAM:
                return TvContract.RecordedPrograms.CONTENT_ITEM_TYPE;
            case PREVIEW_PROGRAMS:
                return TvContract.PreviewPrograms.CONTENT_TYPE;
            case PREVIEW_PROGRAM:
                return TvContract.PreviewPrograms.CONTENT_ITEM_TYPE;
            case WATCH_NEXT_PROGRAMS:
                return TvContract.WatchNextPrograms.CONTENT_TYPE;
            default:
                return TvContract.WatchNextPrograms.CONTENT_ITEM_TYPE;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        String table = table(match);
        if (table == null || match == CHANNEL || match == PROGRAM || match == RECORDED_PROGRAM
                || match == PREVIEW_PROGRAM || match == WATCH_NEXT_PROGRAM) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        ContentValues row = known(table, values == null ? new ContentValues() : values);
        if (T_CHANNELS.equals(table) || T_PREVIEW.equals(table) || T_WATCH_NEXT.equals(table)) {
            if (row.getAsString("package_name") == null) {
                row.put("package_name", getContext().getPackageName());
            }
        }
        long id = helper.getWritableDatabase().insertOrThrow(table, null, row);
        Uri rowUri = ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        notifyChange(rowUri);
        return rowUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        String table = table(match);
        if (table == null) {
            throw new IllegalArgumentException("Cannot update " + uri);
        }
        ContentValues row = known(table, values);
        if (row.size() == 0) {
            return 0;
        }
        List<String> uriArgs = new ArrayList<>();
        String where = selection(uri, match, selection, uriArgs);
        int count = helper.getWritableDatabase().update(table, row, where, args(uriArgs, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        if (match == CHANNEL_LOGO) {
            return logoFile(Long.parseLong(uri.getPathSegments().get(1))).delete() ? 1 : 0;
        }
        String table = table(match);
        List<String> uriArgs = new ArrayList<>();
        String where = selection(uri, match, selection, uriArgs);
        String[] args = args(uriArgs, selectionArgs);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count;
        db.beginTransaction();
        try {
            if (T_CHANNELS.equals(table)) {
                List<Long> ids = new ArrayList<>();
                try (Cursor cursor = db.query(T_CHANNELS, new String[]{"_id"}, where, args, null, null, null)) {
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getLong(0));
                    }
                }
                for (long id : ids) {
                    String[] idArg = {String.valueOf(id)};
                    db.delete(T_PROGRAMS, "channel_id=?", idArg);
                    db.delete(T_PREVIEW, "channel_id=?", idArg);
                    logoFile(id).delete();
                }
            }
            count = db.delete(table, where, args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private File logoFile(long channelId) {
        return new File(new File(getContext().getFilesDir(), "tv_channel_logos"), channelId + ".png");
    }

    /** channel/#/logo: the logo file of the channel, read ("r") or written ("w", created). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (match(uri) != CHANNEL_LOGO) {
            throw new FileNotFoundException("No file at " + uri);
        }
        long channelId = Long.parseLong(uri.getPathSegments().get(1));
        try (Cursor cursor = helper.getReadableDatabase().query(T_CHANNELS, new String[]{"_id"}, "_id=?",
                new String[]{String.valueOf(channelId)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException("No channel " + channelId);
            }
        }
        File file = logoFile(channelId);
        if (mode.contains("w")) {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new FileNotFoundException("Cannot create " + dir);
            }
            notifyChange(uri);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY
                    | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
        }
        if (!file.isFile()) {
            throw new FileNotFoundException("Channel " + channelId + " has no logo");
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
