/*
 * Stores track metadata and sample indexes as binary files in one directory, using
 * DataOutputStream and DataInputStream, which are big-endian. Each audio or video track goes to
 * its own numbered .meta file: its name, then selected MediaFormat keys, where -1 or a zero length
 * marks a missing value. An .idx2 index file holds an entry count followed by 20-byte entries of
 * time, offset and flags. readIndex falls back to an older .idx layout that holds only times.
 * readTracks must read fields in exactly the order writeTracks writes them, so a change to one
 * needs the same change to the other.
 */
package app.media.sample;

import android.media.MediaFormat;
import android.util.Pair;

import app.media.sample.MediaCache.IndexEntry;
import app.media.sample.MediaCache.SampleCache;
import app.media.sample.MediaCache.TrackInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class FileSampleCache implements SampleCache {

  /**
   * 16 * 1024 * 1024 is 16,777,216 in int arithmetic, and 16L widens the product to a long:
   * 268,435,456 bytes, or 256 MiB.
   */
  private static final long FREE_SPACE_LIMIT = 16 * 1024 * 1024 * 16L;

  public final File directory;
  /**
   * When false, hasSpaceFor returns true without checking the disk.
   */
  public final boolean limitSpace;

  public FileSampleCache(File directory, boolean limitSpace) {
    // mkdirs is not checked, so a directory that cannot be created only shows up later, when
    // opening a file in it throws IOException.
    this.directory = directory;
    //noinspection ResultOfMethodCallIgnored
    directory.mkdirs();
    this.limitSpace = limitSpace;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }


  @Override
  public void writeTracks(List<TrackInfo> allTracks, boolean audio) throws IOException {
    for (int i = 0; i < allTracks.size(); i++) {
      TrackInfo trackInfo = allTracks.get(i);
      // Index 0 has no suffix, so the names run audio.meta, audio1.meta, audio2.meta, and so on;
      // readTracks probes them in the same order.
      String outputFileName = (audio ? "audio" : "video") + (i == 0 ? "" : i) + ".meta";
      File outputFile = new File(directory, outputFileName);
      try (DataOutputStream output = new DataOutputStream(new FileOutputStream(outputFile))) {
        // The name must not be null, since writeString calls getBytes on it. An empty name is read
        // back as null.
        writeString(output, trackInfo.name);
        writeStringField(output, trackInfo.format, MediaFormat.KEY_MIME);
        // A missing key is written as -1 and the reader treats -1 as missing, so a stored value of
        // -1 does not survive a round trip.
        writeIntField(output, trackInfo.format, MediaFormat.KEY_MAX_INPUT_SIZE);
        writeIntField(output, trackInfo.format, MediaFormat.KEY_WIDTH);
        writeIntField(output, trackInfo.format, MediaFormat.KEY_HEIGHT);
        writeIntField(output, trackInfo.format, MediaFormat.KEY_CHANNEL_COUNT);
        writeIntField(output, trackInfo.format, MediaFormat.KEY_SAMPLE_RATE);
        output.writeFloat(trackInfo.format.containsKey("com.google.android.videos.pixelWidthHeightRatio") ? trackInfo.format.getFloat("com.google.android.videos.pixelWidthHeightRatio") : -1f);
        // All three csd slots are always written, each as a length followed by that many bytes,
        // with a length of 0 when the key is missing or empty.
        for (int j = 0; j < 3; j++) {
          ByteBuffer byteBuffer = trackInfo.format.containsKey("csd-" + j)
                  ? trackInfo.format.getByteBuffer("csd-" + j)
                  : null;
          if (trackInfo.format.containsKey("csd-" + j)) {
            int limit = byteBuffer.limit();
            byte[] array = new byte[limit];
            // After get, the position equals the limit, so flip sets the position back to 0 and
            // keeps the limit, leaving the format's buffer readable for later users.
            byteBuffer.get(array);
            ((Buffer) byteBuffer).flip();
            if (limit > 0) {
              output.writeInt(limit);
              output.write(array);
            } else output.writeInt(0);
          } else {
            output.writeInt(0);
          }
        }
        output.writeLong(trackInfo.format.containsKey(MediaFormat.KEY_DURATION) ? trackInfo.format.getLong(MediaFormat.KEY_DURATION) : -1);
        // Language is written last, so files written without it still load.
        writeStringField(output, trackInfo.format, MediaFormat.KEY_LANGUAGE);
      }
    }
  }


  @Override
  public boolean isSeekable(long maxBeginTime, long minEndTime) {
    return false;
  }

  @Override
  public List<TrackInfo> readTracks(boolean audio) {
    List<TrackInfo> allTracks = new ArrayList<>();
    boolean haveMore = false;
    int i = 0;
    // Probes audio.meta, audio1.meta, and so on, until a file cannot be opened or read. A gap in
    // the numbering ends the scan, and a missing first file gives an empty list.
    do {
      String inputFileName = (audio ? "audio" : "video") + (i == 0 ? "" : i) + ".meta";
      File inputFile = new File(directory, inputFileName);
      try (DataInputStream input = new DataInputStream(new FileInputStream(inputFile))) {
        String name = readString(input);
        MediaFormat format = new MediaFormat();
        String mime = readString(input);
        if (mime != null)
          format.setString(MediaFormat.KEY_MIME, mime);
        int maxInputSize = input.readInt();
        if (maxInputSize != -1)
          format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        int width = input.readInt();
        if (width != -1)
          format.setInteger(MediaFormat.KEY_WIDTH, width);
        int height = input.readInt();
        if (height != -1)
          format.setInteger(MediaFormat.KEY_HEIGHT, height);
        int channelCount = input.readInt();
        if (channelCount != -1)
          format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        int sampleRate = input.readInt();
        if (sampleRate != -1)
          format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        float pixelWidthHeightRatio = input.readFloat();
        if (pixelWidthHeightRatio != -1f)
          format.setFloat("com.google.android.videos.pixelWidthHeightRatio", pixelWidthHeightRatio);
        for (int j = 0; j < 3; j++) {
          String key = "csd-" + j;
          int limit = input.readInt();
          ByteBuffer byteBuffer;
          // A length of 0 or less means the slot was missing.
          if (limit <= 0) byteBuffer = null;
          else {
            byte[] bytes = new byte[limit];
            input.readFully(bytes);
            byteBuffer = ByteBuffer.allocate(limit);
            byteBuffer.put(bytes);
            ((Buffer) byteBuffer).flip();
          }
          if (byteBuffer != null) format.setByteBuffer(key, byteBuffer);
        }
        long duration = input.readLong();
        if (duration != -1)
          format.setLong(MediaFormat.KEY_DURATION, duration);
        // Catching here keeps the track; otherwise the outer catch would drop it and end the scan.
        try {
          String language = readString(input);
          if (language != null) {
            format.setString(MediaFormat.KEY_LANGUAGE, language);
          }
        } catch (IOException ignore) {
          // The language field may be missing.
        }
        allTracks.add(new TrackInfo(name, format));
        haveMore = true;
      } catch (IOException e) {
        // A truncated or missing file stops the loop, and tracks already read are still returned.
        haveMore = false;
      }
      i++;
    } while (haveMore);
    return allTracks;
  }

  @Override
  public void writeIndex(
      String outputFileName,
      SortedMap<Long, Pair<SampleInfo, Integer>> m
  )
      throws IOException {
    File outputFile = new File(directory, outputFileName + ".idx2");
    try (DataOutputStream output = new DataOutputStream(new FileOutputStream(outputFile))) {
      // The header is the entry count as a long, then each entry takes 8 + 8 + 4 bytes, so three
      // entries make a file of 8 + 60 = 68 bytes. Only the offset is stored from each SampleInfo.
      output.writeLong(m.size());
      for (Map.Entry<Long, Pair<SampleInfo, Integer>> me : m.entrySet()) {
        output.writeLong(me.getKey());
        output.writeLong(me.getValue().first.offset);
        output.writeInt(me.getValue().second);
      }
    }
  }

  @Override
  public void appendSample(
      String outputFileName,
      int track,
      long timeUs,
      SampleInfo sampleInfo,
      int flags
  ) throws
      IOException {

    File inputFile = new File(directory, outputFileName + ".idx2");
    if (!inputFile.exists())
      inputFile.createNewFile();

    try (RandomAccessFile raf = new RandomAccessFile(inputFile, "rw")) {
      // The track argument overwrites the 8-byte header that readIndex reads as the entry count.
      // For a new file, the header fills bytes 0 to 7 and this entry fills bytes 8 to 27.
      raf.seek(0);
      raf.writeLong(track);
      // Seeking to the end after the header write keeps earlier entries intact and appends one
      // 20-byte entry.
      raf.seek(raf.length());
      raf.writeLong(timeUs);
      raf.writeLong(sampleInfo.offset);
      raf.writeInt(flags);
    }
  }

  @Override
  public ArrayList<IndexEntry> readIndex(String inputFileName) {
    try {
      File inputFile = new File(directory, inputFileName + ".idx2");
      boolean exists = inputFile.exists();
      if (exists) {
        ArrayList<IndexEntry> m = new ArrayList<>();
        try (DataInputStream input = new DataInputStream(new FileInputStream(inputFile))) {
          long track = input.readLong();
          // Reads exactly the count from the header. If the file holds fewer entries, readLong
          // throws EOFException.
          for (long j = 0; j < track; j++) {
            long timeUs = input.readLong();
            long sampleOffset = input.readLong();
            int flags = input.readInt();
            m.add(new IndexEntry(timeUs, sampleOffset, flags));
          }
        }
        return m;
      }
      // The old index format stores a single value per entry.
      File oldIndex = new File(directory, inputFileName + ".idx");
      ArrayList<IndexEntry> m = new ArrayList<>();
      try (DataInputStream input = new DataInputStream(new FileInputStream(oldIndex))) {
        long size = input.readLong();
        for (long j = 0; j < size; j++) {
          long timeUs = input.readLong();
          // The time also fills the offset slot and the flags are 0.
          m.add(new IndexEntry(timeUs, timeUs, 0));
        }
      }
      return m;
    } catch (IOException e) {
      // This covers a missing .idx file when no .idx2 exists. The exception reaches callers
      // unchecked, even though the method declares none.
      throw sneakyThrow(e);
    }
  }

  @Override
  public void writeCaptionTracks(List<TrackInfo> allTracks) throws IOException {
    if (!allTracks.isEmpty()) {
      for (int i = 0; i < allTracks.size(); i++) {
        TrackInfo trackInfo = allTracks.get(i);
        // Caption files hold only name, mime, duration and language, without the int fields, pixel
        // ratio or csd slots of the audio and video files.
        String outputFileName = ("caption" + (i == 0 ? "" : i)) + ".meta";
        File outputFile = new File(directory, outputFileName);
        try (DataOutputStream output = new DataOutputStream(new FileOutputStream(outputFile))) {
          writeString(output, trackInfo.name);
          writeStringField(output, trackInfo.format, MediaFormat.KEY_MIME);
          output.writeLong(trackInfo.format.containsKey(MediaFormat.KEY_DURATION)
              ? trackInfo.format.getLong(MediaFormat.KEY_DURATION) : -1);
          writeStringField(output, trackInfo.format, MediaFormat.KEY_LANGUAGE);
        }
      }
    }
  }

  @Override
  public boolean hasSpaceFor(long size) {
    // The size argument is not used: the answer depends only on limitSpace and whether at least
    // 256 MiB of usable space remains.
    return !limitSpace || directory.getUsableSpace() >= FREE_SPACE_LIMIT;
  }

  public final String readString(DataInputStream input) throws IOException {
    int length = input.readInt();
    // Zero and negative lengths both give null, so an empty string that was written comes back as
    // null.
    if (length <= 0) return null;
    byte[] bytes = new byte[length];
    input.readFully(bytes);
    return new String(bytes, StandardCharsets.UTF_8);
  }

  public final void writeIntField(
      DataOutputStream output,
      MediaFormat format,
      String key
  ) throws IOException {
    int s = format.containsKey(key) ? format.getInteger(key) : -1;
    output.writeInt(s);
  }

  public final void writeStringField(
      DataOutputStream output,
      MediaFormat format,
      String key
  ) throws IOException {
    // A missing key is written as length 0, the same bytes as an empty string, and readString
    // turns both into null.
    if (format.containsKey(key))
      writeString(output, format.getString(key));
    else output.writeInt(0);
  }

  public final void writeString(
      DataOutputStream outputStream,
      String name
  ) throws IOException {
    // The length counts UTF-8 bytes, not characters: "é" is written as length 2 followed by 2
    // bytes.
    byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
    outputStream.writeInt(bytes.length);
    if (bytes.length > 0) outputStream.write(bytes);
  }

  @Override
  public File getDirectory() {
    return directory;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original exception is thrown unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(e) so the compiler
    // sees that path end.
    throw (T) thrown;
  }
}
