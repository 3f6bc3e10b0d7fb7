/*
 * Tallies recorded samples into counters, sets of distinct values, and a run list in which each
 * entry pairs a timestamp with how many consecutive records carried it. reset begins a new
 * interval by zeroing count and clearing the run list and distinctPts, while totalCount,
 * distinctDelta and distinctFlags keep growing.
 */
package audio.passthrough;

import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SampleCounter
{
  public final ArrayList<Pair<Long, Integer>> runs = new ArrayList();
  public final Set<Integer> distinctDelta = new HashSet();
  public final Set<Integer> distinctPts = new HashSet();
  public final Set<Integer> distinctFlags = new HashSet();
  public long totalCount;
  public long count;
  public long accumulated;
  public long pending;
  // The renderer reads the runs and the sets above under these names too.
  public final ArrayList<Pair<Long, Integer>> firstValues = runs;
  public final Set<Integer> distinctKeys = distinctPts;
  public final Set<Integer> distinctSizes = distinctDelta;
  public long intervalMs;

  public void record(long ts, int delta, int flags)
  {
    this.totalCount += 1L;
    this.count += 1L;
    this.distinctDelta.add(Integer.valueOf(delta));
    this.distinctFlags.add(Integer.valueOf(flags));
    this.distinctPts.add(Integer.valueOf(delta));
    if (this.totalCount == 1L) {
      SystemClock.elapsedRealtime();
    }

    // Consecutive records with the same timestamp extend the last run
    if (!this.runs.isEmpty())
    {
      ArrayList<Pair<Long, Integer>> localRuns = this.runs;
      // Only the last run is compared, so a timestamp that returns after a different one starts a
      // new run: timestamps 5, 5, 7, 5 give (5,2), (7,1), (5,1).
      if (((Long) ((Pair)localRuns.get(localRuns.size() - 1)).first).longValue() == ts)
      {
        localRuns = this.runs;
        Pair<Long, Integer> run = (Pair)localRuns.get(localRuns.size() - 1);

        localRuns = this.runs;
        // Pair is immutable, so the last entry is replaced by a new pair whose count is one
        // higher.
        localRuns.set(localRuns.size() - 1, Pair.create(run.first, Integer.valueOf(run.second.intValue() + 1)));

        return;
      }
    }
    this.runs.add(Pair.create(Long.valueOf(ts), Integer.valueOf(1)));
  }

  public final void reset()
  {
    this.accumulated += this.pending;
    this.count = 0L;

    this.distinctPts.clear();
    this.runs.clear();
  }
}
