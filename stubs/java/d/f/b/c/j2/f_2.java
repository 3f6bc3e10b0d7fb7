// Stand-in for ExoPlayer 2's DefaultTrackSelector (renamed d.f.b.c.j2.f_2): the real track
// selector. c (the current MappedTrackInfo) is refreshed by the player stand-in (d.f.b.c.s1)
// whenever the tracks or the player state change; e (the parameters) follows every setParameters.
// Nested: d_2 Parameters, e_2 ParametersBuilder, f_3 SelectionOverride.
package d.f.b.c.j2;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import d.f.b.c.h2.o0;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class f_2 extends DefaultTrackSelector {
    /** currentMappedTrackInfo */
    public volatile i_2.a c;
    /** parametersReference */
    public final AtomicReference<d_2> e;

    /** With the parameters made without a context. */
    @SuppressWarnings("deprecation")
    public f_2() {
        super();
        e = new AtomicReference<>(new d_2(getParameters(), new SparseArray<>()));
    }

    public f_2(Context context) {
        super(context);
        e = new AtomicReference<>(new d_2(getParameters(), new SparseArray<>()));
    }

    /** setParameters(Parameters) */
    public void i(d_2 parameters) {
        e.set(parameters);
        super.setParameters(parameters.real);
    }

    /** buildUponParameters */
    public e_2 a() {
        return new e_2(e.get(), null);
    }

    /** setParameters(ParametersBuilder) */
    public void j(e_2 builder) {
        i(builder.b());
    }

    @Override
    public void setParameters(Parameters parameters) {
        if (e != null) {
            e.set(new d_2(parameters, new SparseArray<>()));
        }
        super.setParameters(parameters);
    }

    /** Copies the real selector's current MappedTrackInfo into c. */
    public void refreshMappedTrackInfo() {
        MappingTrackSelector.MappedTrackInfo info = getCurrentMappedTrackInfo();
        i_2.a current = c;
        if (info == null) {
            c = null;
        } else if (current == null || current.real != info) {
            c = new i_2.a(info);
        }
    }

    /**
     * Stand-in for DefaultTrackSelector.Parameters: holds the real parameters and the selection
     * overrides they were built with (renderer index -> track groups -> override), which the
     * real class keeps private.
     */
    public static final class d_2 {
        public final Parameters real;
        final SparseArray<Map<o0, f_3>> overrides;

        d_2(Parameters real, SparseArray<Map<o0, f_3>> overrides) {
            this.real = real;
            this.overrides = overrides;
        }
    }

    /**
     * Stand-in for DefaultTrackSelector.ParametersBuilder. The renamed fields (named in the real
     * builder's field order) are the app's to change directly, H being the selection overrides
     * (renderer index -> track groups -> override); b() builds the real parameters from them.
     */
    public static final class e_2 {
        private final ParametersBuilder builder;
        /** selectUndeterminedTextLanguage */
        public boolean e;
        /** exceedVideoConstraintsIfNecessary */
        public boolean o;
        /** exceedAudioConstraintsIfNecessary */
        public boolean x;
        /** forceHighestSupportedBitrate */
        public boolean D;
        /** exceedRendererCapabilitiesIfNecessary */
        public boolean E;
        /** tunnelingEnabled */
        public boolean F;
        /** selectionOverrides */
        public final SparseArray<Map<o0, f_3>> H;

        public e_2(Context context) {
            builder = new ParametersBuilder(context);
            readFields(builder.build());
            H = new SparseArray<>();
        }

        /** A builder starting from the given parameters (the second argument is unused). */
        public e_2(d_2 initialValues, Object unused) {
            builder = initialValues.real.buildUpon();
            readFields(initialValues.real);
            H = copy(initialValues.overrides);
        }

        private void readFields(Parameters parameters) {
            e = parameters.selectUndeterminedTextLanguage;
            o = parameters.exceedVideoConstraintsIfNecessary;
            x = parameters.exceedAudioConstraintsIfNecessary;
            D = parameters.forceHighestSupportedBitrate;
            E = parameters.exceedRendererCapabilitiesIfNecessary;
            F = parameters.tunnelingEnabled;
        }

        /** setRendererDisabled */
        public e_2 d(int rendererIndex, boolean disabled) {
            builder.setRendererDisabled(rendererIndex, disabled);
            return this;
        }

        /** setSelectionOverride */
        public e_2 e(int rendererIndex, o0 groups, f_3 override) {
            Map<o0, f_3> overrides = H.get(rendererIndex);
            if (overrides == null) {
                overrides = new HashMap<>();
                H.put(rendererIndex, overrides);
            }
            overrides.put(groups, override);
            return this;
        }

        /** build */
        public d_2 b() {
            builder.setSelectUndeterminedTextLanguage(e);
            builder.setExceedVideoConstraintsIfNecessary(o);
            builder.setExceedAudioConstraintsIfNecessary(x);
            builder.setForceHighestSupportedBitrate(D);
            builder.setExceedRendererCapabilitiesIfNecessary(E);
            builder.setTunnelingEnabled(F);
            builder.clearSelectionOverrides();
            for (int i = 0; i < H.size(); i++) {
                int rendererIndex = H.keyAt(i);
                for (Map.Entry<o0, f_3> entry : H.valueAt(i).entrySet()) {
                    builder.setSelectionOverride(rendererIndex, entry.getKey().real,
                            entry.getValue() == null ? null : entry.getValue().real);
                }
            }
            return new d_2(builder.build(), copy(H));
        }

        private static SparseArray<Map<o0, f_3>> copy(SparseArray<Map<o0, f_3>> source) {
            SparseArray<Map<o0, f_3>> result = new SparseArray<>();
            for (int i = 0; i < source.size(); i++) {
                result.put(source.keyAt(i), new HashMap<>(source.valueAt(i)));
            }
            return result;
        }
    }

    /** Stand-in for DefaultTrackSelector.SelectionOverride: holds the real override. */
    public static final class f_3 {
        public final SelectionOverride real;

        /** groupIndex and the selected track indices within that group */
        public f_3(int groupIndex, int... tracks) {
            this.real = new SelectionOverride(groupIndex, tracks);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof f_3 && real.equals(((f_3) other).real);
        }

        @Override
        public int hashCode() {
            return real.hashCode();
        }
    }
}
